/*
 * Paged fragment for lists with several row types that fetches the next page when the user scrolls
 * to the end. configureList places a ResourceLoadingIndicator footer on the list adapter. onScroll
 * shows that footer on one call and triggers loadMore on a later call once the footer is visible.
 * loadingMore is raised in onLoadingShow and cleared in the final onMessage, which keeps page
 * loads from overlapping.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanrelor.resource.R;
import com.yaming.httpclient.adapter.AppHttpPageRequest;

import java.util.List;

import zj.health.patient.model.MultiTypeViewTypeListener;

public abstract class PagedItemMultiTypeFragment<V extends MultiTypeViewTypeListener> extends ItemListMultiTypeFragment<List<V>, V> implements AbsListView.OnScrollListener {
    private boolean loadingMore;
    private ResourceLoadingIndicator loadingIndicator;

    @Override
    protected final void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        if (loadingIndicator != null) {
            // After a reconfiguration the existing indicator is bound to the new adapter without
            // its footer; onScroll adds it back while pages remain.
            loadingIndicator.attach(getListAdapter(), false);
        } else {
            loadingIndicator = new ResourceLoadingIndicator(activity, getEndText());
            loadingIndicator.attach(getListAdapter());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging needs at least one full page loaded, no load already running and the pager
        // reporting more pages.
        if (isUsable() && !isLoading() && pagerRequest != null && !loadingMore && listData.size() >= AppHttpPageRequest.PAGE_SIZE && pagerRequest.hasMore()) {
            if (!loadingIndicator.isShowing()) {
                loadingIndicator.setShowing(pagerRequest.hasMore());
            } else {
                if (null != listView && listView.getLastVisiblePosition() >= listData.size()) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public final void onLoadingShow() {
        loadingMore = true;
    }

    @Override
    public final void onMessage(Message msg) {
        super.onMessage(msg);
        loadingMore = false;
        loadingIndicator.setShowing(pagerRequest.hasMore());
    }

    public int getEndText() {
        return R.string.list_end_load_text;
    }
}
