package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.doctor.DepartmentListActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the depart entry. */
class HomeActivity$$ViewInjector$4 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$4(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, DepartmentListActivity.class);
        activity.startActivity(intent);
      }
    }
