/*
 * Shows one manual entry. onCreate takes the ManualItemModel from the intent or from saved state,
 * sets the header title and starts a ManualContentTask for its itemId. The task's result reaches
 * onData, which hands it to showContent. showContent loads the photo URL into both the WebView and
 * the networked image view. Once the image arrives, it is scaled to screen width and the scaled
 * copy is written to the bitmap cache on a background thread.
 */
package com.lanrelor.rubik.manual;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cumed.rubik.manual.zhejiangshengertong.R;
import com.github.frankiesardo.icepick.annotation.Icicle;
import com.lanrelor.rubik.manual.model.ManualContentModel;
import com.lanrelor.rubik.manual.model.ManualItemModel;
import com.lanrelor.rubik.manual.task.ManualContentTask;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import uk.co.senab.bitmapcache.utils.BitmapCacheUtils;

import com.github.frankiesardo.icepick.bundle.Bundles;
import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class ManualContextActivity extends BaseLoadViewActivity {

    private HeaderView header;
    private WebView webView;
    NetworkedCacheableImageView imageView;
    PicassoBitmapOptions imageOptions;

    @Icicle ManualItemModel manualItem;

    @Override
    public final void onData(Object result) {
        showContent((ManualContentModel) result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_manual_content);

        header = new HeaderView(this);
        imageView = ButterKnife.findById(this, R.id.iv_content);
        webView = ButterKnife.findById(this, R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // On a first start the item comes from the "manual" intent extra. After recreation,
        // Bundles.restoreInstanceState is called with the saved bundle instead.
        if (savedInstanceState == null) {
            manualItem = getIntent().getParcelableExtra("manual");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        header.setTitle(manualItem.title);
        // onData casts whatever it receives to ManualContentModel, so this task's result
        // must be of that type.
        ManualContentTask task = new ManualContentTask(this, this);
        task.setId(manualItem.itemId);
        task.load();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @Icicle fields, here manualItem, into outState so the restore branch in
        // onCreate finds them.
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Called from onData. The same photoUrl goes to the WebView and to imageView; imageOptions is
     * kept in a field because the load listener reads its outHeight and outWidth after the load
     * ends.
     */
    public final void showContent(ManualContentModel item) {
        webView.loadUrl(item.photoUrl);
        //创建 PicassoBitmapOptions 实例
        imageOptions = new PicassoBitmapOptions(imageView);
        imageOptions.recyclePolicy = BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY;
        imageView.loadImage(item.photoUrl, imageOptions,
                new NetworkedCacheableImageView.OnImageLoadedListener() {
                    @Override
                    public void onImageLoaded(CacheableBitmapDrawable cacheableBitmapDrawable) {
                        // The loader reports a failed download with null
                        if (cacheableBitmapDrawable == null) {
                            return;
                        }
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        int fromHeight = imageOptions.outHeight;
                        // Keeps the aspect ratio at full screen width, with integer division: a
                        // 400 by 300 image on a 1080-pixel-wide screen gives 300 * 1080 / 400 =
                        // 810.
                        int toHeight = fromHeight * width / imageOptions.outWidth;
                        Bitmap bitmap = Bitmap.createScaledBitmap(cacheableBitmapDrawable.getBitmap(), width, toHeight, true);

                        // The scaled bitmap replaces the drawable the loader has just set, since
                        // the loader calls setImageDrawable before it calls this listener.
                        imageView.setImageBitmap(bitmap);

                        imageView.invalidate();
                        // The scaled bitmap is passed to NoUiThread together with the drawable's url
                        // field, so the write runs away from the UI thread.
                        new NoUiThread(ManualContextActivity.this, cacheableBitmapDrawable.url, bitmap, ManualContextActivity.this).execute("nothing");
                    }
                });
    }

    @Override
    protected final int getLoadViewId() {
        // These two ids tell BaseLoadViewActivity which views are the loading view and the content
        // view; the content view here is the image view.
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.iv_content;
    }

/**
 * Writes one bitmap as PNG through BitmapCacheUtils.getBitmapCache(context) on a background
 * thread. The task always returns null.
 */
static class NoUiThread extends AsyncTask {
	final ManualContextActivity activity;
	String url;
	Bitmap bitmap;
	Context context;

	@Override
	protected Object doInBackground(Object[] args) {
		BitmapCacheUtils.getBitmapCache(context).put(url, bitmap, Bitmap.CompressFormat.PNG);
		return null;
	}

	public NoUiThread(ManualContextActivity activity, String url, Bitmap bitmap, Context context) {
		this.activity = activity;
		this.url = url;
		this.bitmap = bitmap;
		this.context = context;
	}
}
}
