/*
 * Shows the queue-calling list for one card. onCreate requests it once, and every pull on the
 * refresh scroll view requests it again. Each reply arrives in onData, which rebuilds the rows by
 * hand from the adapter inside a plain LinearLayout. A null or empty reply switches to the empty
 * image.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrelor.rubik.registration.adapter.ListItemQueueNumberAdapter;
import com.lanrelor.rubik.registration.model.QueueNumberModel;
import com.lanrelor.rubik.registration.task.QueueNumberTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 候诊叫号 Activity
 *
 */
public class QueueNumberActivity extends BaseLoadViewActivity<ArrayList<QueueNumberModel>> {

	/**
	 * Read from the Intent on first launch and restored by Icepick after recreation. Every
	 * request, initial or pulled, sends this card.
	 */
	@Icicle String card;

	private PullToRefreshScrollView refreshView;
	private LinearLayout listLayout;
	private ImageView emptyImage;

	/**
	 * Activity方法
	 *
	 * @param savedInstanceState The saved instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Bundles.restoreInstanceState(this, savedInstanceState);
		} else {
			card = getIntent().getStringExtra("card");
		}
		setContentView(R.layout.layout_queue_number);
		new HeaderView(this).setTitle(R.string.title_queue_number);
		emptyImage = ButterKnife.findById(this, R.id.iv_none);

		refreshView = ButterKnife.findById(this, R.id.fresh_sv);
		listLayout = ButterKnife.findById(this, R.id.list);

		// A new task is built for each pull, and onData ends the refresh indicator when the reply
		// arrives.
		refreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
			@Override
			public final void onPullEvent() {
				QueueNumberTask task = new QueueNumberTask(QueueNumberActivity.this, QueueNumberActivity.this);
				// 传递所需参数
				task.setCard(QueueNumberActivity.this.card);
				// 运行任务
				task.request();
			}
		});

		QueueNumberTask task = new QueueNumberTask(this, this);
		task.setCard(card);
		task.request();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	/**
	 * Hides the loading view and shows the scroll view itself, so the empty image is visible even
	 * though no rows were added.
	 */
	public final void showEmptyView() {
		findViewById(getLoadViewId()).setVisibility(View.GONE);
		findViewById(getContentViewId()).setVisibility(View.VISIBLE);
		emptyImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 候诊叫号任务抽像方法，获取LoadView的Id
	 *
	 * @return LoadView的Id
	 */
	@Override
	protected final int getLoadViewId() {
		return R.id.loading_view;
	}

	/**
	 * 候诊叫号任务抽像方法，获取ContentView的Id
	 *
	 * @return ContentView的Id
	 */
	@Override
	protected final int getContentViewId() {
		// The content view is the pull-to-refresh scroll view itself, so showing the content shows
		// the refresh container.
		return R.id.fresh_sv;
	}

	/**
	 * 显示候诊叫号列表
	 *
	 * @param queueNumbers ArrayList(QueueNumberModel)
	 */
	@Override
	public final void onData(ArrayList<QueueNumberModel> queueNumbers) {
		refreshView.onRefreshComplete();
		// Old rows are removed first, so a refresh replaces the list instead of appending to it.
		listLayout.removeAllViews();
		// 如果有相关数据
		if (queueNumbers != null && queueNumbers.size() > 0) {
			// 实例化适配器
			ListItemQueueNumberAdapter adapter = new ListItemQueueNumberAdapter(this, queueNumbers);
			// 循环增加候诊叫号项
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row is built by the adapter with no recycled view and no parent, then added
				// at full width with its own height. For example, three entries give three child
				// views.
				listLayout.addView(adapter.getView(i, null, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		} else {
			showEmptyView();
		}
	}
}
