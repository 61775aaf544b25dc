/*
 * Common FragmentActivity base class; adds nothing to FragmentActivity so far.
 */
package zj.health.patient.activitys.base;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
