/*
 * Robolectric tests for the hospital location screens: the web introduction page, routes to the
 * hospital on the map, places around it by kind, the floor plan whose regions open faculty lists,
 * and faculty search. chooseHospital sets up one of two hospitals the way the home screen does: a
 * global hospital code, map init values from string resources, two static feature flags, and an
 * Intent of drawable and xml resource ids. open starts the introduction page with that Intent and
 * returns the Intent one of its buttons queues. The user's position is set through the static
 * LocationClient.testLocation, and the drawn map is read from BaiduMap.overlays and locationData.
 * reset restores the code and the position after each test.
 */
package com.lanrelor.rubik.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;
import com.lanrelor.rubik.location.utils.BaiduMapInit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void reset() {
        // Code 627 and no test location are the starting point each test expects.
        // routeWaitsForTheFirstFix depends on there being no fix at first, so a position set by an
        // earlier test must not remain.
        AppConfig.setHospitalCode(627);
        LocationClient.testLocation = null;
    }

    /** What the home screen does for a hospital (refreshHospital + the navigation click). */
    static Intent chooseHospital(boolean hb) {
        Context c = RuntimeEnvironment.getApplication();
        // hb selects code 627 and the _hb resources; otherwise code 3291 and the _bj ones are
        // used.
        AppConfig.setHospitalCode(hb ? 627 : 3291);
        // The map init gets the latitude, the longitude, the city and the hospital name, all as
        // strings from resources.
        BaiduMapInit.init(c, c.getString(hb ? R.string.hospital_location_latitude_hb : R.string.hospital_location_latitude_bj),
                c.getString(hb ? R.string.hospital_location_longitude_hb : R.string.hospital_location_longitude_bj),
                c.getString(R.string.hospital_location_city), c.getString(hb ? R.string.hospital_name_hb : R.string.hospital_name_bj));
        // Both flags are static and are set here on every call, so no test depends on an earlier
        // one having set them.
        HospitalWebDetailActivity.floorNavigationEnabled = true;
        HospitalWebDetailActivity.floorSearchEnabled = true;
        // Three resource ids go along as int extras: the header background, the floor plan image,
        // and the hospital's xml resource.
        return new Intent().putExtra("bg_res", hb ? R.drawable.bg_header_hb1 : R.drawable.bg_header_bj1)
                .putExtra("floor_res", hb ? R.drawable.bg_hospital_floor_hb : R.drawable.bg_hospital_floor_bj)
                .putExtra("hospital_res", hb ? R.xml.hospital_hb : R.xml.hospital_bj);
    }

    /** Starts the introduction page and opens the entry with the given button id. */
    static Intent open(boolean hb, int button) {
        Activity a = Robolectric.buildActivity(HospitalWebDetailActivity.class, chooseHospital(hb)).setup().get();
        a.findViewById(button).performClick();
        // The introduction activity is not kept. Only the Intent its button queued is returned,
        // for the caller to start the next screen with.
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mapview)).getMap();
    }

    static int markers(Activity a, int icon) {
        int n = 0;
        // Counts the overlays whose marker icon has the given drawable id, or 0 if none match.
        for (MarkerOptions m : map(a).overlays) n += m.icon.resId == icon ? 1 : 0;
        return n;
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    @Test
    public void introductionPageOfEachHospitalComesFromTheServer() throws Exception {
        for (boolean hb : new boolean[]{true, false}) {
            HospitalWebDetailActivity a = start(HospitalWebDetailActivity.class, chooseHospital(hb));
            WebView web = (WebView) a.findViewById(R.id.webview);
            // The page address is the server root plus /page/hospital/ and the hospital code, so
            // each hospital loads its own page.
            String url = AppConfig.serverUrl + "/page/hospital/" + (hb ? 627 : 3291);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            // Fetches the same address directly and checks the page names the right campus.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(hb ? "湖滨院区" : "滨江院区"));
            }
            // The WebView stays hidden while it loads. Progress 100 shows it and hides the loading
            // view.
            assertEquals(View.GONE, web.getVisibility());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.VISIBLE, web.getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.hospital_detail_loading).getVisibility());
            // The hospital's own URL loads inside the WebView (false). An outside address returns
            // true and starts an ACTION_VIEW Intent for it instead.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.org/"));
            Intent outside = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals("http://www.example.org/", outside.getDataString());
        }
    }

    @Test
    public void routeToTheHospitalForEachMode() {
        // The position is set before the screen starts, so a route has its starting point at once.
        BDLocation me = new BDLocation();
        me.setLatitude(30.2500);
        me.setLongitude(120.1600);
        LocationClient.testLocation = me;
        Intent intent = open(true, R.id.hospital_detail_navigation);
        HospitalLocationModel model = intent.getParcelableExtra("model");
        assertEquals("杭州", model.cityName);
        HospitalLocationActivity a = start(HospitalLocationActivity.class, intent);
        // locationData carries the fix at latitude 30.25, and exactly one hospital marker is
        // drawn.
        assertEquals(30.25, map(a).locationData.latitude, 1e-9);
        assertEquals(1, markers(a, R.drawable.ico_baidu_hospital));
        // Each mode replaces what is drawn with two overlays: the start icon at the user's
        // longitude 120.16 and the end icon at the hospital's latitude 30.26. The hospital marker
        // is gone, and the button of the mode just drawn is disabled.
        for (int button : new int[]{R.id.hospital_navigation_bus, R.id.hospital_navigation_driver, R.id.hospital_navigation_walk}) {
            a.findViewById(button).performClick();
            assertEquals(2, map(a).overlays.size());
            assertEquals(R.drawable.icon_st, map(a).overlays.get(0).icon.resId);
            assertEquals(120.16, map(a).overlays.get(0).position.longitude, 1e-9);
            assertEquals(R.drawable.icon_en, map(a).overlays.get(1).icon.resId);
            assertEquals(30.26, map(a).overlays.get(1).position.latitude, 1e-9);
            assertFalse(a.findViewById(button).isEnabled());
        }
    }

    @Test
    public void tooNearForARoute() {
        // This position is only 0.0001 degrees of latitude from the route end of 30.26 seen in the
        // route test.
        BDLocation me = new BDLocation();
        me.setLatitude(30.2601);
        me.setLongitude(120.1700);
        LocationClient.testLocation = me;
        HospitalLocationActivity a = start(HospitalLocationActivity.class, open(true, R.id.hospital_detail_navigation));
        // Walking gives the no-data toast and bus the too-close toast. Neither draws a route, so
        // only the hospital marker is left.
        a.findViewById(R.id.hospital_navigation_walk).performClick();
        assertEquals(a.getString(R.string.baidu_no_data), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.hospital_navigation_bus).performClick();
        assertEquals(a.getString(R.string.bus_too_close), ShadowToast.getTextOfLatestToast());
        assertEquals(1, map(a).overlays.size());
    }

    @Test
    public void placesAroundTheHospitalByKind() throws Exception {
        HospitalperiheryActivity a = start(HospitalperiheryActivity.class, open(true, R.id.hospital_detail_navigation_perihery));
        assertEquals(1, markers(a, R.drawable.ico_baidu_hospital));
        a.findViewById(R.id.hospital_perihery_medicine_store).performClick();
        // Medicine stores add two markers beside the hospital marker and two list rows.
        ServerRule.idleUntil(() -> markers(a, R.drawable.ico_baidu_medicine_store) == 2);
        assertEquals(1, markers(a, R.drawable.ico_baidu_hospital));
        assertEquals(2, list(a).getAdapter().getCount());
        // Hotels replace the stores: two overlays remain, the hospital and one hotel, whose title
        // is that hotel's name.
        a.findViewById(R.id.hospital_perihery_hotel).performClick();
        ServerRule.idleUntil(() -> markers(a, R.drawable.ico_baidu_hotel) == 1);
        assertEquals(2, map(a).overlays.size());
        assertEquals("湖滨快捷酒店", map(a).overlays.get(1).title);
        // header_right_small shows the sliding list. A click on a row starts a screen with that
        // place as its model, keeping the city.
        a.findViewById(R.id.header_right_small).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sliding_layer).getVisibility());
        list(a).performItemClick(null, 0, 0);
        HospitalLocationModel model = shadowOf(a).getNextStartedActivity().getParcelableExtra("model");
        assertEquals(30.2625, model.latitude, 1e-9);
        assertEquals("杭州", model.cityName);
    }

    @Test
    public void placesLoadedWhileAwayAreDrawnAndTheNextKindLoads() throws Exception {
        ActivityController<HospitalperiheryActivity> c = Robolectric.buildActivity(HospitalperiheryActivity.class,
                open(true, R.id.hospital_detail_navigation_perihery)).setup();
        c.get().findViewById(R.id.hospital_perihery_medicine_store).performClick();
        // The store answer arrives while the activity is stopped. The list fills then, and the two
        // markers must appear after the restart. The next kind must still load afterwards.
        c.pause().stop();
        ServerRule.idleUntil(() -> list(c.get()).getAdapter().getCount() == 2);
        c.restart().start().resume();
        assertEquals(2, markers(c.get(), R.drawable.ico_baidu_medicine_store));
        c.get().findViewById(R.id.hospital_perihery_hotel).performClick();
        ServerRule.idleUntil(() -> markers(c.get(), R.drawable.ico_baidu_hotel) == 1);
    }

    @Test
    public void recreatedPlacesListKeepsItsKind() throws Exception {
        ActivityController<HospitalperiheryActivity> c = Robolectric.buildActivity(HospitalperiheryActivity.class,
                open(true, R.id.hospital_detail_navigation_perihery)).setup();
        c.get().findViewById(R.id.hospital_perihery_medicine_store).performClick();
        ServerRule.idleUntil(() -> markers(c.get(), R.drawable.ico_baidu_medicine_store) == 2);
        // After recreate the chosen kind must still be stores, so their two markers come back with
        // no new click.
        c.recreate();
        ServerRule.idleUntil(() -> markers(c.get(), R.drawable.ico_baidu_medicine_store) == 2);
    }

    @Test
    public void routeWaitsForTheFirstFix() {
        ActivityController<HospitalLocationActivity> c = Robolectric.buildActivity(HospitalLocationActivity.class,
                open(true, R.id.hospital_detail_navigation)).setup();
        // Without a fix, a route click draws nothing, leaving only the hospital marker, and the
        // button stays enabled.
        c.get().findViewById(R.id.hospital_navigation_walk).performClick();
        assertEquals(1, map(c.get()).overlays.size());
        assertTrue(c.get().findViewById(R.id.hospital_navigation_walk).isEnabled());
        BDLocation me = new BDLocation();
        me.setLatitude(30.2500);
        me.setLongitude(120.1600);
        LocationClient.testLocation = me;
        // After testLocation is set, a pause and resume let the screen take the fix, and the same
        // click now draws from longitude 120.16.
        c.pause().resume();
        c.get().findViewById(R.id.hospital_navigation_walk).performClick();
        assertEquals(120.16, map(c.get()).overlays.get(0).position.longitude, 1e-9);
    }

    /**
     * Taps a point given as fractions of the drawn image. The drawable's bounds are mapped through
     * the image matrix to view coordinates, and rx and ry choose a point inside them. For example,
     * an image drawn from x 0 to 400 with rx 0.25 gives x 100.
     */
    static void tap(Activity a, float rx, float ry) {
        ImageView image = (ImageView) a.findViewById(R.id.hospital_view_image);
        RectF r = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
        image.getImageMatrix().mapRect(r);
        float x = r.left + rx * r.width(), y = r.top + ry * r.height();
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time give a tap with no movement.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void floorGuideOpensTheTappedRegionsFaculties() throws Exception {
        HospitalViewActivity a = start(HospitalViewActivity.class, open(true, R.id.hospital_detail_floor_navigation));
        // The lower middle of the plan starts nothing. The upper left opens FloorListActivity for
        // region id 1, titled 1F, with two faculties.
        tap(a, 0.5f, 0.75f);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, 0.25f, 0.25f);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FloorListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getLongExtra("id", 0));
        FloorListActivity floor = start(FloorListActivity.class, intent);
        assertEquals("1F", ((TextView) floor.findViewById(R.id.header_title)).getText().toString());
        ServerRule.idleUntil(() -> list(floor).getAdapter().getCount() == 2);
        // header_right_small on the plan opens faculty search.
        a.findViewById(R.id.header_right_small).performClick();
        assertEquals(HospitalSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedFloorScreensKeepTheirSearchAndHospital() throws Exception {
        ActivityController<HospitalSearchActivity> c = Robolectric.buildActivity(HospitalSearchActivity.class, new Intent()).setup();
        ((EditText) c.get().findViewById(R.id.search_edit)).setText("儿");
        c.get().findViewById(R.id.search_button).performClick();
        ServerRule.idleUntil(() -> list(c.get()) != null && list(c.get()).getAdapter().getCount() == 2);
        // The two search matches must still be there after recreate.
        c.recreate();
        ServerRule.idleUntil(() -> list(c.get()) != null && list(c.get()).getAdapter().getCount() == 2);
        // For the other hospital, a recreated introduction page still passes the _bj xml resource,
        // and a recreated plan maps the lower left to region 11.
        HospitalWebDetailActivity web = Robolectric.buildActivity(HospitalWebDetailActivity.class, chooseHospital(false)).setup().recreate().get();
        web.findViewById(R.id.hospital_detail_floor_navigation).performClick();
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(R.xml.hospital_bj, intent.getIntExtra("hospital_res", 0));
        HospitalViewActivity a = Robolectric.buildActivity(HospitalViewActivity.class, intent).setup().recreate().get();
        tap(a, 0.25f, 0.75f);
        assertEquals(11, shadowOf(a).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void facultySearchWithAndWithoutMatches() throws Exception {
        HospitalSearchActivity a = start(HospitalSearchActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.search_edit)).setText("儿");
        a.findViewById(R.id.search_button).performClick();
        ServerRule.idleUntil(() -> list(a) != null && list(a).getAdapter().getCount() == 2);
        ((EditText) a.findViewById(R.id.search_edit)).setText("无此科室");
        a.findViewById(R.id.search_button).performClick();
        // The null check guards the emptyview lookup before its visibility is read. A keyword with
        // no match shows the no-result tip.
        ServerRule.idleUntil(() -> a.findViewById(R.id.emptyview) != null && a.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.tip_no_searh_result), ((TextView) a.findViewById(R.id.emptyview)).getText().toString());
    }
}
