/*
 * A list fragment base class for paged requests. In onViewCreated it creates the item list once
 * and wraps the subclass's adapter in a HeaderFooterListAdapter. In onActivityCreated, when there
 * are no items yet, it asks for the request listener and starts the first page, showing the
 * loading view. The request calls onData for each page, which appends it, and then onMessage,
 * which clears the loading state and shows the empty view if nothing arrived. After onDestroyView
 * the view fields are null, and isUsable guards every UI update that a late reply could trigger.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.activitys.base.BaseFragment;

/**
 * A list fragment fed by a request: the subclass gives the list, the adapter and the request;
 * the first page is requested when there is no data yet, and each page delivered is appended.
 */
public abstract class ItemListFragment<E extends List<V>, V> extends BaseFragment implements OnLoadingDialogListener<Object> {
    protected E listData;
    protected ListView listView;
    protected TextView emptyView;
    protected ListPagerRequestListener pagerRequest;
    private View loadingView;
    private BaseAdapter adapter;
    private HeaderFooterListAdapter<BaseAdapter> listAdapter;
    private boolean loading;
    /**
     * The position of the last tapped row, which isItemClickable checks against the item count.
     */
    private int clickedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass uses this one layout, which must contain the list_view, emptyview and
        // listview_loading ids.
        return inflater.inflate(R.layout.layout_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = ButterKnife.findById(view, R.id.list_view);
        emptyView = ButterKnife.findById(view, R.id.emptyview);
        loadingView = ButterKnife.findById(view, R.id.listview_loading);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListFragment.this.onItemClick(listView, view, position, id);
            }
        });
        // The items are kept when only the view is rebuilt, so the data already loaded shows again
        // without a new request.
        if (listData == null) {
            listData = createItemList();
        }
        // The adapter and wrapper are rebuilt for each new view, around the same listData.
        configureList(getActivity(), listView);
    }

    protected void configureList(Activity activity, ListView listView) {
        adapter = createAdapter(listData);
        // Wrapped so subclasses can add header or footer rows later through getListAdapter.
        listAdapter = new HeaderFooterListAdapter<BaseAdapter>(listView, adapter);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests only when there are no items. A null request listener means the list stays as
        // it is with no loading view.
        if (listData.isEmpty()) {
            pagerRequest = createRequestListener();
            if (pagerRequest != null) {
                startLoading();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes isUsable false, so replies that arrive after the view is gone only
        // update listData.
        listView = null;
        emptyView = null;
        loadingView = null;
    }

    private void startLoading() {
        // Set before the request starts; only onMessage clears it, not onData.
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        pagerRequest.startRequest();
    }

    /**
     * Drops the shown items and requests the first page again.
     */
    public void refresh() {
        // The adapter is notified before the reload so the old rows disappear at once. This needs
        // pagerRequest, which is only set when the first load ran.
        listData.clear();
        adapter.notifyDataSetChanged();
        startLoading();
    }

    public void loadMore() {
        // The request listener is expected to deliver the next page through onData, which appends
        // it.
        pagerRequest.loadNextPage();
    }

    @Override
    public void onLoadingShow() {
    }

    @Override
    public void onMessage(Message msg) {
        // Cleared even when the view is gone, so isLoading stays accurate.
        loading = false;
        if (isUsable()) {
            loadingView.setVisibility(View.GONE);
            // The empty view appears only when the end message arrives and no items are held.
            emptyView.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data) {
        // Unchecked: the request must deliver a list of the same type as listData.
        showItems((E) data);
    }

    /**
     * Appends a delivered page to the list.
     */
    public void showItems(E items) {
        if (items != null) {
            // A null page adds nothing but still updates the empty view.
            listData.addAll(items);
        }
        if (isUsable()) {
            // Without a view, the items are still appended, and the next view shows them.
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmptyText(int resId) {
        if (isUsable()) {
            emptyView.setText(resId);
        }
    }

    /**
     * Subclasses call super first; isItemClickable then tells whether the row holds an item.
     */
    public void onItemClick(ListView l, View v, int position, long id) {
        // Stored so that a subclass calling isItemClickable right after this call can check the
        // row.
        clickedPosition = position;
    }

    public boolean isItemClickable() {
        // Rows at or past the item count are not items. For example, a footer placed after 10
        // items sits at position 10, and 10 < 10 is false.
        return clickedPosition < listData.size();
    }

    public ListPagerRequestListener getRequestListener() {
        return pagerRequest;
    }

    public HeaderFooterListAdapter<?> getListAdapter() {
        return listAdapter;
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isUsable() {
        // Both a live activity and a view are needed before touching any view.
        return getActivity() != null && listView != null;
    }

    public boolean isLoading() {
        return loading;
    }

    protected abstract E createItemList();

    protected abstract ListPagerRequestListener createRequestListener();

    protected abstract BaseAdapter createAdapter(E items);
}
