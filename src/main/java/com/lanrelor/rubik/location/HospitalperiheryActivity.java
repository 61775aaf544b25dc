/*
 * Map screen that shows the hospital and nearby places in one of four categories: medicine store
 * (1), hotel (2), bank (3) and station (4). A category press clears the map, re-centres it,
 * re-adds the hospital marker, then creates the list fragment for that type or retypes and
 * refreshes the existing one. The fragment posts HospitalPeriheryEvent on the Otto bus, and
 * dataChange draws the returned places as markers. A list tap posts LocationEvent, which
 * location() turns into a HospitalLocationActivity launch. The loading flag refuses new category
 * presses from the start of a search until any HospitalPeriheryEvent arrives.
 */
package com.lanrelor.rubik.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.location.event.HospitalPeriheryEvent;
import com.lanrelor.rubik.location.event.LocationEvent;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;
import com.lanrelor.rubik.location.task.HospitalPeriheryListTask;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.widget.slidinglayer.SlidingLayer;

import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.utils.Toaster;

public class HospitalperiheryActivity extends BaseFragmentActivity {

    MapView mapView;
    SlidingLayer slidingLayer;
    ImageButton bankButton;
    ImageButton hotelButton;
    ImageButton medicineStoreButton;
    ImageButton stationButton;
    ImageButton headerRightButton;

    HeaderView headerView;
    HospitalLocationModel locationModel;
    BaiduMap baiduMap;
    HospitalperiheryFragment listFragment;

    /**
     * True from a category press until dataChange receives any event. While it is true, presses
     * only show a toast.
     */
    boolean loading;
    /**
     * The icon for the current category's markers. It is recycled and replaced each time a
     * status-0 event arrives.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Indexed by search type minus one. For example, bank type 3 uses index 2, the bank icon.
     */
    private static int[] markerIcons = new int[4];
    static {
        markerIcons[0] = R.drawable.ico_baidu_medicine_store;
        markerIcons[1] = R.drawable.ico_baidu_hotel;
        markerIcons[2] = R.drawable.ico_baidu_bank;
        markerIcons[3] = R.drawable.ico_baidu_stations;
    }
    //导航
    double latitude;
    double longitude;
    private String cityName;
    private String districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_perihery);
        mapView = findViewById(R.id.mapview);
        slidingLayer = findViewById(R.id.sliding_layer);
        bankButton = findViewById(R.id.hospital_perihery_bank);
        hotelButton = findViewById(R.id.hospital_perihery_hotel);
        medicineStoreButton = findViewById(R.id.hospital_perihery_medicine_store);
        stationButton = findViewById(R.id.hospital_perihery_station);
        headerRightButton = findViewById(R.id.header_right_small);
        // The header's right button toggles the sliding layer that holds the list.
        headerRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingLayer.isOpened())
                    slidingLayer.closeLayer();
                else
                    slidingLayer.openLayer();
            }
        });
        medicineStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button states change before the loading check, so they switch even when the
                // press is refused with a toast.
                bankButton.setEnabled(true);
                hotelButton.setEnabled(true);
                stationButton.setEnabled(true);
                medicineStoreButton.setEnabled(false);
                if (loading)
                    Toaster.show(HospitalperiheryActivity.this, R.string.dialog_loading_text);
                else {
                    headerView.setProgressShown(true);
                    // Clearing also removes the hospital marker, which is why it is re-added just
                    // after.
                    baiduMap.clear();
                    loading = true;
                    moveToHospital();
                    addHospitalMarker();
                // The first category press creates the fragment. Later presses reuse it, so its
                // list container is replaced only once.
                if (listFragment == null) {
                    listFragment = HospitalperiheryFragment.newInstance(1,longitude,latitude);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.list_container, listFragment)
                            .commit();
                } else {
                    // Both need setting. The fragment's searchType is what it saves and sends with
                    // results, and the task's type drives the next request.
                    listFragment.searchType = 1;
                    ((HospitalPeriheryListTask)listFragment.getRequestListener()).setSearchType(1);
                    listFragment.refresh();
                }
                }
            }
        });
        // Same flow as the medicine store button, with search type 2 (hotel).
        hotelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankButton.setEnabled(true);
                stationButton.setEnabled(true);
                medicineStoreButton.setEnabled(true);
                hotelButton.setEnabled(false);
                if (loading)
                    Toaster.show(HospitalperiheryActivity.this, R.string.dialog_loading_text);
                else {
                    headerView.setProgressShown(true);
                    baiduMap.clear();
                    loading = true;
                    moveToHospital();
                    addHospitalMarker();
                if (listFragment == null) {
                    listFragment = HospitalperiheryFragment.newInstance(2,longitude,latitude);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.list_container, listFragment)
                            .commit();
                } else {
                    listFragment.searchType = 2;
                    ((HospitalPeriheryListTask)listFragment.getRequestListener()).setSearchType(2);
                    listFragment.refresh();
                }
                }

            }
        });

        // Same flow, with search type 3 (bank).
        bankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotelButton.setEnabled(true);
                medicineStoreButton.setEnabled(true);
                stationButton.setEnabled(true);
                bankButton.setEnabled(false);
                if (loading)
                    Toaster.show(HospitalperiheryActivity.this, R.string.dialog_loading_text);
                else {
                    headerView.setProgressShown(true);
                    baiduMap.clear();
                    loading = true;
                    moveToHospital();
                    addHospitalMarker();
                if (listFragment == null) {
                    listFragment = HospitalperiheryFragment.newInstance(3,longitude,latitude);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.list_container, listFragment)
                            .commit();
                } else {
                    listFragment.searchType = 3;
                    ((HospitalPeriheryListTask)listFragment.getRequestListener()).setSearchType(3);
                    listFragment.refresh();
                }
                }
            }
        });
        // Same flow, with search type 4 (station).
        stationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankButton.setEnabled(true);
                hotelButton.setEnabled(true);
                medicineStoreButton.setEnabled(true);
                stationButton.setEnabled(false);
                if (loading)
                    Toaster.show(HospitalperiheryActivity.this, R.string.dialog_loading_text);
                else {
                    headerView.setProgressShown(true);
                    baiduMap.clear();
                    loading = true;
                    moveToHospital();
                    addHospitalMarker();
                if (listFragment == null) {
                    listFragment = HospitalperiheryFragment.newInstance(4,longitude,latitude);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.list_container, listFragment)
                            .commit();
                } else {
                    listFragment.searchType = 4;
                    ((HospitalPeriheryListTask)listFragment.getRequestListener()).setSearchType(4);
                    listFragment.refresh();
                }
                }
            }
        });
        

        Bundles.restoreInstanceState(this, savedInstanceState);
        // The caller must supply the "model" extra, because the next lines read its fields
        // straight away.
        locationModel = getIntent().getParcelableExtra("model");
        cityName = locationModel.cityName;
        districtName = locationModel.districtName;
        latitude = locationModel.latitude;
        longitude = locationModel.longitude;
        // The header is assigned here, after the click listeners. That works because no click can
        // arrive before onCreate returns.
        headerView = new HeaderView(this).setTitle(R.string.hospital_perihery_title).setRightSmallIcon(
            R.drawable.ico_right_more);
        baiduMap = mapView.getMap();
        // Starts at zoom level 16. moveToHospital only pans, so this zoom is kept.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // Returning false means the marker click is not consumed here.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });

        // The initial view shows only the hospital, until a category is chosen.
        moveToHospital();
        addHospitalMarker();
        // Registered for the screen's whole life, so a result that arrives while it is paused
        // still ends the load.
        BusProvider.getBus().register(this);

    }

    /**
     * Centres the map on the hospital coordinates.
     */
    final void moveToHospital() {
        // Pans the map with an animation and leaves the zoom unchanged.
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(status);
    }

    /**
     * Creates a new descriptor each call. It must be called again after every baiduMap.clear(), or
     * the hospital disappears.
     */
    final void addHospitalMarker() {
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ico_baidu_hospital);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap);
        baiduMap.addOverlay(options);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the map is destroyed, so no event reaches dataChange or location once
        // mapView is null.
        BusProvider.getBus().unregister(this);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    //渲染
    @Subscribe
    public void dataChange(HospitalPeriheryEvent e) {
        // Cleared first, so even a null or failed event unblocks the category buttons.
        loading = false;

        if (e == null)
            return;
        // Events with a non-zero status only update the header. The right button (the list)
        // shows only after a successful load (status 200). No markers are drawn.
        if (e.status != 0) {
            headerView.setProgressShown(false);
            if (e.status == AppHttpRequest.SUCCESS) {
                headerView.setRightSmallVisible(true);
            } else {
                headerView.setRightSmallVisible(false);
            }

            return;
        }
        // The previous category's markers were already removed by clear() before this search, so
        // their icon can be recycled.
        if (markerIcon != null)
            markerIcon.recycle();
        // For example, a hotel event (type 2) picks markerIcons[1]. A type outside 1 to 4 would
        // throw an index exception.
        markerIcon = BitmapDescriptorFactory.fromResource(markerIcons[e.type - 1]);
        List<ListItemHospitalPeriheryModel> models = e.items;
        // An empty page adds nothing, so only the hospital marker stays.
        if (models == null || models.isEmpty())
            return;
        LatLng latLng;
        MarkerOptions options;
        int length = models.size();
        for (int i = 0; i < length; i++) {
            ListItemHospitalPeriheryModel item = models.get(i);
            latLng = new LatLng(item.latitude, item.longitude);
            // Each place gets the shared category icon, its name as title, z-index 9, and is
            // draggable.
            options = new MarkerOptions().position(latLng).icon(markerIcon)
                .title(item.name).zIndex(9).draggable(true);
            baiduMap.addOverlay(options);
        }
    }

    @Subscribe
    public void location(LocationEvent e) {
        // A list tap happens while the layer is open, so in that case this closes it and shows the
        // map.
        if (slidingLayer.isOpened()) {
            slidingLayer.closeLayer();
        } else {
            slidingLayer.openLayer();
        }
        // Re-centres on the hospital, not on the tapped place.
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(status);
        Intent i = new Intent(HospitalperiheryActivity.this, HospitalLocationActivity.class);
        // For a null event the activity starts without a model extra.
        if (e != null) {
            HospitalLocationModel model = new HospitalLocationModel();
            model.latitude = e.latitude;
            model.longitude = e.longitude;
            // Coordinates come from the tapped place, but city and district come from the
            // hospital's model.
            model.cityName = this.locationModel.cityName;
            model.districtName = this.locationModel.districtName;
            i.putExtra("model", model);
        }

        startActivity(i);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open list layer first. Only a second press reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingLayer.isOpened()) {
            slidingLayer.closeLayer();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
