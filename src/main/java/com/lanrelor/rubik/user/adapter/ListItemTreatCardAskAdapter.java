/*
 * Fills a list_item_treat_card_ask row for each TreateCardAskModel with apply time, a kind label
 * chosen by auditType, patient name, gender icon, ID card, card number, a status and feedback
 * text. The status comes from the model's extra field, narrowed to the codes "0" to "3". Because
 * rows are reused, each bind clears the status view before filling it. Only status "3" turns the
 * status view into a button, which opens AddInfoActivity with a "from" value chosen by auditType.
 */
package com.lanrelor.rubik.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.rubik.user.AddInfoActivity;
import com.lanrelor.rubik.user.model.TreateCardAskModel;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemTreatCardAskAdapter extends
        FactoryAdapter<TreateCardAskModel> {

    private final String maleText = "男";
    private final String femaleText = "女";

    Context context;

    public ListItemTreatCardAskAdapter(Context context,
                                       List<TreateCardAskModel> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected final ViewHolderFactory<TreateCardAskModel> createViewHolder(
            View convertView) {

        return new ViewHolder(convertView);
    }

    @Override
    protected final int getItemLayoutId() {

        return R.layout.list_item_treat_card_ask;
    }

    class ViewHolder implements ViewHolderFactory {
        private TextView timeView;
        private TextView createView;
        private TextView nameView;
        private ImageView genderIcon;
        private TextView idCardView;
        private TextView treatementView;
        private TableRow tabsRow;

        private TextView feedbackView;
        private TextView statusView;

        @Override
        public final void bind(Object item, final int position) {
            final TreateCardAskModel model = (TreateCardAskModel) item;
            if (model != null) {

                // The tip string and applyTime are joined by plain concatenation with nothing
                // between them.
                timeView.setText(context
                        .getString(R.string.treate_card_ask_time_tip)
                        + model.applyTime);

                // Only "1" and "3" get their own labels; every other auditType falls to the
                // default label.
                switch (model.auditType) {
                    case "1":
                        createView.setText("新建");
                        break;
                    case "3":
                        createView.setText("实名");
                        break;

                    default:
                        createView.setText("维护");
                        break;
                }

                // The tabs row is hidden only for auditType "1", the same case that gets the first
                // label; every other type shows it.
                if (model.auditType.equals("1")) {
                    tabsRow.setVisibility(View.GONE);
                } else {
                    tabsRow.setVisibility(View.VISIBLE);
                }

                nameView.setText(model.patientName);

                // Unlike ListItemTreatCardAdapter, which compares sex text, this model uses a
                // code: "1" gives the male icon and any other value the female one.
                if (model.patientSex.equals("1")) {
                    genderIcon.setImageResource(R.drawable.ico_male);
                } else {
                    genderIcon.setImageResource(R.drawable.ico_female);
                }

                idCardView.setText(model.idCard);
                treatementView.setText(model.treatementCard);

                String statusCode = "";
                String statusText = "";

                // Only the codes "0" to "3" reach statusCode; any other extra value leaves it
                // empty, and such a row keeps the cleared status exactly like code "0".
                switch (model.extra) {
                    case "0":
                        statusCode = "0";
                        break;
                    case "1":
                        statusCode = "1";
                        break;
                    case "2":
                        statusCode = "2";
                        break;
                    case "3":
                        statusCode = "3";
                        break;
                }

                // Reset to the layout's plain status first, which "0" and an empty code keep, so a
                // row reused from a status-3 row drops its retry text, background and listener.
                statusView.setText(null);
                statusView.setOnClickListener(null);
                statusView.setClickable(false);
                statusView.setBackground(null);
                switch (statusCode) {
                    // Status 3 puts the status-3 text in front of the feedback and makes the
                    // status view a clickable retry button with its selector background; for
                    // example extra "3" with feedbackResult R shows the status-3 string followed
                    // directly by R.
                    case "3":

                        statusText = context
                                .getString(R.string.treate_card_ask_treatement_status_3);
                        statusView
                                .setText(R.string.treate_card_ask_treatement_status_again);
                        statusView.setClickable(true);
                        statusView.setBackground(context.getResources()
                                .getDrawable(
                                        R.drawable.bg_treatecard_ask_again_selector));
                        // The listener captures this bind's model and is replaced on every
                        // status-3 bind (and cleared on the others), so a reused row never acts on
                        // an earlier item; auditType "1" sends from=xj, "3" sends from=RenZheng,
                        // any other sends from=MZH, and all pass type 1.
                        statusView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (model.auditType.equals("1")) {
                                    context.startActivity(new Intent(context,
                                            AddInfoActivity.class).putExtra(
                                            "from", "xj").putExtra("type", 1));
                                } else if (model.auditType.equals("3")) {
                                    context.startActivity(new Intent(context,
                                            AddInfoActivity.class).putExtra(
                                            "from", "RenZheng").putExtra(
                                            "type", 1));
                                } else {
                                    context.startActivity(new Intent(context,
                                            AddInfoActivity.class).putExtra(
                                            "from", "MZH").putExtra("type", 1));
                                }
                            }
                        });
                        break;
                    // Codes 1 and 2 only show their own status text; statusText stays empty, so
                    // the feedback line shows feedbackResult alone.
                    case "1":
                        statusText = "";
                        statusView
                                .setText(R.string.treate_card_ask_treatement_status_1);
                        statusView.setClickable(false);
                        break;
                    case "2":
                        statusText = "";
                        statusView
                                .setText(R.string.treate_card_ask_treatement_status_2);
                        statusView.setClickable(false);
                        break;
                }
                // Only status 3 adds a prefix here; for every other code this is feedbackResult
                // unchanged.
                feedbackView.setText(statusText + model.feedbackResult);
            }
        }

        /**
         * Each child view is looked up once per row view so that later binds can refill it without
         * searching the layout again.
         */
        public ViewHolder(View view) {

            timeView = ButterKnife.findById(view, R.id.tv_time);
            createView = ButterKnife.findById(view, R.id.tv_create);
            nameView = ButterKnife.findById(view, R.id.tv_name);
            genderIcon = ButterKnife.findById(view, R.id.iv_gender);
            idCardView = ButterKnife.findById(view, R.id.tv_id_card);
            treatementView = ButterKnife.findById(view, R.id.tv_treatement);
            tabsRow = ButterKnife.findById(view, R.id.tabs_treatement);
            feedbackView = ButterKnife.findById(view, R.id.tv_feedback_result);
            statusView = ButterKnife.findById(view, R.id.tv_status);

        }
    }
}
