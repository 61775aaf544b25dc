package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.manual.ManualMainActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the clinic guide entry. */
class HomeActivity$$ViewInjector$7 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$7(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, ManualMainActivity.class);
        // The extra is hospitalId plus one, as a string, so 0 gives "1" and 1 gives "2".
        intent.putExtra("hospital_id", Integer.toString(activity.hospitalId + 1));
        activity.startActivity(intent);
      }
    }
