/*
 * Binds a list of ListItemBillModel charges to rows of the list_item_bill layout, showing clinic
 * date, department, doctor and a currency-prefixed total. The FactoryAdapter base is given the row
 * layout through getItemLayoutId and one holder per row view through createViewHolder. Each holder
 * looks up its four text views once and then refills them in bind.
 */
package com.lanrelor.rubik.querypay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.ListItemBillModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemBillAdapter extends FactoryAdapter<ListItemBillModel> {
    /**
     * Kept so that bind can resolve the currency sign string resource.
     */
    private Context context;

    public ListItemBillAdapter(Context context, List<ListItemBillModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected final ViewHolderFactory<ListItemBillModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_bill;
    }

    class ViewHolder implements ViewHolderFactory<ListItemBillModel> {

        private TextView dateView;
        private TextView departView;
        private TextView doctorView;
        private TextView totalView;

        @Override
        public final void bind(ListItemBillModel item, int position) {
            if (item != null) {
                dateView.setText(item.clinicDate);
                departView.setText(item.deptName);
                doctorView.setText(item.doctName);
                // Joins the sign_rmb string to the raw fee text with no number formatting, so a
                // totalFee of "30.00" shows as that sign followed by 30.00.
                totalView.setText(context.getString(R.string.sign_rmb) + item.totalFee);
            }
        }

        public ViewHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_date);
            departView = (TextView) view.findViewById(R.id.tv_depart);
            doctorView = (TextView) view.findViewById(R.id.tv_doctor);
            totalView = (TextView) view.findViewById(R.id.tv_total);
        }
    }

}
