/*
 * Robolectric tests of the home screen against the local server that ServerRule runs. Each test
 * starts HomeActivity through the manifest's launcher intent and waits until its banner pager has
 * an adapter. It then taps views and checks the resulting intents, extras, toasts and static
 * AppConfig and AppContext state. The tests cover the entry buttons, the timed banner loop,
 * login-gated entries that carry on after login and card selection, hospital switching that
 * outlasts a restart, and exiting with back. AppContext.isLogin is static and one test sets it, so
 * logOut clears it after every test to keep later tests logged out.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.manual.ManualMainActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.article.ArticleTabCategroryActivity;
import com.lanrelor.rubik.querypay.BillListActivity;
import com.lanrelor.rubik.registration.QueueNumberActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.report.ReportSearchActivity;
import com.lanrelor.rubik.shengertong.R;
import com.lanrelor.rubik.symptom.SymptomCheckActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import hospital.ServerRule;
import zj.health.patient.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void logOut() {
        AppContext.isLogin = false;
    }

    /** Starts the manifest's launcher activity and waits for its banners. */
    private ActivityController<HomeActivity> launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The manifest must list HomeActivity first among this package's launcher activities.
        assertEquals(HomeActivity.class.getName(), launchers.get(0).activityInfo.name);
        final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, main).setup();
        // Banner checks need the pager's adapter, which appears only after the banner request
        // answers off the main thread, so the controller is returned once it exists.
        ServerRule.idleUntil(() -> controller.get().pager.getAdapter() != null);
        return controller;
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue, so each call sees only
     * the intent started by its own click.
     */
    private String clickAndNext(Activity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        HomeActivity home = launch().get();
        assertEquals(LoginActivity.class.getName(), clickAndNext(home, R.id.home_login));
        // home_item_3 and home_item_6 are left out because, while logged out, they open login;
        // billsGoOnAfterLogin covers them.
        assertEquals(RegisterNoteActivity.class.getName(), clickAndNext(home, R.id.home_item_1));
        assertEquals(DepartmentListActivity.class.getName(), clickAndNext(home, R.id.home_item_2));
        assertEquals(ReportSearchActivity.class.getName(), clickAndNext(home, R.id.home_item_4));
        assertEquals(HospitalWebDetailActivity.class.getName(), clickAndNext(home, R.id.home_item_5));
        assertEquals(SymptomCheckActivity.class.getName(), clickAndNext(home, R.id.home_item_7));
        assertEquals(ArticleTabCategroryActivity.class.getName(), clickAndNext(home, R.id.home_item_8));
        assertEquals(HealthCategoryActivity.class.getName(), clickAndNext(home, R.id.home_item_9));
        assertEquals(MoreMainActivity.class.getName(), clickAndNext(home, R.id.home_more));
        // The guide entry also carries hospital_id as the string "1".
        home.findViewById(R.id.home_item_10).performClick();
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualMainActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("1", guide.getStringExtra("hospital_id"));
    }

    @Test
    public void bannersLoopWhileShownAndOpenTheirArticle() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        TextView note = (TextView) home.findViewById(R.id.home_header_text);
        // Once banners load, the header text shows the first banner's title.
        assertEquals("湖滨院区就诊指南", note.getText().toString());
        // Tapping the first page opens WebClientActivity with type 3, the banner title as name,
        // and a url that the test fetches over HTTP to check the article text.
        home.pager.getChildAt(0).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("type", 0));
        assertEquals("湖滨院区就诊指南", article.getStringExtra("name"));
        assertTrue(new Scanner(new URL(article.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next().contains("二楼起为各科诊室"));
        // Waits until the first banner's image has been downloaded and set as a
        // CacheableBitmapDrawable.
        ServerRule.idleUntilPicture(home.pager.getChildAt(0));

        // Five seconds of looper time are expected to move the pager from page 0 to page 1 and
        // update the header text to that banner's title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, home.pager.getCurrentItem());
        assertEquals("儿童秋季保健", note.getText().toString());
        // After pause, ten more seconds must leave the page at 1, so the loop only advances while
        // the screen is resumed.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, home.pager.getCurrentItem());

        // Page 2 is built straight from the adapter and clicked. This banner has no article, so
        // its item is expected on the Otto bus rather than as a started activity. The subscriber
        // is unregistered at once so it does not stay on the shared bus for later tests.
        Banners banners = new Banners();
        BusProvider.getBus().register(banners);
        ((View) home.pager.getAdapter().instantiateItem(new FrameLayout(home), 2)).performClick();
        BusProvider.getBus().unregister(banners);
        assertEquals("预约挂号须知", banners.tapped.title);
    }

    /** Takes what a tap on a banner without an article posts. */
    public static class Banners {
        /**
         * Stays null until a HomePagerItem is posted, in which case the title check throws.
         */
        HomePagerAdapter.HomePagerItem tapped;

        @Subscribe
        public void tapped(HomePagerAdapter.HomePagerItem item) {
            tapped = item;
        }
    }

    @Test
    public void billsGoOnAfterLoginAndQueueWhenTappedAgainWithThePickedCard() throws Exception {
        HomeActivity home = launch().get();
        // Each row is {view id, expected from extra, expected request code}. home_item_3 gives -1,
        // the code Robolectric records for a plain startActivity. home_item_6 starts login for
        // result with code 12.
        int[][] entries = {{R.id.home_item_3, 11, -1}, {R.id.home_item_6, 12, 12}};
        for (int[] entry : entries) {
            home.findViewById(entry[0]).performClick();
            ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(entry[1], login.intent.getIntExtra("from", 0));
            assertEquals(entry[2], login.requestCode);
        }

        // Logged in now; a login result with code 1002 is expected to carry on with the pending
        // entry by opening the card picker.
        AppContext.isLogin = true;
        shadowOf(home).receiveResult(new Intent(home, LoginActivity.class), 1002, null);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(TreateCardManagerActivity.class.getName(), picker.getComponent().getClassName());
        // The picked card C100 is expected to go on to BillListActivity as its card extra.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("card", "C100"));
        Intent bills = shadowOf(home).getNextStartedActivity();
        assertEquals(BillListActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("C100", bills.getStringExtra("card"));

        // Already logged in, a tap on home_item_3 goes straight to the picker (action
        // select_treate_card), and the picked card then leads to QueueNumberActivity.
        home.findViewById(R.id.home_item_3).performClick();
        picker = shadowOf(home).getNextStartedActivity();
        assertEquals("select_treate_card", picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("card", "C100"));
        assertEquals(QueueNumberActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingHospitalChangesBannersAndCodeAndSurvivesRestart() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        final HomeActivity home = controller.get();
        // Before any switch the app uses hospital 627 with 3 banners.
        assertEquals(627, AppConfig.hospitalId);
        assertEquals(3, home.pager.getAdapter().getCount());
        // The switcher toggles between two hospitals. The first tap loads 2 banners and sets 3291.
        // The second is checked without a wait, so the 3 banners must be back at once. The third
        // leaves 3291 selected before the activity is destroyed.
        home.findViewById(R.id.area_switcher).performClick();
        ServerRule.idleUntil(() -> home.pager.getAdapter().getCount() == 2);
        assertEquals(3291, AppConfig.hospitalId);
        home.findViewById(R.id.area_switcher).performClick();
        assertEquals(3, home.pager.getAdapter().getCount());
        home.findViewById(R.id.area_switcher).performClick();
        controller.pause().stop().destroy();

        // A fresh launch must restore the last choice: index 1 in the activity and 3291 in
        // AppConfig.
        HomeActivity again = launch().get();
        assertEquals(1, again.hospitalId);
        assertEquals(3291, AppConfig.hospitalId);
    }

    @Test
    public void secondBackPressExitsAndExitIntentCloses() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity home = controller.get();
        // onKeyDown is called directly with a null event; the first back press is consumed and
        // only shows the exit_tip toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(home.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // No clock time passes before this second press, which finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(home.isFinishing());

        HomeActivity other = launch().get();
        // An intent with exit=true delivered to a running home screen also finishes it.
        other.onNewIntent(new Intent().putExtra("exit", true));
        assertTrue(other.isFinishing());
    }
}
