/*
 * Single-line adapter for any item that implements AdapterSingleKeyListener, showing the string
 * returned by getKey. It is built with only a context and no initial item list. Rows use the
 * shared single-key layout, with a holder that resolves its text view once.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class StringFactroyAdapter<E extends FactoryAdapter.AdapterSingleKeyListener>
		extends FactoryAdapter<FactoryAdapter.AdapterSingleKeyListener> {

	public StringFactroyAdapter(Context context) {
		super(context);
	}

	class ViewHolder<E extends AdapterSingleKeyListener>
			extends zj.health.patient.adapter.FactoryAdapter.ViewHolderFactoryAdapter {
		TextView keyText;

		public ViewHolder(View view) {
			keyText = ButterKnife.findById(view, R.id.list_item_single_key_text);
		}

		@Override
		public final void bindItem(final Object eItem) {
			AdapterSingleKeyListener item = (AdapterSingleKeyListener) eItem;
			// getKey supplies the shown text, so each item decides what its row displays.
			keyText.setText(item.getKey());
		}

	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_singel_key;
	}

	@Override
	protected final ViewHolderFactory<AdapterSingleKeyListener> createViewHolder(View view) {
		return new ViewHolder<AdapterSingleKeyListener>(view);
	}

}
