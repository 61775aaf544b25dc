package com.lanrelor.rubik.symptom;

import android.view.View;

import com.lanrelor.rubik.symptom.event.PositionEvent;

import zj.health.patient.BusProvider;

 /**
  * Asks for the previous question.
  */
 class QuestionFragment$1 implements View.OnClickListener {

    final QuestionFragment fragment;

     QuestionFragment$1(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(new PositionEvent(fragment.question.index - 1, fragment.count));
    }
}
