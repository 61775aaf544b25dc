/*
 * Looks up a patient's card by name and phone. onClick checks the fields and sends U002004, and
 * the parser turns the reply into a UUmodel only when it carries "uuid". onData opens
 * InputNumActivity with that model, or MZHNotInActivity when there is none. Every move forward
 * passes on the caller's "from" extra and its result, then closes this screen.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrelor.rubik.user.model.UUmodel;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Toaster;

/**
 * Finds the patient's card by name and the phone left at the hospital (U002004), then confirms it
 * with the outpatient number in InputNumActivity. No match opens MZHNotInActivity.
 */
public class TreateCardBindWithPhoneActivity extends BaseLoadingActivity<UUmodel> implements View.OnClickListener {
    EditText nameEdit;
    EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_bind_with_phone);
        new HeaderView(this).setTitle(R.string.treate_card_bind_title);
        nameEdit = ButterKnife.findById(this, R.id.et_name);
        phoneEdit = ButterKnife.findById(this, R.id.et_phone);
        findViewById(R.id.bind_btn).setOnClickListener(this);
        findViewById(R.id.tv_tip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tip link skips the lookup and opens InputNumActivity without a model.
        if (v.getId() == R.id.tv_tip) {
            next(new Intent(this, InputNumActivity.class));
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim()) || TextUtils.isEmpty(phoneEdit.getText())) {
            Toaster.show(this, R.string.tip_invalid_input);
        } else {
            // The name is trimmed before the check and before sending. The phone is sent as typed.
            RequestBuilder builder = new RequestBuilder(this).setUrl("U002004").addParam("name", nameEdit.getText().toString().trim())
                    .addParam("phone", phoneEdit.getText().toString());
            builder.parser = new RequestBuilder.RequestParse() {
                @Override
                public Object parse(JSONObject object) {
                    // A reply without "uuid" is turned into null, which onData treats as no
                    // matching card.
                    return object.has("uuid") ? new UUmodel(object) : null;
                }
            };
            builder.startRequest();
        }
    }

    @Override
    public final void onData(UUmodel model) {
        // This screen stays open under MZHNotInActivity, so the user can come back and try again.
        if (model == null) {
            startActivity(new Intent(this, MZHNotInActivity.class));
        } else {
            next(new Intent(this, InputNumActivity.class).putExtra("umodel", model));
        }
    }

    /** The caller's result (from="report") comes from the next screen. */
    private void next(Intent intent) {
        // FLAG_ACTIVITY_FORWARD_RESULT gives this screen's result target to the new activity.
        // Together with finish, this sends the next screen's result straight to the original
        // caller.
        startActivity(intent.putExtra("from", getIntent().getStringExtra("from")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
