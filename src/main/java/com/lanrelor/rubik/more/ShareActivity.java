/*
 * Displays the static share layout under a titled header. It holds no state, handles no input, and
 * is reached from the more screen's share entry.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;

import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ShareActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_share);
        new HeaderView(this).setTitle(R.string.more_share);
    }
}
