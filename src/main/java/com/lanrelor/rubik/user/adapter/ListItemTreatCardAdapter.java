/*
 * Binds each TreateCardModel to a list_item_treat_card row, showing name, phone, card number, card
 * type, a gender icon and whether the card is verified. FactoryAdapter builds a ViewHolder from
 * the layout, and the ViewHolder refills its views on each bind. While the static
 * TreateCardManagerActivity.exitMode is on, each row shows a close button. Clicking it reports the
 * row's position to the registered OnTreateCardDeleteListener, whose owner can then call
 * removeItem to drop that item and refresh the list.
 */
package com.lanrelor.rubik.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.rubik.user.AddInfoActivity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.TreateCardModel;

public class ListItemTreatCardAdapter extends FactoryAdapter<TreateCardModel> {

	private final String maleText = "男";
	private final String femaleText = "女";

	Context context;
	/**
	 * Set only by the three-argument constructor, where it selects the alternate background for
	 * verified cards; the byte passed there is not read, only which constructor is used matters.
	 */
	private boolean altStyle;
	public ListItemTreatCardAdapter(Context context, List<TreateCardModel> items) {
		super(context, items);
		this.context = context;
	}

	public ListItemTreatCardAdapter(Context context,
	                                List<TreateCardModel> items, byte style) {
		super(context, items);
		altStyle = true;
		this.context = context;
	}

	@Override
	protected final ViewHolderFactory<TreateCardModel> createViewHolder(View convertView) {

		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {

		return R.layout.list_item_treat_card;
	}

	/**
	 * Finds the row's child views once in its constructor and refills them on each bind, so
	 * whatever a bind sets stays on the reused views until a later bind changes it.
	 */
	class ViewHolder implements ViewHolderFactory {
		private ImageView closeButton;
		private ImageView genderIcon;
		private TextView nameView;
		private TextView phoneView;

		private TextView treateCardView;
		private TextView cardTypeView;
		private TextView identifyView;

		private TextView identifiedView;

		private LinearLayout layout;

		@Override
		public final void bind(Object item, final int position) {
			final TreateCardModel model = (TreateCardModel) item;
			// exitMode is read only at bind time, so after it changes the list has to be redrawn,
			// for example with notifyDataSetChanged, before the close buttons appear or hide.
			if (TreateCardManagerActivity.exitMode) {
				closeButton.setVisibility(View.VISIBLE);
			} else {
				closeButton.setVisibility(View.GONE);
			}
			if (model != null) {
				// The position is kept as the view's tag and read back in the click because
				// recycled rows are rebound to other positions; each bind overwrites the tag with
				// the current one.
				closeButton.setTag(position);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks do nothing until setOnTreateCardDeleteListener has been called.
						if (listener != null) {
							int position = (int) v.getTag();
							listener.onTreateCardDelete(position);
						}
					}
				});

				// Any sex value other than maleText, including null, gets the female icon.
				if (maleText.equals(model.sex)) {
					genderIcon.setImageResource(R.drawable.ico_male);
				} else {
					genderIcon.setImageResource(R.drawable.ico_female);
				}

				// identifyStatus 为 0：未认证；
				if ("0".equals(model.identifyStatus)) {
					// An unverified card shows the verify link and the plain background whatever
					// altStyle is; the link opens AddInfoActivity with from=RenZheng plus the
					// card's number, name, ID card, sex and phone.
					identifyView.setVisibility(View.VISIBLE);
					identifiedView.setVisibility(View.GONE);
					layout.setBackgroundResource(R.drawable.bg_treate_card);
					identifyView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							context.startActivity(new Intent(context, AddInfoActivity.class)
							.putExtra("from", "RenZheng")
							.putExtra("treatementCard", model.treatementCard)
							.putExtra("name", model.name)
							.putExtra("idCard", model.idCard)
							.putExtra("sex", model.sex)
							.putExtra("phone", model.phone)
							);
						}
					});

				} else {
					// 已认证；
					identifyView.setVisibility(View.GONE);
					identifiedView.setVisibility(View.VISIBLE);
					if (altStyle) {
						layout.setBackgroundResource(R.drawable.bg_treate_card_1);
					} else {
						layout.setBackgroundResource(R.drawable.bg_treate_card);
					}
				}

				nameView.setText(model.name);
				phoneView.setText(model.phone);
				treateCardView.setText(model.treatementCard);
				cardTypeView.setText(model.cardType);
			}
		}

		public ViewHolder(View view) {
			closeButton = ButterKnife.findById(view, R.id.iv_close);
			genderIcon = ButterKnife.findById(view, R.id.iv_gender);
			nameView = ButterKnife.findById(view, R.id.tv_name);
			phoneView = ButterKnife.findById(view, R.id.tv_phone);
			treateCardView = ButterKnife.findById(view, R.id.tv_treate_card);
			cardTypeView = ButterKnife.findById(view, R.id.tv_card_type);
			identifyView = ButterKnife.findById(view, R.id.tv_identify);

			identifiedView = ButterKnife.findById(view, R.id.tv_identified);

			layout = ButterKnife.findById(view, R.id.llyt_treate);
		}
	}

	OnTreateCardDeleteListener listener;

	public final void setOnTreateCardDeleteListener(
			OnTreateCardDeleteListener onTreateCardDeleteListener) {
		this.listener = onTreateCardDeleteListener;
	}

	public interface OnTreateCardDeleteListener {
		void onTreateCardDelete(int position);
	}

	/**
	 * Ignores a null list and positions outside 0..size-1, so a stale position from a click is
	 * dropped rather than throwing; notifyDataSetChanged then rebinds rows so the remaining close
	 * buttons get their new positions as tags.
	 */
	public final void removeItem(int position) {
		if (items != null && items.size() > position && position >= 0) {
			items.remove(position);
			notifyDataSetChanged();
		}
	}
}
