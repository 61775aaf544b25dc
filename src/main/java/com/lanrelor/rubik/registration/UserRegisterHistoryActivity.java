/*
 * Shows a patient's booking or registration history as one of two tabs that swap a list fragment
 * into the same container. The tab, and the card number passed on to each fragment, come from the
 * launching intent on first creation and from the saved state after recreation. Icepick's Bundles
 * saves and restores the @Icicle fields, so both must stay non-private for it to reach them. A tip
 * line names the current campus from shared preferences and points to the other one.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class UserRegisterHistoryActivity extends BaseFragmentActivity {
	private HeaderView headerView;
	private Button bookButton;
	private Button registerButton;

	private TextView localTips;
	/**
	 * Card number handed to each history fragment; it is null when the intent carries no "card"
	 * extra.
	 */
	@Icicle String cardNumber;

	/**
	 * Selected tab: 0 is the booking history, and any other value is the registration history.
	 */
	@Icicle int historyType;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history_list);
		// The intent is read only on first creation. On recreation it is not read again, and the
		// saved bundle goes to Bundles.restoreInstanceState instead.
		if (savedInstanceState == null) {
			// The fallback is the field's starting value of 0, so an intent without "type" opens
			// the booking tab.
			historyType = getIntent().getIntExtra("type", historyType);
			cardNumber = getIntent().getStringExtra("card");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// Created before selectTab runs at the end of onCreate, because selectTab sets the header
		// title.
		headerView = new HeaderView(this);
		
		bookButton=ButterKnife.findById(this, R.id.bt_book);
		registerButton=ButterKnife.findById(this, R.id.bt_register);
		
		localTips=ButterKnife.findById(this, R.id.local_tips);
		
		
		// The returned campus name is placed into the tip text, and the else branch covers every
		// name other than the one checked, including null.
		String local=SharedPreferenceUtil.getCampusName(this);
		if("滨江院区".equals(local)){
			localTips.setText("此页面显示您在"+local+"的挂号与预约记录,如需查看湖滨院区记录请回首页切换。");////此页面显示您在[院区]的挂号与预约记录,如需查看湖滨院区记录请回首页切换
		}else{
			localTips.setText("此页面显示您在"+local+"的挂号与预约记录,如需查看滨江院区记录请回首页切换。");
		}
		
		bookButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTab(0);
				
			}
		});
		
		registerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});
		
		// Runs after the buttons and header exist, so the first fragment and the selected button
		// match historyType.
		selectTab(historyType);
	}

	/**
	 * Replaces whatever fragment is in list_container with a new instance on every call, even when
	 * the same tab is pressed again. Index 0 selects booking, and every other value falls to the
	 * default branch, so 5 behaves like 1.
	 */
	final void selectTab(int index) {
		switch (index) {
		case 0:
			headerView.setTitle(R.string.book_history_on_phone);
			bookButton.setSelected(true);
			registerButton.setSelected(false);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.list_container,
							BookHistoryFragment.newInstance(cardNumber))
					.commit();
			break;
		default:
			headerView.setTitle(R.string.register_history_on_phone);
			bookButton.setSelected(false);
			registerButton.setSelected(true);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.list_container,
							RegisterHistoryFragment.newInstance(cardNumber))
					.commit();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the @Icicle fields into outState so that the restore in onCreate can read them
		// back.
		Bundles.saveInstanceState(this, outState);
	}
}
