/*
 * A fragment base class that also acts as the request listener. It shows a dialog from
 * DialogHelper when a request starts and dismisses it when the end message arrives. Both methods
 * are final. Subclasses supply only onData.
 */
package zj.health.patient.activitys.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.utils.DialogHelper;

/**
 * A fragment that shows the loading dialog while its request runs.
 */
public abstract class BaseLoadingFragment<T> extends BaseFragment implements OnLoadingDialogListener<T> {
    protected Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so a request that starts before onCreate would find the dialog
        // null.
        loadingDialog = DialogHelper.createLoadingDialog(getActivity());
    }

    @Override
    public final void onLoadingShow() {
        loadingDialog.show();
    }

    @Override
    public final void onMessage(Message msg) {
        // Any end message closes the dialog, whether the request succeeded or failed.
        loadingDialog.dismiss();
    }
}
