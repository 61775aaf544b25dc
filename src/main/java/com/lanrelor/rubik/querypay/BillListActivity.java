/*
 * Shows the current bills for a card and opens BillDetailActivity for the one tapped. onCreate
 * reads the card from the intent and starts a BillListTask for it. The resulting list of bill
 * models comes back through onData, which sets the adapter and the row click handler.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.rubik.querypay.adapter.ListItemBillAdapter;
import com.lanrelor.rubik.querypay.model.ListItemBillModel;
import com.lanrelor.rubik.querypay.task.BillListTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BillListActivity extends
        BaseLoadViewActivity<ArrayList<ListItemBillModel>> {

    ListView listView;
    /**
     * Public and static, so one value is shared by every instance and any other class; each
     * onCreate overwrites it, and the last card stays after the screen closes.
     */
    public static String card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the intent on every creation, recreation included, since no instance state is
        // saved here.
        card = getIntent().getStringExtra("card");
        setContentView(R.layout.layout_bill_list);
        new HeaderView(this).setTitle(R.string.title_bill_list);
        listView = (ListView) findViewById(R.id.lv_content);

        BillListTask task = new BillListTask(this, this);
        task.setCard(card);
        task.request();

    }

    @Override
    public final void onData(final ArrayList<ListItemBillModel> list) {
        // A new adapter is built for each delivered list rather than updating the old one.
        listView.setAdapter(new ListItemBillAdapter(BillListActivity.this, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListItemBillModel model = (ListItemBillModel) parent
                        .getItemAtPosition(position);
                Intent i = new Intent(BillListActivity.this,
                        BillDetailActivity.class);
                // The tapped row's charge id is the detail screen's only input.
                i.putExtra("charge_id", model.chargeId);
                startActivity(i);
            }
        });
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.lv_content;
    }

}
