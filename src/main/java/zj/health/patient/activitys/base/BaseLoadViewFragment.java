/*
 * Fragment base whose view is inflated from the layout id a subclass returns; the inflated root is
 * kept in contentView for later lookups and returned to the framework.
 */
package zj.health.patient.activitys.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zj.health.patient.OnLoadingDialogListener;

public abstract class BaseLoadViewFragment<T> extends BaseFragment implements
		OnLoadingDialogListener<T> {
	
	protected View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(getLayoutId(), container, false);
		return contentView;
	}
	
	public abstract int getLayoutId();

}
