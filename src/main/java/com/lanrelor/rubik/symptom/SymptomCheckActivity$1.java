package com.lanrelor.rubik.symptom;

import android.view.View;

 /**
  * Header right-icon click handler.
  */
 class SymptomCheckActivity$1 implements View.OnClickListener {

    final SymptomCheckActivity activity;

     SymptomCheckActivity$1(SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click switches between the photo and body views.
        activity.toggleFragment();
    }
}
