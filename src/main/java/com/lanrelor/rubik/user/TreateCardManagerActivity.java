/*
 * Shows the user's treatment cards and works in one of two ways picked by the intent action: a
 * select mode that returns the tapped card to the caller, and a manage mode where cards can be
 * added or unbound. Each onStart runs TreateCardListTask, whose result arrives in onData, which
 * builds a fresh adapter and attaches the delete listener. A delete runs through a confirmation
 * dialog and TreateCardUnbindTask, and onUnbindSuccess then drops the row recorded in
 * deletePosition. The fields adapter, action and deletePosition are shared between these
 * callbacks, and fromHome survives re-creation through Icepick.
 */
package com.lanrelor.rubik.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;
import com.lanrelor.rubik.user.task.TreateCardListTask;
import com.lanrelor.rubik.user.task.TreateCardUnbindTask;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.DialogHelper;
import zj.health.patient.utils.Toaster;

public class TreateCardManagerActivity extends BaseLoadViewActivity<List<TreateCardModel>> implements View.OnClickListener {
    /**
     * Stays null until onData gets a non-empty list, and is replaced by a new instance on every
     * such call; item clicks can only happen once it is set, while onClick checks it for null.
     */
    ListItemTreatCardAdapter adapter;
    /**
     * Static, so one value is shared by every instance; each onCreate resets it to false, and only
     * the "showExit" action sets it to true.
     */
    public static boolean exitMode = false;
    /**
     * The intent action picks the mode; only "select_treate_card" and "select_treate_card_in" make
     * taps return a card.
     */
    String action = null;
    private TextView tipView;
    private ListView cardListView;
    private Button addButton;
    private HeaderView headerView;
    @Icicle
    boolean fromHome;
    /**
     * Made visible only for the "select_treate_card_in" action; otherwise its visibility comes
     * from the layout.
     */
    LinearLayout newCardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromHome is read from the intent only on first creation. On re-creation the saved bundle
        // goes to Bundles.restoreInstanceState instead.
        if (savedInstanceState == null) {
            fromHome = getIntent().getBooleanExtra("fromHome", false);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_treate_card_manager);
        newCardLayout = (LinearLayout) findViewById(R.id.ll_new);
        newCardLayout.setOnClickListener(this);
        // The action is read again on every creation rather than saved, because the activity keeps
        // the same intent when it is re-created.
        action = getIntent().getAction();

        tipView = ButterKnife.findById(this, R.id.treate_tip);
        cardListView = ButterKnife.findById(this, R.id.treat_card_list);
        addButton = ButterKnife.findById(this, R.id.add_btn);
        addButton.setOnClickListener(this);
        // Taps are ignored unless the action is one of the two select actions.
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                if ("select_treate_card".equals(action) || "select_treate_card_in".equals(action)) {
                    final TreateCardModel item = adapter.getItem(position);
                    // When the caller passed isIdentify and the card's identifyStatus is "0", the
                    // card is not returned. A dialog instead offers AddInfoActivity, prefilled
                    // with the card's number, name, id card, sex and phone, and this screen stays
                    // open.
                    if (getIntent().getBooleanExtra("isIdentify", false) && "0".equals(item.identifyStatus)) {
                        DialogHelper.createDialog(TreateCardManagerActivity.this, "提示", "预约挂号请先完成实名认证！", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(TreateCardManagerActivity.this, AddInfoActivity.class).putExtra("from", "RenZheng").putExtra("treatementCard", item.treatementCard).putExtra("name", item.name).putExtra("idCard", item.idCard).putExtra("sex", item.sex).putExtra("phone",item.phone));
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "取消", "去认证").show();
                    } else {
                        // The result carries the card number, name and id card as separate extras
                        // plus the whole model; putExtra with a model object needs TreateCardModel
                        // to be Serializable or Parcelable.
                        final Intent intent = new Intent();
                        intent.putExtra("card", adapter.getItem(position).treatementCard);
                        intent.putExtra("name", adapter.getItem(position).name);
                        intent.putExtra("id_card", adapter.getItem(position).idCard);
                        intent.putExtra("model", adapter.getItem(position));
                        setResult(Activity.RESULT_OK, intent);
                        TreateCardManagerActivity.this.finish();
                    }
                }

            }
        });
        // The header is built after setContentView, so the layout's header views already exist.
        headerView = new HeaderView(this);
        if (fromHome) {
            headerView.showHomeButton();
        }
        exitMode = false;
        // Actions other than the two select actions and "showExit" keep the layout's default
        // title.
        if ("select_treate_card".equals(action) || "select_treate_card_in".equals(action)) {
            headerView.setTitle(R.string.treate_card_select);
            if ("select_treate_card_in".equals(action)) {
                newCardLayout.setVisibility(View.VISIBLE);
            }
        } else if ("showExit".equals(action)) {
            exitMode = true;
            headerView.setTitle(R.string.treate_card_manager);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is fetched again every time the screen becomes visible, so cards added in
        // TreateCardBindWithPhoneActivity or NewBornInputActivity show up on return.
        new TreateCardListTask(this, this).request();
    }


    @Override
    public final void onData(List<TreateCardModel> list) {
        // A null or empty list shows the tip and hides the list, and leaves any earlier adapter in
        // place.
        if (list != null && list.size() != 0) {
            tipView.setVisibility(View.GONE);
            cardListView.setVisibility(View.VISIBLE);

            // Only "select_treate_card" uses the constructor with the extra byte 0;
            // "select_treate_card_in" and the manage modes use the plain one.
            if ("select_treate_card".equals(action)) {
                adapter = new ListItemTreatCardAdapter(this, list, (byte) 0);
            } else {
                adapter = new ListItemTreatCardAdapter(this, list);
            }

            adapter.setOnTreateCardDeleteListener(new ListItemTreatCardAdapter.OnTreateCardDeleteListener() {
                @Override
                public final void onTreateCardDelete(int position) {
                    // The position is stored before the dialog so onUnbindSuccess removes the same
                    // row. The model is captured now, and its id, not the card number, is sent.
                    deletePosition = position;
                    final TreateCardModel model = adapter.getItem(position);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(TreateCardManagerActivity.this);
                    builder.setTitle(R.string.tip);
                    builder.setMessage(R.string.tip_unbind);
                    builder.setPositiveButton(R.string.tip_delete_1, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TreateCardUnbindTask unbindTask = new TreateCardUnbindTask(TreateCardManagerActivity.this, TreateCardManagerActivity.this);
                            unbindTask.setCardId(model.id);
                            unbindTask.request();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

            cardListView.setAdapter(adapter);
        } else {
            tipView.setVisibility(View.VISIBLE);
            cardListView.setVisibility(View.GONE);
        }
    }

    /**
     * Row index of the most recent delete request, read later by onUnbindSuccess.
     */
    int deletePosition;

    public final void onUnbindSuccess() {
        Toaster.show(this, R.string.tip_unbind_success);
        // The row is removed from the adapter in place rather than by fetching the list again.
        adapter.removeItem(deletePosition);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            // When the list already holds four or more cards, a hint is shown instead of
            // opening the bind screen.
            if (adapter != null && adapter.getCount() >= 4) {
                Toaster.show(TreateCardManagerActivity.this, R.string.tip_max_4_cards);
            } else {
                startActivity(new Intent(TreateCardManagerActivity.this, TreateCardBindWithPhoneActivity.class));
            }
        } else if (v.getId() == R.id.ll_new) {
            startActivity(new Intent(TreateCardManagerActivity.this, NewBornInputActivity.class));

        }
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

}
