/*
 * Shows the outcome of a top-up for the record passed as "model", chosen by the boolean "flag"
 * extra. On success it shows the patient name, the amount held in totalFee and the current time,
 * and its button leads to the fee-list date screen. On failure that button is swapped for a retry
 * button. Both retry and the header back button reload the record by admission number with type
 * "Z". onData then returns to InPaySelectShowActivity with the fresh record.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.util.SharedPreferenceUtil;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;

public class PrePayResultActivity extends BaseLoadingActivity {
    boolean paySuccess;
    InPayOfPatientInfoModel patientModel;

    TextView patientNameView;
    TextView payTimeView;
    TextView amountView;
    TextView cardView;

    Button submitButton;
    TextView successTitleView;

    TextView failTitleView;
    Button submit1Button;
    LinearLayout resultLayout;

    ImageButton backButton;

    /**
     * Receives the reloaded record. With CLEAR_TOP and SINGLE_TOP, if InPaySelectShowActivity is
     * already in the task, the screens above it are finished. That instance then gets the record
     * through onNewIntent instead of being recreated.
     */
    @Override
    public final void onData(Object result) {
        final InPayOfPatientInfoModel patientModel = (InPayOfPatientInfoModel) result;
        Intent intent = new Intent(this, InPaySelectShowActivity.class);
        intent.putExtra("model", patientModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pre_pay_result);
        // A missing "flag" extra counts as success.
        paySuccess = getIntent().getBooleanExtra("flag", true);
        patientModel = (InPayOfPatientInfoModel) getIntent().getSerializableExtra("model");
        new HeaderView(this).setTitle("充值");
        successTitleView = (TextView) findViewById(R.id.tv1);
        failTitleView = (TextView) findViewById(R.id.tv2);

        submitButton = (Button) findViewById(R.id.submit);
        submit1Button = (Button) findViewById(R.id.submit1);
        resultLayout = (LinearLayout) findViewById(R.id.ll);
        patientNameView = (TextView) findViewById(R.id.item1);
        payTimeView = (TextView) findViewById(R.id.item2);
        amountView = (TextView) findViewById(R.id.item3);
        cardView = (TextView) findViewById(R.id.item4);
        backButton = ButterKnife.findById(this, R.id.header_left_small);

        if (paySuccess) {
            successTitleView.setVisibility(View.VISIBLE);
            failTitleView.setVisibility(View.GONE);

            resultLayout.setVisibility(View.VISIBLE);
            patientNameView.setText(patientModel.name);
            // totalFee here holds the amount entered in PrePayActivity, not a fee total; for
            // example "500" shows as "500元".
            amountView.setText("" + patientModel.totalFee + "元");

            // The time shown is when this screen is created, read from the device clock and
            // formatted in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            payTimeView.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        } else {
            successTitleView.setVisibility(View.GONE);
            failTitleView.setVisibility(View.VISIBLE);

            // On failure only the retry button is offered, in place of the fee-list button, and
            // the header is retitled.
            submitButton.setVisibility(View.GONE);
            submit1Button.setVisibility(View.VISIBLE);

            new HeaderView(this).setTitle("充值失败");
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrePayResultActivity.this, InPayDateSelectActivity.class);
                intent.putExtra("model", patientModel);
                startActivity(intent);
            }
        });

        // Retry: reloads the record by card with type "Z"; the result arrives in onData.
        submit1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestBuilder builder = new RequestBuilder(PrePayResultActivity.this)
                        .setUrl("CP002001")
                        .addParam("card", patientModel.admissionNo).addParam("hospital_id", SharedPreferenceUtil.getCollegeNum(getApplicationContext()))
                        .addParam("type", "Z");
                builder.parser = new RequestBuilder.RequestParse() {
                    @Override
                    public Object parse(JSONObject json) {
                        return new InPayOfPatientInfoModel(json.optJSONObject("IMRecord"));
                    }
                };
                builder.startRequest();
            }
        });

        // The header back button does not simply finish. It runs the same reload as retry, so the
        // user lands back on the record screen with current figures.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RequestBuilder builder = new RequestBuilder(PrePayResultActivity.this)
                        .setUrl("CP002001")
                        .addParam("card", patientModel.admissionNo).addParam("hospital_id", SharedPreferenceUtil.getCollegeNum(getApplicationContext()))
                        .addParam("type", "Z");
                builder.parser = new RequestBuilder.RequestParse() {
                    @Override
                    public Object parse(JSONObject json) {
                        return new InPayOfPatientInfoModel(json.optJSONObject("IMRecord"));
                    }
                };
                builder.startRequest();
            }
        });
    }
}
