/*
 * Loads and shows one medicine's description. onCreate titles the header with class_name and
 * requests Z004002 with class_id sent as "id". The response's "list" array becomes DetailModel
 * rows, which onData places in a DetailAdapter. getLoadViewId and getContentViewId name the
 * loading view and the list view for the base class.
 */
package com.lanrelor.rubik.medicine.activity.detail;

import android.os.Bundle;
import android.widget.ListView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.adapter.DetailAdapter;
import com.lanrelor.rubik.medicine.model.DetailModel;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The description of the medicine in extras class_id / class_name, section by section.
 */
public class MedicineDetailActivity extends BaseLoadViewActivity<ArrayList<DetailModel>> {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_load_list);
        new HeaderView(this).setTitle(getIntent().getStringExtra("class_name"));
        // Found before the request starts because onData writes into listView.
        listView = ButterKnife.findById(this, R.id.list_view);
        // With no class_id extra, id 0 is sent.
        RequestBuilder request = new RequestBuilder(this).setUrl("Z004002").addParam("id", getIntent().getLongExtra("class_id", 0));
        request.parser = json -> ParseUtil.parseList(null, json.optJSONArray("list"), DetailModel.class);
        request.startRequest();
    }

    @Override
    public void onData(ArrayList<DetailModel> list) {
        listView.setAdapter(new DetailAdapter(this, list));
    }

    @Override
    protected int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected int getContentViewId() {
        return R.id.list_view;
    }
}
