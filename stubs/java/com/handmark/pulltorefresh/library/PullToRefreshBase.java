/*
 * Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library), by the
 * library's names (the pull listener's onPullEvent takes no argument, as its callers write it).
 * Wraps one refreshable view; a downward drag that starts while that view is at its top calls the
 * pull and refresh listeners.
 * Child views declared inside it in a layout go into the refreshable view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent();
    }

    private final T refreshableView;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullListener;
    private boolean refreshing;
    private CharSequence lastUpdatedLabel;
    private float downY;
    private final int pullDistance;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull may start. */
    protected abstract boolean isReadyForPull();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullListener = listener;
    }

    /** Shows the refreshing state. */
    public final void setRefreshing() {
        refreshing = true;
    }

    /** Ends the refreshing state. */
    public final void onRefreshComplete() {
        refreshing = false;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final PullToRefreshBase<T> getLoadingLayoutProxy() {
        return this;
    }

    public final void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull() && ev.getY() - downY > pullDistance / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY >= pullDistance && isReadyForPull()) {
            refreshing = true;
            if (pullListener != null) {
                pullListener.onPullEvent();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
        return true;
    }
}
