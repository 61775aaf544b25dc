/*
 * Turns a question list into pager pages, building a new QuestionFragment for each position. Each
 * page gets its question together with the total number of questions. The state pager adapter may
 * destroy fragments that are off screen and keeps their saved state.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanrelor.rubik.symptom.QuestionFragment;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;

import java.util.ArrayList;

/** One QuestionFragment page per question. */
public class QuestionFragmentStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private ArrayList<ListItemQuestion> data = new ArrayList<ListItemQuestion>();

    public QuestionFragmentStateAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<ListItemQuestion> data) {
        this.data = data;
        // The reference is stored, not copied. notifyDataSetChanged makes the pager read getCount
        // again.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size minus 1.
        return QuestionFragment.newInstance(data.get(position), data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
