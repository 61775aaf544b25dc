/*
 * Hosts a two-tab report search screen in which two text views act as the tabs and swap a
 * ReportSearchFragment into the frag_content container. The view pager and tab strip get an
 * adapter but are locked and made to swallow touches, so the tab views are the only way to change
 * what is shown. Each tab's fragment is created on first display and kept in a field, so going
 * back to a tab reuses the same instance with its dates and selections.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.adapter.ReportPagerAdapter;
import com.yaming.widget.HackyViewPager;
import com.yaming.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportSearchActivity extends BaseFragmentActivity implements
        View.OnClickListener{

    /**
     * Read by ReportSearchFragment on submit; when true, the entered card number must pass
     * ValidUtils.isValidCard before a result screen opens.
     */
    public static boolean needCardValidation=false;

    HackyViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    private FragmentTransaction transaction;
    private ReportPagerAdapter pagerAdapter;
    private ReportSearchFragment firstFragment;
    private ReportSearchFragment secondFragment;
    private TextView firstTabView;
    private TextView secondTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_search);
        new HeaderView(this)
                .showHomeButton()
                .setTitle(R.string.report_title);

        viewPager = ButterKnife.findById(this, R.id.pager);
        tabStrip = ButterKnife.findById(this, R.id.tabs);
        tabStrip.setBackgroundResource(R.drawable.bg_fillet_gray_top);
        tabStrip.setTextColorResource(R.color.tab_text_selector);
        pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager());
        tabStrip.expandTabs();
        viewPager.lock();
        // Consumes every touch so the locked pager cannot be swiped; the tab views below are the
        // only way to switch content.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);


        firstTabView = ButterKnife.findById(this,R.id.tv_tab_1);
        firstTabView.setSelected(true);
        secondTabView = ButterKnife.findById(this,R.id.tv_tab_2);
        secondTabView.setSelected(false);

        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);

        showFragment(0);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_tab_1) {
            // Tapping the tab that is already selected does nothing, so the fragment is not
            // replaced with itself.
            if (!firstTabView.isSelected()){
                firstTabView.setSelected(true);
                secondTabView.setSelected(false);
                showFragment(0);
            }
        } else if (id == R.id.tv_tab_2) {
            if(!secondTabView.isSelected()){
                firstTabView.setSelected(false);
                secondTabView.setSelected(true);
                showFragment(1);
            }
        }

    }

    private void showFragment(int position){

        // A fresh transaction on each call, since a committed FragmentTransaction cannot be
        // reused. Positions other than 0 and 1 begin a transaction that is never committed.
        transaction=getSupportFragmentManager().beginTransaction();
        switch (position){
            case 0:
                if (firstFragment==null){
                    // The first tab passes type 1, which the fragment treats as the mode that
                    // loads the user's cards; the second tab passes 0.
                    firstFragment=ReportSearchFragment.newInstance(1);

                }
                transaction.replace(R.id.frag_content,firstFragment).commit();
                break;
            case 1:
                if (secondFragment==null){
                    secondFragment=ReportSearchFragment.newInstance(0);

                }
                transaction.replace(R.id.frag_content,secondFragment).commit();
                break;
        }

    }

}
