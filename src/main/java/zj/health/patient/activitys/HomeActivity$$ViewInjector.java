/*
 * Binds the home screen's views and click handlers onto a HomeActivity, and holds the listeners
 * those clicks run. inject looks up each view id through the ButterKnife Finder and throws
 * IllegalStateException when one is absent. It stores six of the views in package-private fields
 * of the target and attaches one listener per clickable entry; reset clears only those six fields.
 * Each listener keeps the activity it was built with and, on click, starts another activity,
 * sometimes for a result, or changes hospitalId on that activity. The queue and fee check paths
 * return to HomeActivity.onActivityResult under request codes 11 and 12.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.manual.ManualMainActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.report.ReportSearchActivity;
import com.lanrelor.rubik.shengertong.R;
import com.lanrelor.rubik.symptom.SymptomCheckActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

public class HomeActivity$$ViewInjector {
  /**
   * Must run after the activity's layout is set, because every lookup goes through source. The
   * first missing id throws and leaves the later fields unset, while earlier assignments and
   * listeners stay in place. The login view fills target.login and also gets a listener; the dot,
   * text, row, icon and pager views only fill fields; the other twelve ids only get listeners.
   */
  public static void inject(Finder finder, zj.health.patient.activitys.HomeActivity target, Object source) {
    // Reused for every lookup, so each findById result replaces the previous one.
    View view;
    view = finder.findById(source, R.id.home_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_login + "' for field 'home' and method 'login' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different view type under this id,
    // and the same holds for each cast below.
    target.login = (ImageButton) view;
    // Each listener captures target, so a click acts on the activity passed in here, not on the
    // clicked view.
    view.setOnClickListener(new LoginClick(target));
    view = finder.findById(source, R.id.home_header_dot_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_dot_1 + "' for field 'dot1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dot1 = (ImageView) view;
    view = finder.findById(source, R.id.home_header_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_text + "' for field 'note' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.note = (TextView) view;
    view = finder.findById(source, R.id.dots);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dots + "' for field 'dotRow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dotRow = (TableRow) view;
    view = finder.findById(source, R.id.area_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.area_icon + "' for field 'collegeIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.collegeIcon = (ImageView) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pager + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // HomeActivity.onCreate calls methods on pager straight after injection, so this field must be
    // set before inject returns.
    target.pager = (AutoLoopViewPager) view;
    view = finder.findById(source, R.id.home_item_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_1 + "' for method 'register' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Entries without a field are only wired for clicks, and no reference to the view is kept once
    // its listener is set.
    view.setOnClickListener(new RegisterClick(target));
    view = finder.findById(source, R.id.home_item_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_5 + "' for method 'navigation' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new NavigationClick(target));
    view = finder.findById(source, R.id.home_item_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_2 + "' for method 'depart' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new DepartClick(target));
    view = finder.findById(source, R.id.home_item_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_4 + "' for method 'report' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new ReportClick(target));
    view = finder.findById(source, R.id.home_item_7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_7 + "' for method 'symptom' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new SymptomClick(target));
    view = finder.findById(source, R.id.home_item_10);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_10 + "' for method 'clinicGuide' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new ClinicGuideClick(target));
    view = finder.findById(source, R.id.home_item_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_3 + "' for method 'queue' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new QueueClick(target));
    view = finder.findById(source, R.id.home_item_6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_6 + "' for method 'feeCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new FeeCheckClick(target));
    view = finder.findById(source, R.id.area_switcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.area_switcher + "' for method 'switchCollege' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new SwitchCollegeClick(target));
    view = finder.findById(source, R.id.home_item_9);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_9 + "' for method 'healthPedia' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new HealthPediaClick(target));
    view = finder.findById(source, R.id.home_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_more + "' for method 'more' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new MoreClick(target));
    view = finder.findById(source, R.id.home_item_8);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_8 + "' for method 'article' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new ArticleClick(target));
  }

  /**
   * Clears only the six view fields. Listeners set by inject stay attached to their views, and
   * hospitalId and the rest of the activity's state are left untouched.
   */
  public static void reset(zj.health.patient.activitys.HomeActivity target) {
    target.login = null;
    target.dot1 = null;
    target.note = null;
    target.dotRow = null;
    target.collegeIcon = null;
    target.pager = null;
  }

/** A {@linkplain android.view.View.OnClickListener listener} for the login button. */
static class LoginClick implements android.view.View.OnClickListener {
    /**
     * Fixed at construction; each click starts its Intent from this activity, and the other
     * listeners below hold their activity the same way.
     */
    private final zj.health.patient.activitys.HomeActivity activity;

    LoginClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        // AppContext.isLogin is read at click time, so a login finished after inject sends the
        // next tap to the user center.
        if (AppContext.isLogin) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            // fromHome is passed as true. This start asks for no result, so
            // HomeActivity.onActivityResult never sees this login.
            intent.putExtra("fromHome", true);
            activity.startActivity(intent);
        }
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the register entry. */
static class RegisterClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    RegisterClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, RegisterNoteActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the hospital navigation entry. */
static class NavigationClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    NavigationClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, HospitalWebDetailActivity.class);
        // hospitalId is read on each click, so once SwitchCollegeClick toggles it, the next tap
        // uses the other resource set. Only 0 selects the first set, and any other value selects
        // the second.
        if (activity.hospitalId == 0) {
            // All three extras carry resource ids as ints and are picked together, so background,
            // floor and hospital data always come from the same set.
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

/** A {@linkplain android.view.View.OnClickListener listener} for the depart entry. */
static class DepartClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    DepartClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, DepartmentListActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the report entry. */
static class ReportClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    ReportClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, ReportSearchActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the symptom check entry. */
static class SymptomClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    SymptomClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, SymptomCheckActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the clinic guide entry. */
static class ClinicGuideClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    ClinicGuideClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, ManualMainActivity.class);
        // Sent as a one-based decimal string: hospitalId 0 becomes "1" and 1 becomes "2".
        intent.putExtra("hospital_id", Integer.toString(activity.hospitalId + 1));
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for {@link zj.health.patient.activitys.HomeActivity#queue(android.view.View)}. */
static class QueueClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    QueueClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
      // Delegates to HomeActivity.queue, which owns request code 11 that onActivityResult matches
      // against.
      activity.queue(view);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the fee check entry. */
static class FeeCheckClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    FeeCheckClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    /**
     * Follows the same flow as HomeActivity.queue. Here the chosen card returns under request code
     * 12, so onActivityResult opens the bill list; login also answers under 12, and
     * onActivityResult then taps this entry again. The action string equals SELECT_CARD_ACTION in
     * HomeActivity.
     */
    @Override public void onClick(android.view.View view) {
        if (AppContext.isLogin) {
            Intent intent = new Intent(activity, TreateCardManagerActivity.class);
            intent.setAction("select_treate_card");
            intent.putExtra("fromHome", true);
            // 12 must stay equal to HomeActivity.REQUEST_BILL; if the two differ, onActivityResult
            // ignores the returned card.
            activity.startActivityForResult(intent, 12);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            // from carries the same code 12. Unlike HomeActivity.queue, which starts login without
            // a result, this start waits for one.
            intent.putExtra("from", 12);
            intent.putExtra("fromHome", true);
            activity.startActivityForResult(intent, 12);
        }
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the area switcher. */
static class SwitchCollegeClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    SwitchCollegeClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        // Toggles between 0 and 1, and any other value becomes 0. refreshHospital then updates the
        // icon, hospital code, map location and pager for the new value; the value is saved only
        // later, in onPause.
        if (activity.hospitalId == 0) {
            activity.hospitalId = 1;
        } else {
            activity.hospitalId = 0;
        }
        activity.refreshHospital();
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the healthPedia entry. */
static class HealthPediaClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    HealthPediaClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, HealthCategoryActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the more button. */
static class MoreClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    MoreClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, MoreMainActivity.class);
        activity.startActivity(intent);
      }
    }

/** A {@linkplain android.view.View.OnClickListener listener} for the article entry. */
static class ArticleClick implements android.view.View.OnClickListener {
    private final zj.health.patient.activitys.HomeActivity activity;

    ArticleClick(zj.health.patient.activitys.HomeActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(android.view.View view) {
        Intent intent = new Intent(activity, ArticleTabCategroryActivity.class);
        activity.startActivity(intent);
      }
    }
}
