/*
 * Lists medicines and opens the next screen for a tapped row. onCreate sets layout, title and
 * click listener, then calls load. load builds a RequestBuilder for an API code and parses the
 * response's "list" array into ListItemMedicineModel objects, which onData shows through a
 * MedicineListAdapter. Subclasses change the layout, title, request and next screen by overriding
 * getLayoutId, getTitleId, load and getNextActivity.
 */
package com.lanrelor.rubik.medicine.activity.bycommon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.medicine.adapter.MedicineListAdapter;
import com.lanrelor.rubik.medicine.model.ListItemMedicineModel;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The medicines of the class in extras class_id / class_name (the common medicines, class 1,
 * without them); a row opens the medicine's description.
 */
public class MedicineTopListActivity extends BaseLoadViewActivity<ArrayList<ListItemMedicineModel>> implements AdapterView.OnItemClickListener {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        String title = getIntent().getStringExtra("class_name");
        // A class_name extra wins; without it the title is the subclass's string resource.
        new HeaderView(this).setTitle(title == null ? getString(getTitleId()) : title);
        listView = ButterKnife.findById(this, R.id.list_view);
        listView.setOnItemClickListener(this);
        // Called last, after listView is found, because onData writes into listView.
        load();
    }

    protected int getLayoutId() {
        return R.layout.layout_load_list;
    }

    protected int getTitleId() {
        return R.string.medicine_top_title;
    }

    protected void load() {
        // With no class_id extra the value 1 is sent, which is how the common medicines are
        // listed.
        load("Z004003", "class_id", getIntent().getLongExtra("class_id", 1));
    }

    /** Requests the rows of api; key (when not null) is sent with value. */
    protected final void load(String api, String key, Object value) {
        RequestBuilder request = new RequestBuilder(this).setUrl(api);
        if (key != null) {
            request.addParam(key, value);
        }
        // The parser is set before startRequest so it is in place when the response is parsed.
        request.parser = json -> ParseUtil.parseList(null, json.optJSONArray("list"), ListItemMedicineModel.class);
        request.startRequest();
    }

    @Override
    public void onData(ArrayList<ListItemMedicineModel> list) {
        // A new adapter replaces any earlier one, so a repeated load shows only the latest rows.
        listView.setAdapter(new MedicineListAdapter(this, list));
    }

    protected Class<?> getNextActivity() {
        return MedicineDetailActivity.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItemMedicineModel model = (ListItemMedicineModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, getNextActivity());
        // The same extra names are read by this class and by MedicineDetailActivity, so
        // getNextActivity can point to either.
        intent.putExtra("class_id", model.id);
        intent.putExtra("class_name", model.name);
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
