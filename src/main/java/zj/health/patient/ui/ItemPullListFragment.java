/*
 * Abstract fragment that shows a pull-to-refresh list; subclasses supply the data list, the pager
 * request and the row adapter. onCreateView inflates the layout. onViewCreated finds the views,
 * creates listData once, wraps the adapter and ties the pull gesture to pagerRequest.startRequest.
 * onActivityCreated runs after that and starts the first request only when listData is null or
 * empty. onDestroyView clears only view references, so listData outlives the view and a recreated
 * view reuses the loaded rows.
 */
package zj.health.patient.ui;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.R;

import java.util.List;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.adapter.FactoryAdapter;

public abstract class ItemPullListFragment<E extends List<V>, V> extends DialogFragment implements OnLoadingDialogListener<E> {
    final static boolean debug = AppConfig.DEBUG;
    protected E listData;
    protected ListPagerRequestListener pagerRequest;
    protected PullToRefreshListView pullListView;
    /**
     * Set to true when the user pulls to refresh, marking that the current load came from the pull
     * gesture.
     */
    protected boolean refreshing;
    protected boolean initialized;

    protected ProgressBar loadingBar;
    protected TextView emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a recreated view whose listData already holds rows creates no new pager request
        // and starts nothing.
        boolean needStartRequest = (listData == null || listData.isEmpty());
        if (needStartRequest) {
            pagerRequest = createPagerRequest();
            if (pullListView != null) {
                // Shows the refresh header during the first load; pullListView is null when no
                // view was created.
                pullListView.setRefreshing();
            }
            pagerRequest.startRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_refresh, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view references are dropped; listData and pagerRequest are kept for the next view.
        initialized = false;
        this.loadingBar = null;
        this.emptyView = null;
        this.pullListView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.pullListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        this.pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked();
            }
        });

        this.pullListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return isItemLongClickHandled();
            }
        });

        this.loadingBar = (ProgressBar) view.findViewById(R.id.pull_loading);
        this.emptyView = (TextView) view.findViewById(android.R.id.empty);

        ListView listView = getListView();
        // listData is built only once per fragment instance, so a recreated view keeps the same
        // rows.
        if (listData == null) {
            listData = createListData();
            if (listData == null) {
                throw new NullPointerException("createListData can not return  null");
            }
        }
        FactoryAdapter<V> adapter = createAdapter();
        if (adapter == null) {
            throw new NullPointerException("adapter can not null");
        }
        listView.setAdapter(new HeaderFooterListAdapter(getListView(), adapter));
        // Puts the pull header back to idle on a fresh view; onActivityCreated, which runs next,
        // may set it refreshing again.
        pullListView.onRefreshComplete();
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the pull header with the current date and time in abbreviated form before
                // reloading.
                String label = DateUtils.formatDateTime(ItemPullListFragment.this.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                ItemPullListFragment.this.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refreshing = true;
                if (debug) {
                    Log.d("ItemPullListFragment", "onRefresh start request");
                }
                pagerRequest.startRequest();
            }
        });
    }

    /**
     * Valid only between onViewCreated and onDestroyView; outside that span pullListView is null
     * and this throws NullPointerException.
     */
    public final ListView getListView() {
        return this.pullListView.getRefreshableView();
    }

    /**
     * Returning false leaves long presses unconsumed, so the list's normal long-click handling
     * goes on.
     */
    public static boolean isItemLongClickHandled() {
        return false;
    }

    public static void onItemClicked() {
    }

    protected abstract E createListData();

    protected abstract ListPagerRequestListener createPagerRequest();

    protected abstract FactoryAdapter<V> createAdapter();
}
