/*
 * Gives FactoryAdapter the row layout for manual entries and a holder that puts each
 * ManualItemModel's title into one TextView; the base adapter decides when createViewHolder and
 * bind run.
 */
package com.lanrelor.rubik.manual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cumed.rubik.manual.zhejiangshengertong.R;
import com.lanrelor.rubik.manual.model.ManualItemModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemManualAdapter extends FactoryAdapter<ManualItemModel> {

	public ListItemManualAdapter(Context context, List<ManualItemModel> items) {
		super(context, items);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_manual;
	}

	@Override
	protected final ViewHolderFactory<ManualItemModel> createViewHolder(View view) {
		return new ViewHolder(view);
	}

	/**
	 * The holder implements the raw ViewHolderFactory type, so bind receives Object and casts it,
	 * which means every item in the list must be a ManualItemModel.
	 */
	static class ViewHolder implements ViewHolderFactory {

		TextView titleView;

		public ViewHolder(View view) {
			titleView = ButterKnife.findById(view, R.id.tv_title);
		}

		@Override
		public final void bind(Object item, int position) {

			ManualItemModel model = (ManualItemModel) item;
			titleView.setText(model.title);
		}
	}
}
