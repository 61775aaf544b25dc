/*
 * Shows a paged list of body parts, fetched by BodyListTask and drawn by BodyListAdapter on top of
 * the PagedItemFragment base. When a row is tapped it posts a BodyEvent with that item's id and
 * name on the shared event bus. The fragment itself opens nothing; whatever subscribes to
 * BodyEvent reacts to the choice.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom.adapter.BodyListAdapter;
import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.lanrelor.rubik.symptom.task.BodyListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class BodyFragment extends PagedItemFragment<ListItemBodyModel> {

	public static BodyFragment newInstance() {
		BodyFragment f = new BodyFragment();
		Bundle args = new Bundle();
		args.putInt("type", 1);
		f.setArguments(args);
		return f;
	}

	/**
	 * Set from the "type" argument only on a fresh create; it stays 0 when there are no arguments.
	 */
	int type;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle args = getArguments();
			if (args != null) {
				type = args.getInt("type");
			}
		} else  {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	protected final List<ListItemBodyModel> createItemList() {
		return new ArrayList<ListItemBodyModel>();
	}

	@Override
	protected final ListPagerRequestListener createRequestListener() {
		// The task gets this fragment as its listener, so loaded pages are delivered back here.
		return new BodyListTask(getActivity(), this);
	}

	@Override
	protected final FactoryAdapter<ListItemBodyModel> createAdapter(
			List<ListItemBodyModel> list) {
		return new BodyListAdapter(getActivity(), list);
	}

	@Override
	public final void onItemClick(ListView listView, View convertView,
			int position, long id) {
		// super runs first so the base class can update its click state before
		// isItemClickable() is checked.
		super.onItemClick(listView, convertView, position, id);
		if (isItemClickable()) {
			// The row comes from the ListView and is cast to ListItemBodyModel; only its id and
			// name are copied into the event.
			ListItemBodyModel data = (ListItemBodyModel) listView.getItemAtPosition(position);
			BodyEvent event = new BodyEvent(data.id, data.name);
			BusProvider.getBus().post(event);
		}
	}

}
