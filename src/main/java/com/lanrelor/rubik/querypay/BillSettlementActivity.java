/*
 * Handles self-payment of a single bill. onCreate requests the settlement details for the intent's
 * charge id, and onData shows the doctor, department, date and total fee, then arms the submit
 * button. A tap starts a GetSignatureTask for the bill's record id. startPay attaches a result
 * callback to a PayModel and hands it to ALiPayUtils, and the result opens
 * BillDetailAfterPayActivity with a result code and the record id.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.pay.utils.PayFinishCallBack;
import com.lanrelor.rubik.querypay.model.BillSettlementModel;
import com.lanrelor.rubik.querypay.task.BillSettlementTask;
import com.lanrelor.rubik.querypay.task.GetSignatureTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

public class BillSettlementActivity extends BaseLoadingActivity<BillSettlementModel> {

    private TextView nameView;
    private TextView deptView;
    private TextView dateView;
    private TextView totalFeeView;
    private Button submitButton;
    /**
     * Set in onData; the submit handler and the pay callback both read recordId from it, so they
     * depend on onData having run first.
     */
    BillSettlementModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_pay_by_self);

        new HeaderView(this).setTitle(R.string.query_pay_title_pay_self);
        nameView = (TextView) findViewById(R.id.tv_info_name);
        deptView = (TextView) findViewById(R.id.tv_info_dept);
        dateView = (TextView) findViewById(R.id.tv_info_date);
        totalFeeView = (TextView) findViewById(R.id.tv_info_total_fee);
        submitButton = (Button) findViewById(R.id.submit);

        new BillSettlementTask(this, this)
                .setChargeId(getIntent().getStringExtra("charge_id")).request();


    }

    /**
     * Leaves out the super call, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public final void onData(BillSettlementModel model) {
        this.model = model;
        nameView.setText(model.doctName);
        deptView.setText(model.deptName);
        dateView.setText(model.clinicDate);
        totalFeeView.setText(model.totalFee);
        // Attached only after data arrives, so before that a tap on the button has no effect.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A quick second tap, as judged by Utils.isFastDoubleClick, is dropped so that it
                // does not send another signature request.
                if(Utils.isFastDoubleClick()){
                    return;
                }
                GetSignatureTask getSignatureTask= new GetSignatureTask(BillSettlementActivity.this,BillSettlementActivity.this);
                getSignatureTask.setRecordId(BillSettlementActivity.this.model.recordId);
                getSignatureTask.request();
            }
        });
    }

    public final void startPay(final PayModel model) {

        // Replaces any callback already on the given model, so results always come back to this
        // screen.
        model.callback=new PayFinishCallBack() {
            @Override
            public final void onPayResult(final int result) {
                // Payment result 0 maps to result_code 0, while -1 and 1 both map to result_code
                // 1; any other value does nothing. For example, a result of 1 shows the toast and
                // then opens the page with code 1.
                switch (result) {
                    case 1:
                        Toaster.show(BillSettlementActivity.this, "正在处理中，请稍后查询支付状态");
                        // falls through to show the result page
                    case -1:
                        Intent failIntent = new Intent(BillSettlementActivity.this,
                                BillDetailAfterPayActivity.class);
                        failIntent.putExtra("result_code", 1);
                        failIntent.putExtra("record_id", BillSettlementActivity.this.model.recordId);
                        startActivity(failIntent);
                        break;
                    case 0:
                        Intent successIntent = new Intent(BillSettlementActivity.this,
                                BillDetailAfterPayActivity.class);
                        successIntent.putExtra("result_code", 0);
                        successIntent.putExtra("record_id", BillSettlementActivity.this.model.recordId);
                        // Only the success path finishes this screen; on failure or pending it
                        // stays under the result page.
                        BillSettlementActivity.this.finish();
                        startActivity(successIntent);
                        break;
                    default:
                        break;
                }

            }
        };
        ALiPayUtils.startPay(BillSettlementActivity.this, model);
    }
}
