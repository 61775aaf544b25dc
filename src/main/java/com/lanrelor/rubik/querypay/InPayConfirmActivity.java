package com.lanrelor.rubik.querypay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.pay.utils.PayFinishCallBack;
import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Toaster;

/**
 * Confirms and pays an inpatient deposit top-up. onCreate reads the patient model and extras from
 * the intent and fills the views. The submit button opens a dialog naming the patient and amount.
 * On confirm, the amount is checked to be numeric and an order request is sent. onData turns the
 * response into a PayModel and starts Alipay, and the payment result opens PrePayResultActivity
 * through openResult.
 */
public class InPayConfirmActivity extends BaseLoadingActivity {

    TextView nameView;
    TextView nameDetailView;
    TextView admissionNoView;
    TextView deptView;
    TextView bedNoView;
    TextView amountView;
    TextView depositView;
    Button submitButton;
    LinearLayout container;
    String from;

    InPayOfPatientInfoModel patientInfo;

    public String name;
    public String card;
    public String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_in_pay_select_show2);

        new HeaderView(this).setTitle("充值确认");
        // The intent must carry a "model" extra; without it the setText calls further down throw a
        // NullPointerException.
        patientInfo = (InPayOfPatientInfoModel) getIntent().getSerializableExtra("model");
        card = getIntent().getStringExtra("card");
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("id_card");
        from = getIntent().getStringExtra("from");
        nameView = ButterKnife.findById(this, R.id.item1);
        nameDetailView = ButterKnife.findById(this, R.id.item1_1);
        admissionNoView = ButterKnife.findById(this, R.id.item2);
        deptView = ButterKnife.findById(this, R.id.item3);
        bedNoView = ButterKnife.findById(this, R.id.item4);
        amountView = ButterKnife.findById(this, R.id.item5);
        depositView = ButterKnife.findById(this, R.id.item6);
        submitButton = ButterKnife.findById(this, R.id.submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InPayConfirmActivity.this);
                builder.setTitle(R.string.tip);
                // The amount shown here is the text of amountView, which onCreate sets from
                // patientInfo.totalFee, and the same text is sent as the fee.
                builder.setMessage("你正在为" + patientInfo.name + "充值，金额为" + amountView.getText().toString() + "元，是否继续？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dia, int which) {
                        final String priceStr = amountView.getText().toString();
                        try {
                            // Used only as a check; the parsed value is discarded and the original
                            // string goes into the request. For example "12.50" passes and is sent
                            // as "12.50", while an empty or non-numeric text shows the toast and
                            // sends nothing.
                            Double.parseDouble(priceStr);
                        } catch (Exception e) {
                            Toast.makeText(InPayConfirmActivity.this, "请输入正确的金额！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When the tap is judged a fast repeat, no request is made, but the dialog
                        // is still dismissed.
                        if(!Utils.isFastDoubleClick()){
                            // The parameters are fixed except the record id and the fee; type "4"
                            // and trade_type "2" are constants of this top-up flow.
                            RequestBuilder requestBuilder = new RequestBuilder(InPayConfirmActivity.this)
                                    .setUrl("OrderUnifiedorderApi")
                                    .addParam("type", "4")
                                    .addParam("record_id", patientInfo.recordId)
                                    .addParam("trade_type", "2")
                                    .addParam("fee", priceStr);
                            // Returning the raw JSON lets onData cast its argument to
                            // JSONObject and build the PayModel from it.
                            requestBuilder.parser = new RequestBuilder.RequestParse() {

                                @Override
                                public final Object parse(final JSONObject json) {
                                    return json;
                                }
                            };
                            requestBuilder.startRequest();
                        }
                        dia.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dia, int which) {
                        dia.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        container = ButterKnife.findById(this, R.id.ll);
        container.setVisibility(View.VISIBLE);
        nameView.setText(patientInfo.name);
        nameDetailView.setText(patientInfo.medType);
        admissionNoView.setText(patientInfo.admissionNo);
        deptView.setText(patientInfo.deptName);
        bedNoView.setText(patientInfo.bedNo);
        amountView.setText(patientInfo.totalFee);
        depositView.setText(patientInfo.deposit);

    }

    @Override
    public final void onData(Object data) {
        final JSONObject json = (JSONObject) data;

        // The callback is given when the PayModel is built from the response JSON, so each order
        // gets its own result handling.
        PayModel payModel= new PayModel(json, new PayFinishCallBack() {
            @Override
            public final void onPayResult(int result) {
                // Result 0 counts as success; -1 and the pending result 1 both show the failure
                // page, 1 after a toast. This screen is not finished in any case.
                switch (result){
                    case 1:
                        Toaster.show(InPayConfirmActivity.this, "正在处理中，请稍后查询支付状态");
                        // falls through to show the result page
                    case -1:
                        openResult(false);
                        break;
                    case 0:
                        openResult(true);
                        break;
                    default:
                        break;
                }
            }
        });
        ALiPayUtils.startPay(InPayConfirmActivity.this, payModel);
    }

    /**
     * The success flag and the same patient model are the only inputs the result page receives.
     */
    protected final void openResult(boolean success) {

        final Intent intent = new Intent(InPayConfirmActivity.this,
                PrePayResultActivity.class);
        intent.putExtra("flag", success);
        intent.putExtra("model", patientInfo);
        startActivity(intent);
    }

}
