/*
 * Shows a weekly article with its photo, HTML body and a list of sub-articles. The tapped list
 * item supplies the title, date and id, and WeekArticleDetailTask loads an ArticleWeekDetailModel
 * for that id. onData fills the photo and body and, when there are sub-articles, fills their list.
 * Taps on that list open WeekArticleDetail2Activity with the tapped sub-article as "list_item".
 * listItem survives recreation through Icepick.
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
import com.lanrelor.rubik.article.adapter.ListItemActicleAdapter;
import com.lanrelor.rubik.article.model.ArticleWeekDetailModel;
import com.lanrelor.rubik.article.model.ListItemActicleModel;
import com.lanrelor.rubik.article.task.WeekArticleDetailTask;
import com.yaming.utils.ViewUtils;
import com.yaming.widget.LinearListView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Utils;

public class WeekArticleDetailActivity extends BaseLoadViewActivity<ArticleWeekDetailModel> {

    TextView titleView;
    TextView dateView;
    TextView sourceView;
    NetworkedCacheableImageView photoView;
    TextView bodyView;

    /**
     * Sub-article rows, given an adapter and a click listener in onData.
     */
    LinearListView subList;
    /**
     * Section holding the sub-article list. onData only ever makes it visible.
     */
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

        titleView = ButterKnife.findById(this, R.id.article_detail_title);
        dateView = ButterKnife.findById(this, R.id.article_detail_date);
        sourceView = ButterKnife.findById(this, R.id.article_detail_from);
        photoView = ButterKnife.findById(this, R.id.article_photo);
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
        header.setTitle(R.string.article_week_detail_title);

        // This runs after listItem is set because the request id is taken from it.
        new WeekArticleDetailTask(this, this).setId(listItem.id).startRequest();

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
     * model is final because the click listener below reads model.subArticles whenever a row is
     * tapped.
     */
    @Override
    public final void onData(final ArticleWeekDetailModel model) {
        PicassoBitmapOptions options = new PicassoBitmapOptions(photoView);
        // The placeholder resource is resolved from the bg_article_default_big attribute and shown
        // while imageUrl loads.
        options.placeholderResId = Utils.resolveAttribute(WeekArticleDetailActivity.this, R.attr.bg_article_default_big);
        photoView.loadImage(model.imageUrl, options, null);
        bodyView.setText(Html.fromHtml(model.content));

        // model.subArticles must be non-null. When it is empty, no adapter is attached and the
        // section's visibility stays as the layout set it.
        if (!model.subArticles.isEmpty()) {
            ViewUtils.setGone(subArticleView, false);
            subList.setAdapter(new ListItemActicleAdapter(this, model.subArticles));
        }

        // The listener is set whether or not there are entries. position indexes straight into
        // model.subArticles, so tapping the second row sends subArticles.get(1).
        subList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public final void onItemClick(LinearListView parent, int position) {
                Intent intent = new Intent(parent.getContext(), WeekArticleDetail2Activity.class);
                intent.putExtra("list_item", model.subArticles.get(position));
                startActivity(intent);
            }
        });
    }
}
