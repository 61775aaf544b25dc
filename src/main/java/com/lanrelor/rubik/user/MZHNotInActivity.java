/*
 * Shows a notice that clinic information was not found, with one button that just finishes this
 * screen and returns to whatever started it.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrelor.rubik.user.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class MZHNotInActivity extends BaseActivity {

    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mzh_not_in);
        new HeaderView(this).setTitle("未找到门诊信息");
        button = ButterKnife.findById(this, R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // No result is set, so a caller started for a result receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
