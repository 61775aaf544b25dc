/*
 * Takes a card number for the newborn path. It queries CP002001 with the trimmed card, the stored
 * hospital number and type "Z", and on a reply opens
 * com.lanrelor.rubik.querypay.InPaySelectShowActivity by class name. A help link opens
 * HowGetInfoActivity with from="nb", so that screen shows its nb image.
 */
package com.lanrelor.rubik.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.rubik.user.zhejiangshengertong.R;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Toaster;

public class NewBornInputActivity extends BaseLoadingActivity implements
        View.OnClickListener {
    Button submitButton;
    EditText cardEdit;
    TextView howView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_newbron);
        new HeaderView(this).setTitle("新生儿通道");
        cardEdit = ButterKnife.findById(this, R.id.et_num);
        submitButton = ButterKnife.findById(this, R.id.btn);
        howView = ButterKnife.findById(this, R.id.tv_how);
        howView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_how) {
            Intent intent = new Intent(this, HowGetInfoActivity.class);
            intent.putExtra("from", "nb");
            startActivity(intent);
        } else if (view.getId() == R.id.btn) {
            // The card is trimmed here and at every later read, so surrounding spaces never reach
            // the request or the next screen.
            if (TextUtils.isEmpty(cardEdit.getText().toString().trim())) {
                Toaster.show(this, R.string.tip_no_hospitalization_num);
            } else {
                RequestBuilder builder = new RequestBuilder(this).setUrl("CP002001").addParam("card", cardEdit.getText().toString().trim())
                        .addParam("hospital_id", SharedPreferenceUtil.getCollegeNum(getApplicationContext()));
                builder.parser = new RequestBuilder.RequestParse() {
                    @Override
                    public Object parse(JSONObject object) {
                        return object;
                    }
                };
                // type is added just before sending. The parser returns the raw JSONObject, which
                // onData does not read.
                builder.addParam("type", "Z").startRequest();
            }
        }
    }

    @Override
    public final void onData(Object data) {
        Intent intent = new Intent();
        // The target is started by name through ComponentName, so its class is resolved only at
        // runtime. The trimmed card goes in both "card" and "id_card".
        intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.querypay.InPaySelectShowActivity"));
        intent.putExtra("card", cardEdit.getText().toString().trim());
        intent.putExtra("from", "nb");
        intent.putExtra("id_card", cardEdit.getText().toString().trim());
        startActivity(intent);
    }
}
