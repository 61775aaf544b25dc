/*
 * Renders DetailModel rows in two view types: a title row for type 0 and a content row for type 1.
 * Each type has its own layout and view holder. The base MultiTypeFactoryAdapter asks
 * getLayoutIdForType which layout to inflate, then createViewHolder wraps the inflated view, and
 * bind fills it from the model. Every row is disabled, so the list is for reading only.
 */
package com.lanrelor.rubik.healthpedia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.model.DetailModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class DetailAdapter extends MultiTypeFactoryAdapter<DetailModel> {

    @Override
    protected final MultiTypeViewHolderFactory<DetailModel> createViewHolder(View contentView, int type) {
        switch (type) {
            case 0:
                return new TitleViewHolder(contentView);
            case 1:
                return new ContentViewHolder(contentView);
            default:
                return new TitleViewHolder(contentView);
        }
    }

    @Override
    protected final int getLayoutIdForType(int type) {
        switch (type) {
            case 0:
                return R.layout.list_item_detial_title;
            case 1:
                return R.layout.list_item_detial_content;
            default:
                return R.layout.list_item_detial_content;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position means no row can be clicked or highlighted.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs each view type to fall in 0 to count minus 1, so 2 covers the title (0)
        // and content (1) types used above.
        return 2;
    }

    public DetailAdapter(Context context, List<DetailModel> items) {
        super(context, items);
    }

    static class TitleViewHolder implements MultiTypeViewHolderFactory<DetailModel> {
        TextView titleText;

        @Override
        public final void bind(DetailModel entity) {
            titleText.setText(entity.text);
        }

        public TitleViewHolder(View root) {
            // The holder keeps the TextView found once here, so bind does no view lookup on each
            // reuse.
            titleText = ButterKnife.findById(root, R.id.detail_title_text);
        }
    }

    static class ContentViewHolder implements MultiTypeViewHolderFactory<DetailModel> {
        TextView contentText;

        @Override
        public final void bind(DetailModel entity) {
            // The model's own type field picks how the text is shown: 0 sets it as plain text, and
            // 1 renders it as HTML.
            switch (entity.type) {
                case 0:
                    contentText.setText(entity.text);
                    break;
                case 1:
                    // parse the HTML once and cache it on the model
                    contentText.setText(entity.spanned == null ? (entity.spanned = Html.fromHtml(entity.text)) : entity.spanned);
                    break;
                default:
                    break;
            }
        }

        public ContentViewHolder(View root) {
            contentText = ButterKnife.findById(root, R.id.detail_content_text);
        }
    }
}
