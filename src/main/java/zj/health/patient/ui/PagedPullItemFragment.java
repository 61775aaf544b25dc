/*
 * Pull-to-refresh list fragment over a plain List of items that, once the activity exists, makes
 * itself the list's scroll listener.
 */
package zj.health.patient.ui;

import android.os.Bundle;
import android.widget.AbsListView;

import java.util.List;

public abstract class PagedPullItemFragment<V> extends ItemPullListFragment<List<V>, V> implements AbsListView.OnScrollListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnScrollListener(this);
    }
}
