/*
 * Entry screen for fee queries, with an outpatient and an in-patient option. Each option opens a
 * card manager screen by class name and waits for its result, using its own action and request
 * code. onActivityResult sends the returned card to BillListActivity for code 12 or to
 * InPaySelectShowActivity for code 13.
 */
package com.lanrelor.rubik.querypay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.Toaster;

public class QueryMainActivity extends BaseActivity {


    LinearLayout payOutLayout;

    LinearLayout payInLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_main);
        new HeaderView(this).setTitle("费用查询").showHomeButton();

        payInLayout = (LinearLayout) findViewById(R.id.ll_pay_in);
        payOutLayout = (LinearLayout) findViewById(R.id.ll_pay_out);

        payOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(QueryMainActivity.this, "com.lanrelor.rubik.user.TreateCardManagerActivity");
                intent.setAction("select_treate_card");
                intent.putExtra("fromHome", true);
                // Request code 12 marks the outpatient path in onActivityResult.
                startActivityForResult(intent, 12);
            }
        });

        payInLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(QueryMainActivity.this, "com.lanrelor.rubik.user.TreateCardManagerActivity");
                intent.setAction("select_treate_card_in");
                intent.putExtra("fromHome", true);
                // Request code 13 marks the in-patient path; its action also differs from the
                // outpatient one.
                startActivityForResult(intent, 13);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; a pick that returns no data does
        // nothing.
        if (data != null) {
            if (requestCode == 12) {
                String card = data.getStringExtra("card");
                Intent intent = new Intent(this, BillListActivity.class);
                intent.putExtra("card", card);
                startActivity(intent);
            }
            if (requestCode == 13) {
                String card = data.getStringExtra("card");
                String name = data.getStringExtra("name");
                String idCard = data.getStringExtra("id_card");
                // InPaySelectShowActivity looks the record up by this id card with type "S", so a
                // card without one stops here with a toast.
                if (TextUtils.isEmpty(idCard)) {
                    Toaster.show(this, "该卡没有身份证");
                    return;
                }
                Intent intent = new Intent(this, InPaySelectShowActivity.class);
                intent.putExtra("card", card);
                intent.putExtra("name", name);
                intent.putExtra("id_card", idCard);
                startActivity(intent);
            }
        }
    }
}
