package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the fee check entry. */
class HomeActivity$$ViewInjector$9 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$9(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Follows the same flow as HomeActivity.queue. Here the chosen card returns under request code
     * 12, so onActivityResult opens the bill list; login also answers under 12, and
     * onActivityResult then taps this entry again. The action string equals SELECT_CARD_ACTION in
     * HomeActivity.
     */
    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        if (AppContext.isLogin) {
            Intent intent = new Intent(activity, TreateCardManagerActivity.class);
            intent.setAction("select_treate_card");
            intent.putExtra("fromHome", true);
            activity.startActivityForResult(intent, 12);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("from", 12);
            intent.putExtra("fromHome", true);
            activity.startActivityForResult(intent, 12);
        }
      }
    }
