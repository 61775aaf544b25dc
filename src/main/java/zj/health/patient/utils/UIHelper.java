/*
 * Builds a message dialog with an OK button, and sizes a ListView to the full height of its rows.
 */
package zj.health.patient.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UIHelper {

    public static Dialog createDialog(Context context, int messageRes, OnClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, listener).create();
    }

    /**
     * Sets the list's height to the sum of its rows, so a list inside a ScrollView shows every row.
     */
    public static void adjustListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with 2 px dividers give 120 + 2 × 2
        // = 124, and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
