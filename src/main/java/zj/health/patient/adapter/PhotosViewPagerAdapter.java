/*
 * Pager adapter that shows one full-screen photo per URL. Each page is a new image view added to
 * the container and loaded at screen size with placeholder and error images. That view is also the
 * key object the pager later passes to isViewFromObject and destroyItem.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.resource.R;
import com.yaming.utils.Utils;
import com.yaming.widget.PhotoCacheImageView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class PhotosViewPagerAdapter extends PagerAdapter {
	private String[] urls;
	private final int width;
	private final int height;

	public PhotosViewPagerAdapter(Context context, String[] urls) {
		// A null array becomes an empty one, so getCount returns 0 instead of throwing.
		if (urls == null) {
			this.urls = new String[0];
		} else {
			this.urls = urls;
		}

		// Screen size is read once, when the adapter is built, and every page uses it as the
		// target size; a later rotation keeps the first size.
		width = Utils.getScreenWidth(context);
		height = Utils.getScreenHeight(context);
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		PhotoCacheImageView photoCacheImageView = new PhotoCacheImageView(
				container.getContext());
		container.addView(photoCacheImageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		String url = urls[position];

		PicassoBitmapOptions options = new PicassoBitmapOptions(
				photoCacheImageView);
		options.placeholderResId = R.drawable.ico_image_default;
		options.errorResId = R.drawable.ico_image_error;
		options.setTargetWidth(width).setTargetHeight(height);
		options.getCacheKey(PhotosViewPagerAdapter.class.getSimpleName());
		// load big photo
		photoCacheImageView.loadImage(url, options, null);
		return photoCacheImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page view itself is the key returned by instantiateItem, so removing that object
		// removes the page.
		container.removeView((View) object);
	}

}
