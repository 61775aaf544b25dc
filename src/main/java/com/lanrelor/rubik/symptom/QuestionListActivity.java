/*
 * Loads the questions for one symptom class and shows each one as a pager page. It collects the
 * ids of checked options and opens the possible-result screen when navigation goes past the last
 * question. QuestionListTask is requested with the class id and a sex code taken from
 * SharedPresUtils, and onData builds the pager adapter from the result. While the activity is
 * resumed it is registered on the bus. It receives PositionEvents from QuestionFragment's buttons
 * and CheckEvents that add or remove checked ids.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.symptom.adapter.QuestionFragmentStateAdapter;
import com.lanrelor.rubik.symptom.event.CheckEvent;
import com.lanrelor.rubik.symptom.event.PositionEvent;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;
import com.lanrelor.rubik.symptom.task.QuestionListTask;
import com.lanrelor.rubik.symptom_child.R;
import com.yaming.widget.HackyViewPager;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewFragmentActivity;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class QuestionListActivity extends BaseLoadViewFragmentActivity<ArrayList<ListItemQuestion>> {

    HackyViewPager viewPager;
    @Icicle String className;
    @Icicle long classId;
    /**
     * Not saved by Icepick. It is created on the first CheckEvent, so it is null when submit comes
     * before any check, and null is then passed into the model.
     */
    private ArrayList<Long> checkedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_viewpage);
        viewPager = ButterKnife.findById(this, R.id.pager);
        if (savedInstanceState == null) {
            classId = getIntent().getLongExtra("class_id", 0l);
            className = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        new HeaderView(this).setTitle(className);
        // The stored sex defaults to male when unset; male sends "1" and anything else sends "2".
        boolean male = SharedPresUtils.isSexMale(QuestionListActivity.this);
        new QuestionListTask(this, this).setParams(classId, male ? "1" : "2").request();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.viewpage_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.pager;
    }

    @Override
    public final void onData(ArrayList<ListItemQuestion> data) {
        // A new adapter is built each time data arrives, replacing the pager's previous one.
        QuestionFragmentStateAdapter adapter = new QuestionFragmentStateAdapter(getSupportFragmentManager());
        adapter.setData(data);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered only between onResume and onPause, so events posted while it
        // is in the background are not received.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void next(PositionEvent event) {
        if (event != null) {
            // A position above count means next was pressed on the last question, so the checked
            // ids are submitted. Otherwise the 1-based position maps to the 0-based pager page;
            // for example, position 2 shows page 1.
            if (event.count < event.position) {
                Intent intent = new Intent(this, PossibleListAcvity.class);
                ListItemPossibleSymptomModel model = new ListItemPossibleSymptomModel(classId, className, checkedIds);
                intent.putExtra("item", model);
                startActivity(intent);
            } else {
                viewPager.setCurrentItem(event.position - 1);
            }
        }
    }

    @Subscribe
    public void check(CheckEvent event) {
        // Created on the first CheckEvent, whether or not the event is null.
        if (checkedIds == null)
            checkedIds = new ArrayList<Long>();
        if (event != null) {
            if (event.checked) {
                // Adds the id even if it is already present, so repeated checks store duplicates.
                checkedIds.add(Long.valueOf(event.id));
            } else {
                // Boxing to Long selects remove(Object), which removes one occurrence of the id
                // value rather than an element at an index.
                checkedIds.remove(Long.valueOf(event.id));
            }
        }
    }
}
