package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.registration.RegisterNoteActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the register entry. */
class HomeActivity$$ViewInjector$2 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$2(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, RegisterNoteActivity.class);
        activity.startActivity(intent);
      }
    }
