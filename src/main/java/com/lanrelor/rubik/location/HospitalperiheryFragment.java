/*
 * Paged list of nearby places of one search type near the given coordinates, loaded by
 * HospitalPeriheryListTask. Type and coordinates come from arguments on first creation and from
 * saved state afterwards. Every request message and every received page is posted on the Otto bus
 * as a HospitalPeriheryEvent, which the host activity uses to end loading and draw markers. Item
 * taps post a LocationEvent with the place's coordinates.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.adapter.ListItemHospitalPeriheryAdapter;
import com.lanrelor.rubik.location.event.HospitalPeriheryEvent;
import com.lanrelor.rubik.location.event.LocationEvent;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.lanrelor.rubik.location.task.HospitalPeriheryListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class HospitalperiheryFragment extends PagedItemFragment {
    /**
     * Saved by Bundles. The host activity also changes searchType directly when switching
     * categories.
     */
    @Icicle int searchType;
    @Icicle double longitude;
    @Icicle double latitude;
    @Override
    protected final List<ListItemHospitalPeriheryModel> createItemList() {
        return new ArrayList<ListItemHospitalPeriheryModel>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        // Reads the fields that onCreate fills from the arguments, so a request uses the type and
        // coordinates passed to newInstance.
        return new HospitalPeriheryListTask(getActivity(), this).setParams(searchType,longitude,latitude);
    }

    @Override
    public final void onData(Object e) {
        showItems((List) e);
    }

    public static HospitalperiheryFragment newInstance(int type, double longitude,double latitude) {
        HospitalperiheryFragment fragment = new HospitalperiheryFragment();
        Bundle b = new Bundle();
        // Stored under "flag", the key that onCreate reads back as searchType.
        b.putInt("flag",type);
        b.putDouble("longitude", longitude);
        b.putDouble("latitude", latitude);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            // Without arguments, the type stays 0 and the coordinates stay 0.0.
            if (b != null) {
               searchType = b.getInt("flag");
               longitude = b.getDouble("longitude");
               latitude = b.getDouble("latitude");
            }
        } else
            Bundles.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
    @Override
    public final void onMessage(Message e) {
        super.onMessage(e);
        // Posts after the base class handles the message, with the message's what code, so the
        // activity can tell success from failure.
        BusProvider.getBus().post(
                new HospitalPeriheryEvent(listData, 0, e.what));
    }

    @Override
    public final void showItems(List received) {
        super.showItems(received);
        // Only the page just received is posted, so the activity draws markers for that page
        // alone.
        BusProvider.getBus().post(
                new HospitalPeriheryEvent(received,searchType));
    }

    @Override
    protected final FactoryAdapter createAdapter(List items) {
        return new ListItemHospitalPeriheryAdapter(getActivity(), items);
    }

    @Override
    public final void onItemClick(ListView list, View view, int position,
                                  long id) {
        super.onItemClick(list, view, position, id);
        ListItemHospitalPeriheryModel model = (ListItemHospitalPeriheryModel) list.getItemAtPosition(position);
        // The host activity's location() receives these coordinates.
        LocationEvent event = new LocationEvent(model.latitude,model.longitude);
        BusProvider.getBus().post(event);

    }
}
