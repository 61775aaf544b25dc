package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the healthPedia entry. */
class HomeActivity$$ViewInjector$11 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$11(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, HealthCategoryActivity.class);
        activity.startActivity(intent);
      }
    }
