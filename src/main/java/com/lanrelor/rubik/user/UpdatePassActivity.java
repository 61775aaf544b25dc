/*
 * Lets the user change their password. The submit button stays enabled only while all three fields
 * hold text. A click checks each entry with ValidUtils and that the new and confirmed entries
 * match, and then sends UpdatePassTask. Completion arrives as a RegisterSuccessEvent on the Otto
 * bus, not through onData. The activity is registered on the bus only between onResume and
 * onPause, so an event posted while it is paused is not received here.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.task.UpdatePassTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.valid.ValidUtils;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class UpdatePassActivity extends BaseLoadingActivity {

    Button submitButton;
    EditText oldPassInput;
    EditText newPassInput;
    EditText confirmPassInput;
    /**
     * One watcher instance serves all three fields and re-checks every field whenever any of them
     * changes.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(isInputFilled());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_pass);
        new HeaderView(this).setTitle(R.string.user_change_pass_title);
        submitButton = ButterKnife.findById(this, R.id.submit);
        oldPassInput = ButterKnife.findById(this, R.id.user_old_pass);
        newPassInput = ButterKnife.findById(this, R.id.user_new_pass);
        confirmPassInput = ButterKnife.findById(this, R.id.user_config_pass);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three entries must pass isValidPassword before any comparison. A single
                // failure shows the generic valid_pass hint.
                if (ValidUtils.isValidPassword(oldPassInput.getText().toString())
                        && ValidUtils.isValidPassword(newPassInput.getText().toString())
                        && ValidUtils.isValidPassword(confirmPassInput.getText().toString())) {
                    // Reached only when all three entries are valid, so a mismatch gets its own
                    // message instead of the generic one.
                    if (!ValidUtils.isSame(newPassInput.getText().toString(), confirmPassInput.getText().toString())) {
                        Toaster.show(UpdatePassActivity.this, R.string.user_pass_not_same);
                        return;
                    }
                    // Only the old and new passwords are sent; the confirmation is used only for
                    // the local match check.
                    new UpdatePassTask(UpdatePassActivity.this, UpdatePassActivity.this).setParams(
                            oldPassInput.getText().toString(),
                            newPassInput.getText().toString()).request();

                } else
                    Toaster.show(UpdatePassActivity.this, R.string.valid_pass);

            }
        });
        oldPassInput.addTextChangedListener(textWatcher);
        newPassInput.addTextChangedListener(textWatcher);
        confirmPassInput.addTextChangedListener(textWatcher);
    }

    final boolean isInputFilled() {
        // TextUtils.isEmpty does not trim, so an entry of only spaces counts as filled; such input
        // is then left to isValidPassword.
        return !TextUtils.isEmpty(oldPassInput.getText())
                && !TextUtils.isEmpty(newPassInput.getText())
                && !TextUtils.isEmpty(confirmPassInput.getText());
    }

    @Override
    public final void onData(Object obj) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
        // Re-evaluated here because text restored into the fields may change whether submit should
        // be enabled.
        submitButton.setEnabled(isInputFilled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        setResult(1002);
        finish();
    }
}
