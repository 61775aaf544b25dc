/*
 * Backs a two-page pager. Each page is a ReportSearchFragment created for its position, and each
 * title is taken from a string resource.
 */
package com.lanrelor.rubik.report.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.report.ReportSearchFragment;

public class ReportPagerAdapter extends FragmentPagerAdapter {

    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is handed to the fragment as is, so the fragment gets 0 or 1 and can tell
        // which report kind it serves.
        return ReportSearchFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Fixed page count; getPageTitle relies on it, because any position other than 0 gets the
        // second title.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position == 0) ? AppContext.getInstance().getString(R.string.report_jcd) : AppContext.getInstance().getString(R.string.report_jyd2);
    }
}
