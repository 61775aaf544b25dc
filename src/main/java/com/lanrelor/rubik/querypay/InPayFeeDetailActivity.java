package com.lanrelor.rubik.querypay;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.adapter.ListItemInPayFeeAdapter;
import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.querypay.model.ListItemInPayFeeModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;
import com.yaming.widget.LinearListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * Shows the fee entries of one inpatient record for a single day. onCreate shows the date from the
 * intent and starts a paged request to CP002002 for the record and that date. The parser turns
 * each "dailyList" entry into a ListItemInPayFeeModel and copies the day's total fee into each
 * item's extraValue. onData then shows that total and fills the LinearListView.
 */
public class InPayFeeDetailActivity extends BaseLoadingActivity {

    InPayOfPatientInfoModel patientInfo;
    String date;
    TextView timeView;
    TextView totalFeeView;
    LinearListView feeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_in_pay_fee_detail);
        new HeaderView(this).setTitle("费用清单");
        patientInfo = (InPayOfPatientInfoModel) getIntent().getSerializableExtra("model");
        date = getIntent().getStringExtra("date");
        timeView = (TextView) findViewById(R.id.tv_time);
        totalFeeView = (TextView) findViewById(R.id.tv_total_fee);
        feeList = (LinearListView) findViewById(R.id.lv);

        timeView.setText(date);
        // The date from the intent is both displayed and sent as the date parameter, with the record.
        new RequestPagerBuilder(this).enableRefreshMode().setUrl("CP002002").addParam("record_id", patientInfo.recordId).addParam("date", date).setParser(new RequestPagerBuilder.RequestPagerParse() {
            @Override
            public final ArrayList<Object> parse(JSONObject json) {
                ArrayList<Object> list = new ArrayList<Object>();
                // The response must hold a "dailyRecord" object with a "dailyList" array.
                String total = json.optJSONObject("dailyRecord").optString("total_fee");
                JSONArray array = json.optJSONObject("dailyRecord").optJSONArray("dailyList");
                for (int i = 0; i < array.length(); i++) {
                    // The total is copied onto every item because the parser can return only a
                    // list; the total has no other path to onData. For example, three entries with
                    // total_fee "120.00" give three items, each with extraValue "120.00".
                    ListItemInPayFeeModel item = new ListItemInPayFeeModel(array.optJSONObject(i));
                    item.extraValue = total;
                    list.add(item);
                }
                return list;
            }
        }).startRequest();
    }

    @Override
    public final void onData(Object data) {
        //extraValue存放总金额
        ArrayList<ListItemInPayFeeModel> items = (ArrayList<ListItemInPayFeeModel>) data;
        // The total is read from the first item; a day with no entries leaves it unset.
        if (!items.isEmpty()) totalFeeView.setText(items.get(0).extraValue);
        // The adapter is given the same items whose first one supplied the total.
        feeList.setAdapter(new ListItemInPayFeeAdapter(InPayFeeDetailActivity.this, items));

    }
}
