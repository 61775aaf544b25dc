/*
 * Lists the symptoms picked so far, merging the list stored in AppContext with the new one passed
 * in the "item" extra, and lets the user either add more or look up possible diseases. Adding more
 * writes the list back to AppContext and returns to SymptomCheckActivity. Looking up diseases
 * flattens symptom ids and question option ids into two JSON array strings for
 * PossibleDiseaseListActivity. Rows are removed through the event bus: while resumed, the activity
 * is registered and delete() receives ListItemPossibleSymptomModel events.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.symptom.adapter.ListItemSymptomAdapter;
import com.lanrelor.rubik.symptom_child.R;
import com.yaming.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class PossibleListAcvity extends BaseActivity {

	/**
	 * Saved and restored by Icepick; on a fresh create it starts as the AppContext list plus the
	 * incoming item.
	 */
	@Icicle ArrayList<ListItemPossibleSymptomModel> symptoms;
	ListView listView;
	Button submitButton;
	TextView emptyText;

	private ListItemSymptomAdapter adapter;
	private HeaderView header;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top_listview);
		ViewUtils.setGone(findViewById(R.id.list_bottom_view), false);
		ViewUtils.setGone(findViewById(R.id.list_empty_view), false);
		listView = ButterKnife.findById(this, R.id.list_view);
		submitButton = ButterKnife.findById(this, R.id.submit);
		emptyText = ButterKnife.findById(this, R.id.emptyview);

		submitButton.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				openDiseaseList();
			}
		});
		// The header's small right icon, set to the add icon below, runs submit(), which goes back
		// to the symptom check; the bottom button runs openDiseaseList().
		findViewById(R.id.header_right_small).setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				submit();
			}
		});

		appContext = AppContext.getInstance();
		header = new HeaderView(this).setRightSmallIcon(R.drawable.ico_add);
		header.setTitle(R.string.symptom_possible_title);
		// When the isGenderAge flag is set, the stored symptoms are dropped once and the flag is
		// cleared, so the list starts from the incoming item alone.
		if (SharedPresUtils.isGenderAge(this)) {
			appContext.clearPossibleSymptoms();
			SharedPresUtils.setGenderAge(this, false);
		}

		if (savedInstanceState == null) {
			if (symptoms == null) {
				symptoms = new ArrayList<ListItemPossibleSymptomModel>();
			}
			symptoms.addAll(appContext.getPossibleSymptoms());
			ListItemPossibleSymptomModel item = getIntent()
					.getParcelableExtra("item");
			// replace any stored entry for the same symptom with the new one
			Iterator<ListItemPossibleSymptomModel> it = symptoms.iterator();
			// Matching entries are removed before the incoming item is appended, so the incoming
			// item always ends up last in the list.
			while (it.hasNext()) {
				if (it.next().id == item.id) {
					it.remove();
				}
			}
			symptoms.add(item);
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		submitButton.setText(R.string.symptom_possible_watch);
		emptyText.setText(R.string.symptom_possible_empty_tip);
		adapter = new ListItemSymptomAdapter(this, symptoms);
		listView.setEmptyView(emptyText);
		listView.setAdapter(adapter);
		updateSubmitState();
	}

	/**
	 * With no rows the button is disabled, so openDiseaseList is never reached from the button
	 * with an empty selection.
	 */
	private void updateSubmitState() {
		if (adapter.isEmpty()) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	private AppContext appContext;

	/**
	 * Replaces the stored list with the current one. CLEAR_TOP with SINGLE_TOP brings back an
	 * existing SymptomCheckActivity, dropping the screens above it, and delivers this intent with
	 * the action "add".
	 */
	public final void submit() {
		appContext.clearPossibleSymptoms();
		appContext.addPossibleSymptoms(symptoms);

		Intent intent = new Intent(this, SymptomCheckActivity.class).setAction("add");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Registration is tied to resume and pause, so delete events posted while the activity is
	 * paused are not received.
	 */
	@Override protected void onResume() {
		super.onResume();
		BusProvider.getBus().register(this);
	}

	@Override protected void onPause() {
		super.onPause();
		BusProvider.getBus().unregister(this);
	}

	/**
	 * Otto calls this for each ListItemPossibleSymptomModel posted on the bus; remove matches by
	 * equals, and the submit state is checked again because the list may now be empty.
	 */
	@Subscribe
	public void delete(ListItemPossibleSymptomModel item) {
		symptoms.remove(item);
		adapter.notifyDataSetChanged();
		updateSubmitState();
	}

	/**
	 * Example: symptom 3 with options 11 and 12, plus symptom 5 with none, gives a symptom array
	 * of 3 and 5 and an option array of 11 and 12. Options of all symptoms go into one flat array,
	 * so the link between an option and its symptom is not sent.
	 */
	public final void openDiseaseList() {
		appContext.clearPossibleSymptoms();
		JSONArray symptomIds = new JSONArray();
		JSONArray optionIds = new JSONArray();
		for (int i = 0, c = symptoms.size(); i < c; i++) {
			ListItemPossibleSymptomModel item = symptoms.get(i);
			symptomIds.put(item.id);
			if (item.questionOptionIds != null && !item.questionOptionIds.isEmpty()) {
				for (int j = 0, d = item.questionOptionIds.size(); j < d; j++) {
					optionIds.put(item.questionOptionIds.get(j));
				}
			}
		}
		Intent intent = new Intent(this, PossibleDiseaseListActivity.class);
		intent.putExtra("symptom_id_list", symptomIds.toString());
		intent.putExtra("question_option_id_list",
				optionIds.toString());
		startActivity(intent);
	}

}
