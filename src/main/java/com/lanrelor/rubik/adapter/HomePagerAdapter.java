/*
 * PagerAdapter that shows one banner image per page from a SparseArray of HomePagerItem, such as
 * the one HomePageConfig.loadTopPictures fills. Items without an image url show their resId
 * drawable. Items with a url load through the networked bitmap cache and post the item on the
 * event bus when clicked. An item with an article url instead opens it in WebClientActivity. The
 * array is held in a static field, so the most recently constructed adapter decides what every
 * instance and the static getItem read.
 */
package com.lanrelor.rubik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.rubik.shengertong.R;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.WebClientActivity;

public class HomePagerAdapter extends PagerAdapter {

    final Context context;
    /**
     * Static and replaced by each constructor call; null until the first adapter is built.
     */
    static SparseArray<HomePagerItem> items;

    private final LayoutInflater inflater;

    public HomePagerAdapter(Context context, SparseArray<HomePagerItem> items) {
        this.context = context;
        HomePagerAdapter.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {

        // The page count is the number of entries, so positions match keys only when the keys run
        // 0 to n-1.
        return items != null ? items.size() : 0;
    }

    /**
     * Needs an adapter to have been constructed first, because items is null until then.
     */
    public static HomePagerItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        if (getCount() <= 0) {
            return null;
        }

        View itemView = inflater.inflate(R.layout.layout_header_image, container, false);

        NetworkedCacheableImageView iv = (NetworkedCacheableImageView) itemView.findViewById(R.id.header_image);
        final HomePagerItem item = items.get(position);
        if (TextUtils.isEmpty(item.imageUrl)) {
            iv.setImageResource(item.resId);
        } else {
            PicassoBitmapOptions options = new PicassoBitmapOptions(iv);
            options.placeholderResId = com.baidu.navisdk.R.drawable.nsdk_drawable_rg_vector_map_car;
            // Bitmaps are recycled only on pre-Honeycomb devices.
            options.recyclePolicy = BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY;
            iv.loadImage(item.imageUrl, options, null);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the item up at click time, so it posts whatever item is at this
                    // position then on the bus.
                    BusProvider.getBus().post(items.get(position));
                }
            });
        }

        // Set after the bus listener above, so for an item with both an image url and an article
        // url this listener replaces it and the article opens instead.
        if (!TextUtils.isEmpty(item.articleUrl)) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, WebClientActivity.class)
                            .putExtra("url", item.articleUrl)
                            .putExtra("type", 3)
                            .putExtra("name", item.title));
                }
            });
        }
        // The view is added here and removed by destroyItem through the same object returned
        // below.
        container.addView(itemView);

        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        HomePagerItem item = getItem(position);
        // SparseArray.get returns null for a missing key, which gives a null title here.
        return item != null ? item.title : null;
    }

    public static class HomePagerItem {
        public int resId;
        public String imageUrl;
        public String title;
        public String articleUrl;
    }
}
