/*
 * Shows a read-only list of DetailModel rows in two styles, titles and content. For each view type
 * it supplies a layout and a matching holder. The title holder shows the text as it is. The
 * content holder renders the text as HTML and keeps the parsed result on the model, so later binds
 * skip the parse.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.model.DetailModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class DetailAdapter extends MultiTypeFactoryAdapter<DetailModel> {

	public DetailAdapter(Context context, List<DetailModel> items) {
		super(context, items);
	}

	@Override
	public int getViewTypeCount() {
		// Types are 0 for titles and 1 for content, and getLayoutIdForType and createViewHolder
		// both follow this numbering.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every position returns false, so no row can be clicked or selected.
		return false;
	}

	@Override
	protected final int getLayoutIdForType(int type) {
		switch (type) {
			case 0:
				return R.layout.list_item_detial_title;
			case 1:
				return R.layout.list_item_detial_content;
			// Any type other than 0 or 1 falls back to the content layout.
			default:
				return R.layout.list_item_detial_content;
		}
	}

	@Override
	protected final MultiTypeViewHolderFactory<DetailModel> createViewHolder(View view, int type) {
		switch (type) {
			case 0:
				return new TitleViewHolder(view);
			case 1:
				return new ContentViewHolder(view);
			default:
				return new TitleViewHolder(view);
		}
	}

	static class TitleViewHolder implements MultiTypeViewHolderFactory<DetailModel> {

		TextView titleText;

		public TitleViewHolder(View view) {
			titleText = ButterKnife.findById(view, R.id.detail_title_text);
		}

		@Override
		public final void bind(DetailModel item) {
			titleText.setText(item.text);
		}
	}

	static class ContentViewHolder implements MultiTypeViewHolderFactory<DetailModel> {

		TextView contentText;

		public ContentViewHolder(View view) {
			contentText = ButterKnife.findById(view, R.id.detail_content_text);
		}

		/**
		 * After the first bind, changing item.text has no visible effect unless htmlText is set
		 * back to null.
		 */
		@Override
		public final void bind(DetailModel item) {
			// The parsed HTML is cached on the model
			contentText.setText(
					item.htmlText == null ? (item.htmlText = Html.fromHtml(item.text)) : item.htmlText);
		}
	}
}
