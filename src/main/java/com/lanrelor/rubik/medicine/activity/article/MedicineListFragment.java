/*
 * Lists the medicine articles of one class page by page on top of PagedItemFragment. newInstance
 * puts the class id into the arguments, onCreate copies it into an Icepick field, and
 * createRequestListener builds a ListMedicineTask for that id. createItemList and createAdapter
 * supply the backing list and the MedicineNewsAdapter rows, while getEndText and setEmptyText
 * supply the message resources. Clicking an article opens its detail screen with the item
 * attached.
 */
package com.lanrelor.rubik.medicine.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.medicine.adapter.MedicineNewsAdapter;
import com.lanrelor.rubik.medicine.model.ListItemActicleModel;
import com.lanrelor.rubik.medicine.task.ListMedicineTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * 说明书列表分页页
 * 
 */
public class MedicineListFragment extends PagedItemFragment<ListItemActicleModel> {

	@Icicle int classId;

	public static MedicineListFragment newInstance(int classId) {
		Bundle args = new Bundle();
		args.putInt("class_id", classId);
		MedicineListFragment f = new MedicineListFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// On re-creation the arguments are not read; classId is left to Bundles.restoreInstanceState.
			classId = getArguments().getInt("class_id");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText(R.string.medicine_no_data_1);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	public final int getEndText() {
		return R.string.medicine_load_more_1;
	}

	@Override
	protected final ListPagerRequestListener createRequestListener() {

		// The task is tied to the classId that onCreate read, from the arguments or from the saved
		// state.
		return new ListMedicineTask(getActivity(), this)
				.setClassId(classId);
	}

	@Override
	public final void onItemClick(ListView l, View v, int position, long id) {

		super.onItemClick(l, v, position, id);
		// The base click handling always runs first, and the article opens only when
		// isItemClickable allows it.
		if (isItemClickable()) {
			ListItemActicleModel model = (ListItemActicleModel) l.getItemAtPosition(position);
			// The Intent is built for ArticleDetailActivity, but setClass replaces its target, so
			// the click opens MedinineArticleDetailActivity; both screens read the item from the
			// list_item extra.
			Intent i = new Intent(getActivity(), ArticleDetailActivity.class);
			i.setClass(getActivity(), MedinineArticleDetailActivity.class);
			i.putExtra("list_item", model);
			startActivity(i);
		}
	}

	@Override
	protected final List<ListItemActicleModel> createItemList() {
		return new ArrayList<ListItemActicleModel>();
	}

	@Override
	protected final FactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> items) {
		return new MedicineNewsAdapter(getActivity(), items);
	}

}
