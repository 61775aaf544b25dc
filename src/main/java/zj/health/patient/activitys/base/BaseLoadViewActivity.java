/*
 * Activity base that swaps between a loading view and a content view while a request runs.
 * onLoadingShow looks up both views once, by the ids that subclasses supply, then shows the loader
 * and hides the content. onMessage hides the loader and reveals the content only when the message
 * reports success.
 */
package zj.health.patient.activitys.base;

import android.os.Message;
import android.view.View;

import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.utils.ViewUtils;

import zj.health.patient.OnLoadingDialogListener;

public abstract class BaseLoadViewActivity<T> extends BaseActivity implements
		OnLoadingDialogListener<T> {
	protected View loadView;

	protected View contentView;

	@Override
	public final void onLoadingShow() {
		
		if (loadView == null) {
			loadView = findViewById(getLoadViewId());
		}

		if (contentView == null) {
			contentView = findViewById(getContentViewId());
		}

		// Fails at once when either id is absent from the current layout, so the layout must be
		// set before the first call.
		if (loadView == null || contentView == null) {
			throw new RuntimeException(
					"loadView or contentView is null, you need support contentResId or loadResId");
		}

		ViewUtils.setGone(loadView, false);
		ViewUtils.setGone(contentView, true);

	}

	@Override
	public final void onMessage(Message msg) {
		ViewUtils.setGone(loadView, true);
		if (msg.what == AppHttpRequest.SUCCESS) {
			ViewUtils.setGone(contentView, false);
		}
	}

	protected abstract int getLoadViewId();

	protected abstract int getContentViewId();
}
