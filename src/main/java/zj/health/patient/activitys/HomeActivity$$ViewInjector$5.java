package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.report.ReportSearchActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the report entry. */
class HomeActivity$$ViewInjector$5 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$5(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, ReportSearchActivity.class);
        activity.startActivity(intent);
      }
    }
