package zj.health.patient;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * View lookup typed by the receiving variable, and the ButterKnife injection of generated injectors.
 */
public class BK {

    public static <T extends View> T findView(Activity activity, int id) {
        return ButterKnife.findById(activity, id);
    }

    public static <T extends View> T findView(View view, int id) {
        return ButterKnife.findById(view, id);
    }

    public static void inject(Activity activity) {
        ButterKnife.inject(activity);
    }
}
