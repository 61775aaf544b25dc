/*
 * Hosts the department list for either same-day registration or advance booking. The "type" extra
 * picks the fragment and its numeric type, and the shared search box is wired to that fragment.
 * The choice is also written to the static mode field for later screens. While resumed, the screen
 * listens on the event bus for department events and opens the doctor list for the chosen
 * department.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 科室列表 Activity
 *
 */
public class DepartListActivity extends BaseFragmentActivity {

    /**
     * Static and shared across screens. It is written here and read by the
     * screens that follow. Types 0 and 2 set it to 0, and types 1 and 3 set it to 1.
     */
    public static int mode;

    /**
     * card and type come from the Intent on first launch and from Icepick's saved state after
     * recreation.
     */
    @Icicle String card;
    @Icicle int type;

    private HeaderView headerView;
    private CustomSearchView searchView;
    private TextView stepTagView;

    private RegisterDepartListFragment registerFragment;
    private BookDepartListFragment bookFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        } else {
            card = getIntent().getStringExtra("card");
            type = getIntent().getIntExtra("type", 0);
        }
        setContentView(R.layout.layout_depart_list);
        headerView = new HeaderView(this);
        headerView.setTitle(R.string.depart_list_title);
        stepTagView = ButterKnife.findById(this, R.id.tv_setp_tag);
        searchView = new CustomSearchView(this);
        searchView.setSearchButtonVisible(true)
                .setHint(R.string.depart_searh_hint);
        // Type 0 gives a register fragment of type 1, 1 gives register type 2, 2 gives book type
        // 1, and 3 gives book type 2. mode is the fragment type minus one. Any other value adds no
        // fragment, keeps mode as it was and leaves the step tag unset.
        switch (type) {
            case 0:
                mode = 0;
                stepTagView.setText(R.string.register_sucess);
                registerFragment = RegisterDepartListFragment.newInstance(1, card);
                registerFragment.bindSearchView(searchView);
                // replace runs on every onCreate, recreation included, so the container ends up
                // holding a freshly built fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, registerFragment).commit();
                break;
            case 1:
                mode = 1;
                stepTagView.setText(R.string.register_sucess);
                registerFragment = RegisterDepartListFragment.newInstance(2, card);
                registerFragment.bindSearchView(searchView);
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, registerFragment).commit();
                break;
            case 2:
                mode = 0;
                stepTagView.setText(R.string.book_sucess);
                bookFragment = BookDepartListFragment.newInstance(1, card);
                bookFragment.bindSearchView(searchView);
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, bookFragment).commit();
                break;
            case 3:
                mode = 1;
                stepTagView.setText(R.string.book_sucess);
                bookFragment = BookDepartListFragment.newInstance(2, card);
                bookFragment.bindSearchView(searchView);
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, bookFragment).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means events reach this screen only while
        // it is in the foreground. Each register is paired with one unregister.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    /**
     * Otto calls this for each RegisterDepartEvent posted while registered. The event's code and
     * name are forwarded as dept_id and dept_name.
     */
    @Subscribe
    public void onItemClick(RegisterDepartEvent event) {
        Intent intent = new Intent(this, BookDoctorListActivity.class);
        intent.putExtra("dept_id", event.deptCode);
        intent.putExtra("dept_name", event.deptName);
        startActivity(intent);
    }

}
