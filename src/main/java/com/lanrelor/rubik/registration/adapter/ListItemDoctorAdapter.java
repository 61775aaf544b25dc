/*
 * Binds doctor rows that show each doctor's name and title, and reports every row as enabled so
 * each one can be clicked.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.DoctorModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemDoctorAdapter extends FactoryAdapter<DoctorModel>
		implements Filterable {


	public ListItemDoctorAdapter(Context context, List<DoctorModel> items) {
		super(context, items);
	}

	/**
	 * Holds the name, fee and title views of a single doctor row layout.
	 */
	class ViewHolder implements ViewHolderFactory<DoctorModel> {
		TextView nameText;
		TextView feeText;
		TextView positionText;

		public ViewHolder(View view) {
			nameText = ButterKnife.findById(view,R.id.tv_doctor_name);
			feeText = ButterKnife.findById(view,R.id.tv_fee);
			positionText = ButterKnife.findById(view,R.id.tv_doctor_position);
		}

		/**
		 * Only the name and the title are written, and the fee view is left as the layout sets it.
		 */
		@Override
		public final void bind(DoctorModel item, int postion) {
			nameText.setText(item.doctorName);
			positionText.setText(item.title);
		}
	}

	@Override
	protected final ViewHolderFactory<DoctorModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_doctors;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public Filter getFilter() {
		return null;
	}

}
