/*
 * Shows a success screen with one button that sends the user to the app's home screen. The home
 * activity class comes from AppContext rather than being fixed here.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class AddSuccessActivity extends BaseActivity {

    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_success);
        new HeaderView(this).setTitle("上传成功");
        button = ButterKnife.findById(this, R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The home class is looked up on every click, so it reflects whatever AppContext
                // holds at that moment. This activity is not finished here.
                ActivityUtils.startActivity(AddSuccessActivity.this, AppContext.getInstance().getHomeActivityClass());
            }
        });
    }
}
