/*
 * Logs the user in with a phone number and password, and stores the remember-password and
 * auto-login choices in AppConfig. onCreate restores the saved username and decrypts the stored
 * password with AesUtils, keyed by the username. When auto-login is on and both values validate,
 * it calls doLogin straight away. doLogin hands the fields to LoginTask. onData then calls
 * onLoginSuccess, which rewrites the stored flags and password, sets result 1002 or opens
 * UserCenterActivity, registers the phone with the OneApm agent and finishes. The from and
 * fromHome fields survive recreation through Icepick's saved bundle.
 */
package com.lanrelor.rubik.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.oneapm.agent.android.OneApmAgent;
import com.oneapm.agent.android.core.utils.ContextConfig;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.task.ForgetPassTask;
import com.lanrelor.rubik.user.task.LoginTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;
import com.yaming.utils.AesUtils;
import com.yaming.valid.ValidUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;

public class LoginActivity extends BaseLoadingActivity
        implements DialogInterface.OnClickListener {
    CheckBox rememberCheckBox;
    CheckBox autoLoginCheckBox;
    EditText userNameEdit;
    EditText passwordEdit;
    Button submitButton;
    TextView titleView;
    private ImageButton leftButton;
    /**
     * A nonzero from means a caller expects a result. onLoginSuccess then sets result code 1002
     * instead of possibly opening the user center.
     */
    @Icicle
    int from;
    /**
     * When true, the header's left button shows the home icon. Its click still just calls
     * onBackPressed.
     */
    @Icicle
    boolean fromHome;
    private LoginTask loginTask;
    /**
     * Keeps submit enabled only while both fields are non-empty. It is attached to both edit
     * texts, so a change in either one re-evaluates it.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(userNameEdit.getText()) && !TextUtils.isEmpty(passwordEdit.getText()));
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_login);
        leftButton = ButterKnife.findById(this, R.id.header_left_small);
        submitButton = ButterKnife.findById(this, R.id.submit);
        titleView = ButterKnife.findById(this, R.id.header_title);
        passwordEdit = ButterKnife.findById(this, R.id.user_pass);
        userNameEdit = ButterKnife.findById(this, R.id.user_name);
        autoLoginCheckBox = ButterKnife.findById(this, R.id.user_auto_login);
        rememberCheckBox = ButterKnife.findById(this, R.id.user_rember_psw);
        findViewById(R.id.header_left_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                doLogin();
            }
        });

        findViewById(R.id.user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ActivityUtils.startActivity(LoginActivity.this, UserRegisterActivity.class);
                overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out);
            }
        });

        findViewById(R.id.user_password_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(LoginActivity.this, UserRegisterActivity.class).setAction("forget_pswd"));
                overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out);
            }
        });
        findViewById(R.id.user_auto_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        findViewById(R.id.user_rember_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });

        titleView.setText(R.string.user_login_title);
        // On first creation, from and fromHome are read from the intent. On recreation the extras
        // are not read again, and the saved bundle goes to Bundles.restoreInstanceState.
        if (savedInstanceState == null) {
            from = getIntent().getIntExtra("from", 0);
            fromHome = getIntent().getBooleanExtra("fromHome", false);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        if (fromHome)
            leftButton.setImageResource(R.drawable.ico_header_home);

        // The watchers are added before the restored username and password are set below. Those
        // setText calls therefore run the watcher and can enable submit.
        userNameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        // Reads the same keys that onLoginSuccess writes: user_name, re_pass, auto_login and
        // pass_word. For the two flags, "1" means on.
        AppConfig appConfig = AppConfig.getInstance(this);
        String rememberPass = appConfig.get("re_pass");
        String username = appConfig.get("user_name");
        String autoLogin = appConfig.get("auto_login");
        userNameEdit.setText(username);
        // auto_login takes precedence over re_pass. With auto_login "1", both boxes are checked
        // whatever re_pass holds; auto-login is coloured green and remember black.
        if ("1".equals(autoLogin)) {
            autoLoginCheckBox.setChecked(true);
            autoLoginCheckBox.setTextColor(Color.parseColor("#63ba1d"));
            rememberCheckBox.setChecked(true);
            rememberCheckBox.setTextColor(Color.parseColor("#000000"));
            // Decrypts with the saved username as the key, matching the encrypt call in
            // onLoginSuccess that uses the same username.
            passwordEdit.setText(AesUtils.decrypt(username, appConfig.get("pass_word")));
            // Auto-login runs only if the saved phone and password pass validation; otherwise the
            // fields stay filled.
            if (ValidUtils.isValidPhone(userNameEdit.getText().toString())
                    && ValidUtils.isValidPassword(passwordEdit.getText().toString())) {
                doLogin();
            }
        } else if ("1".equals(rememberPass)) {
            autoLoginCheckBox.setChecked(false);
            autoLoginCheckBox.setTextColor(Color.parseColor("#000000"));
            rememberCheckBox.setChecked(true);
            rememberCheckBox.setTextColor(Color.parseColor("#63ba1d"));
            passwordEdit.setText(AesUtils.decrypt(username, appConfig.get("pass_word")));
        } else {
            autoLoginCheckBox.setChecked(false);
            autoLoginCheckBox.setTextColor(Color.parseColor("#000000"));
            rememberCheckBox.setChecked(false);
            rememberCheckBox.setTextColor(Color.parseColor("#000000"));
        }

        //自动登录与记住密码狀態
        autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoLoginCheckBox.setTextColor(Color.parseColor("#63ba1d"));
                } else {
                    autoLoginCheckBox.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rememberCheckBox.setTextColor(Color.parseColor("#63ba1d"));
                } else {
                    rememberCheckBox.setTextColor(Color.parseColor("#000000"));
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved state is what onCreate hands to Bundles.restoreInstanceState when the activity is recreated.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the username with its "phone" extra and clears the password. The
        // watcher then disables submit because the password is empty.
        userNameEdit.setText(intent.getStringExtra("phone"));
        passwordEdit.setText(null);
    }

    /**
     * Sends exactly what is in the fields. It is called from the submit button and from onCreate's
     * auto-login path, and each call stores a fresh LoginTask in loginTask.
     */
    final void doLogin() {
        loginTask = new LoginTask(LoginActivity.this, LoginActivity.this);
        loginTask.setParams(userNameEdit.getText().toString(), passwordEdit.getText().toString());
        loginTask.request();
    }

    @Override
    public final void onData(Object data) {
        onLoginSuccess();
    }

    public final void onLoginSuccess() {
        AppConfig appConfig = AppConfig.getInstance(this);
        String userName = userNameEdit.getText().toString();
        // The username is saved regardless of the checkboxes, so the next onCreate always prefills
        // it.
        appConfig.put("user_name", userName);
        // The checkbox states at success time decide what is stored. Auto-login writes both flags
        // as "1" and the encrypted password. Remember-only writes re_pass "1", auto_login "0" and
        // the encrypted password. Neither writes "0" for both flags and an empty pass_word.
        if (autoLoginCheckBox.isChecked()) {
            autoLoginCheckBox.setTextColor(Color.parseColor("#63ba1d"));
            appConfig.put("re_pass", "1");
            appConfig.put("auto_login", "1");
            appConfig.put("pass_word", AesUtils.encrypt(userName, passwordEdit.getText().toString()));
        } else if (rememberCheckBox.isChecked()) {
            rememberCheckBox.setTextColor(Color.parseColor("#63ba1d"));
            appConfig.put("re_pass", "1");
            appConfig.put("auto_login", "0");
            appConfig.put("pass_word", AesUtils.encrypt(userName, passwordEdit.getText().toString()));
        } else {
            appConfig.put("re_pass", "0");
            appConfig.put("auto_login", "0");
            appConfig.put("pass_word", "");
        }
        // from != 0 takes priority. UserCenterActivity.loginRequired is checked only when no
        // caller result is expected, and if it is false nothing is started.
        if (from != 0) {
            setResult(1002);
        } else if (UserCenterActivity.loginRequired) {
            startActivity(new Intent(this, UserCenterActivity.class));
        }

        String phone = userNameEdit.getText().toString();

        // The phone is registered both as the search value and under "tel" in the extras of the
        // OneApm context config.
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("tel", phone);
        ContextConfig contextConfig = new ContextConfig();
        contextConfig.setSearchValue(phone);
        contextConfig.setExtra(extra);
        OneApmAgent.setContextConfig(contextConfig);
        // Finishes in every branch, after any result has been set or the user center started.
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends the forget-password request for the current username.
        // Other buttons do nothing here.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            new ForgetPassTask(this, this).setParams(userNameEdit.getText().toString()).request();
        }
    }

}
