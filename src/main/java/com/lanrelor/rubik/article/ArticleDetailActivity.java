/*
 * Displays one article and links its source label to a fixed news address. The launching intent's
 * "list_item" supplies the id for a request whose "article" object is parsed into an
 * ArticleDetailModel and handed to onData. listItem is kept across recreation by Icepick, so a
 * restored activity reuses the saved item instead of re-reading the intent. The base class is
 * given the ids of the loading view and the content scroll view.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.model.ArticleDetailModel;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Utils;

/**
 * Shows one article. Title and date come from the list item passed in, while the photo and HTML
 * body arrive later through onData.
 */
public class ArticleDetailActivity extends BaseLoadViewActivity {

    TextView titleView;
    TextView dateView;
    TextView sourceView;
    NetworkedCacheableImageView photoView;
    TextView bodyView;
    /**
     * Annotated for Icepick, so Bundles.saveInstanceState and Bundles.restoreInstanceState copy it
     * into and out of the saved state. It must be non-null before the text fields and the request
     * below are set up.
     */
    @Icicle ListItemActicleModel listItem;

    /**
     * The base class is used here without a type argument, so the result arrives as Object and is
     * cast. It must be the ArticleDetailModel that the request parses, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onData(Object result) {
        ArticleDetailModel detailModel = (ArticleDetailModel) result;

        PicassoBitmapOptions options = new PicassoBitmapOptions(photoView);
        options.placeholderResId = Utils.resolveAttribute(ArticleDetailActivity.this, R.attr.bg_article_default_big);
        photoView.loadImage(detailModel.imageUrl, options, null);
        // Html.fromHtml turns the content markup into styled text instead of showing raw tags.
        bodyView.setText(Html.fromHtml(detailModel.content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);
        // On first launch the item comes from the "list_item" extra. After recreation Icepick
        // restores it, so the intent is not read again.
        if (savedInstanceState == null) {
            listItem = getIntent().getParcelableExtra("list_item");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        titleView = ButterKnife.findById(this, R.id.article_detail_title);
        dateView = ButterKnife.findById(this, R.id.article_detail_date);
        sourceView = ButterKnife.findById(this, R.id.article_detail_from);
        photoView = ButterKnife.findById(this, R.id.article_photo);
        bodyView = ButterKnife.findById(this, R.id.article_body);

        titleView.setText(listItem.title);
        dateView.setText(listItem.date);
        sourceView.setText(R.string.article_source);
        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fixed address in whatever app handles ACTION_VIEW. startActivity
                // throws ActivityNotFoundException if no app does.
                Uri uri = Uri.parse("https://health-news.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        HeaderView header = new HeaderView(this);
        header.setTitle(R.string.article_detail_title);

        // The id comes from listItem, so this request must run after listItem is set. The
        // "article" object is parsed to the type that onData casts to.
        new RequestBuilder(this)
                .setUrl("Z002006")
                .addParam("id", listItem.id)
                .setObjectParse("article", ArticleDetailModel.class)
                .startRequest();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes listItem into outState so the restore branch in onCreate can bring it back.
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Ids the base class receives for the loading indicator and for the scroll view holding the
     * content.
     */
    @Override
    protected final int getLoadViewId() {
        return R.id.article_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.article_detail_scroll;
    }
}
