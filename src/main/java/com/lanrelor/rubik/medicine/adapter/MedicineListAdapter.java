/*
 * Shows ListItemMedicineModel entries as single-line rows, each displaying the string its item
 * returns from getKey. The adapter supplies the shared single-key layout and a holder that looks
 * up its text view once and fills it on each bind.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.model.ListItemMedicineModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class MedicineListAdapter extends FactoryAdapter<ListItemMedicineModel> {

	public MedicineListAdapter(Context context, List<ListItemMedicineModel> items) {
		super(context, items);
	}

	class ViewHolder<E extends AdapterSingleKeyListener>
			extends zj.health.patient.adapter.FactoryAdapter.ViewHolderFactoryAdapter {
		TextView keyText;

		public ViewHolder(View view) {
			keyText = ButterKnife.findById(view, R.id.list_item_single_key_text);
		}

		@Override
		public final void bindItem(final Object eItem) {
			// The cast needs every item to implement AdapterSingleKeyListener, or binding throws
			// ClassCastException.
			AdapterSingleKeyListener item = (AdapterSingleKeyListener) eItem;
			keyText.setText(item.getKey());
		}
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_singel_key;
	}

	@Override
	protected final ViewHolderFactory<ListItemMedicineModel> createViewHolder(View view) {
		// The type argument only meets the holder's declared bound, because bindItem casts the
		// item itself.
		return new ViewHolder<AdapterSingleKeyListener>(view);
	}
}
