package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.symptom.SymptomCheckActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the symptom check entry. */
class HomeActivity$$ViewInjector$6 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$6(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Opens symptom check with no extras. It depends on neither the selected hospital nor the
     * login state.
     */
    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, SymptomCheckActivity.class);
        activity.startActivity(intent);
      }
    }
