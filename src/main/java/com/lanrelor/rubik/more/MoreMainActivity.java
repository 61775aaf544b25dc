/*
 * Serves as the "more" menu. onCreate registers this activity as the click listener for each entry
 * view, and onClick dispatches on the clicked view's id. Depending on the id, it opens another
 * screen, runs an update check or opens a web page. The static isDemo and useLargeHeader fields of
 * this class are read only in onCreate, so they must be set before the activity starts to take
 * effect. AppConfig.isDemo separately chooses between demo and real behaviour for the service and
 * update entries.
 */
package com.lanrelor.rubik.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;
import com.yaming.utils.ViewUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.UpdateUitl;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseActivity;

public class MoreMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This field is static, so one value is shared by every instance. It only decides the social
     * button's visibility and is separate from AppConfig.isDemo, which onClick checks.
     */
    public static boolean isDemo;
    public static boolean useLargeHeader = false;

    TextView versionText;
    ImageView weixinButton;
    private final String weixinUrl="https://mp.weixin.qq.com/s?__biz=MjM5NTEzODI4NQ==&mid=207662355&idx=5&sn=fd3cd150cc0d76f49eda889d5c64d6c4&scene=4#wechat_redirect ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more);

        versionText = ButterKnife.findById(this, R.id.more_version_name);
        ButterKnife.findById(this, R.id.more_service_role).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_update).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_feedback).setOnClickListener(this);
        ButterKnife.findById(this,R.id.more_commont).setOnClickListener(this);
        weixinButton=ButterKnife.findById(this,R.id.btn_weixin);
        ButterKnife.findById(this,R.id.more_share).setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        if (isDemo) {
            ViewUtils.setGone(weixinButton, false);
        } else {
            ViewUtils.setGone(weixinButton, true);
        }

        if (useLargeHeader) new HeaderView(this).showHomeButton().setTitle(R.string.more_title);
        else new HeaderView(this).setTitle(R.string.more_title);

        // The version line is formatted from the version_info string, with AppContext.deviceId as
        // its argument.
        versionText.setText(getString(R.string.version_info, AppContext.deviceId));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_service_role) {
            // In demo mode the local disclaimer replaces the web page. The web page is started
            // with no extras.
            if (AppConfig.isDemo) {
                startActivity(new Intent(this, MoreDisclaimerActivity.class));
            } else {
                startActivity(new Intent(this, WebClientActivity.class));
            }
        } else if (id == R.id.more_update) {
            if (AppConfig.isDemo) {
                Toast.makeText(this, "当前版本是Demo演示版", Toast.LENGTH_LONG).show();
            } else {
                UpdateUitl.checkUpdate(this, true);
            }
        } else if (id == R.id.more_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (id == R.id.more_share) {
            startActivity(new Intent(this, ShareActivity.class));
        }
        else if(id==R.id.more_commont){
            // Unlike the service entry, this launch passes type 1, the entry's own label as name,
            // and a fixed address as url.
            Intent intent = new Intent(this, WebClientActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("name", getString(R.string.more_commont));
            intent.putExtra("url", "http://public.clinic.example/zly/tszx.aspx");
            startActivity(intent);
        }else if(id==R.id.btn_weixin){
            // Opens the fixed article address through an implicit ACTION_VIEW intent, so the
            // system picks the app that handles it.
            startActivity(new Intent("android.intent.action.VIEW",Uri.parse(weixinUrl)));
        }
    }

}
