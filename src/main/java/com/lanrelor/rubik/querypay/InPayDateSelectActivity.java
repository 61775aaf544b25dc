package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.rubik.querypay.adapter.ListItemInPayDateAdapter;
import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;

/**
 * Lists the dates on which an inpatient record has fees and opens the fee detail for the chosen
 * one. onCreate asks CP002004 for the record, with a parser that passes the JSON through
 * unchanged. onData collects each entry's "date" into a string list for the adapter, and a tap
 * sends that date and the patient model to InPayFeeDetailActivity.
 */
public class InPayDateSelectActivity extends BaseLoadingActivity {

    ListView listView;
    InPayOfPatientInfoModel patientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_view);
        new HeaderView(this).setTitle("费用清单");
        // The "model" extra is required, since its recordId is read immediately for the request.
        patientInfo = (InPayOfPatientInfoModel) getIntent().getSerializableExtra("model");

        listView = (ListView) findViewById(R.id.list_view);
        RequestBuilder builder = new RequestBuilder(this).setUrl("CP002004").addParam("record_id", patientInfo.recordId);
        // Passing the JSON through unchanged leaves all extraction to onData.
        builder.parser = new RequestBuilder.RequestParse() {
            @Override
            public final Object parse(JSONObject json) {
                return json;
            }
        };
        builder.startRequest();

        // Set before any data arrives; clicks can only happen once onData has set the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(InPayDateSelectActivity.this, InPayFeeDetailActivity.class);
                i.putExtra("model", patientInfo);
                // The cast expects the adapter to return the date strings built in onData.
                i.putExtra("date", (String) parent.getItemAtPosition(position));
                startActivity(i);
            }
        });

    }

    @Override
    public final void onData(Object obj) {

        JSONObject jsonObject = (JSONObject) obj;
        ArrayList<String> dates = new ArrayList<String>();
        // The response must hold a "dateList" array of objects for the loop below.
        JSONArray json = jsonObject.optJSONArray("dateList");
        for (int i = 0; i < json.length(); i++) {
            // optString gives an empty string for an entry without "date", so such a row is still
            // listed.
            dates.add(json.optJSONObject(i).optString("date"));
        }
        listView.setAdapter(new ListItemInPayDateAdapter(InPayDateSelectActivity.this, dates));
    }
}
