/*
 * Shows a past bill. BillHistoryDetailTask fetches it by charge id, and onData fills the patient
 * line, card line, total, drug address, exam and assay addresses, an optional QR code and the fee
 * item rows. The charge id is taken from the intent on first creation and restored by Icepick
 * afterwards. The task starts on every creation. Rows whose data is absent are hidden rather than
 * left blank.
 */
package com.lanrelor.rubik.querypay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.querypay.adapter.ListItemHistoryFeeDetailAdapter;
import com.lanrelor.rubik.querypay.model.BillExamAddressModel;
import com.lanrelor.rubik.querypay.model.BillHistoryDetailModel;
import com.lanrelor.rubik.querypay.task.BillHistoryDetailTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.ArrayList;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BillHistoryDetailActivity extends BaseLoadViewActivity<BillHistoryDetailModel> {
    /**
     * Saved by Icepick through the save and restore calls, so a recreated screen refetches the
     * same bill.
     */
    @Icicle String chargeId;
    TextView nameView;
    TextView cidView;
    TextView dateView;
    TextView hospitalView;
    TextView deptView;
    TextView totalView;
    LinearLayout listLayout;
    TextView drugAddressView;
    TableRow examAddressRow;
    TextView examAddressView;
    TableRow assayAddressRow;
    TextView assayAddressView;
    NetworkedCacheableImageView contentImage;
    TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null){
            chargeId = getIntent().getStringExtra("charge_id");
        }else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_bill_history_detail);
        new HeaderView(this).setTitle(R.string.title_bill_history_detail);

        hospitalView = (TextView) findViewById(R.id.tv_hos);
        nameView = (TextView) findViewById(R.id.tv_name);
        cidView = (TextView) findViewById(R.id.tv_cid);
        dateView = (TextView) findViewById(R.id.tv_date);
        deptView = (TextView) findViewById(R.id.tv_dept);
        totalView = (TextView) findViewById(R.id.tv_total);
        listLayout = (LinearLayout) findViewById(R.id.ll_list);
        drugAddressView = (TextView) findViewById(R.id.tv_drug_address);
        examAddressRow = (TableRow) findViewById(R.id.tr_exam_address);
        examAddressView = (TextView) findViewById(R.id.tv_exam_address);
        assayAddressRow = (TableRow) findViewById(R.id.tr_assay_address);
        assayAddressView = (TextView) findViewById(R.id.tv_assay_address);
        contentImage = (NetworkedCacheableImageView) findViewById(R.id.iv_content);
        contentText = (TextView) findViewById(R.id.tv_content);

        BillHistoryDetailTask task = new BillHistoryDetailTask(this, this);
        task.setChargeId(chargeId);
        task.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    public final void onData(BillHistoryDetailModel result) {

        // An empty or null qrCode hides the image and its caption. Otherwise the image is loaded
        // from that value with no listener or extra options.
        if(TextUtils.isEmpty(result.qrCode)){
            contentImage.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }else{
            contentImage.loadImage(result.qrCode,null,null);
        }



        // The name and card lines are built by appending the model values to their label strings.
        nameView.setText(getString(R.string.title_name_3).concat(result.patientName));
        cidView.setText(getString(R.string.title_clinic_num).concat(result.card));
        totalView.setText(result.totalFee);
        drugAddressView.setText(result.address);
        ArrayList<BillExamAddressModel> examAddressList = result.examAddressList;
        // A null or empty list hides the whole exam row.
        if(examAddressList != null && examAddressList.size() != 0){
            // Numbered list, one exam address per line
            String address = "";
            // i runs from 1 to the size inclusive, so the printed number starts at 1 while element
            // i-1 is read. For example, entries A and B give 1、A, a line break, 2、B, and a final
            // line break.
            for (int i = 1; i <= examAddressList.size(); i++) {
                address += i+"、"+ examAddressList.get(i-1).jcAddress+"\n";
            }
            examAddressView.setText(address);
        }else{
            examAddressRow.setVisibility(View.GONE);
        }
        // As with the exam row, a null or empty jyAddress hides the assay row rather than showing
        // a blank value.
        if(TextUtils.isEmpty(result.jyAddress)){
            assayAddressRow.setVisibility(View.GONE);
        }else{
            assayAddressView.setText(result.jyAddress);
        }

        // Each fee item becomes a row appended to the plain LinearLayout, with no recycled view or
        // parent offered to the adapter. Each row is full width with its height fitted to its
        // content.
        ListItemHistoryFeeDetailAdapter adapter = new ListItemHistoryFeeDetailAdapter(this, result.itemList);
        for (int i = 0; i < adapter.getCount(); i++) {
            listLayout.addView(adapter.getView(i, null, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
