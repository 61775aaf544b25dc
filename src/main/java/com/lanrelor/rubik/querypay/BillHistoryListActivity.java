/*
 * Shows the bill history for one card. onCreate takes the card from the launching intent, or from
 * saved state after recreation, and starts a BillHistoryListTask for it. The loaded list of bill
 * models arrives in onData, which fills the ListView and makes each row open
 * BillHistoryDetailActivity for that bill's charge id. The card value is kept across recreation by
 * Icepick, so a recreated screen asks for the same card's history again.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.querypay.adapter.ListItemBillAdapter;
import com.lanrelor.rubik.querypay.model.ListItemBillModel;
import com.lanrelor.rubik.querypay.task.BillHistoryListTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BillHistoryListActivity extends BaseLoadViewActivity<ArrayList<ListItemBillModel>> {

    ListView listView;
    @Icicle String card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read only on a fresh start. On recreation, card is left to Bundles.restoreInstanceState with
        // the saved state, paired with Bundles.saveInstanceState in onSaveInstanceState.
        if (null == savedInstanceState) {
            card = getIntent().getStringExtra("card");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_bill_list);
        new HeaderView(this).setTitle(R.string.title_bill_history);
        listView = (ListView) findViewById(R.id.lv_content);

        BillHistoryListTask task = new BillHistoryListTask(this,this);
        task.setCard(card);
        // Issued on every onCreate, including after recreation, so the list is always fetched
        // fresh and never restored from state.
        task.request();



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }


    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.lv_content;
    }

    @Override
    public final void onData(final ArrayList<ListItemBillModel> list) {
        listView.setAdapter(new ListItemBillAdapter(BillHistoryListActivity.this,list));

        // Set again on every onData call, replacing any earlier listener, so the latest list and
        // listener always match.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItemBillModel model = (ListItemBillModel) parent
                        .getItemAtPosition(position);
                Intent i = new Intent(BillHistoryListActivity.this,
                        BillHistoryDetailActivity.class);
                // Only the charge id is passed, so the detail screen must look up everything else
                // itself.
                i.putExtra("charge_id", model.chargeId);
                startActivity(i);
            }
        });
    }
}
