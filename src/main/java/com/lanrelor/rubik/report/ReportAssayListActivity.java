/*
 * Hosts a ReportAssayListFragment for one patient and date range. onCreate reads patientCode,
 * patientType, dateIn and dateOut from the intent on first creation, or from the saved bundle
 * afterwards. It then places a new fragment built from them in list_container, and
 * onSaveInstanceState stores the four Icicle fields.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportAssayListActivity extends BaseFragmentActivity {

    @Icicle String patientCode;
    @Icicle String patientType;
    @Icicle String dateIn;
    @Icicle String dateOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_report_examination_fragment);

        if(null == savedInstanceState){
            Intent intent = getIntent();
            if(null != intent){
                patientCode = intent.getExtras().getString("patientCode");
                // patientType arrives as an int extra and is kept as text; a missing extra reads
                // as 0 and gives "0".
                patientType = "" + intent.getExtras().getInt("patientType");
                dateIn = intent.getExtras().getString("dateIn");
                dateOut = intent.getExtras().getString("dateOut");
            }
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this)
                .showBack()
                .setTitle(R.string.report_jyd_list);


        // replace installs a new fragment on every onCreate, so after recreation any fragment the
        // system restored into list_container is swapped for this one.
        ReportAssayListFragment fragment = ReportAssayListFragment.newInstance(patientCode, patientType, dateIn, dateOut);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.list_container, fragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
