/*
 * List adapter for icon-and-text category rows built on FactoryAdapter. Each row inflates one
 * fixed layout, and a ViewHolder finds the text and image views once. bind then copies the model's
 * drawable and text into those views each time the row is reused.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.resource.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.model.ListItemIcoCategoryModel;

public class ListIemCategoryAdapter extends FactoryAdapter<ListItemIcoCategoryModel> {

	public ListIemCategoryAdapter(Context context, List<ListItemIcoCategoryModel> items) {
		super(context, items);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_image_category;
	}

	@Override
	protected final ViewHolderFactory<ListItemIcoCategoryModel> createViewHolder(View view) {
		return new ViewHolder(view);
	}
	
	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter; the views are
	 * looked up once in the constructor and reused on every bind.
	 */
	class ViewHolder implements ViewHolderFactory<ListItemIcoCategoryModel> {

		private TextView textView;
		private ImageView icon;

		@Override
		public final void bind(ListItemIcoCategoryModel item, int position) {
			 icon.setImageDrawable(item.icon);
			 textView.setText(item.text);
		}

		public ViewHolder(View view) {
			textView = ButterKnife.findById(view, R.id.list_item_image_category_text);
			icon = ButterKnife.findById(view, R.id.list_item_image_category_ico);
		}
	}

}
