/*
 * Shows the registration notes and starts one of four registration types. Each submit button
 * records a type from 0 to 3 in registerType and calls openCardSelector. When the user is logged
 * in, that opens the card manager screen for a result; otherwise it sends the user to login. When
 * the card screen returns OK, onActivityResult stores the card and opens DepartListActivity with
 * the type and card. Icepick keeps registerType across recreation, because the result can arrive
 * after the activity has been recreated.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.ViewUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class RegisterNoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These flags are public and static, so they are shared state. Of them, only isFlagFour is
     * read in this class.
     */
    public static boolean isFlagOne = false;
    public static boolean isFlagTwo = false;
    public static boolean isFlagThree = false;
    public static boolean isFlagFour = false;
    public static boolean isFlagFive = true;
    View moreView;
    ImageView openImage;
    /**
     * This request code is matched in onActivityResult. The parameter there shadows this field, so
     * the check must use this.requestCode.
     */
    private final int requestCode = 11;
    /**
     * Set as the action on the intent that opens the card manager screen.
     */
    private final String cardSelectAction = "select_treate_card";
    @Icicle int registerType;
    public static String selectedCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores registerType when the activity is recreated, so a card result still opens the
        // list with the type chosen before.
        Bundles.restoreInstanceState(this, savedInstanceState);

        setContentView(R.layout.layout_register_note);

        // The second submit button is made visible only when isFlagFour is set. Otherwise it keeps
        // whatever visibility the layout gives it.
        if (isFlagFour) {
            findViewById(R.id.register_note_submit_2).setVisibility(View.VISIBLE);
        }
        moreView = ButterKnife.findById(this, R.id.register_note_more);
        openImage = ButterKnife.findById(this, R.id.register_note_open);

        ButterKnife.findById(this, R.id.register_note_open).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_submit_1).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_submit_2).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_submit_3).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_submit_4).setOnClickListener(this);

        new HeaderView(this).showHomeButton().setTitle(
                zj.health.patient.utils.Utils.resolveAttribute(this, R.attr.register_title));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {

            // The card is stored in a static field, so it outlives this instance. It is also
            // passed in the intent.
            selectedCardNo = data.getStringExtra("card");
            Intent intent = new Intent(this, DepartListActivity.class);
            intent.putExtra("type", registerType);
            intent.putExtra("card", selectedCardNo);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_note_open) {
            // A tap on the open control toggles the extra notes section and switches the icon
            // between its open and close selectors.
            if (moreView.getVisibility() == View.VISIBLE) {
                ViewUtils.setGone(moreView, true);
                openImage.setImageResource(R.drawable.btn_register_note_open_selector);
            } else {
                ViewUtils.setGone(moreView, false);
                openImage.setImageResource(R.drawable.btn_register_note_close_selector);
            }
        } else if (id == R.id.register_note_submit_1) {
            // Buttons 1 to 4 map to types 0 to 3, and that type goes to DepartListActivity as
            // "type" once a card is chosen.
            registerType = 0;
            openCardSelector();
        } else if (id == R.id.register_note_submit_2) {
            registerType = 1;
            openCardSelector();
        } else if (id == R.id.register_note_submit_3) {
            registerType = 2;
            openCardSelector();
        } else if (id == R.id.register_note_submit_4) {
            registerType = 3;
            openCardSelector();
        }

    }

    private void openCardSelector() {
        // Only a logged-in user reaches card selection. Otherwise the login screen opens with no
        // result expected, so registerType is not used until another submit.
        if (AppContext.isLogin) {

            // The card manager screen is named by its class-name string, so it is resolved at run
            // time rather than referenced as a class.
            Intent intent = new Intent().setComponent(new ComponentName(this,
                    "com.lanrelor.rubik.user.TreateCardManagerActivity"));
            intent.setAction(cardSelectAction);
            intent.putExtra("isIdentify", true);
            startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent().setComponent(new ComponentName(this, AppConfig.loginActivity));
            intent.putExtra("from", 11);
            startActivity(intent);
        }
    }

}
