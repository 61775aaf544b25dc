/*
 * For each of two hospitals, requests the LB001 banner list from the test server, saves it with
 * saveTopPictures and reads it back with loadTopPictures. The test checks the banner count and the
 * first title for each hospital.
 */
package com.lanrelor.rubik;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Message;
import android.util.SparseArray;

import com.lanrelor.rubik.adapter.HomePagerAdapter;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hospital.ServerRule;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.ui.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class HomePageConfigTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Counts onData calls; the test waits until there is one more per hospital.
     */
    private int saved;

    @Test
    public void savesAndLoadsTheBannersOfEachHospital() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] titles = {"湖滨院区就诊指南", "滨江院区就诊指南"};
        int[] counts = {3, 2};
        for (int h = 0; h < 2; h++) {
            // Set before the request, so that saving and loading both use hospital h.
            HomePageConfig.configIndex = h;
            RequestBuilder builder = new RequestBuilder(activity, new OnLoadingDialogListener<Object>() {
                public void onLoadingShow() {
                }

                public void onMessage(Message msg) {
                }

                public void onData(Object list) {
                    HomePageConfig.saveTopPictures(activity, (JSONArray) list);
                    saved++;
                }
            }).setUrl("LB001").addParam("client_type", 0).addParam("hospital_id", h);
            // The parser hands onData the list array of the reply instead of a parsed model.
            builder.parser = json -> json.optJSONArray("list");
            builder.startRequest();
            // want is a final copy because the lambda cannot capture the loop variable h.
            final int want = h + 1;
            ServerRule.idleUntil(() -> saved == want);
            SparseArray<HomePagerAdapter.HomePagerItem> items = new SparseArray<>();
            HomePageConfig.loadTopPictures(activity, items);
            // 3 banners for hospital 0 and 2 for hospital 1.
            assertEquals(counts[h], items.size());
            assertEquals(titles[h], items.get(0).title);
        }
    }
}
