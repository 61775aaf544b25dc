/*
 * Robolectric tests for the treatment card screens against the test HospitalServer: listing and
 * unbinding cards, picking one for a calling screen, binding by phone and card number, applying
 * for verification with an ID photo, the newborn inpatient lookup, and hand-offs from the user
 * centre and settings. Before each test user 13800000001 is logged in through UserApis and that
 * user's server row is kept, so card counts are checked on the server as well as on screen. The
 * intent action sets the mode of TreateCardManagerActivity: "showExit" for managing,
 * "select_treate_card" and "select_treate_card_in" for picking.
 */
package com.lanrelor.rubik.user;

import static com.lanrelor.rubik.user.UserTest.next;
import static com.lanrelor.rubik.user.UserTest.start;
import static com.lanrelor.rubik.user.UserTest.toast;
import static com.lanrelor.rubik.user.UserTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.user.adapter.ListItemTreatCardAskAdapter;
import com.lanrelor.rubik.user.model.TreateCardAskModel;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import org.json.JSONObject;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hospital.HospitalServer;
import hospital.ServerRule;
import hospital.UserApis;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Server row of the logged-in user, reloaded before each test; UserApis.cards and
     * UserApis.card read its cards.
     */
    JSONObject user;

    @Before
    public void login() throws Exception {
        UserApis.login("13800000001");
        user = HospitalServer.find("users", "phone", "13800000001");
    }

    /**
     * The adapter is set only after the cards load, so this waits for it before any row is read.
     */
    static ListView cards(Activity a) throws Exception {
        ListView list = (ListView) a.findViewById(R.id.treat_card_list);
        ServerRule.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listTheCardsAndUnbindOne() throws Exception {
        // The user starts with two cards; the close icon on the first asks for confirmation, and
        // once the success toast shows, one card is left on screen and on the server.
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent("showExit"));
        ListView list = cards(a);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_close).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast(a.getString(R.string.tip_unbind_success));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, UserApis.cards(user).length());
    }

    @Test
    public void reusedRowsShowOnlyTheirOwnState() throws Exception {
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent("showExit"));
        ListView list = cards(a);
        // A row built in managing mode shows the close icon.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_close).getVisibility());
        // Starting a picker changes the mode; the first list's adapter, handed the old row to
        // reuse, must hide the icon instead of keeping the state left in the row.
        start(TreateCardManagerActivity.class, new Intent("select_treate_card"));
        assertEquals(View.GONE, list.getAdapter().getView(0, row, list).findViewById(R.id.iv_close).getVisibility());

        ListItemTreatCardAskAdapter asks = new ListItemTreatCardAskAdapter(a, Arrays.asList(
                new TreateCardAskModel(new JSONObject("{auditType: '3', patientSex: '1', tmp1: '3'}")),
                new TreateCardAskModel(new JSONObject("{auditType: '3', patientSex: '1', tmp1: '0'}"))));
        // The row built for tmp1 '3' is reused for tmp1 '0': its status text must be empty and
        // clicking it must start nothing.
        TextView status = (TextView) asks.getView(1, asks.getView(0, null, list), list).findViewById(R.id.tv_status);
        status.performClick();
        assertEquals("", status.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickACardForTheCaller() throws Exception {
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent("select_treate_card"));
        // Row 1 is the second card, 100002 of 李小红; it goes back to the caller with RESULT_OK.
        cards(a).performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("100002", shadowOf(a).getResultIntent().getStringExtra("card"));
        assertEquals("李小红", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anUnverifiedCardAsksForRealNameFirst() throws Exception {
        // With isIdentify set, picking the same card first shows a dialog; confirming starts the
        // real-name form for that card once the server has answered.
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent("select_treate_card").putExtra("isIdentify", true));
        cards(a).performItemClick(null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("100002", next(a, AddInfoActivity.class).getStringExtra("treatementCard"));
    }

    @Test
    public void bindTwoCardsByPhoneThenTheFifthIsRefused() throws Exception {
        // Two cards from the login plus two bound here make four; the add button then refuses with
        // the four-card tip.
        bind("王小华", "13800000002", "100003");
        bind("赵小丽", "13800000003", "100004");
        assertEquals(4, UserApis.cards(user).length());
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent());
        cards(a);
        a.findViewById(R.id.add_btn).performClick();
        toast(a.getString(R.string.tip_max_4_cards));
    }

    /**
     * Binds a card through the phone flow: name and phone are sent, the number screen that follows
     * is submitted without typing and its confirm dialog accepted; the flow ends at the card
     * manager and the server must then hold the card.
     */
    void bind(String name, String phone, String card) throws Exception {
        TreateCardBindWithPhoneActivity a = start(TreateCardBindWithPhoneActivity.class, new Intent());
        type(a, R.id.et_name, name);
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.bind_btn).performClick();
        ServerRule.idleUntil(() -> a.isFinishing());
        InputNumActivity b = start(InputNumActivity.class, next(a, InputNumActivity.class));
        b.findViewById(R.id.btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
        next(b, TreateCardManagerActivity.class);
        assertNotNull(UserApis.card(user, card));
    }

    @Test
    public void unknownPhoneShowsNotFound() throws Exception {
        // An unknown phone leads to the not-found screen.
        TreateCardBindWithPhoneActivity a = start(TreateCardBindWithPhoneActivity.class, new Intent());
        type(a, R.id.et_name, "无名");
        type(a, R.id.et_phone, "13811111111");
        a.findViewById(R.id.bind_btn).performClick();
        ServerRule.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, MZHNotInActivity.class);
    }

    @Test
    public void unverifiedNumberLeadsToAnApplicationListedInTheRecords() throws Exception {
        // An unverified card number, 100002, goes to the form asking for phone and ID photo.
        InputNumActivity a = start(InputNumActivity.class, new Intent());
        type(a, R.id.et_num, "100002");
        a.findViewById(R.id.btn).performClick();
        ServerRule.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        AddInfoActivity b = start(AddInfoActivity.class, next(a, AddInfoActivity.class));
        type(b, R.id.et_phone, "13800000001");
        // A three-byte temporary file is returned as the picker's result: the click on iv_1 starts
        // the picker and receiveResult feeds the file's Uri back.
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        b.findViewById(R.id.iv_1).performClick();
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // photoPath stays empty until the picked picture has been handled; the server row later
        // must hold this same path.
        ServerRule.idleUntil(() -> b.photoPath.length() > 0);
        b.findViewById(R.id.bind_btn).performClick();
        ServerRule.idleUntil(() -> b.isFinishing());
        next(b, AddSuccessActivity.class);
        TreateCardAskListActivity c = start(TreateCardAskListActivity.class, new Intent());
        ListView list = (ListView) c.findViewById(R.id.list_view);
        // The list is waited on until both applications show; the new one is second, with extra
        // "1", and the server stores its images as photoPath under id 2.
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("李小红", ((TreateCardAskModel) list.getAdapter().getItem(1)).patientName);
        assertEquals("1", ((TreateCardAskModel) list.getAdapter().getItem(1)).extra);
        assertEquals(b.photoPath, HospitalServer.find("card_asks", "id", 2).getString("images"));
    }

    @Test
    public void inpatientPickOffersTheNewBornLookup() throws Exception {
        // Picking for inpatients offers a newborn entry; an empty number gives a tip, and a number
        // with spaces around it is trimmed to Z2024001 before going to the payment screen, named
        // by class name.
        TreateCardManagerActivity a = start(TreateCardManagerActivity.class, new Intent("select_treate_card_in"));
        a.findViewById(R.id.ll_new).performClick();
        NewBornInputActivity b = start(NewBornInputActivity.class, next(a, NewBornInputActivity.class));
        b.findViewById(R.id.btn).performClick();
        toast(b.getString(R.string.tip_no_hospitalization_num));
        type(b, R.id.et_num, " Z2024001 ");
        b.findViewById(R.id.btn).performClick();
        ServerRule.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent show = shadowOf(b).getNextStartedActivity();
        assertEquals("com.lanrelor.rubik.querypay.InPaySelectShowActivity", show.getComponent().getClassName());
        assertEquals("Z2024001", show.getStringExtra("card"));
        b.findViewById(R.id.tv_how).performClick();
        HowGetInfoActivity c = start(HowGetInfoActivity.class, next(b, HowGetInfoActivity.class));
        assertEquals(R.drawable.nb, shadowOf(((ImageView) c.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void userCentrePicksACardForTheRegistrationHistory() throws Exception {
        UserCenterActivity a = start(UserCenterActivity.class, new Intent());
        // Item 6 opens the card manager in picking mode; a simulated picked card 100001 then opens
        // the registration history for it.
        a.findViewById(R.id.tv_user_center_item6).performClick();
        assertEquals("select_treate_card", next(a, TreateCardManagerActivity.class).getAction());
        shadowOf(a).receiveResult(new Intent(a, TreateCardManagerActivity.class).setAction("select_treate_card"), Activity.RESULT_OK, new Intent().putExtra("card", "100001"));
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals("com.lanrelor.rubik.registration.UserRegisterHistoryActivity", history.getComponent().getClassName());
        assertEquals("100001", history.getStringExtra("card"));
    }

    @Test
    public void settingsChangePasswordClosesBothOnSuccess() throws Exception {
        UserSettingActivity a = start(UserSettingActivity.class, new Intent());
        a.findViewById(R.id.tv_user_center_item2).performClick();
        // Result code 1002, which the password screen returns on success, closes settings too.
        shadowOf(a).receiveResult(next(a, UpdatePassActivity.class), 1002, null);
        assertTrue(a.isFinishing());
    }
}
