/*
 * Shows the paged list of possible diseases for a set of symptom ids and question option ids, and
 * opens a disease detail screen for the tapped row. The two id strings come from the fragment
 * arguments on a fresh create and from Icepick state after recreation. onCreate sets them, and
 * createRequestListener() passes them to PossiableDiseaseListTask.
 */
package com.lanrelor.rubik.symptom;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom.adapter.DiseaseListAdapter;
import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;
import com.lanrelor.rubik.symptom.task.PossiableDiseaseListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class PossiableDiseaseFragment extends PagedItemFragment<ListItemDiseaseModel> {

	public static PossiableDiseaseFragment newInstance(String symptomIds,
			String questionOptionIds) {
		PossiableDiseaseFragment f = new PossiableDiseaseFragment();
		Bundle args = new Bundle();
		args.putString("symptom_id_list", symptomIds);
		args.putString("question_option_id_list", questionOptionIds);
		f.setArguments(args);
		return f;
	}

	@Icicle String questionOptionIds;
	@Icicle String symptomIds;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle args = getArguments();
			if (args != null) {
				symptomIds = args.getString("symptom_id_list");
				questionOptionIds = args.getString("question_option_id_list");
			}
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	protected final List<ListItemDiseaseModel> createItemList() {
		return new ArrayList<ListItemDiseaseModel>();
	}

	@Override
	protected final ListPagerRequestListener createRequestListener() {
		// Whatever setParams returns is used directly as the request listener for the list.
		return new PossiableDiseaseListTask(getActivity(), this).setParams(
				symptomIds, questionOptionIds);
	}

	@Override
	protected final FactoryAdapter<ListItemDiseaseModel> createAdapter(
			List<ListItemDiseaseModel> list) {
		return new DiseaseListAdapter(getActivity(), list);
	}

	@Override
	public final void onItemClick(ListView listView, View convertView,
			int position, long id) {
		super.onItemClick(listView, convertView, position, id);
		if (isItemClickable()) {
			ListItemDiseaseModel data = (ListItemDiseaseModel) listView.getItemAtPosition(position);
			Intent intent = new Intent();
			// The detail screen is named by a class-name string rather than a class reference, so
			// a wrong or absent name shows up only when startActivity throws
			// ActivityNotFoundException.
			intent.setComponent(new ComponentName(getActivity(),
					"com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity"));
			// The row's id and name travel under the extras "class_id" and "class_name".
			intent.putExtra("class_id", data.id);
			intent.putExtra("class_name", data.name);
			startActivity(intent);
		}
	}

}
