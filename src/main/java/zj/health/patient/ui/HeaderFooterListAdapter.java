/*
 * A HeaderViewListAdapter whose header and footer lists are kept here, so rows can be added or
 * removed after the adapter is set on the list. Each change edits those lists and calls
 * notifyDataSetChanged on the wrapped adapter, so the list redraws. New rows are wrapped as
 * FixedViewInfo entries that cannot be selected.
 */
package zj.health.patient.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Wraps an adapter so header and footer rows can be added and removed after it is set on the list.
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {
    private final ListView list;
    private final ArrayList<ListView.FixedViewInfo> headers;
    private final ArrayList<ListView.FixedViewInfo> footers;
    private final E wrapped;

    public HeaderFooterListAdapter(ListView view, E adapter) {
        // New empty lists are passed to the superclass and kept here as the same objects, so later
        // edits change what the superclass counts.
        this(view, adapter, new ArrayList<ListView.FixedViewInfo>(), new ArrayList<ListView.FixedViewInfo>());
    }

    private HeaderFooterListAdapter(ListView view, E adapter, ArrayList<ListView.FixedViewInfo> headers,
                                    ArrayList<ListView.FixedViewInfo> footers) {
        super(headers, footers, adapter);
        this.list = view;
        this.headers = headers;
        this.footers = footers;
        this.wrapped = adapter;
    }

    public HeaderFooterListAdapter<E> addHeader(View view) {
        headers.add(info(view));
        // The superclass passes the wrapped adapter's change events on to the list, so notifying
        // the wrapped adapter refreshes the whole list.
        wrapped.notifyDataSetChanged();
        return this;
    }

    public HeaderFooterListAdapter<E> addFooter(View view) {
        footers.add(info(view));
        wrapped.notifyDataSetChanged();
        return this;
    }

    public boolean removeHeader(View view) {
        return remove(headers, view);
    }

    public boolean removeFooter(View view) {
        return remove(footers, view);
    }

    private ListView.FixedViewInfo info(View view) {
        // FixedViewInfo is an inner class of ListView, so it must be created through a list
        // instance.
        ListView.FixedViewInfo info = list.new FixedViewInfo();
        info.view = view;
        // Header and footer rows cannot be selected, and the list does not report clicks on them
        // as items.
        info.isSelectable = false;
        return info;
    }

    private boolean remove(ArrayList<ListView.FixedViewInfo> infos, View view) {
        for (int i = 0; i < infos.size(); i++) {
            // Views are matched by identity. Only the first match is removed, and when nothing
            // matches it returns false with no refresh.
            if (infos.get(i).view == view) {
                infos.remove(i);
                wrapped.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }
}
