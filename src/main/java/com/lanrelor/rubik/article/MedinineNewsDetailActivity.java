/*
 * Shows one medicine news item. Title and date come from the list item in the launching intent,
 * and MedicineNewsDetailTask fetches the detail for that item's id. onData renders only the HTML
 * content into the body. Because the base class is typed with ArticleDetailModel, onData receives
 * the model without a cast. listItem survives recreation through Icepick.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.model.ArticleDetailModel;
import com.lanrelor.rubik.article.model.ListItemActicleModel;
import com.lanrelor.rubik.article.task.MedicineNewsDetailTask;
import com.yaming.utils.ViewUtils;
import com.yaming.widget.LinearListView;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class MedinineNewsDetailActivity extends BaseLoadViewActivity<ArticleDetailModel> {

    TextView titleView;
    TextView dateView;
    TextView sourceView;
    NetworkedCacheableImageView photoView;
    FrameLayout photoLayout;
    TextView bodyView;

    LinearListView subList;
    View subArticleView;

    /**
     * Annotated for Icepick, so it is saved in onSaveInstanceState and restored in onCreate. It
     * must be non-null before the text fields and the request are set.
     */
    @Icicle ListItemActicleModel listItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);

        // Views are looked up before listItem is available, since only the text assignments below
        // depend on it.
        titleView = ButterKnife.findById(this, R.id.article_detail_title);
        dateView = ButterKnife.findById(this, R.id.article_detail_date);
        sourceView = ButterKnife.findById(this, R.id.article_detail_from);
        photoView = ButterKnife.findById(this, R.id.article_photo);
        photoLayout = ButterKnife.findById(this, R.id.article_photo_layout);
        bodyView = ButterKnife.findById(this, R.id.article_body);

        subList = ButterKnife.findById(this, R.id.article_detial_sub_list);
        subArticleView = ButterKnife.findById(this, R.id.article_detial_sub_article);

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
        header.setTitle(R.string.article_medicine_use_need_know);

        // The photo section is hidden unconditionally, and onData never loads an image.
        ViewUtils.setGone(photoLayout, true);

        // This runs after listItem is set because the request id comes from it.
        new MedicineNewsDetailTask(this, this).setId(listItem.id).startRequest();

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

    /**
     * Only the body is filled. Html.fromHtml renders the content markup as styled text.
     */
    @Override
    public final void onData(ArticleDetailModel model) {
        bodyView.setText(Html.fromHtml(model.content));
    }
}
