/*
 * Common Activity base class; adds nothing to Activity so far.
 */
package zj.health.patient.activitys.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
