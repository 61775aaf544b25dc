/*
 * Binds queue rows, each showing the number now being called, the department and the patient's own
 * queue number, copied straight from QueueNumberModel.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.QueueNumberModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemQueueNumberAdapter extends
		FactoryAdapter<QueueNumberModel> {
	public ListItemQueueNumberAdapter(Context context,
			List<QueueNumberModel> items) {
		super(context, items);
	}

	class ViewHolder implements ViewHolderFactory<QueueNumberModel> {
		/**
		 * currentNumText is bound to tv_current_num and shows item.number.
		 */
		TextView currentNumText;
		TextView departText;
		TextView myNumText;

		public ViewHolder(View view) {
			currentNumText = ButterKnife.findById(view, R.id.tv_current_num);
			departText = ButterKnife.findById(view, R.id.tv_depart);
			myNumText = ButterKnife.findById(view, R.id.tv_my_num);
		}

		@Override
		public final void bind(QueueNumberModel item, int position) {
			currentNumText.setText(item.number);
			departText.setText(item.deptName);
			myNumText.setText(item.patientNumber);
		}
	}

	@Override
	protected final ViewHolderFactory<QueueNumberModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_queue_number;
	}
}
