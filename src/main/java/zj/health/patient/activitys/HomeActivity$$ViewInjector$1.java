package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the login button. */
class HomeActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$1(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Logged-in users go to the user center. Others go to login with "fromHome" set, started
     * without a result, so nothing returns to onActivityResult.
     */
    @Override public void onClick(android.view.View view) {
        HomeActivity activity = this.activity;
        if (AppContext.isLogin) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("fromHome", true);
            activity.startActivity(intent);
        }
      }
    }
