/*
 * Base for the encyclopedia list screens; each subclass supplies a type, title, model class and
 * adapter. onCreate requests Z005001 with that type and parses the list array into the subclass's
 * model class. onData then installs the adapter. A tap opens HealthDetailActivity with the entry's
 * id and name and the same type.
 */
package com.lanrelor.rubik.healthpedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The entries of one kind of the health encyclopedia (the type of its DetailFragment); an entry
 * opens its detail.
 */
public abstract class HealthListActivity<T extends ListItemModel> extends BaseLoadViewActivity<ArrayList<T>> implements AdapterView.OnItemClickListener {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_load_list);
        new HeaderView(this).setTitle(getTitleId());
        listView = ButterKnife.findById(this, R.id.list_view);
        listView.setOnItemClickListener(this);
        RequestBuilder request = new RequestBuilder(this).setUrl("Z005001").addParam("type", getType());
        // Called when the response arrives; optJSONArray gives null if the list key is missing.
        request.parser = json -> ParseUtil.parseList(null, json.optJSONArray("list"), getModelClass());
        request.startRequest();
    }

    protected abstract int getType();

    protected abstract int getTitleId();

    protected abstract Class<T> getModelClass();

    protected abstract BaseAdapter createAdapter(ArrayList<T> list);

    @Override
    public void onData(ArrayList<T> list) {
        listView.setAdapter(createAdapter(list));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every model here extends ListItemModel, so this cast holds for all subclasses' rows.
        ListItemModel model = (ListItemModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, HealthDetailActivity.class);
        intent.putExtra("id", model.id);
        // The type is passed on so the detail fragment is built for the same kind of entry.
        intent.putExtra("type", getType());
        intent.putExtra("name", model.name);
        startActivity(intent);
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
