package com.yaming.widget.loop.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager that moves to the next page (after the last, back to the first) every few seconds
 * while looping. With change set, a page change marks its dot focused (the others normal) and
 * writes the page title into the note view.
 */
public class AutoLoopViewPager extends ViewPager implements ViewPager.OnPageChangeListener {

    static final long INTERVAL = 4000;

    public final List<ImageView> dots = new ArrayList<ImageView>();
    public boolean autoLoop = true;
    private TextView note;
    private int focused;
    private int normal;
    private boolean change;
    private boolean looping;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(this);
    }

    public void setNoteText(TextView note) {
        this.note = note;
    }

    public void setFocused(int drawableRes) {
        focused = drawableRes;
    }

    public void setNormal(int drawableRes) {
        normal = drawableRes;
    }

    /** Turns the dot and note updates on; true also shows them for the current page at once. */
    public void setChange(boolean change) {
        this.change = change;
        if (change) {
            onPageSelected(getCurrentItem());
        }
    }

    public void startLoop() {
        if (!looping) {
            looping = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    @Override
    public void onPageSelected(int position) {
        if (!change) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? focused : normal);
        }
        PagerAdapter adapter = getAdapter();
        if (note != null && adapter != null && position < adapter.getCount()) {
            note.setText(adapter.getPageTitle(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
