/*
 * Builds the start screen of the disease guide. One request to Z003003 returns raw JSON, and its
 * bodies and departs arrays fill two lists. The search box and a tap in either list both lead to
 * onSearch. onSearch opens the search screen with the chosen name as its keyword, so tapping a
 * part or department works like typing its name.
 */
package com.lanrelor.rubik.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.rubik.disease.activity.search.DiseaseSearchActivity;
import com.lanrelor.rubik.disease.adapter.BodyListAdapter;
import com.lanrelor.rubik.disease.adapter.DepartListAdapter;
import com.lanrelor.rubik.disease.model.ListItemBodyModel;
import com.lanrelor.rubik.disease.model.ListItemDepartModel;

import java.util.ArrayList;

import org.json.JSONObject;

import butterknife.ButterKnife;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The disease guide: a search box beside the body parts and the departments; a part or a
 * department lists its diseases through the search.
 */
public class DiseaseMainActivity extends BaseLoadViewActivity<JSONObject> implements CustomSearchView.OnSearchListener, AdapterView.OnItemClickListener {

    ListView bodyList;
    ListView departList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_disease_main);
        new HeaderView(this).setTitle(R.string.disease_title);
        new CustomSearchView(this).setHint(R.string.disease_search_tip).setEmptyToastRes(R.string.disease_search_tip).setOnSearchListener(this);
        bodyList = ButterKnife.findById(this, R.id.disease_body_list);
        departList = ButterKnife.findById(this, R.id.disease_depart_list);
        // Both lists share one click handler, since their rows are read through the same
        // interface.
        bodyList.setOnItemClickListener(this);
        departList.setOnItemClickListener(this);
        RequestBuilder request = new RequestBuilder(this).setUrl("Z003003");
        // The identity parser passes the whole response to onData, which splits it into the two
        // arrays itself.
        request.parser = json -> json;
        request.startRequest();
    }

    @Override
    public void onData(JSONObject data) {
        // optJSONArray gives null when the key is absent; each array is parsed into its own row
        // model.
        bodyList.setAdapter(new BodyListAdapter(this, ParseUtil.parseList(new ArrayList<ListItemBodyModel>(), data.optJSONArray("bodies"), ListItemBodyModel.class)));
        departList.setAdapter(new DepartListAdapter(this, ParseUtil.parseList(new ArrayList<ListItemDepartModel>(), data.optJSONArray("departs"), ListItemDepartModel.class)));
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword travels as the "keyword" extra of the search screen.
        Intent intent = new Intent(this, DiseaseSearchActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast fits rows from both lists because body and department models implement the
        // single-key interface; getKey returns the row's name.
        onSearch(((FactoryAdapter.AdapterSingleKeyListener) parent.getItemAtPosition(position)).getKey());
    }

    @Override
    protected int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected int getContentViewId() {
        return R.id.content_view;
    }
}
