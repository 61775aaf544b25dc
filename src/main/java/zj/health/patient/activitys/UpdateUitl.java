/*
 * Runs one request to the version API without a login. The JSON reply is passed through as is.
 * showResult compares version_code with the installed versionCode. If the server's code is higher,
 * a dialog offers to open the reply's url, and the Later button just closes it. If not, a toast is
 * shown only when showLatest is true.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrelor.resource.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

/**
 * Asks the server for the current version (Z011002) and offers a newer one; with showLatest the
 * user also hears when this one is up to date.
 */
public class UpdateUitl {

    public static void checkUpdate(final Activity activity, final boolean showLatest) {
        // The listener is null, so the instanceof checks in the adapter fail and no loading dialog
        // or end message is shown.
        AppHttpRequest<JSONObject> request = new AppHttpRequest<JSONObject>(activity, new RequestCallBackAdapter<JSONObject>(activity, null) {
            @Override
            public Object parseResponse(JSONObject json) {
                return json;
            }

            @Override
            public void showResult(final JSONObject version) {
                int current = 0;
                try {
                    current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // A missing version_code reads as 0 and is never greater than the installed code,
                // so no dialog is shown. For example, server 12 against installed 11 shows the
                // dialog.
                if (version.optInt("version_code") > current) {
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.update_found, version.optString("version_name")))
                            .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The url is handed to whatever app handles ACTION_VIEW for
                                    // it, usually a browser.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.optString("url"))));
                                }
                            })
                            .setNegativeButton(R.string.update_later, null)
                            .show();
                } else if (showLatest) {
                    Toaster.show(activity, R.string.update_latest);
                }
            }

            @Override
            public boolean isLoginRequired() {
                return false;
            }
        });
        request.setApiName("Z011002");
        request.request();
    }
}
