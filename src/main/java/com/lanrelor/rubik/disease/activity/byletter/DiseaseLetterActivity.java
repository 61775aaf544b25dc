/*
 * Lists diseases from the local SQLite database under sticky letter headers and filters them as
 * the user types. onCreate reads all rows through createAdapter, closes the database and hands the
 * adapter to the list. Each change to the search text goes to the adapter's filter, and a tap
 * opens the disease detail. Subclasses can change the title, hint and adapter source.
 */
package com.lanrelor.rubik.disease.activity.byletter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filterable;

import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.disease.adapter.DiseaseLetterAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import butterknife.ButterKnife;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.db.HealthSqliteHealper;
import zj.health.patient.model.Disease;

/**
 * Every disease of the shipped database A-Z under letter headers; typing filters them by name.
 */
public class DiseaseLetterActivity extends BaseActivity implements CustomSearchView.OnSearchListener, AdapterView.OnItemClickListener {

    protected StickyListHeadersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_sticky_listview);
        new HeaderView(this).setTitle(getTitleId());
        // The search button is hidden and live search is on, so each edit reaches onSearch without
        // a button press.
        new CustomSearchView(this).setSearchButtonVisible(false).setHint(getHintId()).setOnSearchListener(this).enableLiveSearch();
        StickyListHeadersListView listView = ButterKnife.findById(this, R.id.list_view);
        SQLiteDatabase db = new HealthSqliteHealper(this).getReadableDatabase();
        adapter = createAdapter(db);
        // The database is closed right after loading, so createAdapter must read every row at once
        // rather than keep a cursor open.
        db.close();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    protected int getTitleId() {
        return R.string.disease_title;
    }

    protected int getHintId() {
        return R.string.disease_search_tip;
    }

    /**
     * Overrides must return an adapter that also implements Filterable, because onSearch casts it.
     */
    protected StickyListHeadersAdapter createAdapter(SQLiteDatabase db) {
        return new DiseaseLetterAdapter(this, Disease.load(db));
    }

    @Override
    public void onSearch(String keyword) {
        ((Filterable) adapter).getFilter().filter(keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Disease disease = (Disease) adapter.getItem(position);
        Intent intent = new Intent(this, DiseaseDetailActivity.class);
        // The disease's id and name go to the detail screen as the class_id and class_name extras.
        intent.putExtra("class_id", disease.id);
        intent.putExtra("class_name", disease.name);
        startActivity(intent);
    }
}
