package com.lanrelor.rubik.symptom;

import android.view.View;
import android.widget.AdapterView;

 /**
  * Sends option clicks to the fragment's adapter.
  */
 class QuestionFragment$3 implements AdapterView.OnItemClickListener {

    final QuestionFragment fragment;

     QuestionFragment$3(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is given both the position and the row view.
        fragment.adapter.onItemClick(position, view);
    }
}
