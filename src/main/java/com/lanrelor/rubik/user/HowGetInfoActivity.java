/*
 * Shows a help screen. It keeps the layout's default image unless the caller passes the extra
 * "from" equal to "nb", which swaps in the nb drawable.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.widget.ImageView;

import com.lanrelor.rubik.user.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class HowGetInfoActivity extends BaseActivity {
    ImageView imageView;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_how_get_info);
        new HeaderView(this).setTitle("如何获取门诊号");
        imageView = ButterKnife.findById(this, R.id.iv);
        from = getIntent().getStringExtra("from");
        // Putting the constant first means a missing extra (null) simply keeps the default image.
        if ("nb".equals(from)) {
            imageView.setImageResource(R.drawable.nb);
        }
    }
}
