package com.yaming.httpclient.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The process-wide transport: device id and client info sent with every request.
 */
public class HttpClient {

    private final Context context;

    private String deviceId;

    private String clientInfo;

    public HttpClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences("http_client", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", deviceId).commit();
            }
        }
        return deviceId;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }
}
