/*
 * Activity base that reports request progress with a modal loading dialog instead of swapping
 * views. The dialog is built in onCreate, so calls to onLoadingShow or onMessage before then do
 * nothing; a dialog that is already showing is dismissed and shown again.
 */
package zj.health.patient.activitys.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.utils.DialogHelper;

public abstract class BaseLoadingActivity<T> extends BaseActivity implements OnLoadingDialogListener<T> {
	protected Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = DialogHelper.createLoadingDialog(this);
	}

	@Override
	public final void onLoadingShow() {
		if(loadingDialog != null){
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			loadingDialog.show();
		}
	}

	
	@Override
	public final void onMessage(Message msg) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
