/*
 * Concrete application built on the resource AppContext: after the base startup it sets the HTTP
 * client's client info and turns on floor navigation and floor search in
 * HospitalWebDetailActivity. Failed requests are shown as a toast with the error message and
 * logged under the error's tag, HomeActivity is the home screen, and the map support is released
 * on terminate.
 */
package com.lanrelor.rubik;

import android.app.Activity;

import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.yaming.httpclient.AbsHttpClientFail;
import com.yaming.httpclient.RequestFail;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.utils.AndroidUtil;
import zj.health.patient.utils.LogUtil;
import zj.health.patient.utils.Toaster;

public class AppContext extends com.lanrelor.resource.AppContext {

    @Override
    public void onCreate() {
        // The base onCreate must run first, since it creates the HTTP client used on the next
        // line.
        super.onCreate();
        getHttpClient().setClientInfo(AndroidUtil.getClientInfo(getApplicationContext()));
		HospitalWebDetailActivity.floorNavigationEnabled=true;
		HospitalWebDetailActivity.floorSearchEnabled=true;
    }

    private RequestFail requestFailHandler = new RequestFail() {
        @Override
        public void callback(AbsHttpClientFail error) {
            Toaster.show(getApplicationContext(), error.getMessage());
            LogUtil.v(error.getTag(), error.getMessage());
        }
    };

    @Override
    public final RequestFail getRequestFail() {
        return requestFailHandler;
    }

    @Override
    public final Class<? extends Activity> getHomeActivityClass() {
        return HomeActivity.class;
    }
	@Override
	public void onTerminate() {
		// Released before the superclass terminates, while getInstance still returns this
		// application.
		BaiduMapInit.release(getInstance());
		super.onTerminate();
	}
}
