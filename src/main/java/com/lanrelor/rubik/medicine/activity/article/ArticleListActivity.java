/*
 * Hosts a MedicineListFragment for one article class and titles the screen with the class name.
 * Both values come from the class_id and class_name extras on a fresh start, and Icepick keeps
 * them across re-creation; without the extra, classId falls back to 0.
 */
package com.lanrelor.rubik.medicine.activity.article;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.medicine.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 说明书列表页
 * 
 */
public class ArticleListActivity extends BaseFragmentActivity {
	@Icicle int classId;

	@Icicle String className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);

		// Only a fresh start reads the intent extras; otherwise the fields are left to Bundles.restoreInstanceState.
		if (savedInstanceState == null) {
			classId = getIntent().getIntExtra("class_id", 0);
			className = getIntent().getStringExtra("class_name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// replace is used rather than add, so on re-creation the restored fragment is swapped for
		// a new one instead of a second one being stacked over it.
		getSupportFragmentManager().beginTransaction().replace(R.id.list_container, MedicineListFragment.newInstance(classId)).commit();
		new HeaderView(this).setTitle(className);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

}
