/*
 * Edits the user's profile: name, treatment card, id card, address and sex. The fields are first
 * filled from values cached in AppConfig, then GetUserInfoTask fetches the server copy, which
 * onData writes into the fields and saves to config. Submit sends the current values through
 * UpdateUserInfoTask. A RegisterSuccessEvent on the Otto bus, received only while resumed, writes
 * the same values back into AppConfig and closes the screen. The submit button is enabled only
 * while the name contains non-blank text.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.GetUserInfoTask;
import com.lanrelor.rubik.user.task.UpdateUserInfoTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.TextWatcherAdapter;

public class UpdateUserInfoActivity extends BaseLoadViewActivity<UserModel> implements View.OnClickListener {
    EditText nameInput;
    EditText treateCardInput;
    EditText idCardInput;
    EditText addressInput;
    Button submitButton;
    @Icicle
    int fromSource;
    private AppConfig appConfig;
    RadioButton maleButton;
    RadioButton femaleButton;
	ImageView cardCaseImage;
    
    /**
     * Attached to all four text fields, but only the name decides whether submit is enabled.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(isNameFilled());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_info);
        submitButton = ButterKnife.findById(this, R.id.submit);
        nameInput = ButterKnife.findById(this, R.id.user_update_name);
        treateCardInput = ButterKnife.findById(this, R.id.user_update_treate);
        idCardInput = ButterKnife.findById(this, R.id.user_update_idcard);
        addressInput = ButterKnife.findById(this, R.id.user_update_address);
        maleButton = ButterKnife.findById(this, R.id.user_update_sex);
        femaleButton = ButterKnife.findById(this, R.id.user_update_sex_1);
        cardCaseImage = ButterKnife.findById(this, R.id.trcard_case);
        cardCaseImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        new HeaderView(this).setTitle(R.string.user_change_info_title);
        appConfig = AppConfig.getInstance(this);
        if (savedInstanceState == null) {
            fromSource = getIntent().getIntExtra("from", 0);
        } else {
        	Bundles.restoreInstanceState(this, savedInstanceState);            
        }
        nameInput.addTextChangedListener(textWatcher);
        idCardInput.addTextChangedListener(textWatcher);
        treateCardInput.addTextChangedListener(textWatcher);
        addressInput.addTextChangedListener(textWatcher);
        // The keys "id_card", "real_name", "treate_card" and "addresss" must match the ones
        // success writes, or cached values would not be read back.
        String idCard = appConfig.get("id_card");
        String name = appConfig.get("real_name");
        String treateCard = appConfig.get("treate_card");
        String address = appConfig.get("addresss");
        addressInput.setText(address);
        // Sex is read through the static getValue. "1" checks
        // male; anything else, including null, checks female.
        String sex = AppConfig.getValue("user_sex");
        if ("1".equals(sex)) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
        nameInput.setText(name);
        idCardInput.setText(idCard);
        treateCardInput.setText(treateCard);
        // Started after the cached values are shown, so the fields are filled while the request is
        // in flight and onData overwrites them later.
        new GetUserInfoTask(this, this).request();
    }

    final boolean isNameFilled() {
        // Trimming means a name of only spaces keeps submit disabled.
        return !TextUtils.isEmpty(nameInput.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
        submitButton.setEnabled(isNameFilled());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        appConfig.put("real_name", nameInput.getText().toString());
        appConfig.put("id_card", idCardInput.getText().toString());
        appConfig.put("treate_card", treateCardInput.getText().toString());
        appConfig.put("addresss", addressInput.getText().toString());
        // Sex is stored as "1" for male and "2" otherwise, the same coding read in onCreate and
        // sent in the update request.
        appConfig.put("user_sex", maleButton.isChecked() ? "1" : "2");
        // With fromSource 0 no result is set, so the caller gets the default result.
        if (fromSource != 0) {
            setResult(1003);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
			// Clicks on the card-case image are received but do nothing.
			case R.id.trcard_case:
				break;
			case R.id.submit:
				// Parameters are passed in the order name, treatment card, id card, sex code,
				// address, and the sex code follows the same "1"/"2" rule used in success.
				new UpdateUserInfoTask(this, this).setParams(
		                nameInput.getText().toString(),
		                treateCardInput.getText().toString(),
		                idCardInput.getText().toString(),
		                maleButton.isChecked() ? "1" : "2",
		                addressInput.getText().toString()
		                ).request();
				break;
			default:;
		}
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
    public final void onData(UserModel userModel) {
        if (null != userModel) {
            nameInput.setText(userModel.realName);
            idCardInput.setText(userModel.idCard);
            treateCardInput.setText(userModel.treateCard);
            addressInput.setText(userModel.address);
            if ("1".equals(userModel.sex)) {
                maleButton.setChecked(true);
            } else {
                femaleButton.setChecked(true);
            }
        } else {
            // With no server model the fields are reset to the cached values, the same ones
            // onCreate showed, so edits typed during the request are replaced.
            String idCard = appConfig.get("id_card");
            String name = appConfig.get("real_name");
            String treateCard = appConfig.get("treate_card");
            String address = appConfig.get("addresss");
            addressInput.setText(address);
            String sex = AppConfig.getValue("user_sex");
            if ("1".equals(sex)) {
                maleButton.setChecked(true);
            } else {
                femaleButton.setChecked(true);
            }
            nameInput.setText(name);
            idCardInput.setText(idCard);
            treateCardInput.setText(treateCard);
        }
        if (userModel != null) {
            // Only a non-null server model is written to config, so a failed fetch leaves the
            // cache unchanged.
            userModel.saveToConfig(this);
        }
    }
}
