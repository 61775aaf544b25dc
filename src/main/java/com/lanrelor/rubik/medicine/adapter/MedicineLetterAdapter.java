/*
 * Shows medicines grouped by the first character of their sort key, with sticky headers, a section
 * index and a name filter. The section arrays are rebuilt from the current items on construction
 * and on each notifyDataSetChanged. Because sections are runs of equal initials, items are
 * expected to be ordered by sortKey. The first filter pass takes a snapshot of the items into
 * allItems, and every later filter pass and addAll works on that snapshot. The lock guards that
 * snapshot because filtering runs off the main thread.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.Medicine;

@SuppressLint("DefaultLocale")
public class MedicineLetterAdapter extends FactoryAdapter<Medicine>
        implements Filterable, SectionIndexer, StickyListHeadersAdapter {
    /**
     * Start position in items of each section, in ascending order. It is empty when there are no
     * items.
     */
    private int[] sectionStarts;
    public MedicineLetterAdapter(Context context, List<Medicine> items) {
        super(context, items);
        sectionStarts = buildSectionIndices();
    }

    /**
     * Initial letter of each section, parallel to sectionStarts. It stays null until the first
     * build over a non-empty list and keeps its old letters if the items later become empty.
     */
    private Character[] sectionLetters;

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    // Builds the start positions and letters of each section from the first character of the sort key
    private int[] buildSectionIndices() {
        int[] sectionStarts = {};
        if (items != null && !items.isEmpty()) {
            ArrayList<Integer> sectionStartList = new ArrayList<Integer>();
            ArrayList<Character> sectionLettersArray = new ArrayList<Character>();
            // charAt(0) needs every sortKey to be non-empty.
            char lastInitial = items.get(0).sortKey.charAt(0);
            sectionStartList.add(0);
            sectionLettersArray.add(lastInitial);
            final int n = items.size();

            for (int i = 1; i < n; i++) {
                char initial = items.get(i).sortKey.charAt(0);
                // For sort keys starting A, A, B, C, the starts are [0, 2, 3] and the letters are
                // [A, B, C].
                if (initial != lastInitial) {
                    sectionLettersArray.add(initial);
                    sectionStartList.add(i);
                    lastInitial = initial;
                }
            }

            sectionStarts = new int[sectionStartList.size()];
            int size = sectionStartList.size();

            for (int i = 0; i < size; ++i) {
                sectionStarts[i] = sectionStartList.get(i);
            }
            int sectionSize = sectionLettersArray.size();
            sectionLetters = new Character[sectionSize];

            for (int i = 0; i < sectionSize; i++) {
                sectionLetters[i] = sectionLettersArray.get(i);
            }
        }
        return sectionStarts;
    }

    /**
     * Full unfiltered list. It is null until the first filter pass copies items into it.
     */
    private ArrayList<Medicine> allItems;

    private final Object lock = new Object();

    /**
     * Becomes true on the first notifyDataSetChanged. Until then, addAll adds to allItems without
     * refreshing the list.
     */
    private boolean hasNotified;

    @Override
    public final void addAll(Collection<? extends Medicine> collection) {

        synchronized (lock) {

            // Once filtering has begun, new items go into the full list, not the shown list, so
            // they appear only after the next filter pass.
            if (allItems != null) {

                allItems.addAll(collection);

                if (hasNotified) {
                    notifyDataSetChanged();
                }
            } else {

                super.addAll(collection);

            }
        }
    }

    class ViewHolder extends ViewHolderFactoryAdapter {
        TextView keyText;

        public ViewHolder(View view) {
            keyText = ButterKnife.findById(view, R.id.list_item_single_key_text);
        }

        @Override
        public final void bindItem(Object eItem) {
            // The cast expects every item to be a Medicine.
            Medicine item = (Medicine) eItem;
            keyText.setText(item.name);
        }
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected final ViewHolderFactory<Medicine> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class HeaderViewHolder {
        TextView headerText;

        public HeaderViewHolder(View view) {
            headerText = ButterKnife.findById(view, R.id.sticky_header);
        }
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            // Each header view is inflated once, and its holder is reused through the view tag.
            convertView = inflater.inflate(R.layout.list_item_sticky_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        Medicine item = getItem(position);
        // The header text comes from sectionTitle, while grouping uses the sortKey initial, so
        // items sharing an initial should carry the same title.
        holder.headerText.setText(item.sectionTitle);
        return convertView;
    }

    @Override
    public final long getHeaderId(int position) {
        // The initial's char code is the header id, so consecutive items with the same initial
        // share one header. For example, 'A' gives 65.
        return getItem(position).sortKey.charAt(0);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        hasNotified = true;
        // Rebuilding here keeps the index in step with every data change, including the item swap
        // in publishResults.
        sectionStarts = buildSectionIndices();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range section indices are clamped to the first or last section; with no items
        // every index gives 0.
        if (sectionIndex >= sectionStarts.length) {
            // With starts [0, 2, 3], index 5 becomes 2 and returns 3. With no sections, the index
            // becomes -1 and the next check returns 0.
            sectionIndex = sectionStarts.length - 1;
        }
        if (sectionIndex < 0) {
            return 0;
        }
        return sectionStarts[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // The loop finds the first start past the position and returns the section before it. With
        // starts [0, 2, 3], position 1 stops at i=1 and gives 0, and position 4 runs to the end
        // and gives 2. With no items the result is -1.
        for (int i = 0, n = sectionStarts.length; i < n; i++) {
            if (position < sectionStarts[i]) {
                return i - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    private MedicineLetterFilter letterFilter;

    @Override
    public Filter getFilter() {
        if (letterFilter == null) {
            // The filter is created on first request and reused after that.
            letterFilter = new MedicineLetterFilter();
        }
        return letterFilter;
    }

    @SuppressLint("DefaultLocale")
    private class MedicineLetterFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // The first pass copies the current items as the full list, so later passes filter
            // from that copy rather than from already filtered items.
            if (allItems == null) {
                synchronized (lock) {
                    allItems = new ArrayList<Medicine>(items);
                }
            }

            // A null or empty prefix restores a copy of the whole list.
            if (prefix == null || prefix.length() == 0) {

                ArrayList<Medicine> list;
                synchronized (lock) {
                    list = new ArrayList<Medicine>(allItems);
                }
                results.values = list;
                results.count = list.size();

            } else {

                // Matching is a substring test anywhere in the name, lowercased with the default
                // locale, so "cil" matches "Penicillin".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Medicine> values;
                synchronized (lock) {
                    // Copying under the lock lets the loop run without holding it while addAll may
                    // grow allItems.
                    values = new ArrayList<Medicine>(allItems);
                }

                final int count = values.size();
                final ArrayList<Medicine> newValues = new ArrayList<Medicine>();

                for (int i = 0; i < count; i++) {
                    final Medicine value = values.get(i);
                    final String valueText = value.name.toLowerCase();

                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // A non-empty result goes through notifyDataSetChanged, which also rebuilds the
            // sections. Zero matches invalidate the data set instead.
            items = (List<Medicine>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
