/*
 * Takes a clinic card number and submits it. With no "umodel" extra, it sends the number directly
 * to U002010. When an existing UUmodel is passed in, it asks for confirmation first and then runs
 * SelectInfoByMZHTask with the number and that model's uuid. onData branches on data.return_code.
 * "0" either returns RESULT_OK to a "report" caller or opens TreateCardManagerActivity. "733"
 * opens AddInfoActivity in "RenZheng" mode with the returned patient details. Any other code opens
 * AddInfoActivity with a ClientModel. The model and from fields are set once in onCreate and steer
 * both the submit path and the handling of the result.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.rubik.user.model.ClientModel;
import com.lanrelor.rubik.user.model.UUmodel;
import com.lanrelor.rubik.user.task.SelectInfoByMZHTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Toaster;

public class InputNumActivity extends
        BaseLoadingActivity<JSONObject>
        implements View.OnClickListener {
    TextView addView;
    TextView howView;
    Button submitButton;
    EditText numEdit;
    /**
     * When non-null, the card field is prefilled from it and submit goes through the confirmation
     * dialog instead of the direct request. Its uuid is then sent along with the typed card.
     */
    UUmodel model;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_num);
        new HeaderView(this).setTitle("输入门诊号");
        addView = ButterKnife.findById(this, R.id.tv_add);
        howView = ButterKnife.findById(this, R.id.tv_how);
        submitButton = ButterKnife.findById(this, R.id.btn);
        numEdit = ButterKnife.findById(this, R.id.et_num);
        model = (UUmodel) getIntent().getSerializableExtra("umodel");
        if (model != null) {
            numEdit.setText(model.treatementCard);
        }
        // from decides what onData does on success. Only "report" makes this screen return a
        // result instead of opening the card manager.
        from = getIntent().getStringExtra("from");
        submitButton.setOnClickListener(this);
        // Underlines the two link-style texts. setFlags replaces the paint's whole flag set with
        // just the underline flag.
        addView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addView.setOnClickListener(this);
        howView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        howView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            Intent intent = new Intent(this, AddInfoActivity.class);
            // Tells the add-info screen it was opened from this card-number entry path.
            intent.putExtra("from", "xj");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_how) {
            ActivityUtils.startActivity(this, HowGetInfoActivity.class);
        } else if (v.getId() == R.id.btn) {
            // TextUtils.isEmpty rejects only an empty field. Whitespace-only input still passes
            // and is sent as typed.
            if (!TextUtils.isEmpty(numEdit.getText())) {
                if (model == null) {
                    // New binding: sends the typed card under "card" to U002010. The identity
                    // parser passes the raw JSONObject through, so onData can read return_code
                    // itself.
                    RequestBuilder builder = new RequestBuilder(this).setUrl("U002010").addParam("card", numEdit.getText().toString());
                    builder.parser = new RequestBuilder.RequestParse() {
                        @Override
                        public Object parse(JSONObject object) {
                            return object;
                        }
                    };
                    builder.startRequest();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.tip);
                    dialog.setMessage(R.string.tip_unbind);
                    dialog.setPositiveButton(R.string.tip_cancel_11, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after the user taps the positive button. The typed card
                            // and the existing model's uuid are sent together.
                            SelectInfoByMZHTask selectInfoByMZHTask = new SelectInfoByMZHTask(InputNumActivity.this, InputNumActivity.this);
                            selectInfoByMZHTask.setParams(numEdit.getText().toString(), model.uuid);
                            selectInfoByMZHTask.request();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(R.string.tip_cancel_22, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            } else {
                Toast.makeText(this, "请输入门诊号！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onData(JSONObject data) {
        // Example: the reply {"data":{"return_code":"0"}} with from="report" sets RESULT_OK and
        // closes this screen. With any other from, it opens TreateCardManagerActivity and this
        // screen stays on the stack.
        if ("0".equals(data.optJSONObject("data").optString("return_code"))) {
            if ("report".equals(from)) {
                setResult(RESULT_OK);
                finish();
            } else {
                ActivityUtils.startActivity(this, TreateCardManagerActivity.class);
            }
        } else if ("733".equals(data.optJSONObject("data").optString("return_code"))) {
            // On code 733, the message M is shown. AddInfoActivity opens in "RenZheng" mode with
            // treatementCard, name and idCard copied from the reply's data object.
            Toaster.show(this, data.optString("M"), 50000);
            ClientModel model = new ClientModel(new JSONObject());
            model.name = data.optJSONObject("data").optString("patient_name");
            model.idCard = data.optJSONObject("data").optString("treatement_card");
            startActivity(new Intent(this, AddInfoActivity.class).putExtra("from", "RenZheng").putExtra("treatementCard", data.optJSONObject("data").optString("treatement_card")).putExtra("name", data.optJSONObject("data").optString("patient_name")).putExtra("idCard", data.optJSONObject("data").optString("id_card")));
        } else {
            // Any other code shows M and opens AddInfoActivity with a ClientModel. Its name comes
            // from patient_name and its idCard field is filled from treatement_card.
            Toaster.show(this, data.optString("M"), 50000);
            Intent intent = new Intent(this, AddInfoActivity.class);
            ClientModel model = new ClientModel(new JSONObject());
            model.name = data.optJSONObject("data").optString("patient_name");
            model.idCard = data.optJSONObject("data").optString("treatement_card");
            intent.putExtra("model", model);
            startActivity(intent);
        }
    }
}
