package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.more.MoreMainActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the more button. */
class HomeActivity$$ViewInjector$12 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$12(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Opens the more screen every time, with no extras and no login check.
     */
    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, MoreMainActivity.class);
        activity.startActivity(intent);
      }
    }
