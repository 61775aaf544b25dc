package zj.health.patient;

import android.view.View;

public class ViewFinder {

    public static <T extends View> T findView(View view, int id) {
        return BK.findView(view, id);
    }
}
