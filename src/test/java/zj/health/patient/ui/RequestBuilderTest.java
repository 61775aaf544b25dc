/*
 * Tests RequestBuilder and RequestPagerBuilder against the local server. A request shows loading
 * at once. Its answer then reaches the shared Listener on the main thread as a message code and a
 * parsed object, or ends in a toast with no data. Banners and Row are the parse targets built from
 * JSON. The pager test serves 25 rows through a registered handler to check page sizes and
 * hasMore.
 */
package zj.health.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import hospital.HospitalServer;
import hospital.ServerRule;
import zj.health.patient.OnLoadingDialogListener;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * what starts at -2, which the tests read as no message yet; data stays null when a request
     * fails.
     */
    private final Listener listener = new Listener();

    public static class Banners {
        final JSONArray list;

        public Banners(JSONObject json) {
            list = json.optJSONArray("list");
        }
    }

    public static class Row {
        /**
         * The body is empty because the pager test only counts rows.
         */
        public Row(JSONObject json) {
        }
    }

    static class Listener implements OnLoadingDialogListener<Object> {
        boolean shown;
        int what = -2;
        Object data;
        Thread thread;

        public void onLoadingShow() {
            shown = true;
        }

        public void onMessage(Message msg) {
            what = msg.what;
        }

        public void onData(Object data) {
            this.data = data;
            // Records the delivering thread so the test can compare it with the main looper's.
            thread = Thread.currentThread();
        }
    }

    private RequestBuilder banners(String api) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A banner request for the given api with client_type 0 and hospital_id 1, parsed whole
        // into Banners; each call builds a fresh activity.
        return new RequestBuilder(activity, listener).setUrl(api).addParam("client_type", 0).addParam("hospital_id", 1).setObjectParse(null, Banners.class);
    }

    @Test
    public void answerIsParsedAndDeliveredOnMainThread() throws Exception {
        banners("LB001").startRequest();
        assertTrue(listener.shown);
        ServerRule.idleUntil(() -> listener.data != null);
        // The wait is on data; the message code 200 and main-thread delivery are checked
        // afterwards.
        assertEquals(200, listener.what);
        assertSame(Looper.getMainLooper().getThread(), listener.thread);
        JSONArray list = ((Banners) listener.data).list;
        assertEquals(2, list.length());
        assertEquals("滨江院区就诊指南", list.getJSONObject(0).getString("title"));
    }

    @Test
    public void unknownApiEndsInRequestFailToast() throws Exception {
        banners("NOPE").startRequest();
        ServerRule.idleUntil(() -> listener.what != -2);
        // An api the server doesn't know gives its error text as the toast and no data.
        assertEquals("未知接口：NOPE", ShadowToast.getTextOfLatestToast());
        assertNull(listener.data);
    }

    @Test
    public void stoppedServerEndsInRequestFailToast() throws Exception {
        // With the server stopped the connection fails, and the builder shows its network-failure
        // toast.
        HospitalServer.stop();
        banners("LB001").startRequest();
        ServerRule.idleUntil(() -> listener.what != -2);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(listener.data);
    }

    @Test
    public void pagerLoadsPageOneThenTwoAndStops() throws Exception {
        for (int i = 0; i < 25; i++) {
            HospitalServer.rows("test_rows").put(new JSONObject().put("id", i));
        }
        // TEST_PAGES answers with the page of test_rows the request asks for. With 25 rows the
        // first page holds 20 and the second the remaining 5, after which hasMore is false.
        HospitalServer.add("TEST_PAGES", req -> new JSONObject().put("list", req.page(HospitalServer.rows("test_rows"))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RequestPagerBuilder pager = new RequestPagerBuilder(activity, listener).setUrl("TEST_PAGES").setListParse("list", Row.class);
        pager.startRequest();
        ServerRule.idleUntil(() -> listener.data != null);
        assertEquals(20, ((ArrayList<?>) listener.data).size());
        assertTrue(pager.hasMore());
        // Cleared so the wait below sees only the second page's delivery.
        listener.data = null;
        pager.loadNextPage();
        ServerRule.idleUntil(() -> listener.data != null);
        assertEquals(5, ((ArrayList<?>) listener.data).size());
        assertFalse(pager.hasMore());
    }
}
