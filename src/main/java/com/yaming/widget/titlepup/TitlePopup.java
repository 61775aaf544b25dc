/*
 * A drop-down PopupWindow whose content is inflated from a layout and contains a ListView of
 * strings. The calls must come in order: init sets the content view, setListViewId finds the list
 * in it, and setItemLayout and setItemTextId must come before setItems builds the ArrayAdapter. A
 * tapped row dismisses the popup and then reports its position to the listener, if one is set.
 * show sizes the popup to the parent's width.
 */
package com.yaming.widget.titlepup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down popup listing text items. Set up with init(), then setListViewId, setItemLayout,
 * setItemTextId and setItems; a picked row is reported by position and closes the popup.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private final int layoutRes;
    private OnItemOnClickListener listener;
    private ListView listView;
    private int itemLayout;
    private int itemTextId;

    public TitlePopup(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    public void init() {
        // Inflated with no parent, so the root's layout params are not applied. The size comes
        // from the WRAP_CONTENT calls below.
        setContentView(LayoutInflater.from(context).inflate(layoutRes, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable (color 0). A PopupWindow needs a background for outside touches
        // to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListViewId(int id) {
        // Requires init to have run, since getContentView is null before then.
        listView = (ListView) getContentView().findViewById(id);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, so the listener always runs after the popup is gone.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    public void setItemLayout(int layout) {
        itemLayout = layout;
    }

    public void setItemTextId(int id) {
        itemTextId = id;
    }

    public void setItems(String[] items) {
        // Needs setListViewId first, or listView is null. itemLayout and itemTextId must already
        // be set: the adapter puts each string into the TextView with itemTextId inside each
        // inflated itemLayout row.
        listView.setAdapter(new ArrayAdapter<String>(context, itemLayout, itemTextId, items));
    }

    /** Shows the popup below the anchor, as wide as the parent view. */
    public void show(View anchor, View parent) {
        // Replaces the WRAP_CONTENT width from init, so it needs the parent to be laid out
        // already.
        setWidth(parent.getWidth());
        showAsDropDown(anchor);
    }
}
