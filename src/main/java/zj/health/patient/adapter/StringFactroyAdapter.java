/*
 * List adapter that shows one line of text per item, taken from each item's getKey. It starts with
 * an empty list that is filled through addAll. Its holder overrides bindItem, so the position
 * passed to bind is unused.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.resource.R;

import butterknife.ButterKnife;

public class StringFactroyAdapter<E extends FactoryAdapter.AdapterSingleKeyListener> extends FactoryAdapter<FactoryAdapter.AdapterSingleKeyListener> {

	public StringFactroyAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_singel_key;
	}

	@Override
	protected final ViewHolderFactory<FactoryAdapter.AdapterSingleKeyListener> createViewHolder(View view) {
		return new ViewHolder<E>(view);
	}
	
	/**
	 * A non-static inner holder; its text view is found once in the constructor and reused on
	 * every bind.
	 */
	class ViewHolder<E extends FactoryAdapter.AdapterSingleKeyListener> extends ViewHolderFactoryAdapter<FactoryAdapter.AdapterSingleKeyListener> {

		TextView textView;

		@Override
		public final void bindItem(FactoryAdapter.AdapterSingleKeyListener item) {
			 textView.setText(item.getKey());
		}

		public ViewHolder(View view) {
			textView = ButterKnife.findById(view, R.id.list_item_single_key_text);
		}
	}

}
