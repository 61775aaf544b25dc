package zj.health.patient;

import android.app.Activity;
import android.os.Bundle;

import com.github.frankiesardo.icepick.bundle.Bundles;

/**
 * Saved state of an activity's @Icicle fields, through icepick.
 */
public class BI {

    public static void saveInstanceState(Activity activity, Bundle outState) {
        Bundles.saveInstanceState(activity, outState);
    }

    public static void restoreInstanceState(Activity activity, Bundle savedInstanceState) {
        Bundles.restoreInstanceState(activity, savedInstanceState);
    }
}
