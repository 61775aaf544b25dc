package zj.health.patient.activitys;

import android.content.Intent;

import com.lanrelor.rubik.article.ArticleTabCategroryActivity;

/** A {@linkplain android.view.View.OnClickListener listener} for the article entry. */
class HomeActivity$$ViewInjector$13 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$13(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Opens the article categories with no extras. No login is required and no result is expected.
     */
    @Override public void onClick(android.view.View view) {
      HomeActivity activity = this.activity;
        Intent intent = new Intent(activity, ArticleTabCategroryActivity.class);
        activity.startActivity(intent);
      }
    }
