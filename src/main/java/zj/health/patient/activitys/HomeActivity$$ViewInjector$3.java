package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.shengertong.R;

/** A {@linkplain android.view.View.OnClickListener listener} for the hospital navigation entry. */
class HomeActivity$$ViewInjector$3 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$3(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * All three extras follow hospitalId. A value of 0 sends the hb header, floor and hospital
     * XML, and any other value sends the bj set. The extras carry resource ids as ints.
     */
    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, HospitalWebDetailActivity.class);
        if (activity.hospitalId == 0) {
            intent.putExtra("bg_res", R.drawable.bg_header_hb1);
            intent.putExtra("floor_res", R.drawable.bg_hospital_floor_hb);
            intent.putExtra("hospital_res", R.xml.hospital_hb);
        } else {
            intent.putExtra("bg_res", R.drawable.bg_header_bj1);
            intent.putExtra("floor_res", R.drawable.bg_hospital_floor_bj);
            intent.putExtra("hospital_res", R.xml.hospital_bj);
        }
        activity.startActivity(intent);
      }
    }
