package com.yaming.widget.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layer over the screen that starts closed (hidden) and is opened and closed by the code. */
public class SlidingLayer extends FrameLayout {

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void openLayer() {
        setVisibility(VISIBLE);
    }

    public void closeLayer() {
        setVisibility(GONE);
    }
}
