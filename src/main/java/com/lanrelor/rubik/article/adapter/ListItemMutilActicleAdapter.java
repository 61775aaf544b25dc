/*
 * Binds article models to two row layouts chosen by each model's view type: 1 gets the layout with
 * a picture, and any other value gets the title-only layout. createViewHolder looks up the views
 * once per row view. The holder it returns captures them and fills them each time a row is bound.
 */
package com.lanrelor.rubik.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.article.R;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

/**
 * Article rows: type 0 the title alone, type 1 the picture beside the title.
 */
public class ListItemMutilActicleAdapter extends MultiTypeFactoryAdapter<ListItemActicleModel> {

    public ListItemMutilActicleAdapter(Context context, List<ListItemActicleModel> items) {
        super(context, items);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected int getLayoutIdForType(int viewType) {
        return viewType == 1 ? R.layout.list_item_resource_article : R.layout.list_item_singel_key;
    }

    @Override
    protected MultiTypeViewHolderFactory<ListItemActicleModel> createViewHolder(View view, int viewType) {
        // Each layout names its title view differently, so the id is chosen by viewType.
        final TextView titleText = ButterKnife.findById(view, viewType == 1 ? R.id.list_item_article_title : R.id.list_item_single_key_text);
        // findById returns null when the layout has no such view, which is expected for title-only
        // rows.
        final NetworkedCacheableImageView image = ButterKnife.findById(view, R.id.list_item_article_image);
        return new MultiTypeViewHolderFactory<ListItemActicleModel>() {
            @Override
            public void bind(ListItemActicleModel item) {
                titleText.setText(item.title);
                // This check skips image loading for title-only rows, where the lookup gave null.
                if (image != null) {
                    PicassoBitmapOptions options = new PicassoBitmapOptions(image);
                    // The default article picture is set as the placeholder for this load.
                    options.placeholderResId = R.drawable.res_bg_article_default_big;
                    image.loadImage(item.imageUrl, options, null);
                }
            }
        };
    }
}
