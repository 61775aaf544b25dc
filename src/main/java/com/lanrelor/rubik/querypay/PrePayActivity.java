/*
 * Lets the user choose a top-up amount for an in-patient record and forwards it for confirmation.
 * The record arrives as the "model" extra, and its deposit is copied once in onCreate. Five
 * shortcut views fill the amount field with fixed values. Submit validates the text and debounces
 * through Utils.isFastDoubleClick. It then writes the projected deposit and the amount into the
 * record and starts InPayConfirmActivity with it.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;
import com.yaming.utils.NumberUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class PrePayActivity extends BaseActivity {
    InPayOfPatientInfoModel patientModel;
    /**
     * The deposit as received, kept apart from patientModel.deposit, which submit overwrites. Each
     * submit therefore adds to this original value. With deposit "2000", a first submit of 500
     * writes "2500.0", and a later submit of 300 writes "2300.0", not "2800.0".
     */
    String deposit;
    EditText amountInput;
    Button submitButton;

    TextView quickAmount1View;
    TextView quickAmount2View;
    TextView quickAmount3View;
    TextView quickAmount4View;
    TextView quickAmount5View;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pre_pay);
        patientModel = (InPayOfPatientInfoModel) getIntent().getSerializableExtra("model");
        deposit = patientModel.deposit;
        new HeaderView(this).setTitle("充值");
        submitButton = (Button) findViewById(R.id.submit);
        amountInput = (EditText) findViewById(R.id.item1);

        quickAmount1View = (TextView) findViewById(R.id.tv_1);
        quickAmount2View = (TextView) findViewById(R.id.tv_2);
        quickAmount3View = (TextView) findViewById(R.id.tv_3);
        quickAmount4View = (TextView) findViewById(R.id.tv_4);
        quickAmount5View = (TextView) findViewById(R.id.tv_5);

        // Each shortcut only replaces the field text; the amount still goes through the same
        // validation on submit.
        quickAmount5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput.setText("5000");
            }
        });
        quickAmount1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput.setText("10000");
            }
        });
        quickAmount2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput.setText("1000");
            }
        });
        quickAmount3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput.setText("2000");
            }
        });
        quickAmount4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountInput.setText("3000");
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountStr = amountInput.getText().toString();

                // The text must parse as a double above zero; exponent forms such as "1e3" pass.
                try {
                    if (Double.parseDouble(amountStr) <= 0) throw new NumberFormatException(amountStr);
                } catch (Exception e) {
                    Toast.makeText(PrePayActivity.this, "请输入正确的金额！" ,Toast.LENGTH_SHORT).show();
                    return;
                }

                // The debounce is checked after validation, so a rejected amount does not start
                // the 500 ms window. A second tap within 500 ms of an accepted one does nothing.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(PrePayActivity.this, InPayConfirmActivity.class);
                    // The deposit becomes the projected balance from the deposit on arrival (empty counts
                    // as 0). For example, deposit "2000" plus amount "500" gives "2500.0", because
                    // String.valueOf on a double always adds a decimal part.
                    patientModel.deposit = String.valueOf(Double.parseDouble(amountStr) + NumberUtils.parseDouble(deposit));
                    // totalFee now holds the amount exactly as typed, "1e3" included, and
                    // PrePayResultActivity later shows it followed by "元".
                    patientModel.totalFee = amountStr;
                    intent.putExtra("model", patientModel);
                    startActivity(intent);
                }
            }
        });
    }
}
