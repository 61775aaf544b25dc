/*
 * Shows the detail of one article. WeekArticleDetailActivity opens it with a tapped sub-article as
 * "list_item". Title and date are filled from that entry at once, and WeekArticleDetailTask2 then
 * fetches the article by the entry's id. onData loads the photo with a placeholder and renders the
 * HTML body. listItem is kept across recreation by Icepick.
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
import com.lanrelor.rubik.article.task.WeekArticleDetailTask2;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Utils;

public class WeekArticleDetail2Activity extends BaseLoadViewActivity<ArticleDetailModel> {

    TextView titleView;
    TextView dateView;
    TextView sourceView;
    NetworkedCacheableImageView photoView;
    TextView bodyView;

    /**
     * Annotated for Icepick, so it is saved in onSaveInstanceState and restored in onCreate. It
     * must be non-null before the text fields and the request are set.
     */
    @Icicle ListItemActicleModel listItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);

        titleView = ButterKnife.findById(this, R.id.article_detail_title);
        dateView = ButterKnife.findById(this, R.id.article_detail_date);
        sourceView = ButterKnife.findById(this, R.id.article_detail_from);
        photoView = ButterKnife.findById(this, R.id.article_photo);
        bodyView = ButterKnife.findById(this, R.id.article_body);

        // On first launch the item comes from the "list_item" extra. After recreation Icepick
        // restores it, so the intent is not read again.
        if (savedInstanceState == null) {
            listItem = getIntent().getParcelableExtra("list_item");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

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

        // This must follow the listItem assignment, since the request id is read from it.
        new WeekArticleDetailTask2(this, this).setId(listItem.id).startRequest();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    @Override
    public final void onData(ArticleDetailModel model) {
        // The placeholder resource is resolved from the bg_article_default_big attribute through
        // Utils.resolveAttribute and stands in for the photo while imageUrl loads.
        PicassoBitmapOptions options = new PicassoBitmapOptions(photoView);
        options.placeholderResId = Utils.resolveAttribute(WeekArticleDetail2Activity.this, R.attr.bg_article_default_big);
        photoView.loadImage(model.imageUrl, options, null);
        // Html.fromHtml turns the content markup into styled text instead of showing raw tags.
        bodyView.setText(Html.fromHtml(model.content));

    }
}
