/*
 * Lists a question's options as Android's built-in multiple-choice rows. The checked state lives
 * in each Option rather than in the view. onItemClick flips that state, ticks the clicked row and
 * posts a CheckEvent with the option id on the shared bus. bind restores the state whenever a row
 * is reused.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.lanrelor.rubik.symptom.event.CheckEvent;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;

import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;

/** The options of a question; a click toggles one and posts a CheckEvent. */
public class ListItemCheckAdapter extends FactoryAdapter<ListItemQuestion.Option> {

    public ListItemCheckAdapter(Context context, List<ListItemQuestion.Option> list) {
        super(context, list);
    }

    /**
     * Nothing calls this automatically. The list's click listener must call it with the clicked
     * row, which is a CheckedTextView because of this layout. For example, the first click on an
     * unchecked option posts CheckEvent(id, true) and a second click posts CheckEvent(id, false).
     */
    public void onItemClick(int position, View view) {
        ListItemQuestion.Option option = getItem(position);
        option.checked = !option.checked;
        ((CheckedTextView) view).setChecked(option.checked);
        BusProvider.getBus().post(new CheckEvent(option.id, option.checked));
    }

    @Override
    protected final ViewHolderFactory<ListItemQuestion.Option> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    static class ViewHolder implements ViewHolderFactory<ListItemQuestion.Option> {
        CheckedTextView textView;

        ViewHolder(View root) {
            // The root of simple_list_item_multiple_choice is itself a CheckedTextView, so the
            // root is cast rather than searched.
            textView = (CheckedTextView) root;
        }

        @Override
        public final void bind(ListItemQuestion.Option option, int position) {
            textView.setText(option.name);
            // Setting the tick from option.checked stops a reused row from showing another
            // option's tick.
            textView.setChecked(option.checked);
        }
    }
}
