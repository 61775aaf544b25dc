/*
 * Paged list fragment that loads further pages as the user scrolls to the end. configureList
 * attaches a footer ResourceLoadingIndicator to the list adapter. onScroll first shows that footer
 * and then calls loadMore once the footer is in view. loadingMore is set by onLoadingShow and
 * cleared by onMessage, and while it is set no further page load starts.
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

public abstract class PagedItemFragment<V> extends ItemListFragment<List<V>, V> implements AbsListView.OnScrollListener {

    private ResourceLoadingIndicator loadingIndicator;
    private boolean loadingMore;

    @Override
    protected final void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        if (loadingIndicator != null) {
            // On a later configuration the indicator is reattached to the new adapter hidden, so
            // the next onScroll adds the footer again while pages remain.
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
        if (isUsable() && !isLoading() && pagerRequest != null && !loadingMore && listData.size() >= AppHttpPageRequest.PAGE_SIZE && pagerRequest.hasMore()) {
            if (!loadingIndicator.isShowing()) {
                loadingIndicator.setShowing(pagerRequest.hasMore());
            } else {
                // Rows fill positions 0 to size-1, so with no header rows the footer sits at
                // position size; a last visible position of at least size means the footer is on
                // screen.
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
    public void onMessage(Message msg) {
        super.onMessage(msg);
        loadingMore = false;
        loadingIndicator.setShowing(pagerRequest.hasMore());
    }

    public int getEndText() {
        return R.string.list_end_load_text;
    }
}
