/*
 * Binds department names into a single-text list and filters them by a typed string. Filtering
 * runs on the Filter's worker thread and publishes its result on the UI thread by replacing the
 * adapter's items. The full list is kept apart in originalItems, so narrowing the text again can
 * bring back rows that an earlier filter removed.
 */
package com.lanrelor.rubik.registration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrelor.rubik.registration.model.DepartModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemDepartListAdapter extends FactoryAdapter<DepartModel>
		implements Filterable {
	public ListItemDepartListAdapter(Context context, List<DepartModel> items) {
		super(context, items);
	}

	class ViewHolder extends
			FactoryAdapter.ViewHolderFactoryAdapter<DepartModel> {
		TextView nameText;

		public ViewHolder(View view) {
			nameText = ButterKnife.findById(view, R.id.list_item_single_key_text);
		}

		@Override
		public final void bindItem(DepartModel item) {
			nameText.setText(item.deptName);
		}
	}

	@Override
	protected final ViewHolderFactory<DepartModel> createViewHolder(
			View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.list_item_singel_key;
	}

	/**
	 * The unfiltered list, copied from items the first time a filter runs and then never
	 * refreshed, so later filtering always works from that first list.
	 */
	private ArrayList<DepartModel> originalItems;
	/**
	 * Guards reads and writes of originalItems between the filtering thread and others, and each
	 * read takes a copy under it.
	 */
	private final Object lock = new Object();
	private DepartNameFilter nameFilter;

	@Override
	public Filter getFilter() {
		// Built once and then reused, so repeated filter calls share a single filter object.
		if (nameFilter == null) {
			nameFilter = new DepartNameFilter();
		}
		return nameFilter;
	}

	@SuppressLint("DefaultLocale")
	private class DepartNameFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (originalItems == null) {
				synchronized (lock) {
					originalItems = new ArrayList<DepartModel>(items);
				}
			}
			// An empty or null constraint restores a copy of the full list.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<DepartModel> list;
				synchronized (lock) {
					list = new ArrayList<DepartModel>(originalItems);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Both sides are lowercased with the default locale, which the SuppressLint above
				// refers to.
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<DepartModel> values;
				synchronized (lock) {
					values = new ArrayList<DepartModel>(originalItems);
				}

				final int count = values.size();
				final ArrayList<DepartModel> newValues = new ArrayList<DepartModel>();

				for (int i = 0; i < count; i++) {
					final DepartModel value = values.get(i);
					final String valueText = value.deptName.toLowerCase();

					// Matches anywhere in the name, not just at the start, so "ke" matches both
					// "Kea" and "Make".
					if (valueText.contains(prefixString)) {
						newValues.add(value);
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			items = (List<DepartModel>) results.values;
			// performFiltering never sets a negative count, so the list is always notified as
			// changed, including for an empty result.
			if (results.count >= 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
