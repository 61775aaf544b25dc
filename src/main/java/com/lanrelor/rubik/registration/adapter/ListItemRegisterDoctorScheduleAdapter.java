/*
 * Binds a doctor's registration schedule, one row per slot, with date, weekday and half-day, a fee
 * with a unit prefix and a source status label. The label is chosen by whether the source count
 * read as a number is above zero.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.RegisterDoctorScheduleItemModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.NumberUtils;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemRegisterDoctorScheduleAdapter extends
		FactoryAdapter<RegisterDoctorScheduleItemModel> {

	/**
	 * Kept for the string lookups in bind, because the fee unit and both source labels come from
	 * resources.
	 */
	private Context context;

	public ListItemRegisterDoctorScheduleAdapter(Context context,
			List<RegisterDoctorScheduleItemModel> items) {
		super(context, items);
		this.context = context;
	}

	class ViewHolder implements
			ViewHolderFactory<RegisterDoctorScheduleItemModel> {
		TextView dateText;
		TextView timeText;
		TextView feeText;
		TextView sourceText;
		ImageView arrowIcon;

		public ViewHolder(View view) {
			dateText = ButterKnife.findById(view, R.id.tv_date);
			timeText = ButterKnife.findById(view, R.id.tv_time);
			feeText = ButterKnife.findById(view, R.id.tv_fee);
			sourceText = ButterKnife.findById(view, R.id.tv_source);
			arrowIcon = ButterKnife.findById(view, R.id.ico_arrow);
		}

		@Override
		public final void bind(RegisterDoctorScheduleItemModel item, int postion) {
			dateText.setText(item.preDate);
			// weekday and half-day are joined with no separator, e.g. "星期三上午".
			timeText.setText(item.weekName + item.amPmFlag);
			// The unit string comes first and the raw fee is appended after it.
			feeText.setText(context.getString(R.string.register_fee_unit)
					+ item.registFee);
			// Zero or below selects register_schedule_full, and any count above zero, such as "2",
			// selects register_schedule_empty.
			if (NumberUtils.toInt(item.source) <= 0) {
				sourceText
						.setText(context.getString(R.string.register_schedule_full));
			} else {
				sourceText
						.setText(context.getString(R.string.register_schedule_empty));
			}
		}
	}

	@Override
	protected final ViewHolderFactory<RegisterDoctorScheduleItemModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_register_doctor_schedule;
	}
}
