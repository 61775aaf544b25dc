/*
 * Shows a hospital's detail page: a header image, buttons that open the surroundings map and the
 * location map, an optional floor-view button, and a WebView that loads the hospital detail URL.
 * The three image resource ids come from intent extras on first creation and from saved state
 * afterwards. The location model is built last in onCreate from static BaiduMapInit values, and
 * modelReady gates the two map buttons until then. In the WebView, links other than the detail URL
 * open externally, and a progress of 100 posts a SUCCESS message to onMessage so the loading view
 * ends.
 */
package com.lanrelor.rubik.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.blueware.agent.android.util.performance.OneapmWebViewClientApi;
import com.blueware.agent.android.util.performance.OneapmWebViewClientApiImpl;
import com.blueware.agent.android.util.performance.WebViewAdapterFactory;
import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.utils.Utils;
import com.yaming.widget.SquareImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class HospitalWebDetailActivity extends BaseLoadViewActivity {
    // bg_res是响应界面的位置资源（导航）
    // floor 是楼层位置资源
    public static boolean floorNavigationEnabled;
    public static boolean floorSearchEnabled;
    /**
     * Bundles saves and restores these fields. A value of 0 means the extra was not supplied.
     */
    @Icicle int backgroundRes, floorRes, hospitalRes;

    SquareImageView hospitalImage;

    ImageButton peripheryButton;

    ImageButton navigationButton;

    ImageButton floorNavigationButton;

    ImageView separatorView;

    /* 医院位置模型 */
    HospitalLocationModel locationModel;

    /**
     * Set to true only at the end of onCreate. Both map click handlers do nothing until it is
     * true.
     */
    boolean modelReady;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only on first creation. After recreation, the saved values win over the
        // intent.
        if (savedInstanceState == null) {
            backgroundRes = getIntent().getIntExtra("bg_res", 0);
            floorRes = getIntent().getIntExtra("floor_res", 0);
            hospitalRes = getIntent().getIntExtra("hospital_res", 0);
        } else
            Bundles.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_hospital_description_1);
        new HeaderView(this).setTitle(R.string.hospital_detail_title);
        hospitalImage = ButterKnife.findById(this, R.id.hospital_detail_description);
        peripheryButton = ButterKnife.findById(this, R.id.hospital_detail_navigation_perihery);
        navigationButton = ButterKnife.findById(this, R.id.hospital_detail_navigation);
        floorNavigationButton = ButterKnife.findById(this, R.id.hospital_detail_floor_navigation);
        separatorView = ButterKnife.findById(this, R.id.seperator2);

        // With 0, the image the layout already defines is kept.
        if (backgroundRes != 0)
            hospitalImage.setImageResource(backgroundRes);
        peripheryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelReady) {
                    Intent i = new Intent(HospitalWebDetailActivity.this, HospitalperiheryActivity.class);
                    i.putExtra("model", locationModel);
                    startActivity(i);
                }
            }
        });

        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelReady) {
                    Intent i = new Intent(HospitalWebDetailActivity.this, HospitalLocationActivity.class);
                    i.putExtra("model", locationModel);
                    startActivity(i);
                }
            }
        });
        if (floorNavigationEnabled) {
            floorNavigationButton.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
            floorNavigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(HospitalWebDetailActivity.this, HospitalViewActivity.class);
                    // When floorRes is 0, neither extra is added, so HospitalViewActivity starts
                    // with no resources.
                    if (floorRes != 0) {
                        i.putExtra("floor_res", floorRes);
                        i.putExtra("hospital_res", hospitalRes);
                    }
                    startActivity(i);
                }
            });
        } else {
            floorNavigationButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading is shown before the page starts. It ends only through the onProgressChanged
        // callback below.
        onLoadingShow();
        webView.loadUrl(AppConfig.HOSPITAL_DETAIL_URL);
        webView.setWebViewClient(new WebViewClient() {
            private OneapmWebViewClientApi api;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The monitoring api is created lazily by whichever callback runs first, then
                // shared by both.
                if(null == api) {
                    api = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                boolean resultByMonitor = api.shouldOverrideUrlLoading(WebViewAdapterFactory.newWebViewAdapter(view), url);
                
                // If the monitor consumes the URL, its answer is returned and no other handling
                // happens.
                if (resultByMonitor) {
                    return resultByMonitor;
                }else{
                    // 非详情页地址交给外部打开
                    if (!url.equals(AppConfig.HOSPITAL_DETAIL_URL)) {
                        Utils.openUrl(HospitalWebDetailActivity.this, url);
                        return true;
                    }else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null == api) {
                    api = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                api.onPageFinished(WebViewAdapterFactory.newWebViewAdapter(view), url);
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored. Only 100 sends the SUCCESS message
                // that ends loading.
                if (newProgress == 100) {
                    Message msg = Message.obtain();
                    msg.what = AppHttpRequest.SUCCESS;
                    onMessage(msg);
                }
            }
        });
        // Coordinates, city, district and name are copied from BaiduMapInit's static fields at
        // creation time. Later changes to them are not seen by this screen.
        locationModel = new HospitalLocationModel();
        locationModel.latitude = BaiduMapInit.latitude;
        locationModel.longitude = BaiduMapInit.longitude;
        locationModel.cityName = BaiduMapInit.cityName;
        locationModel.districtName = BaiduMapInit.districtName;
        locationModel.name = BaiduMapInit.hospitalName;
        modelReady = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        // The base class uses this id for the loading view it shows and hides.
        return R.id.hospital_detail_loading;
    }

    @Override
    public final void onData(Object e) {
    }

    @Override
    final protected int getContentViewId() {
        // The WebView is the content view that the base class swaps with the loading view.
        return R.id.webview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image reference so the drawable is not held past the activity.
        hospitalImage.setImageDrawable(null);
    }
}
