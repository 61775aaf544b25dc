/*
 * Hosts a PossiableDiseaseFragment under a header titled for possible diseases that links on to
 * SymptomCheckActivity. The symptom and option id strings are read from the intent on a fresh
 * create and from Icepick state after recreation, then passed into a new fragment.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom_child.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class PossibleDiseaseListActivity extends BaseFragmentActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		HeaderView header = new HeaderView(this);
		header.setTitle(R.string.symptom_possible_disease).setNextActivity(
				SymptomCheckActivity.class);
		if (savedInstanceState == null) {
			symptomIds = getIntent().getStringExtra("symptom_id_list");
			questionOptionIds = getIntent().getStringExtra(
					"question_option_id_list");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// The fragment is replaced on every create, recreation included, so a fresh fragment built
		// from the restored ids takes the place of any the system put back.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.list_container, PossiableDiseaseFragment
				.newInstance(symptomIds, questionOptionIds));
		ft.commit();
	}

	@Icicle String symptomIds;
	@Icicle String questionOptionIds;

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

}
