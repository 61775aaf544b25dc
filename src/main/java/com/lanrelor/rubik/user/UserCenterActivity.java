/*
 * Shows the user's personal center: a login button or the user's name, a default avatar picked by
 * sex, and a set of entries that each open another screen. onCreate wires every entry to onClick
 * and starts GetUserInfoTask, whose result arrives in onData. onData fills in the name and avatar
 * and hands the model to saveToConfig. onResume redraws the same header from stored config values,
 * so it is current again after the user comes back from another screen. Entries that need an
 * account go through checkLogin, and two entries pick a card for a result that onActivityResult
 * forwards onward.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.GetUserInfoTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;
import com.yaming.utils.ViewUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 个人信息中心
 */
public class UserCenterActivity extends BaseLoadViewActivity<UserModel> implements View.OnClickListener {
    /**
     * The two request codes must differ, because onActivityResult uses them to choose where the
     * picked card goes. Item 6 uses requestCodeDefault (11) and sends the card to
     * AppConfig.cardTargetActivity. Item 5 uses requestCodeBillHistory (12) and sends it to the
     * bill history list.
     */
    private final int requestCodeDefault = 11;
    private final int requestCodeBillHistory = 12;
    Button loginButton;
    TextView nameText;
    ImageView avatarView;

    Button submitButton;
    private AppConfig config;

    public static boolean loginRequired = true;

    public UserCenterActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        loginButton = ButterKnife.findById(this, R.id.user_center_login);
        loginButton.setOnClickListener(this);
        nameText = ButterKnife.findById(this, R.id.user_center_name);
        nameText.setOnClickListener(this);
        avatarView = ButterKnife.findById(this, R.id.default_ico);
        findViewById(R.id.tv_user_center_item1).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item2).setOnClickListener(this);
        findViewById(R.id.llyt_user_center_item3).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item4).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item5).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item6).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item11).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item12).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item13).setOnClickListener(this);
        findViewById(R.id.tv_user_center_item14).setOnClickListener(this);

        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.home_more).setOnClickListener(this);

        submitButton = ButterKnife.findById(this, R.id.submit);
        submitButton.setOnClickListener(this);
        new HeaderView(this).showHomeButton().setTitle(R.string.user_info_center_title);
        config = AppConfig.getInstance(this);
        // Fetches the user's info in the background; the result arrives in onData.
        new GetUserInfoTask(this, this).request();
        // The two calls take opposite flags, so AppContext.isLogin switches the login button and
        // the name text against each other.
        ViewUtils.setGone(loginButton, AppContext.isLogin);
        ViewUtils.setGone(nameText, !AppContext.isLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result leads anywhere, so a cancelled card pick starts nothing. The
        // returned "card" string is passed on under the same key.
        if (resultCode == RESULT_OK) {
            String code = data.getStringExtra("card");
            Intent intent = new Intent();
            // For example, item 5 starts the picker with code 12, so the card ends up in the bill
            // history screen. That screen is named by a string and is only resolved at run time.
            if (requestCode == requestCodeDefault) {
                intent.setComponent(new ComponentName(this, AppConfig.cardTargetActivity));
            } else if (requestCode == requestCodeBillHistory) {
                intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.querypay.BillHistoryListActivity"));
            }
            intent.putExtra("card", code);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base class handles back, the home activity class reported by AppContext is
        // started, so back leads to the home screen.
        ActivityUtils.startActivity(this, ((AppContext) getApplication()).getHomeActivityClass(), null);
    }
    
    /**
     * Reads the stored name and sex rather than asking the server again. An empty real name shows
     * the user_info_ok text. A sex of "2" gives the girl avatar, and any other value, null
     * included, gives the boy avatar.
     */
    protected void onResume() {
        super.onResume();
        if (AppContext.isLogin) {
            String realName = config.get("real_name");
            nameText.setText(TextUtils.isEmpty(realName) ? getString(R.string.user_info_ok) : realName);
            if ("2".equals(AppConfig.getValue("user_sex"))) {
                avatarView.setImageResource(R.drawable.ico_user_default_girl);
            } else {
                avatarView.setImageResource(R.drawable.ico_user_default_boy);
            }
        } 
        ViewUtils.setGone(loginButton, AppContext.isLogin);
        ViewUtils.setGone(nameText, !AppContext.isLogin);
    }

    /**
     * Returns true when logged in. Otherwise it opens LoginActivity and returns false, so callers
     * go on only on true. The login button calls it just for the side effect of opening the login
     * screen.
     */
    private boolean checkLogin() {
        boolean result = false;
        if (AppContext.isLogin) {
            result = true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            result = false;
        }
        return result;
    }

    private void openUpdateUserInfo() {
        if (checkLogin()) {
            startActivity(new Intent(this, UpdateUserInfoActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.user_center_login) {
            checkLogin();

        } else if (i == R.id.user_center_name) {
            openUpdateUserInfo();

        } else if (i == R.id.submit) {
            // Logs out by clearing the login flag and session and setting auto_login to "0" so no
            // automatic login follows, then closes the screen. UserSettingActivity's exit entry
            // takes the same steps.
            final AppConfig config = AppConfig.getInstance(this);
            AppContext.isLogin = false;
            AppContext.userSession = null;
            config.put("auto_login", "0");
            finish();

        } else if (i == R.id.tv_user_center_item1) {
            openUpdateUserInfo();
        } else if (i == R.id.tv_user_center_item2) {
            if (checkLogin()) {
                startActivity(new Intent(this, UpdatePassActivity.class));
            }
        } else if (i == R.id.llyt_user_center_item3) {
            if (checkLogin()) {
                // Item 3 opens the card manager with the action showExit and expects nothing back.
                // Items 5 and 6 use select_treate_card and wait for a result.
                Intent intent = new Intent(this, TreateCardManagerActivity.class);
                intent.setAction("showExit");
                startActivity(intent);
            }
        } else if (i == R.id.tv_user_center_item4) {
            // Item 4 only shows the function_tip toast.
            Toast.makeText(this, R.string.function_tip, Toast.LENGTH_SHORT).show();
        } else if (i == R.id.tv_user_center_item5) {
            if (checkLogin()) {
                Intent intent = new Intent(this, TreateCardManagerActivity.class);
                intent.setAction("select_treate_card");
                startActivityForResult(intent, requestCodeBillHistory);
            }
        } else if (i == R.id.tv_user_center_item6) {
            if (checkLogin()) {
                Intent intent = new Intent(this, TreateCardManagerActivity.class);
                intent.setAction("select_treate_card");
                startActivityForResult(intent, requestCodeDefault);
            }
        } else if (i == R.id.tv_user_center_item11) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.lanrelor.rubik.manual.ManualMainActivity");
            // college_num comes from the MODEL_HOME preferences, with -1 when it is absent, and is
            // sent one higher as hospital_id. A stored 0 gives "1", and a missing value gives "0".
            int college_num = this.getSharedPreferences("MODEL_HOME", MODE_PRIVATE).getInt("college_num", -1);
            intent.putExtra("hospital_id", Integer.toString(college_num + 1));
            intent.putExtra("is_back", true);
            startActivity(intent);
        } else if (i == R.id.tv_user_center_item12) {
            // Cancel only closes the dialog. OK starts an ACTION_CALL intent, which places the
            // call directly rather than opening the dialer, and then closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
            builder.setTitle("客服电话");
            builder.setMessage("400-000-0000");
            builder.setNegativeButton(R.string.tip_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.tip_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent callPhoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
                            startActivity(callPhoneIntent);
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (i == R.id.tv_user_center_item13) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(UserCenterActivity.this, "com.lanrelor.rubik.more.MoreMainActivity"));
            startActivity(intent);
        } else if (i == R.id.tv_user_center_item14) {
            if (checkLogin()) {
                startActivity(new Intent(this, TreateCardAskListActivity.class));
            }
        } else if (i == R.id.iv_setting) {
            if (checkLogin()) {
                startActivity(new Intent(this, UserSettingActivity.class));
            }
        } else if (i == R.id.iv_back) {
            // The back arrow and home_more both start the home activity class without finishing
            // this screen.
            ActivityUtils.startActivity(this, AppContext.getInstance().getHomeActivityClass());
        } else if (i == R.id.home_more) {
            ActivityUtils.startActivity(this, AppContext.getInstance().getHomeActivityClass());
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
        String realName = userModel.realName;
        if (TextUtils.isEmpty(realName)) {
            nameText.setText(R.string.user_info_ok);
        } else {
            nameText.setText(realName);
        }

        if ("2".equals(userModel.sex)) {
            avatarView.setImageResource(R.drawable.ico_user_default_girl);
        } else {
            avatarView.setImageResource(R.drawable.ico_user_default_boy);
        }
        userModel.saveToConfig(this);
    }
}
