/*
 * Loads one bill by its charge id, shows the patient, visit and fee items, and lets the user
 * confirm paying it all. On first creation the charge id comes from the launching intent; after
 * recreation it comes from the saved bundle. The id is passed to BillDetailTask, which reports
 * back through onData, and to BillSettlementActivity once payment is confirmed.
 */
package com.lanrelor.rubik.querypay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.querypay.adapter.ListItemFeeDetailAdapter;
import com.lanrelor.rubik.querypay.model.BillDetailModel;
import com.lanrelor.rubik.querypay.task.BillDetailTask;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BillDetailActivity extends BaseLoadViewActivity<BillDetailModel> {
  /**
   * Icepick keeps this across recreation through the save and restore calls below. It is read from
   * the intent only when there is no saved state.
   */
  @Icicle String chargeId;

  TextView nameView;
  TextView cidView;
  TextView dateView;
  TextView deptView;
  TextView totalView;
  LinearLayout listLayout;
  Button submitButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null){
      chargeId = getIntent().getStringExtra("charge_id");
    }else {
      Bundles.restoreInstanceState(this, savedInstanceState);
    }
    setContentView(R.layout.layout_bill_detail);
    new HeaderView(this).setTitle(R.string.title_bill_detail);

    nameView = (TextView) findViewById(R.id.tv_name);
    cidView = (TextView) findViewById(R.id.tv_cid);
    dateView = (TextView) findViewById(R.id.tv_date);
    deptView = (TextView) findViewById(R.id.tv_dept);
    totalView = (TextView) findViewById(R.id.tv_total);
    listLayout = (LinearLayout) findViewById(R.id.list);
    submitButton = (Button) findViewById(R.id.submit);

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Payment must be confirmed first. Cancel only dismisses the dialog, while the pay-all
        // choice opens settlement with the same charge id, and this screen stays on the back stack
        // underneath.
        AlertDialog.Builder builder = new AlertDialog.Builder(BillDetailActivity.this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.pay_tip);
        builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        });
        builder.setPositiveButton(R.string.tip_pay_all, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            startActivity(new Intent(BillDetailActivity.this, BillSettlementActivity.class).putExtra("charge_id", chargeId));
          }
        });
        AlertDialog tip = builder.create();
        tip.show();
      }

    });

    // The task is built with this activity as its callback. It runs on every creation, including
    // after rotation, because the loaded model itself is not saved.
    BillDetailTask task = new BillDetailTask(this, this);
    task.setChargeId(chargeId);
    task.execute();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Bundles.saveInstanceState(this, outState);
  }

  @Override
  protected final int getLoadViewId() {
    return R.id.loading_view;
  }

  @Override
  protected final int getContentViewId() {
    return R.id.content_view;
  }

  @Override
  public final void onData(BillDetailModel result) {
    nameView.setText(result.patientName);
    cidView.setText(result.card);
    dateView.setText(result.clinicDate);
    deptView.setText(result.deptName);
    totalView.setText(result.totalFee);

    // Rows are built eagerly from the adapter and appended to a plain LinearLayout rather than
    // bound to a list view. No recycled view or parent is offered, so each row is its own child.
    // For example, three fee items give three child views, each full width with its height fitted
    // to its content.
    ListItemFeeDetailAdapter adapter = new ListItemFeeDetailAdapter(this, result.itemList);
    for (int i = 0; i < adapter.getCount(); i++) {
      listLayout.addView(adapter.getView(i, null, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
  }
}
