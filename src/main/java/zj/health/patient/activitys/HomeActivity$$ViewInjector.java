package zj.health.patient.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanrelor.rubik.shengertong.R;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

/**
 * Binds HomeActivity's view fields and click listeners from the layout, and every id here is
 * required.
 */
public class HomeActivity$$ViewInjector {
  /**
   * Each lookup throws IllegalStateException when its id is absent, so the layout must contain all
   * 18 views. The first missing view stops the binding, and every field after it stays unset.
   */
  public static void inject(Finder finder, zj.health.patient.activitys.HomeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.home_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_login + "' for field 'home' and method 'login' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The login button is stored in a field and also given its click handler, so both refer to the
    // same view.
    target.login = (ImageButton) view;
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$1(target));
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
    // HomeActivity.onCreate uses pager, note, dotRow and collegeIcon straight away, so these six
    // lookups must succeed before any of that code runs.
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pager + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (AutoLoopViewPager) view;
    // The views from here on are bound only for clicks, and no field keeps them.
    view = finder.findById(source, R.id.home_item_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_1 + "' for method 'register' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$2(target));
    view = finder.findById(source, R.id.home_item_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_5 + "' for method 'navigation' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$3(target));
    view = finder.findById(source, R.id.home_item_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_2 + "' for method 'depart' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$4(target));
    view = finder.findById(source, R.id.home_item_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_4 + "' for method 'report' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$5(target));
    view = finder.findById(source, R.id.home_item_7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_7 + "' for method 'symptom' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$6(target));
    view = finder.findById(source, R.id.home_item_10);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_10 + "' for method 'clinicGuide' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$7(target));
    view = finder.findById(source, R.id.home_item_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_3 + "' for method 'queue' was not found. If this view is optional add '@Optional' annotation.");
    }
    // home_item_3 and home_item_6 both lead to card selection, with request codes 11 and 12
    // respectively.
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$8(target));
    view = finder.findById(source, R.id.home_item_6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_6 + "' for method 'feeCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$9(target));
    // The area switcher changes hospitalId, and area_icon, bound above as collegeIcon, shows the
    // result.
    view = finder.findById(source, R.id.area_switcher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.area_switcher + "' for method 'switchCollege' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$10(target));
    view = finder.findById(source, R.id.home_item_9);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_9 + "' for method 'healthPedia' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$11(target));
    view = finder.findById(source, R.id.home_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_more + "' for method 'more' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$12(target));
    view = finder.findById(source, R.id.home_item_8);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_8 + "' for method 'article' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new zj.health.patient.activitys.HomeActivity$$ViewInjector$13(target));
  }

  /**
   * Clears only the six view fields, while the listeners set by inject stay on their views.
   * HomeActivity methods that use these fields need a fresh inject after this.
   */
  public static void reset(zj.health.patient.activitys.HomeActivity target) {
    target.login = null;
    target.dot1 = null;
    target.note = null;
    target.dotRow = null;
    target.collegeIcon = null;
    target.pager = null;
  }
}
