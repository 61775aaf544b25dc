/*
 * Draws the rows of a disease detail page, where each row is either a title or HTML content. The
 * base multi-type adapter asks getLayoutIdForType which layout to inflate for a row type, then
 * asks createViewHolder for the matching holder, which fills that row. None of the rows can be
 * selected.
 */
package com.lanrelor.rubik.disease.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.model.DetailModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class DetailAdapter extends MultiTypeFactoryAdapter<DetailModel> {

    static class TitleViewHolder implements MultiTypeViewHolderFactory<DetailModel> {
        TextView titleText;

        public TitleViewHolder(View root) {
            titleText = ButterKnife.findById(root, R.id.detail_title_text);
        }

        @Override
        public final void bind(DetailModel model) {
            // Titles are shown as plain text, with no HTML parsing.
            titleText.setText(model.text);
        }
    }

    static class ContentViewHolder implements MultiTypeViewHolderFactory<DetailModel> {
        TextView contentText;

        public ContentViewHolder(View root) {
            contentText = ButterKnife.findById(root, R.id.detail_content_text);
        }

        @Override
        public final void bind(DetailModel model) {
            // The HTML is parsed once and cached on the model.
            if (model.formattedText == null) {
                model.formattedText = Html.fromHtml(model.text);
            }
            contentText.setText(model.formattedText);
        }
    }

    public DetailAdapter(Context context, List<DetailModel> list) {
        super(context, list);
    }

    /**
     * Type 0 is a title row. Type 1 and any other value get the content layout.
     */
    @Override
    protected final int getLayoutIdForType(int type) {
        int layoutId;
        switch (type) {
            case 0:
                layoutId = R.layout.list_item_detial_title;
                break;

            case 1:
                layoutId = R.layout.list_item_detial_content;
                break;

            default:
                layoutId = R.layout.list_item_detial_content;
                break;
        }
        return layoutId;
    }

    /**
     * Type 0 gets a title holder and type 1 gets a content holder.
     */
    @Override
    protected final MultiTypeViewHolderFactory<DetailModel> createViewHolder(View view, int type) {
        MultiTypeViewHolderFactory<DetailModel> viewHolder;
        switch (type) {
            case 0:
                viewHolder = new TitleViewHolder(view);
                break;

            case 1:
                viewHolder = new ContentViewHolder(view);
                break;
            default:
                viewHolder = new TitleViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct row types, 0 and 1, that the base adapter passes in.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes rows neither clickable nor selectable.
        return false;
    }
}
