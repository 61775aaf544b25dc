/*
 * Shows the outcome of a payment, driven by an integer result code where zero means success. On
 * success the title gets a home button, and BillDetailAfterPayTask fetches the paid record by id.
 * onData then fills the name, time, fee and an optional QR code. On any other code no request is
 * made and the failure panel is shown instead. The single button leads to the user centre after
 * success and back to the bill list after failure.
 */
package com.lanrelor.rubik.querypay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.querypay.model.BillDetailAfterPayModel;
import com.lanrelor.rubik.querypay.task.BillDetailAfterPayTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BillDetailAfterPayActivity extends BaseLoadViewActivity<BillDetailAfterPayModel>{
    /**
     * Both values are saved with Icepick, so a recreated screen keeps the same outcome branch and
     * record id.
     */
    @Icicle int resultCode;
    @Icicle String recordId;
    private LinearLayout failureTab;
    private LinearLayout successTab;
    private TextView nameView;
    private TextView categoryView;
    private TextView timeView;
    private TextView feeView;
    private Button submitButton;
    NetworkedCacheableImageView contentImage;
    TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_detail_after_pay);

        if (savedInstanceState != null){
            Bundles.restoreInstanceState(this, savedInstanceState);
        }else {
            // A missing result_code extra defaults to 0. A launch without it is therefore handled
            // as a success and triggers the record request.
            resultCode = getIntent().getIntExtra("result_code", 0);
            recordId = getIntent().getStringExtra("record_id");
        }

        if(resultCode==0){
        new HeaderView(this).setTitle(R.string.pay_success).showHomeButton();
        }else{
            new HeaderView(this).setTitle(R.string.pay_fail);
        }

        failureTab = ButterKnife.findById(this, R.id.ll_failure_tab);
        successTab = ButterKnife.findById(this, R.id.ll_success_tab);
        nameView = ButterKnife.findById(this, R.id.tv_name);
        categoryView = ButterKnife.findById(this, R.id.tv_category);
        timeView = ButterKnife.findById(this, R.id.tv_time);
        feeView = ButterKnife.findById(this, R.id.tv_fee);
        submitButton = ButterKnife.findById(this, R.id.bt_submit);
        contentImage = ButterKnife.findById(this, R.id.iv_content);
        contentText = ButterKnife.findById(this, R.id.tv_content);

        // Only the failure case relabels the button; the success label comes from the layout.
        if (resultCode != 0) {
            submitButton.setText(R.string.return_bill_list);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(resultCode == 0){
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(BillDetailAfterPayActivity.this,
                            "com.lanrelor.rubik.user.UserCenterActivity"));
                    // Clears any screens above an existing user centre and reuses it. This page is
                    // then finished so that back does not return to the result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // The card number is whatever the static BillListActivity.card field holds at
                    // click time.
                    startActivity(new Intent(BillDetailAfterPayActivity.this, BillListActivity.class).putExtra("card", BillListActivity.card));
                }
            }
        });

        if(resultCode==0){
            BillDetailAfterPayTask task = new BillDetailAfterPayTask(this, this);
            task.setRecordId(recordId);
            task.execute();
        }else{
            successTab.setVisibility(View.GONE);
            failureTab.setVisibility(View.VISIBLE);
            // No task runs on this path, so the loading view is hidden directly here, alongside
            // the panel swap.
            findViewById(R.id.loading_view).setVisibility(View.GONE);
        }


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
    public final void onData(BillDetailAfterPayModel result) {

        // An empty or null qrCode hides both the image and its caption. Otherwise the image is
        // loaded from that value with no listener or extra options.
        if(TextUtils.isEmpty(result.qrCode)){
            contentImage.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }else{
            contentImage.loadImage(result.qrCode,null,null);
        }


        nameView.setText(result.patientName);
        timeView.setText(result.clinicDate);
        feeView.setText(result.fee);
    }
}
