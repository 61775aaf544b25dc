/*
 * Binds doctor booking schedules, one row per date, each with a morning and an afternoon slot
 * showing the remaining count or a full label. Slots that can still be booked report a tap to the
 * registered listener with the row position and a slot code.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.BookDoctorScheduleModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.NumberUtils;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemBookDoctorShceduleAdapter extends
		FactoryAdapter<BookDoctorScheduleModel> {
	private Context context;

	public ListItemBookDoctorShceduleAdapter(Context context,
			List<BookDoctorScheduleModel> items) {
		super(context, items);
		this.context = context;
	}

	/**
	 * Read when a row is tapped rather than when it is bound, so a listener set after binding
	 * still gets those taps.
	 */
	OnScheduleItemClickListener listener;

	public interface OnScheduleItemClickListener {
		/**
		 * time is "1" for the am row and "2" for the pm row.
		 */
		public void onItemClick(int positon, String time);
	}

	public final void setOnScheduleItemClickListener(
			OnScheduleItemClickListener listener) {
		this.listener = listener;
	}

	class ViewHolder implements ViewHolderFactory<BookDoctorScheduleModel> {
		TextView dateText;
		TableRow amRow;
		TextView amText;
		ImageView amIcon;
		TableRow pmRow;
		TextView pmText;
		ImageView pmIcon;

		public ViewHolder(View view) {
			dateText = ButterKnife.findById(view, R.id.tv_date);
			amRow = ButterKnife.findById(view, R.id.tr_am);
			amText = ButterKnife.findById(view, R.id.tv_am);
			amIcon = ButterKnife.findById(view, R.id.ico_am);
			pmRow = ButterKnife.findById(view, R.id.tr_pm);
			pmText = ButterKnife.findById(view, R.id.tv_pm);
			pmIcon = ButterKnife.findById(view, R.id.ico_pm);
		}

		@Override
		public final void bind(final BookDoctorScheduleModel item,
				final int position) {
			dateText.setText(item.date + " " + item.week);
			// A count at or below zero shows the full label. INVISIBLE hides the icon but keeps
			// its space, so the text stays aligned with the rows that have one.
			if (NumberUtils.toInt(item.amCount) <= 0) {
				amIcon.setVisibility(View.INVISIBLE);
				amText.setText(context.getString(R.string.schedule_full));
			} else {
				amIcon.setVisibility(View.VISIBLE);
				amText.setText(item.amCount
						+ context.getString(R.string.schedule_unit));
			}
			// "-1" removes the whole row, so its full text is set but never seen. For example,
			// amCount "3" shows "3" plus the unit, "0" shows full, and "-1" hides the row.
			amRow.setVisibility("-1".equals(item.amCount) ? View.GONE : View.VISIBLE);
			pmRow.setVisibility("-1".equals(item.pmCount) ? View.GONE : View.VISIBLE);

			if (NumberUtils.toInt(item.pmCount) <= 0) {
				pmIcon.setVisibility(View.INVISIBLE);
				pmText.setText(context.getString(R.string.schedule_full));
			} else {
				pmIcon.setVisibility(View.VISIBLE);
				pmText.setText(item.pmCount
						+ context.getString(R.string.schedule_unit));
			}

			amRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on full slots do nothing, because the count is read again from the
					// bound item at click time.
					if (listener != null && NumberUtils.toInt(item.amCount) > 0) {
						listener.onItemClick(position, "1");
					}
				}
			});

			pmRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null && NumberUtils.toInt(item.pmCount) > 0) {
						listener.onItemClick(position, "2");
					}
				}
			});
		}
	}

	@Override
	protected final ViewHolderFactory<BookDoctorScheduleModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_book_doctor_schedule;
	}
}
