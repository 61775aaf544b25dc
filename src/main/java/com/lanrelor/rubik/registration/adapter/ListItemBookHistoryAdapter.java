/*
 * Binds booking history rows, each showing a general or expert badge, doctor, booking id, clinic
 * date, department and a colored status label. The status code picks both the label text and its
 * color.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.BookHistoryItemModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemBookHistoryAdapter extends
		FactoryAdapter<BookHistoryItemModel> {

	private Context context;
	/**
	 * Status codes compared against item.status. Each code has its own label, 0 and 1 have their
	 * own colors, and 2, 3, 4 and 8 share the canceled color.
	 */
	private final String statusCode0 = "0";
	private final String statusCode1 = "1";
	private final String statusCode2 = "2";
	private final String statusCode3 = "3";
	private final String statusCode4 = "4";
	private final String statusCode8 = "8";

	public ListItemBookHistoryAdapter(Context context,
			List<BookHistoryItemModel> items) {
		super(context, items);
		this.context = context;
	}

	class ViewHolder implements ViewHolderFactory<BookHistoryItemModel> {
		/**
		 * Type code for a general booking. Every other type, including null, is shown as expert,
		 * so expertFlag is never compared.
		 */
		private final String generalFlag = "1";
		private final String expertFlag = "2";

		TextView typeText;
		TextView doctorText;
		TextView cardText;
		TextView timeText;
		TextView departText;
		TextView stateText;
		ViewGroup container;

		public ViewHolder(View view) {
			typeText = ButterKnife.findById(view, R.id.tv_type);
			doctorText = ButterKnife.findById(view, R.id.tv_doctor);
			cardText = ButterKnife.findById(view, R.id.tv_card);
			timeText = ButterKnife.findById(view, R.id.tv_time);
			departText = ButterKnife.findById(view, R.id.tv_depart);
			stateText = ButterKnife.findById(view, R.id.tv_state);
			container = ButterKnife.findById(view, R.id.ll);
		}

		@Override
		public final void bind(BookHistoryItemModel item, int position) {
			if (generalFlag.equals(item.type)) {
				typeText.setText(context.getString(R.string.book_general));
				typeText.setBackgroundColor(context.getResources().getColor(
						R.color.bg_general));
				// The doctor name is hidden only for general bookings (shown again for expert rows),
				// but its text is still set below.
				doctorText.setVisibility(View.GONE);
			} else {
				typeText.setText(context.getString(R.string.book_expert));
				typeText.setBackgroundColor(context.getResources().getColor(
						R.color.bg_expert));
				doctorText.setVisibility(View.VISIBLE);
			}
			doctorText.setText(item.doctorName);
			// The card field shows preId, the booking id, rather than a card number.
			cardText.setText(item.preId);
			timeText.setText(item.clinicDate);
			departText.setText(item.deptName);

			// Each equals is called on the constant, so a null status matches no code. Any code
			// outside the six leaves the state text and color as they were set on this row view
			// before.
			if (statusCode0.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_0));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_cancelable));
			} else if (statusCode1.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_1));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_ready));
			} else if (statusCode2.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_2));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_canceled));
			} else if (statusCode3.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_3));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_canceled));
			} else if (statusCode4.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_4));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_canceled));
			} else if (statusCode8.equals(item.status)) {
				stateText
						.setText(context.getString(R.string.book_status_8));
				stateText.setTextColor(context.getResources().getColor(
						R.color.text_color_state_canceled));
			} 
	         
		}
	}

	@Override
	protected final ViewHolderFactory<BookHistoryItemModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_book_history;
	}
}
