/*
 * Tells the user a payment is still being processed and offers one button back to the user centre.
 */
package com.lanrelor.rubik.querypay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class BillAfterPayIngActivity extends BaseActivity implements View.OnClickListener{

    Button submitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_pay_ing);
        new HeaderView(this).setTitle("订单处理中").showHomeButton();
        submitButton=(Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.submit){
            Intent intent = new Intent();
            // The user centre is named by a class string rather than a class literal, so this
            // module needs no compile-time reference to it.
            intent.setComponent(new ComponentName(this,
                    "com.lanrelor.rubik.user.UserCenterActivity"));
            // CLEAR_TOP with SINGLE_TOP removes any screens above an existing user centre and
            // reuses that instance instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
