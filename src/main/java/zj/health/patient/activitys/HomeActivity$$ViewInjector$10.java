package zj.health.patient.activitys;

/** A {@linkplain android.view.View.OnClickListener listener} for the area switcher. */
class HomeActivity$$ViewInjector$10 implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HomeActivity$$ViewInjector$10(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Toggles hospitalId between 0 and 1, and any non-zero value becomes 0. refreshHospital then
     * applies the new choice.
     */
    @Override public void onClick(android.view.View view) {
        HomeActivity activity = this.activity;
        if (activity.hospitalId == 0) {
            activity.hospitalId = 1;
        } else {
            activity.hospitalId = 0;
        }
        activity.refreshHospital();
      }
    }
