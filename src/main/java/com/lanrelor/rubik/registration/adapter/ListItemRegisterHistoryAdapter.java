/*
 * Shows a list of past registrations, one row per RegisterHistoryItemModel, in the
 * list_item_book_history layout. The adapter gives its base class that layout id and a ViewHolder
 * built from each row view. The holder looks up its six text views once, in its constructor, and
 * bind then fills them from one model. bind picks the type label and background from item.type and
 * the status label and text colour from item.status. The context kept by the constructor supplies
 * the strings and colours.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.RegisterHistoryItemModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemRegisterHistoryAdapter extends FactoryAdapter<RegisterHistoryItemModel> {

    /**
     * Kept so the inner holders can read strings and colours; the holders reach it through the
     * adapter.
     */
    private Context context;

    /**
     * These are compared with RegisterHistoryItemModel.status. In bind, only "0", "1" and "2"
     * set the state label and its colour; any other status clears the label.
     */
    private final String statusReady = "0";
    private final String statusCanceled = "1";
    private final String statusFailed = "2";
    private final String statusThree = "3";
    private final String statusFour = "4";
    private final String statusEight = "8";

    class ViewHolder implements ViewHolderFactory {

        TextView typeText;
        TextView doctorText;
        TextView cardText;
        TextView timeText;
        TextView departText;
        TextView stateText;

        /**
         * Compared with item.type: "1" gives the general label and hides the doctor, and any other
         * value, including an empty or null type, gives the expert label.
         */
        private final String generalType = "1";
        private final String expertType = "2";


        @Override
        public final void bind(Object data, int position) {
            // Nothing here checks the cast, so data must be a RegisterHistoryItemModel or this
            // throws ClassCastException.
            RegisterHistoryItemModel item = (RegisterHistoryItemModel) data;

            // The constant sits on the left of equals, so a null type falls to the expert branch
            // instead of throwing.
            if (generalType.equals(item.type)) {
                typeText.setText(context.getString(R.string.book_general));
                typeText.setBackgroundColor(context.getResources().getColor(R.color.bg_general));
                doctorText.setVisibility(View.GONE);
            } else {
                typeText.setText(context.getString(R.string.book_expert));
                typeText.setBackgroundColor(context.getResources().getColor(R.color.bg_expert));
                // recycled rows may have hidden the doctor view
                doctorText.setVisibility(View.VISIBLE);
            }
            // Set in both branches, so even a hidden doctor view holds the current item's name.
            doctorText.setText(item.doctorName);
            cardText.setText(item.regId);
            timeText.setText(item.clinicDate);
            departText.setText(item.deptName);
            // Example: status "2" shows register_status_2 in the same canceled colour as status
            // "1", while status "" or "3" only empties the text.
            if (statusReady.equals(item.status)) {
                stateText.setText(context.getString(R.string.register_status_0));
                stateText.setTextColor(context.getResources().getColor(R.color.text_color_state_ready));
            } else if (statusCanceled.equals(item.status)) {
                stateText.setText(context.getString(R.string.register_status_1));
                stateText.setTextColor(context.getResources().getColor(R.color.text_color_state_canceled));
            } else if (statusFailed.equals(item.status)) {
                stateText.setText(context.getString(R.string.register_status_2));
                stateText.setTextColor(context.getResources().getColor(R.color.text_color_state_canceled));
            } else {
                // Emptying the text keeps a recycled row from showing the previous item's label.
                stateText.setText("");
            }
        }

        /**
         * Each lookup runs once per row view, so bind does no searching. The view must contain all
         * six ids, because a missing id leaves its field null and bind would then fail.
         */
        public ViewHolder(View view) {
            typeText = ButterKnife.findById(view, R.id.tv_type);
            doctorText = ButterKnife.findById(view, R.id.tv_doctor);
            cardText = ButterKnife.findById(view, R.id.tv_card);
            timeText = ButterKnife.findById(view, R.id.tv_time);
            departText = ButterKnife.findById(view, R.id.tv_depart);
            stateText = ButterKnife.findById(view, R.id.tv_state);
        }

    }

    @Override
    protected final ViewHolderFactory<RegisterHistoryItemModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_book_history;
    }

    /**
     * The context goes to the base class and is also kept for bind's resource lookups.
     */
    public ListItemRegisterHistoryAdapter(Context context, List<RegisterHistoryItemModel> models) {
        super(context, models);
        this.context = context;
    }
}
