/*
 * Shows a paged list of assay reports for one patient and date range, built on PagedItemFragment.
 * newInstance packs the four filter values into arguments, and onCreate unpacks them or restores
 * them. createRequestListener gives those values to an AssayListTask that fetches the pages. Each
 * page arrives in onData and goes through showItems, and a tapped row opens
 * ReportAssayDetailActivity.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.adapter.ListItemAssayAdapter;
import com.lanrelor.rubik.report.model.AssayListItemMode;
import com.lanrelor.rubik.report.task.AssayListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportAssayListFragment extends PagedItemFragment {

    String patientCode;
    String patientType;
    String dateIn;
    String dateOut;

    public static ReportAssayListFragment newInstance(String patientCode, String patientType, String dateIn, String dateOut) {
        ReportAssayListFragment fragment = new ReportAssayListFragment();
        Bundle args = new Bundle();
        args.putString("patientCode", patientCode);
        args.putString("patientType", patientType);
        args.putString("dateIn", dateIn);
        args.putString("dateOut", dateOut);
        // Fragment arguments are kept across recreation, so onCreate can still read the filter
        // when the system rebuilds the fragment.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation. Otherwise the saved bundle goes to Bundles.restoreInstanceState.
        if(null == savedInstanceState){
            Bundle args = getArguments();
            if(null != args){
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
        // The page is passed on unchecked, so any value that is not a List fails with a
        // ClassCastException.
        showItems((List<?>) data);
    }

    @Override
    protected final List<AssayListItemMode> createItemList() {
        return new ArrayList<AssayListItemMode>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        AssayListTask task = new AssayListTask(getActivity(), this);
        // setFilter takes patientType first and then patientCode, the reverse of the order in
        // newInstance.
        task.setFilter(patientType, patientCode, dateIn, dateOut);
        return task;
    }

    @Override
    protected final FactoryAdapter createAdapter(List datas) {
        return new ListItemAssayAdapter(getActivity(), datas);
    }

    @Override
    public final void showItems(List items) {
        // The no-result tip is set as the empty text on every call, before the base class shows
        // the items.
        setEmptyText(R.string.tip_no_searh_result);
        super.showItems(items);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // The base handler runs first, and a row opens the detail only if isItemClickable is true
        // after it.
        if (isItemClickable()) {
            AssayListItemMode model = (AssayListItemMode) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ReportAssayDetailActivity.class);
            // The detail screen receives the item's assayId under the key "patientCode" and sends
            // it as the request id together with assayType.
            intent.putExtra("patientCode", model.assayId);
            intent.putExtra("assayType", model.assayType);

            startActivity(intent);
        }
    }
}
