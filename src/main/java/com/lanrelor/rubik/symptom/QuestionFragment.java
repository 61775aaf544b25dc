/*
 * Shows one question with its checkable options, previous and next buttons, and a progress text of
 * index/count. The buttons do not change pages themselves. They post a PositionEvent with the
 * target index on the shared bus, and QuestionListActivity, which subscribes, either moves the
 * pager or submits. Option taps go to the adapter. question and count come from the arguments on
 * first creation and from Icepick after recreation.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom.adapter.ListItemCheckAdapter;
import com.lanrelor.rubik.symptom.event.PositionEvent;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;
import com.lanrelor.rubik.symptom_child.R;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragment;

public class QuestionFragment extends BaseFragment {

    TextView titleView;
    Button lastButton;
    Button nextButton;
    TextView progressView;
    ListView listView;

    /**
     * The total number of questions. question.index is 1-based: index 1 is treated as the first
     * question, and progress reads index/count.
     */
    @Icicle int count;
    @Icicle ListItemQuestion question;
    /**
     * Not saved by Icepick; it is built once from question.options in onViewCreated and kept while
     * this fragment instance lives.
     */
    ListItemCheckAdapter adapter;

    /**
     * The single question is stored under the key "questions", which both loading paths read.
     */
    public static QuestionFragment newInstance(ListItemQuestion question, int count) {
        QuestionFragment fragment = new QuestionFragment();

        Bundle args = new Bundle();
        args.putParcelable("questions", question);
        args.putInt("count", count);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the arguments; after recreation Icepick restores both fields.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                count = args.getInt("count");
                question = args.getParcelable("questions");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Repeats the loading done in onCreate, so count and question are set before onViewCreated
        // reads them on either path.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                count = args.getInt("count");
                question = args.getParcelable("questions");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.layout_fragment_symptom_question, container, false);

        titleView = ButterKnife.findById(v, R.id.symptom_question_title);
        lastButton = ButterKnife.findById(v, R.id.last);
        nextButton = ButterKnife.findById(v, R.id.next);
        progressView = ButterKnife.findById(v, R.id.symptom_question_current);
        listView = ButterKnife.findById(v, R.id.list_view);

        // Each listener keeps the fragment and reads question.index and count at click time.
        lastButton.setOnClickListener(new PreviousClick(this));
        nextButton.setOnClickListener(new NextClick(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView.setText(question.title);
        // With a single question, previous is disabled and next reads as submit.
        if (count == 1) {
            lastButton.setText(R.string.frist);
            lastButton.setBackgroundResource(R.drawable.bg_frist_select);
            lastButton.setEnabled(false);
            nextButton.setText(R.string.submit);
        } else {
            // With several questions, the first disables previous and the last, index equal to
            // count, turns next into submit. For example, with count 3: index 1 gives first/next,
            // index 2 gives last/next, and index 3 gives last/submit.
            if (question.index == 1) {
                lastButton.setText(R.string.frist);
                lastButton.setBackgroundResource(R.drawable.bg_frist_select);
                lastButton.setEnabled(false);
                nextButton.setText(R.string.next);
            } else if (question.index == count) {
                lastButton.setText(R.string.last);
                nextButton.setText(R.string.submit);
            } else {
                lastButton.setText(R.string.last);
                nextButton.setText(R.string.next);
            }
        }
        // For example, index 2 of 5 shows "2/5".
        progressView.setText(String.valueOf(question.index + "/" + count));
        // Reuses the adapter of this fragment instance when the view is rebuilt, rather than
        // building a new one from question.options.
        if (adapter == null) {
            adapter = new ListItemCheckAdapter(getActivity(), question.options);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OptionClick(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

 /**
  * Asks for the previous question.
  */
 static class PreviousClick implements View.OnClickListener {

    final QuestionFragment fragment;

     PreviousClick(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Posts index minus 1. For example, index 2 gives position 1, which the activity shows as
        // pager page 0. On the first question this button is disabled.
        BusProvider.getBus().post(new PositionEvent(fragment.question.index - 1, fragment.count));
    }
}

 /**
  * Asks for the next question.
  */
 static class NextClick implements View.OnClickListener {

    final QuestionFragment fragment;

     NextClick(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Posts index plus 1. On the last question this gives count+1, for example 4 with a count
        // of 3, which QuestionListActivity takes as the signal to submit.
        BusProvider.getBus().post(new PositionEvent(fragment.question.index + 1, fragment.count));
    }
}

 /**
  * Forwards the tapped row position and view to the fragment's adapter.
  */
 static class OptionClick implements AdapterView.OnItemClickListener {

    final QuestionFragment fragment;

     OptionClick(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.onItemClick(position, view);
    }
}
}
