package com.lanrelor.resource;

import android.app.Activity;
import android.widget.Toast;

import com.yaming.httpclient.AbsHttpClientFail;
import com.yaming.httpclient.RequestFail;

/** The application of the tests until the manifest's application class joins the build. */
public class TestApp extends AppContext {

    @Override
    public RequestFail getRequestFail() {
        return new RequestFail() {
            @Override
            public void callback(AbsHttpClientFail error) {
                Toast.makeText(TestApp.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public Class<? extends Activity> getHomeActivityClass() {
        return Activity.class;
    }
}
