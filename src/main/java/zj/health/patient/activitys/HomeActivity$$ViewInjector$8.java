package zj.health.patient.activitys;

/** A {@linkplain android.view.View.OnClickListener listener} for {@link zj.health.patient.activitys.HomeActivity#queue(android.view.View)}. */
class HomeActivity$$ViewInjector$8 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$8(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Delegates to HomeActivity.queue, which holds the login check and the request code.
     */
    @Override public void onClick(android.view.View view) {
      activity.queue(view);
      }
    }
