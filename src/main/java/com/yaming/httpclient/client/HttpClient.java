/*
 * Sends JSON request bodies to the server over HttpURLConnection and returns the raw answer text.
 * Each body is stamped with a persistent device id, the client info and the hospital code. The
 * device id is created once and then reused from SharedPreferences, and clientInfo stays null
 * until setClientInfo is called.
 */
package com.yaming.httpclient.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.resource.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * The process-wide transport: device id and client info sent with every request.
 */
public class HttpClient {

    private final Context context;

    private String deviceId;

    private String clientInfo;

    public HttpClient(Context context) {
        // Keeping the application context, when there is one, stops this client from holding an
        // activity alive.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences("http_client", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                // This gives 32 hex characters: the 36-character random UUID with its four dashes
                // removed.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                // commit writes synchronously, so the id is stored before the first request uses
                // it.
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

    /** POSTs body (plus device id, client info and hospital code) as JSON to AppConfig.serverUrl/api; returns the answer. */
    public String post(JSONObject body) throws IOException, JSONException {
        // This changes the caller's body, so the added fields stay on it after the call.
        body.put("device_id", getDeviceId()).put("client_info", clientInfo).put("hospital_code", AppConfig.hospitalId);
        HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrl + "/api").openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // An HTTP error status makes getInputStream throw IOException, so the caller sees a
        // failure rather than the error body.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
