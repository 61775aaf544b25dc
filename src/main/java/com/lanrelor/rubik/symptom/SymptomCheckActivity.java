/*
 * Entry screen of the symptom checker. It switches one container between a body-photo fragment and
 * a body fragment, toggled by the header's right icon, and opens PossibleSymptomListActivity when
 * a BodyEvent arrives on the bus. mode names the view to show on the next toggle: toggleFragment
 * shows the fragment for the current mode and then flips it. Unless the activity is launched with
 * the action "add", a fresh start clears the stored possible symptoms in AppContext.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.lanrelor.rubik.symptom_child.R;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class SymptomCheckActivity extends BaseFragmentActivity {

    private HeaderView headerView;
    private BodyPhotoFragment photoFragment;
    private BodyFragment bodyFragment;

    /**
     * 0 means the photo view is shown next and 1 the body view. The first value comes from the
     * "type" extra, which defaults to 0, the photo view.
     */
    @Icicle int mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        if(savedInstanceState==null){
            if (!"add".equals(getIntent().getAction())) {
                AppContext.getInstance().clearPossibleSymptoms();
            }
            mode = getIntent().getIntExtra("type",0);
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
            // The saved mode names the view after the shown one; toggle back so it is shown again.
            mode = 1 - mode;
        }
        // headerView must exist before toggleFragment runs, because toggleFragment sets its right
        // icon.
        headerView = new HeaderView(this).setTitle(R.string.symptom_title).showHomeButton();
        toggleFragment();
        ButterKnife.findById(this, R.id.header_right_small).setOnClickListener(new HeaderIconClick(this));

    }

    /**
     * For example, with mode 0 the photo fragment is shown, mode becomes 1 and the icon becomes
     * ico_right_more; the next tap shows the body fragment and sets mode back to 0.
     */
    final void toggleFragment(){
        if(mode==0){
            // Each fragment is created on first use and reused afterwards; after recreation both
            // fields start null, so new instances are built.
            if(photoFragment==null){
                photoFragment = BodyPhotoFragment.newInstance();
            }
            showFragment(photoFragment);
            mode=1;
            headerView.setRightSmallIcon(R.drawable.ico_right_more);
        }else{
            if(bodyFragment==null){
                bodyFragment = BodyFragment.newInstance();
            }
            showFragment(bodyFragment);
            mode=0;
            headerView.setRightSmallIcon(R.drawable.ico_symptom_photo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes the fragment that was in the container, so only one view is shown at a
        // time.
        ft.replace(R.id.list_container, fragment);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity receives BodyEvents only between onResume and onPause.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(BodyEvent event) {
        // The event's id and name are forwarded under "class_id" and "class_name", the keys
        // PossibleSymptomListActivity reads.
        Intent intent = new Intent(this, PossibleSymptomListActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }

 /**
  * Holds the activity and calls toggleFragment on each tap of the header's small right icon.
  */
 static class HeaderIconClick implements View.OnClickListener {

    final SymptomCheckActivity activity;

     HeaderIconClick(SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFragment();
    }
}
}
