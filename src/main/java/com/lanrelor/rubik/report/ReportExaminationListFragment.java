/*
 * Shows a paged list of examination reports for one patient and date range, built on
 * PagedItemFragment. newInstance stores the four filter values as arguments, and onCreate reads
 * them back or restores them from saved state. createRequestListener hands them to an
 * ExaminationListTask that fetches the pages. Pages arrive through onData into showItems, and
 * tapping a row opens ReportExaminationDetailActivity for that report.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.adapter.ListItemExaminationAdapter;
import com.lanrelor.rubik.report.model.ExaminationListItemMode;
import com.lanrelor.rubik.report.task.ExaminationListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportExaminationListFragment extends PagedItemFragment {

    String patientCode;
    String patientType;
    String dateIn;
    String dateOut;

    public static ReportExaminationListFragment newInstance(String patientCode, String patientType, String dateIn, String dateOut) {
        ReportExaminationListFragment fragment = new ReportExaminationListFragment();
        Bundle args = new Bundle();
        args.putString("patientCode", patientCode);
        args.putString("patientType", patientType);
        args.putString("dateIn", dateIn);
        args.putString("dateOut", dateOut);

        // Arguments set here survive recreation of the fragment, so onCreate can still read the
        // filter when the system rebuilds it.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only on first creation. Otherwise the saved bundle goes to Bundles.restoreInstanceState.
        if(null == savedInstanceState){
            Bundle args = getArguments();
            if (null != args) {
                patientCode = args.getString("patientCode");
                patientType = args.getString("patientType");
                dateIn = args.getString("dateIn");
                dateOut = args.getString("dateOut");
            }

        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onData(Object data) {
        // The value is cast to a raw List without a check, so any other type throws a
        // ClassCastException.
        showItems((List) data);
    }

    @Override
    protected final List<ExaminationListItemMode> createItemList() {
        return new ArrayList<ExaminationListItemMode>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        ExaminationListTask task = new ExaminationListTask(getActivity(), this);
        // setFilter takes patientType before patientCode, the reverse of the order used by
        // newInstance.
        task.setFilter(patientType, patientCode, dateIn, dateOut);
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List datas) {
        return new ListItemExaminationAdapter(getActivity(), datas);
    }

    @Override
    public final void showItems(List items) {
        // The no-result tip is set as the empty text each time, before the base class shows the
        // page.
        setEmptyText(R.string.tip_no_searh_result);
        super.showItems(items);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // The base click handling runs first, and the detail opens only when isItemClickable is
        // true afterwards.
        if (isItemClickable()) {
            ExaminationListItemMode model = (ExaminationListItemMode) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ReportExaminationDetailActivity.class);
            // patientCode becomes the id that ReportExaminationDetailActivity passes to
            // PhysicalExaminationTask, and patientName goes along as a second extra.
            intent.putExtra("patientCode", model.patientCode);
            intent.putExtra("patientName", model.patientName);

            startActivity(intent);
        }
    }
}
