/*
 * Shows the medicine guide's top screen: a search box above a list of category names loaded from
 * the drug_category array resource. A search opens MedicineSearchActivity with the term as
 * "keyword", and a tap on a row opens the screen chosen by its position, so the order of
 * drug_category entries must match the cases in onItemClick.
 */
package com.lanrelor.rubik.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.rubik.medicine.activity.article.ArticleListActivity;
import com.lanrelor.rubik.medicine.activity.byclass.MedicineClassListActivity;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopListActivity;
import com.lanrelor.rubik.medicine.activity.byfirstaid.MedicineFirstAidListActivity;
import com.lanrelor.rubik.medicine.activity.search.MedicineSearchActivity;
import com.lanrelor.rubik.medicine.adapter.StringFactroyAdapter;

import butterknife.ButterKnife;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.ArrayResLoadUitls;

/**
 * 用药指南首页
 * 
 */
public class MedicineMainListActivity extends BaseActivity implements CustomSearchView.OnSearchListener, AdapterView.OnItemClickListener {

	ListView listView;

	private StringFactroyAdapter<?> adapter;

	private CustomSearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top_search_listview);
		listView = ButterKnife.findById(this, R.id.list_view);
		new HeaderView(this).setTitle(R.string.medicine_title);

		searchView = new CustomSearchView(this);
		// The search button is hidden, and the same tip string is used both as the hint and as the
		// empty-search toast resource.
		searchView.setSearchButtonVisible(false)
				.setEmptyToastRes(R.string.medicine_search_tip)
				.setOnSearchListener(this)
				.setHint(R.string.medicine_search_tip);

		adapter = new StringFactroyAdapter<>(this);
		adapter.addAll(ArrayResLoadUitls.loadArray(this, R.array.drug_category));
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public final void onSearch(String term) {

		Intent i = new Intent(this, MedicineSearchActivity.class);
		i.putExtra("keyword", term);
		startActivity(i);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Intent i = null;
		// Position 2 opens the article list fixed to class 3 under the medicine_use_need_know
		// title; any position above 3 leaves i null, and nothing starts.
		switch (index) {
		case 0:
			i = new Intent(this, MedicineTopListActivity.class);
			break;
		case 1:
			i = new Intent(this, MedicineClassListActivity.class);
			break;
		case 2:
			i = new Intent(this, ArticleListActivity.class);
			i.putExtra("class_id", 3);
			i.putExtra("class_name", getString(R.string.medicine_use_need_know));
			break;
		case 3:
			i = new Intent(this, MedicineFirstAidListActivity.class);
			break;
		}
		if (i != null) {
			startActivity(i);
		}
	}
}
