/*
 * Lists diseases grouped under sticky letter headers, with a section index for fast scrolling and
 * a name filter. Sections are computed from the first character of each item's sortKey and
 * recomputed whenever the data changes. The filter copies the full list into originalItems on
 * first use. After that it publishes filtered subsets into items, and addAll writes to the copy
 * instead of the display list. The lock guards originalItems between filter runs and additions.
 */
package com.lanrelor.rubik.disease.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanrelor.rubik.disease.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.Disease;

@SuppressLint("DefaultLocale")
public class DiseaseLetterAdapter extends FactoryAdapter<Disease> implements Filterable, SectionIndexer, StickyListHeadersAdapter {

    private final Object lock = new Object();
    /**
     * Set once notifyDataSetChanged has run. addAll uses it to decide whether to refresh after
     * adding to originalItems.
     */
    private boolean dirty;
    /**
     * First characters of the sections, in list order. They line up index by index with
     * sectionPositions.
     */
    private Character[] sections;
    private int[] sectionPositions;
    /**
     * Null until the filter first runs. After that it holds the unfiltered list.
     */
    private ArrayList<Disease> originalItems;
    private DiseaseLetterFilter filter;

    @Override
    public Object[] getSections() {
        return sections;
    }

    public DiseaseLetterAdapter(Context context, List<Disease> list) {
        super(context, list);
        sectionPositions = computeSectionPositions();
    }

    // Finds the start position of each run of items sharing the first sort-key character.
    private int[] computeSectionPositions() {
        ArrayList<Integer> sectionIndex = new ArrayList<>();
        int[] result;
        ArrayList<Character> section = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            result = new int[0];
        } else {
            int count = items.size();
            char current = items.get(0).sortKey.charAt(0);
            sectionIndex.add(0);
            section.add(current);
            for (int i = 1; i < count; i++) {
                char currentSection = items.get(i).sortKey.charAt(0);
                if (currentSection != current) {
                    section.add(currentSection);
                    sectionIndex.add(i);
                    current = currentSection;
                }
            }

            result = new int[sectionIndex.size()];
            for (int i = 0, sectionIndexCount = sectionIndex.size(); i < sectionIndexCount; i++) {
                result[i] = sectionIndex.get(i);
            }
            sections = new Character[result.length];
            for (int i = 0, sectionIndexLength = section.size(); i < sectionIndexLength; i++) {
                sections[i] = section.get(i);
            }
        }
        return result;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
        // Sections are rebuilt after every data change, including filter results, so the index
        // always matches the rows shown.
        sectionPositions = computeSectionPositions();
    }

    @Override
    public final void addAll(Collection<? extends Disease> collection) {
        synchronized (lock) {
            // Once filtering has started, new items join the full list rather than the currently
            // filtered view.
            if (originalItems != null) {
                originalItems.addAll(collection);
                if (dirty) {
                    notifyDataSetChanged();
                }
            } else {
                super.addAll(collection);
            }
        }
    }

    static class HeaderViewHolder {
        TextView headerText;

        public HeaderViewHolder(View root) {
            headerText = ButterKnife.findById(root, R.id.sticky_header);
        }
    }

    class ViewHolder extends ViewHolderFactoryAdapter {
        TextView textView;

        public ViewHolder(View root) {
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }

        @Override
        public final void bindItem(Object item) {
            Disease disease = (Disease) item;
            textView.setText(disease.name);
        }
    }


    @Override
    protected final ViewHolderFactory<Disease> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            // Reuses the header view and its holder when the list offers one, and inflates a new
            // one only when it does not.
            convertView = inflater.inflate(R.layout.list_item_sticky_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        Disease disease = getItem(position);
        holder.headerText.setText(disease.headerText);
        return convertView;
    }

    @Override
    public final long getHeaderId(int position) {
        // The header id is the first character's code, so consecutive rows with the same letter
        // share one header.
        return getItem(position).sortKey.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped. With positions {0,2,3}, section 5 gives 3 and section
        // -1 gives 0; with no items every section gives 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        }
        if (section < 0) {
            return 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or before the position. With {0,2,3},
        // position 1 gives 0 and position 5 gives 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DiseaseLetterFilter();
        }
        return filter;
    }

    @SuppressLint("DefaultLocale")
    private class DiseaseLetterFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first run takes the current items as the full list, so later filters always
            // start from everything.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                ArrayList<Disease> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching ignores case and finds the text anywhere in the name, not only at its
                // start.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Disease> values;
                synchronized (lock) {
                    values = new ArrayList<>(originalItems);
                }

                final int count = values.size();
                final ArrayList<Disease> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final Disease disease = values.get(i);
                    final String name = disease.name.toLowerCase();
                    if (name.contains(prefixString)) {
                        newValues.add(disease);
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
            // Runs on the main thread. With no matches the list is invalidated instead of
            // notified.
            items = (List<Disease>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
