/*
 * Builds one text tab per page of a ViewPager when setViewPager is called, marks the selected
 * page's tab as selected, and draws a 6-pixel bar under that tab. Text colour and equal widths
 * only affect tabs made in setViewPager, so setTextColorResource and expandTabs must be called
 * first. Later changes to the adapter need another setViewPager call.
 */
package com.yaming.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager's adapter. Tapping a tab shows its page; the
 * current page's tab is selected and underlined.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint indicator = new Paint();
    private ViewPager pager;
    private ColorStateList textColor;
    private boolean expand;
    private int current;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without this, LinearLayout skips onDraw and the underline would never appear.
        setWillNotDraw(false);
        indicator.setColor(0xff63ba1d);
    }

    /** Tab text colour from a colour (state list) resource. */
    public void setTextColorResource(int colorRes) {
        textColor = getResources().getColorStateList(colorRes);
    }

    /** Tabs share the strip's width equally. */
    public void expandTabs() {
        expand = true;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any page change listener already set on the pager.
        pager.setOnPageChangeListener(this);
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so three tabs on a 900-pixel strip are 300
            // pixels each.
            addView(tab, expand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the starting tab, because no page change event fires for the initial page.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    /**
     * Left empty, so the underline jumps when a page is selected instead of following the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(current);
        // getChildAt gives null when there are no tabs or the index is out of range, and then
        // nothing is drawn.
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicator);
        }
    }
}
