/*
 * Fills itself with one view per adapter item each time setAdapter is called, and passes row
 * clicks, with the row's position, to an optional listener.
 */
package com.yaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A vertical LinearLayout that shows every row of an adapter (for lists inside a scroll view). */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, int position);
    }

    private OnItemClickListener listener;

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        // Rows are built once with no recycled view, and the adapter is not observed, so call
        // setAdapter again after the data changes.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after
                    // setAdapter.
                    if (listener != null) {
                        listener.onItemClick(LinearListView.this, position);
                    }
                }
            });
            addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
