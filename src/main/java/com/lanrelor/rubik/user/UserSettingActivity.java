/*
 * Settings screen with three entries: edit profile, change password and log out. The edit and
 * password entries go through checkLogin, which opens LoginActivity instead when
 * AppContext.isLogin is false. Logging out clears the login flag and session, sets auto_login to
 * "0" and closes the screen.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class UserSettingActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_center_setting);

		new HeaderView(this).setTitle("设置");
		findViewById(R.id.tv_user_center_item1).setOnClickListener(this);
		findViewById(R.id.tv_user_center_item2).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.tv_user_center_item1) {
			// 修改个人信息
			if (!checkLogin()) {
				return;
			}
			startActivity(new Intent(this, UpdateUserInfoActivity.class));
			return;

		} else if (i == R.id.tv_user_center_item2) {
			// 修改密码
			if (!checkLogin()) {
				return;
			}
			startActivityForResult(new Intent(this, UpdatePassActivity.class),
					1000);
			return;
		} else if (i == R.id.submit) {
			// 退出
			final AppConfig config = AppConfig.getInstance(this);
			AppContext.isLogin = false;
			AppContext.userSession = null;
			config.put("auto_login", "0");
			finish();
			return;
		}
	}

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1000 from the password entry, answered with result code 1002, closes this
		// screen. Every other result leaves it open.
		if (requestCode == 1000 && resultCode == 1002) {
			finish();
		}

	}

}
