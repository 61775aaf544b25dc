/*
 * Shows a static disclaimer layout under a titled header. MoreMainActivity opens it instead of the
 * web page when AppConfig.isDemo is set.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;

import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class MoreDisclaimerActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_more_disclaimer);
    new HeaderView(this).setTitle(R.string.more_s);
  }
}
