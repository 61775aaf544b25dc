/*
 * Shows one medicine article in two stages: the title and date appear at once from the list item
 * passed in, then an ArticleDetailTask fetches the body and photo for that item's id and delivers
 * them to onData. BaseLoadViewActivity gets the ids of a loading view and a scroll view through
 * getLoadViewId and getContentViewId. The article field is saved with Icepick, so a re-created
 * activity fills the header and repeats the request without needing the intent extra.
 */
package com.lanrelor.rubik.medicine.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.medicine.model.ArticleDetailModel;
import com.lanrelor.rubik.medicine.model.ListItemActicleModel;
import com.lanrelor.rubik.medicine.task.ArticleDetailTask;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 文章详情
 * 
 */
public class ArticleDetailActivity extends BaseLoadViewActivity<ArticleDetailModel> {

	/**
	 * Taken from the "list_item" extra on a fresh start; otherwise it is left to Bundles.restoreInstanceState with
	 * the saved state.
	 */
	@Icicle ListItemActicleModel article;

	TextView titleView;
	TextView dateView;
	NetworkedCacheableImageView photoView;
	TextView bodyView;
	TextView sourceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_medicine_detail);
		titleView = ButterKnife.findById(this, R.id.article_detail_title);
		dateView = ButterKnife.findById(this, R.id.article_detail_date);
		photoView = ButterKnife.findById(this, R.id.article_photo);
		bodyView = ButterKnife.findById(this, R.id.article_body);
		sourceView = ButterKnife.findById(this, R.id.article_detail_from);

		// The listener reads article at click time rather than when it is set, so it sees the
		// value assigned below; it opens MedinineArticleDetailActivity with the same item.
		sourceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ArticleDetailActivity.this, MedinineArticleDetailActivity.class);
				i.putExtra("list_item", article);
				startActivity(i);
			}
		});

		if (savedInstanceState == null) {
			article = getIntent().getParcelableExtra("list_item");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// article must be non-null here, so a fresh start without a list_item extra fails at this
		// line.
		titleView.setText(article.title);
		dateView.setText(article.date);
		sourceView.setText(R.string.article_source);

		new HeaderView(this).setTitle(R.string.medicine_detail_title_1);
		// The body and photo arrive later through onData, once the task for article.id
		// returns.
		new ArticleDetailTask(this, this).setId(article.id).startRequest();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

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

		PicassoBitmapOptions options = new PicassoBitmapOptions(photoView);
		options.placeholderResId = R.drawable.res_bg_article_default_big;
		// The photo URL loads into the cached image view with the large default article drawable
		// as its placeholder, and the content is parsed as HTML before display.
		photoView.loadImage(model.photoUrl, options, null);

		bodyView.setText(Html.fromHtml(model.content));
	}

}
