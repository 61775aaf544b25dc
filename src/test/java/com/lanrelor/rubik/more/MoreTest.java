/*
 * Checks the "more" menu, the update check, the feedback form and the web page screen against the
 * test server. clickAndNext pairs a click with the intent it started, so each menu entry is
 * checked by its target class and extras. Demo mode is set through two static fields, which the
 * demo test sets and then clears in finally, because static fields outlive one test. The update
 * and feedback tests change HospitalServer.data or read its feedback rows to see what the app
 * received and sent.
 */
package com.lanrelor.rubik.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hospital.HospitalServer;
import hospital.ServerRule;
import zj.health.patient.activitys.WebClientActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started. It returns null if nothing was started.
     */
    private Intent clickAndNext(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsDeviceIdAndOpensEachEntry() {
        MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
        // The version line must include the device id, which the feedback test also expects in
        // stored content.
        assertTrue(((TextView) more.findViewById(R.id.more_version_name)).getText().toString().contains(AppContext.deviceId));
        assertEquals(WebClientActivity.class.getName(), clickAndNext(more, R.id.more_service_role).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), clickAndNext(more, R.id.more_feedback).getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), clickAndNext(more, R.id.more_share).getComponent().getClassName());
        Intent complaint = clickAndNext(more, R.id.more_commont);
        // The complaint entry passes type 1 and a fixed URL to the web screen.
        assertEquals(1, complaint.getIntExtra("type", 0));
        assertEquals("http://public.clinic.example/zly/tszx.aspx", complaint.getStringExtra("url"));
    }

    @Test
    public void demoBuildShowsLocalTermsNoUpdateCheckAndTheWeixinArticle() {
        // Both flags are set before setupActivity so the screen is built in demo mode.
        AppConfig.isDemo = true;
        MoreMainActivity.isDemo = true;
        try {
            MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
            assertEquals(MoreDisclaimerActivity.class.getName(), clickAndNext(more, R.id.more_service_role).getComponent().getClassName());
            more.findViewById(R.id.more_update).performClick();
            // In demo mode the update check answers with this local toast.
            assertEquals("当前版本是Demo演示版", ShadowToast.getTextOfLatestToast());
            assertEquals(Intent.ACTION_VIEW, clickAndNext(more, R.id.btn_weixin).getAction());
        } finally {
            AppConfig.isDemo = false;
            MoreMainActivity.isDemo = false;
        }
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersNewer() throws Exception {
        final MoreMainActivity more = Robolectric.setupActivity(MoreMainActivity.class);
        more.findViewById(R.id.more_update).performClick();
        // The check finishes asynchronously, so the test polls for the toast before comparing its
        // text.
        ServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(more.getString(com.lanrelor.resource.R.string.update_latest), ShadowToast.getTextOfLatestToast());

        // Raising the server's version_code to 2 and its name to "2.0" makes the next check report
        // a newer build.
        HospitalServer.data.getJSONObject("app_version").put("version_code", 2).put("version_name", "2.0");
        more.findViewById(R.id.more_update).performClick();
        // The test now waits for a dialog, because the earlier toast is still the latest one and
        // cannot signal the second result.
        ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2.0"));
    }

    @Test
    public void feedbackReachesServerAndBadContactIsRefused() throws Exception {
        final FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        // Submit starts disabled while the content is empty.
        assertFalse(feedback.findViewById(R.id.feedback_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("挂号很方便");
        ((EditText) feedback.findViewById(R.id.feedback_userinfo)).setText("abc");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.more_feedback_2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, HospitalServer.rows("feedback").length());

        ((EditText) feedback.findViewById(R.id.feedback_userinfo)).setText("13800000000");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The activity finishing marks a completed send. The rows are read only after that.
        ServerRule.idleUntil(feedback::isFinishing);
        JSONArray kept = HospitalServer.rows("feedback");
        assertEquals(1, kept.length());
        // Besides the typed text, the stored content carries the device id.
        assertTrue(kept.getJSONObject(0).getString("content").contains(AppContext.deviceId));
        assertEquals("13800000000", kept.getJSONObject(0).getString("contact_way"));
    }

    @Test
    public void webPageScreenShowsUrlUnderTitle() {
        // The URL points at port 1 on loopback. The shadow WebView records the URL it was given,
        // which is what gets asserted.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/page").putExtra("name", "投诉咨询").putExtra("type", 1);
        WebClientActivity web = Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
        assertEquals("投诉咨询", ((TextView) web.findViewById(com.lanrelor.resource.R.id.header_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/page", shadowOf((WebView) web.findViewById(com.lanrelor.resource.R.id.webview)).getLastLoadedUrl());
    }
}
