/*
 * Drives both user registration and password reset on one screen; the intent action "forget_pswd"
 * selects the reset path. A picture captcha is fetched first, and its model's uuid is sent
 * together with the typed picture code when a phone code is requested. Sending a phone code also
 * starts a 60-second TimeCount that locks the send button, and the countingDown flag it keeps
 * stops the phone watcher and onResume from unlocking the button early. Submitting validates the
 * fields and then runs either ResetPassTask or UserRegisterTask. A RegisterSuccessEvent received
 * through the Otto bus while the screen is resumed opens the login screen with the phone number.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.model.PicValidModel;
import com.lanrelor.rubik.user.task.PhoneValidTask;
import com.lanrelor.rubik.user.task.PicValidTask;
import com.lanrelor.rubik.user.task.ResetPassTask;
import com.lanrelor.rubik.user.task.UserRegisterTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;
import com.yaming.valid.ValidUtils;

import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.TextWatcherFactory;
import zj.health.patient.utils.Toaster;

/**
 * 用户注册页面
 */
public class UserRegisterActivity extends BaseLoadingActivity
        implements View.OnClickListener {
    /**
     * Set true on each countdown tick and false when the countdown finishes. phoneWatcher and
     * onResume check it before touching the send button.
     */
    boolean countingDown = false;
    LinearLayout doctorCodeArea;
    EditText doctorCodeInput;
    Button sendCodeButton;
    EditText phoneInput;
    EditText passwordInput;
    EditText verifyCodeInput;
    EditText confirmPassInput;

    Button submitButton;
    private EditText picCodeInput;

    private NetworkedCacheableImageView picCodeImage;

    /**
     * Starts as the intent's "model" extra and is replaced after each captcha fetch. Its uuid goes
     * out with every phone code request.
     */
    private PicValidModel picValidModel;

    private String action;

    private TextWatcherFactory watcherFactory;
    private String sendCodeFormat;

    /**
     * Any data passed here is ignored. The captcha model arrives through onPicValidLoaded, and
     * success arrives as a bus event.
     */
    @SuppressWarnings("unused")
    @Override
    public final void onData(Object data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_register);
        action = getIntent().getAction();
        picValidModel = getIntent().getParcelableExtra("model");
        doctorCodeArea = ButterKnife.findById(this, R.id.area_doc_code);
        doctorCodeInput = ButterKnife.findById(this, R.id.user_doctor_code);
        sendCodeButton = ButterKnife.findById(this, R.id.user_config_num);
        phoneInput = ButterKnife.findById(this, R.id.user_phone);
        passwordInput = ButterKnife.findById(this, R.id.user_pass);
        verifyCodeInput = ButterKnife.findById(this, R.id.user_ver);
        confirmPassInput = ButterKnife.findById(this, R.id.user_config_pass);
        submitButton = ButterKnife.findById(this, R.id.submit);
        picCodeInput = ButterKnife.findById(this, R.id.vaild_pic);
        picCodeImage = ButterKnife.findById(this, R.id.img_vaild_photo);
        HeaderView headerView = new HeaderView(this);
        // The action changes only the title and the submit label here. The actual branching
        // happens in submitRegistration and sendPhoneCode.
        if ("forget_pswd".equals(action)) {
            headerView.setTitle(R.string.user_forget_pass);
            submitButton.setText(R.string.submit);
        } else {
            headerView.setTitle(R.string.user_register_title);
        }
        picCodeImage.setOnClickListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitRegistration();
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendPhoneCode();
            }
        });

        // The submit button is bound to the phone, code, password and confirm fields. The picture
        // code field is not part of that binding.
        watcherFactory = new TextWatcherFactory();
        // Format string that onTick fills with the seconds remaining.
        sendCodeFormat = getString(R.string.user_next_times);
        watcherFactory.watch(phoneInput).watch(verifyCodeInput).watch(passwordInput).watch(confirmPassInput);
        watcherFactory.bind(submitButton);
        phoneInput.addTextChangedListener(phoneWatcher);
        fetchPicValidation();
    }

    /**
     * Enables the send button whenever the phone field is non-empty, but only outside a countdown,
     * so typing cannot unlock it early.
     */
    private TextWatcher phoneWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!countingDown) {
                updateSendButton();
            }
        }
    };

    final void updateSendButton() {
        sendCodeButton.setEnabled(!TextUtils.isEmpty(phoneInput.getText()));
    }


    /**
     * Checks run in order: a valid phone, matching passwords, then password rules. Only the first
     * failure is shown. The SMS code is not checked locally. Note that the two setters take the
     * code and the password in different argument orders.
     */
    public final void submitRegistration() {
        if (!ValidUtils.isValidPhone(phoneInput.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else if (!ValidUtils.isSame(passwordInput.getText().toString(), confirmPassInput.getText().toString())) {
            Toaster.show(this, R.string.valid_pass_same);
        } else if (!ValidUtils.isValidPassword(passwordInput.getText().toString())) {
            Toaster.show(this, R.string.valid_pass);
        } else {
            if ("forget_pswd".equals(action)) {
                ResetPassTask task = new ResetPassTask(this, this);
                task.setResetInfo(phoneInput.getText().toString(), verifyCodeInput.getText().toString(), passwordInput.getText().toString());
                task.execute();
            } else {
                UserRegisterTask task = new UserRegisterTask(this, this);
                task.setRegisterInfo(phoneInput.getText().toString(), passwordInput.getText().toString(), verifyCodeInput.getText().toString());
                task.startRequest();
            }
        }
    }

    /**
     * The picture code is trimmed and must be non-empty, and the phone must be valid. The phone
     * code request then carries type "1" for reset and "0" for registration.
     */
    public final void sendPhoneCode() {
        String picValidationCode = picCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(picValidationCode)) {
            Toaster.show(this, R.string.login_user_set_password_tip);
        } else if (!ValidUtils.isValidPhone(phoneInput.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            String phoneStr = phoneInput.getText().toString();
            if ("forget_pswd".equals(action)) {
                PhoneValidTask task = new PhoneValidTask(this, this);
                task.setValidInfo(phoneStr, "1", picValidModel.uuid, picValidationCode);
                task.execute();
            } else {
                PhoneValidTask task = new PhoneValidTask(this, this);
                task.setValidInfo(phoneStr, "0", picValidModel.uuid, picValidationCode);
                task.execute();
            }
            // The countdown starts as soon as the request is sent, whatever the server answers. A
            // countdown still running is cancelled, so its finish cannot cut the new one short.
            if (timer != null) {
                timer.cancel();
            }
            timer = new TimeCount();
            timer.start();
        }
    }

    private void fetchPicValidation() {
        new PicValidTask(this, this).execute();
    }

    /**
     * onLoadingShow runs before the image load, and the loaded callback calls onMessage(null) to
     * close that loading state. The placeholder drawable shows until the image arrives.
     */
    public final void onPicValidLoaded(PicValidModel model) {
        onLoadingShow();
        picValidModel = model;
        PicassoBitmapOptions options = new PicassoBitmapOptions(picCodeImage);
        options.placeholderResId = R.drawable.ico_valid_default;
        picCodeImage.loadImage(picValidModel.imgUrl, options, new NetworkedCacheableImageView.OnImageLoadedListener() {
            @Override
            public final void onImageLoaded(CacheableBitmapDrawable drawable) {
                onMessage(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the captcha image fetches a fresh captcha and uuid.
        if (v.getId() == R.id.img_vaild_photo) {
            fetchPicValidation();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no tick or finish touches the views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so RegisterSuccessEvent is handled only then. The two
        // checks below re-sync both buttons with the current field contents, the send button
        // only outside the countdown.
        BusProvider.getBus().register(this);
        // Re-checks both buttons against the current field contents; the send button is re-checked
        // only when no countdown runs.
        watcherFactory.check();
        if (!countingDown) {
            updateSendButton();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        ActivityUtils.startActivity(this, LoginActivity.class, new ActivityUtils.OnIntentPutListener() {
            @Override
            public final void putExtras(Intent intent) {
                intent.putExtra("phone", phoneInput.getText().toString());
            }
        });
        finish();
    }


    private TimeCount timer;

    // 验证手机验证码倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount() {
            // 60000 ms in total with a tick every 1000 ms.
            super(60000, 1000);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Unlocks the send button whatever the phone field holds and restores the fetch label.
         */
        public void onFinish() {// 计时完毕时触发
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(R.string.user_fetch_ver);
            countingDown = false;
        }

        /**
         * The seconds shown are truncated. For example, 45300 ms left gives 45 in the label.
         */
        public void onTick(long millisUntilFinished) {// 计时过程显示
            sendCodeButton.setEnabled(false);
            countingDown = true;
            sendCodeButton.setText(String.format(sendCodeFormat, String.valueOf(millisUntilFinished / 1000)));
        }
    }

}
