/*
 * Shows a paged list of booking records for one card number, built on PagedItemFragment, and opens
 * the details of a tapped record. The card number comes in through newInstance's arguments and
 * survives recreation through Icepick. createRequestListener builds a BookHistoryListTask carrying
 * it, as the request listener the base class asks for. Loaded data goes from onData into
 * showItems, which toasts a no-data tip on an empty result before the base class shows it. A
 * tapped record opens BookDetailActivity for a result with request code 111, and a returned result
 * code of 111 triggers refresh.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemBookHistoryAdapter;
import com.lanrelor.rubik.registration.model.BookHistoryItemModel;
import com.lanrelor.rubik.registration.task.BookHistoryListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.Toaster;

public class BookHistoryFragment extends PagedItemFragment {

    @Icicle String cardNo;

    /**
     * The card goes both into the field and into the arguments under "card". The arguments are
     * what onCreate reads when the fragment is re-created through the empty constructor.
     */
    public static BookHistoryFragment newInstance(String cardNo) {
        BookHistoryFragment fragment = new BookHistoryFragment();
        fragment.cardNo = cardNo;
        Bundle bundle = new Bundle();
        bundle.putString("card", cardNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BookHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority; the arguments are read only on a fresh creation.
        if (savedInstanceState != null) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        } else {
            cardNo = getArguments().getString("card");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. The same value 111 is used as the request
        // code when opening details below.
        if (resultCode == 111) {
            refresh();
        }
    }

    @Override
    protected final List<BookHistoryItemModel> createItemList() {
        return new ArrayList<BookHistoryItemModel>();
    }

    @Override
    protected final FactoryAdapter createAdapter(List items) {
        return new ListItemBookHistoryAdapter(getActivity(), items);
    }

    @Override
    public final void showItems(List items) {
        // The toast does not stop the call below, so the base class still receives the empty or
        // null list.
        if (items == null || items.size() == 0) {
            Toaster.show(getActivity(), R.string.tip_no_data);
        }
        super.showItems(items);
    }

    @Override
    public final void onItemClick(ListView listView, View v, int position, long id) {
        // The base class handles the click first, and isItemClickable then decides whether details
        // open.
        super.onItemClick(listView, v, position, id);
        if (isItemClickable()) {
            // The position indexes straight into listData.
            BookHistoryItemModel item = (BookHistoryItemModel) listData.get(position);
            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            intent.putExtra("pre_id", item.preId);
            intent.putExtra("type", item.type);
            intent.putExtra("fromHistory", true);
            // Started for a result so the refresh in onActivityResult can run when the detail
            // screen returns 111.
            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        BookHistoryListTask task = new BookHistoryListTask(getActivity(), this);
        task.setCard(cardNo);
        return task;
    }

    @Override
    public final void onData(Object data) {
        // An unchecked cast: the data passed in must be a List, or this throws ClassCastException.
        showItems((List<?>) data);
    }
}
