/*
 * Lists ListItemActicleModel entries by title, one line each, using the same single-key row layout
 * and text view id as the other list adapters. The holder finds the text view once when it is
 * created and sets the title on every bind.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.model.ListItemActicleModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class MedicineNewsAdapter extends FactoryAdapter<ListItemActicleModel> {

	public MedicineNewsAdapter(Context context, List<ListItemActicleModel> items) {
		super(context, items);
	}

	class ViewHolder extends ViewHolderFactoryAdapter {
		TextView titleText;

		public ViewHolder(View view) {
			titleText = ButterKnife.findById(view, R.id.list_item_single_key_text);
		}

		@Override
		public final void bindItem(final Object eItem) {
			// The cast expects every item to be a ListItemActicleModel, or binding throws.
			ListItemActicleModel item = (ListItemActicleModel) eItem;
			titleText.setText(item.title);
		}
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_singel_key;
	}

	@Override
	protected final ViewHolderFactory<ListItemActicleModel> createViewHolder(View view) {
		return new ViewHolder(view);
	}

}
