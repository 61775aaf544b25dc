/*
 * Loads one in-patient record, shows its fields and offers top-up and fee-list actions for it.
 * onCreate reads the caller's extras and sends a CP002001 request, and onData fills the views and
 * stores the model. Both buttons forward that stored model as "model". When this screen is brought
 * back by a CLEAR_TOP, SINGLE_TOP intent, onNewIntent rewrites the same views from the model in
 * that intent.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.util.SharedPreferenceUtil;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;

public class InPaySelectShowActivity extends BaseLoadingActivity {
    public String cardNo;
    public String patientName;
    public String idCard;
    String fromSource;
    TextView item1View;
    TextView item11View;
    TextView item2View;
    TextView item3View;
    TextView item4View;
    TextView item5View;
    TextView item6View;

    LinearLayout infoLayout;

    Button submitButton;
    Button feeListButton;
    /**
     * The current record. It is null until onData or onNewIntent sets it, and it is the object
     * both buttons pass on.
     */
    InPayOfPatientInfoModel patientModel;

    @Override
    public final void onData(Object result) {

        final InPayOfPatientInfoModel patientModel = (InPayOfPatientInfoModel) result;

        // The record panel and both buttons are made visible in the same call that stores the
        // model, so their handlers have a record to send.
        infoLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        feeListButton.setVisibility(View.VISIBLE);

        this.patientModel = patientModel;

        item1View.setText(patientModel.name);
        item11View.setText(patientModel.medType);
        item2View.setText(patientModel.admissionNo);
        item3View.setText(patientModel.deptName);
        item4View.setText(patientModel.bedNo);
        item5View.setText(patientModel.totalFee);
        item6View.setText(patientModel.deposit);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_in_pay_select_show);
        new HeaderView(this).setTitle("住院缴费");

        // Callers supply different extras. QueryMainActivity sends card, name and id_card with no
        // "from", while InPaySelectActivity sends "from" = "nb" and the admission number as
        // id_card. cardNo is read here, but the request below uses only name and idCard.
        cardNo = getIntent().getStringExtra("card");
        patientName = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("id_card");
        fromSource = getIntent().getStringExtra("from");

        item1View = ButterKnife.findById(this, R.id.item1);
        item11View = ButterKnife.findById(this, R.id.item1_1);
        item2View = ButterKnife.findById(this, R.id.item2);
        item3View = ButterKnife.findById(this, R.id.item3);
        item4View = ButterKnife.findById(this, R.id.item4);
        item5View = ButterKnife.findById(this, R.id.item5);
        item6View = ButterKnife.findById(this, R.id.item6);
        submitButton = ButterKnife.findById(this, R.id.submit);
        infoLayout = ButterKnife.findById(this, R.id.ll);
        feeListButton = ButterKnife.findById(this, R.id.btn_fee_list);

        RequestBuilder builder = new RequestBuilder(this)
                .setUrl("CP002001")
                .addParam("name", patientName)
                .addParam("card", idCard).addParam("hospital_id", SharedPreferenceUtil.getCollegeNum(getApplicationContext()));
        builder.parser=new RequestBuilder.RequestParse() {
            @Override
            public Object parse(JSONObject json) {
                return new InPayOfPatientInfoModel(json.optJSONObject("IMRecord"));
            }
        };
        // Picks the lookup type. It is "Z" when the screen is opened from the
        // hospitalisation-number screen, so "card" holds an admission number. It is "S" otherwise,
        // for example from QueryMainActivity, where "card" holds the id-card extra.
        if ("nb".equals(fromSource)) {
            builder.addParam("type", "Z").startRequest();
        } else {
            builder.addParam("type", "S").startRequest();
        }

        // Opens the top-up screen with the current record; PrePayActivity copies the record's
        // deposit on arrival.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InPaySelectShowActivity.this, PrePayActivity.class);
                intent.putExtra("model", patientModel);
                startActivity(intent);
            }
        });
        // Opens the fee-list date screen with the same record.
        feeListButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(InPaySelectShowActivity.this, InPayDateSelectActivity.class);
                intent.putExtra("model", patientModel);
                startActivity(intent);
            }
        });
    }

    /**
     * Called when PrePayResultActivity reopens this screen with CLEAR_TOP and SINGLE_TOP. A model
     * in the intent replaces the stored one and the views are rewritten. With no model,
     * patientModel becomes null and the views keep their old text.
     */
    @Override protected void onNewIntent(Intent intent) {
        patientModel = (InPayOfPatientInfoModel) intent.getSerializableExtra("model");
        if(patientModel != null) {
            item1View.setText(patientModel.name);
            item11View.setText(patientModel.medType);
            item2View.setText(patientModel.admissionNo);
            item3View.setText(patientModel.deptName);
            item4View.setText(patientModel.bedNo);
            item5View.setText(patientModel.totalFee);
            item6View.setText(patientModel.deposit);
        }
    }
}
