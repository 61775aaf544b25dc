/*
 * Pages through the registration history of one card and opens the detail screen for a tapped
 * record. newInstance stores the card number in the fragment arguments. onCreate reads it from the
 * arguments on first creation, or from Icepick state after recreation. createRequestListener
 * passes it to RegisterHistoryListTask, whose results reach onData and then showItems.
 * PagedItemFragment owns listData, the adapter and the paging, and this class supplies the list,
 * the adapter and the task.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterHistoryAdapter;
import com.lanrelor.rubik.registration.model.RegisterHistoryItemModel;
import com.lanrelor.rubik.registration.task.RegisterHistoryListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.Toaster;

public class RegisterHistoryFragment extends PagedItemFragment {

    @Icicle String cardNo;

    public static RegisterHistoryFragment newInstance(String cardNo) {
        RegisterHistoryFragment f = new RegisterHistoryFragment();
        // The card is set on the field and also in the arguments. onCreate reloads it from the
        // arguments on first creation, so the value still exists when the system recreates the
        // fragment with only its arguments.
        f.cardNo = cardNo;
        Bundle args = new Bundle();
        args.putString("card", cardNo);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected final List<RegisterHistoryItemModel> createItemList() {
        return new ArrayList<RegisterHistoryItemModel>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        RegisterHistoryListTask task = new RegisterHistoryListTask(getActivity(), this);
        // cardNo must already be set by onCreate, because the task is given whatever value the
        // field holds when the base class asks for the listener.
        task.setCard(cardNo);
        return task;
    }

    @Override
    public final void showItems(List data) {
        // An empty or null page only raises a toast. The data is still passed to super so the base
        // class can update the list and the paging.
        if (data == null || data.size() == 0) {
            Toaster.show(getActivity(), R.string.tip_no_data);
        }
        super.showItems(data);
    }

    @Override
    protected final FactoryAdapter createAdapter(List dataList) {
        return new ListItemRegisterHistoryAdapter(getActivity(), dataList);
    }

    @Override
    public final void onItemClick(ListView listView, View view, int position, long id) {
        super.onItemClick(listView, view, position, id);
        // super.onItemClick runs first, and the base class's isItemClickable decides whether the
        // tap opens anything.
        if (isItemClickable()) {
            // position is used as a direct index into the base class's listData, so rows and list
            // entries must stay in the same order.
            RegisterHistoryItemModel historyItem = (RegisterHistoryItemModel) listData.get(position);

            Intent intent = new Intent(getActivity(), RegisterDetailActivity.class);
            intent.putExtra("reg_id", historyItem.regId);
            intent.putExtra("type", historyItem.type);
            startActivity(intent);
        }
    }

    @Override
    public final void onData(Object data) {
        showItems((List) data);
    }
}
