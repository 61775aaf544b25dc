/*
 * Runs the home screen for two hospital configurations, chosen by hospitalId being 0 or not.
 * onCreate sets the layout, injects views and listeners, reads hospitalId through
 * SharedPreferenceUtil and calls refreshHospital. refreshHospital sets the hospital code, icon and
 * map location, then either fetches the banner list over HTTP the first time a configuration is
 * shown or rebuilds the pager from saved data. Card selection and login started from the queue and
 * fee check entries come back through onActivityResult, which opens the queue or bill screen.
 * onPause saves hospitalId and onResume restarts the loop and updates the login icon.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.HomePageConfig;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.lanrelor.rubik.querypay.BillListActivity;
import com.lanrelor.rubik.registration.QueueNumberActivity;
import com.lanrelor.rubik.shengertong.R;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.util.SharedPreferenceUtil;
import com.yaming.httpclient.RequestCallback;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.utils.Toaster;

public class HomeActivity extends Activity {
    private HomePagerAdapter pagerAdapter;

    /**
     * Request codes for card selection; 12 is also written out in FeeCheckClick and must stay
     * equal to REQUEST_BILL.
     */
    private final int REQUEST_QUEUE = 11;
    private final int REQUEST_BILL = 12;
    private final String SELECT_CARD_ACTION = "select_treate_card";

    /**
     * Filled by HomePageConfig.loadTopPictures and handed to each new pager adapter; the same
     * instance is reused across hospital switches.
     */
    private SparseArray pageItems = new SparseArray();

    private long lastBackPressTime; // 上次按返回键的时间
    private long exitTipInterval = 50;

    /**
     * Package-private so the injector can assign them; each is null before ButterKnife.inject and
     * again after reset.
     */
    AutoLoopViewPager pager;
    ImageView collegeIcon;
    ImageButton login;
    TableRow dotRow;

    TextView note;

    ImageView dot1;

    /**
     * 0 selects the first hospital configuration and any other value selects the second; the
     * navigation, clinic guide and switch listeners read it.
     */
    int hospitalId = 0;

    /**
     * One flag per configuration, recording whether its banner list was already requested during
     * this activity's life; later switches reuse saved data through setupPager.
     */
    private boolean firstLoadHb = true;
    private boolean firstLoadBj = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        ButterKnife.inject(this);

        // Math.max turns a negative stored value, such as -1, into 0. This must come before
        // refreshHospital, which reads hospitalId.
        hospitalId = Math.max(0, SharedPreferenceUtil.getCollegeNum(this));
        // On a first load, refreshHospital only sends the request, and setupPager runs later from
        // HomeListCallback.onSuccess.
        refreshHospital();

        pager.setNoteText(note);
        pager.setFocused(R.drawable.bg_dot_focused);
        pager.setNormal(R.drawable.bg_dot_normal);

        UpdateUitl.checkUpdate(this, false);
    }

    /**
     * Public and taking a View so QueueClick can call it. A logged-out user gets login without a
     * result, so the queue flow continues only on a later tap.
     */
    public void queue(View v) {
        if (AppContext.isLogin) {
            Intent i = new Intent(this, TreateCardManagerActivity.class);
            i.setAction(SELECT_CARD_ACTION);
            i.putExtra("fromHome", true);
            this.startActivityForResult(i, REQUEST_QUEUE);
        } else {
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("from", REQUEST_QUEUE);
            i.putExtra("fromHome", true);
            this.startActivity(i);
        }
    }

    /**
     * Rebuilds the adapter, plus one dot per item, for the current HomePageConfig.configIndex.
     * With a count of 3, three 15x15 dots with left margin 7 are added and the first shows the
     * focused drawable. With a count of 0, the old dots and pager.dots stay as they were.
     */
    final void setupPager() {
        HomePageConfig.loadTopPictures(this, pageItems);
        pagerAdapter = new HomePagerAdapter(this, pageItems);
        pager.setAdapter(pagerAdapter);

        int count = HomePageConfig.getItemCount();
        if (count > 0) {
            dotRow.removeAllViews();
            // Cleared together with the row so pager.dots and the row's children stay in step.
            pager.dots.clear();
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(this);
                iv.setAdjustViewBounds(true);
                if (i == 0) {
                    iv.setImageResource(R.drawable.bg_dot_focused);
                } else {
                    iv.setImageResource(R.drawable.bg_dot_normal);
                }
                TableRow.LayoutParams params = new TableRow.LayoutParams(15, 15);
                params.leftMargin = 7;
                params.gravity = Gravity.CENTER_VERTICAL;
                dotRow.addView(iv, params);
                pager.dots.add(iv);
            }
        }
        pager.setChange(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK forwards the "card" extra from card selection unchanged. Login's 1002 under
        // REQUEST_BILL taps the fee check entry again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_QUEUE) {
                String card = data.getStringExtra("card");
                Intent i = new Intent(this, QueueNumberActivity.class);
                i.putExtra("card", card);
                startActivity(i);
            } else if (requestCode == REQUEST_BILL) {
                String card = data.getStringExtra("card");
                Intent i = new Intent(this, BillListActivity.class);
                i.putExtra("card", card);
                startActivity(i);
            }
        } else if (resultCode == 1002 && requestCode == REQUEST_BILL) {
            // Passing null works because FeeCheckClick.onClick does not use its view. It checks
            // AppContext.isLogin again and, once logged in, opens card selection under 12.
            new HomeActivity$$ViewInjector.FeeCheckClick(this).onClick(null);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            // A missing exit extra counts as false, so only an Intent that explicitly sets it
            // finishes this instance.
            boolean exit = newIntent.getBooleanExtra("exit", false);
            if (exit)
                finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loop restarts only when the pager's autoLoop flag is set, while onPause always stops
        // it.
        if (pager.autoLoop) {
            pager.startLoop();
        }
        // Checked on every resume so the icon follows a login or logout done on another screen.
        if (AppContext.isLogin) {
            login.setImageResource(R.drawable.btn_user_logined_selector);
        } else {
            login.setImageResource(R.drawable.btn_user_unlogin_selector);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pager.stopLoop();
        // Because it is saved here and not on each switch, hospitalId reaches preferences and
        // AppContext only when the activity pauses.
        SharedPreferenceUtil.setCollegeNum(this, hospitalId);
        AppContext.hospitalId = hospitalId;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses less than 3000 ms apart finish the activity; the first press only
            // records the time and shows exit_tip. Presses at 0 and 2500 ms finish it, while
            // presses at 0 and 3500 ms show the tip twice.
            if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toaster.show(this, R.string.exit_tip);
                return true;
            }

        }
        return false;
    }

    final void refreshHospital() {
        // Set first so that setupPager and HomePageConfig work on the matching configuration.
        HomePageConfig.configIndex = hospitalId;
        if (hospitalId == 0) {
            AppConfig.setHospitalCode(627);
            collegeIcon.setImageResource(R.drawable.ico_location_hb);
            if (firstLoadHb) {
                requestHomeList();
                firstLoadHb = false;
            } else {
                setupPager();
            }
        } else {
            AppConfig.setHospitalCode(3291);
            collegeIcon.setImageResource(R.drawable.ico_location_bj);
            if (firstLoadBj) {
                requestHomeList();
                firstLoadBj = false;
            } else {
                setupPager();
            }
        }

        // Each hospital takes its coordinates and name from its own resources, while both share
        // the same city string.
        if (hospitalId == 0) {
            BaiduMapInit.init(AppContext.getInstance(),
                    getString(R.string.hospital_location_latitude_hb),
                    getString(R.string.hospital_location_longitude_hb),
                    getString(R.string.hospital_location_city),
                    getString(R.string.hospital_name_hb));
        } else {
            BaiduMapInit.init(AppContext.getInstance(),
                    getString(R.string.hospital_location_latitude_bj),
                    getString(R.string.hospital_location_longitude_bj),
                    getString(R.string.hospital_location_city),
                    getString(R.string.hospital_name_bj));
        }
    }

    /**
     * Sends API LB001 with client_type 0 and the current hospitalId, and HomeListCallback handles
     * the reply.
     */
    private void requestHomeList() {
        AppHttpRequest req = new AppHttpRequest(this, new HomeListCallback(this));
        req.setApiName("LB001");
        req.addParam("client_type", 0);
        req.addParam("hospital_id", hospitalId);
        req.request();
    }

/**
 * parse passes the JSON through unchanged, onSuccess saves the list and rebuilds the pager, and
 * the other callbacks do nothing.
 */
static class HomeListCallback implements RequestCallback {
	final HomeActivity activity;
    
	HomeListCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object parse(JSONObject json) {
		return json;

	}

	@Override
	public final void onMessage(Message msg) {
	}

	@Override
	public final void onSuccess(Object obj) {
		JSONObject response = (JSONObject) obj;
		// optJSONArray yields null when list is absent or not an array, and that value is passed
		// on as is.
		JSONArray list = response.optJSONArray("list");
		HomePageConfig.saveTopPictures(activity.getApplicationContext(), list);
		// setupPager reads configIndex at this point, so a switch made before the reply arrives
		// builds the pager for the newer hospital.
		activity.setupPager();
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public int getFlag() {
		return 0;
	}

	@Override
	public int resolveCode(int code) {
		return 0;
	}
}
}
