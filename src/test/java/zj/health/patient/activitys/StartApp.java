/*
 * Starts the local server and launches HomeActivity from the package's launch intent under
 * Robolectric. It waits for the banner adapter, then prints the hospital name and id, each
 * banner's page title and the text of every entry view. Unlike the tests it uses no ServerRule, so
 * it sets AppConfig.serverUrl and stops the server itself, and it asserts nothing.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.shengertong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hospital.HospitalServer;
import hospital.ServerRule;

/**
 * The app's start command (see README): the server stand-in and the app's launcher under
 * Robolectric; prints what the home screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppConfig.serverUrl = "http://127.0.0.1:" + HospitalServer.start(0);
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        ServerRule.idleUntil(() -> home.pager.getAdapter() != null);
        // hospitalId 0 picks the hospital_name_hb string and any other value the hospital_name_bj
        // one; the bracketed number is AppConfig.hospitalId.
        System.out.println("Hospital: " + home.getString(home.hospitalId == 0 ? R.string.hospital_name_hb : R.string.hospital_name_bj)
                + " (" + AppConfig.hospitalId + ")");
        for (int i = 0; i < home.pager.getAdapter().getCount(); i++) {
            System.out.println("Banner: " + home.pager.getAdapter().getPageTitle(i));
        }
        int[] entries = {R.id.home_item_1, R.id.home_item_2, R.id.home_item_3, R.id.home_item_4, R.id.home_item_5,
                R.id.home_item_6, R.id.home_item_7, R.id.home_item_8, R.id.home_item_9, R.id.home_item_10, R.id.home_more};
        for (int id : entries) {
            System.out.println("Entry: " + ((TextView) home.findViewById(id)).getText());
        }
        HospitalServer.stop();
    }
}
