/*
 * Lets the user enter a hospitalisation number and looks up the in-patient record for it. onCreate
 * prefills the field from the "card" extra, and submit sends a CP002001 request with type "Z" and
 * the hospital id from shared preferences. onData receives the parsed record and opens
 * InPaySelectShowActivity with it.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.util.SharedPreferenceUtil;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;

public class InPaySelectActivity extends BaseLoadingActivity {
    EditText idCardInput;
    Button submitButton;

    /**
     * Receives the model built by the parser in onCreate and passes it to the show screen both
     * whole, as "model", and through its admission number.
     */
    @Override
    public final void onData(Object result) {
        final InPayOfPatientInfoModel patientModel = (InPayOfPatientInfoModel) result;
        Intent intent = new Intent(this, InPaySelectShowActivity.class);
        // The show screen looks the record up again by hospitalisation number (type "Z").
        intent.putExtra("model", patientModel).putExtra("from", "nb").putExtra("id_card", patientModel.admissionNo);
        startActivity(intent);
    }

    /**
     * Holds the card passed in on creation. The submit handler reads the field through its own
     * local variable of the same name, so what the user types is never written back here.
     */
    public static String cardNo;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_in_pay_select_main);
        new HeaderView(this).setTitle("输入住院号");

        cardNo = getIntent().getStringExtra("card");

        idCardInput = (EditText) findViewById(R.id.et_id_card);
        idCardInput.setText(cardNo);
        submitButton = (Button) findViewById(R.id.submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Leading and trailing spaces are dropped, so input of only spaces counts as empty
                // and shows the prompt instead of sending a request.
                final String cardNo = idCardInput.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    Toast.makeText(InPaySelectActivity.this, "请输入住院号", Toast.LENGTH_SHORT).show();
                } else {
                    RequestBuilder builder = new RequestBuilder(InPaySelectActivity.this)
                            .setUrl("CP002001")
                            .addParam("card", cardNo)
                            .addParam("type", "Z").addParam("hospital_id", SharedPreferenceUtil.getCollegeNum(getApplicationContext()));
                    // Turns the response's "IMRecord" object into the model that onData receives.
                    builder.parser=new RequestBuilder.RequestParse() {
                        @Override
                        public Object parse(JSONObject json) {
                            return new InPayOfPatientInfoModel(json.optJSONObject("IMRecord"));
                        }
                    };
                    builder.startRequest();
                }
            }
        });
    }
}
