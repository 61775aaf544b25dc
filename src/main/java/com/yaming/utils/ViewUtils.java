package com.yaming.utils;

import android.view.View;

public final class ViewUtils {

    /** gone true hides the view and frees its space; false shows it. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** invisible true hides the view but keeps its space; false shows it. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}
