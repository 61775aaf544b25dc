/*
 * Shows a Baidu map centred on the hospital given in the "model" extra, marks it, and follows the
 * device with periodic location fixes plus an orientation-sensor heading. The location listener
 * stores each fix in currentLatitude, currentLongitude and locationData. The click listener uses
 * that fix as the start and the hospital as the end of a transit, driving or walking search. The
 * route listener then clears the map and draws the first returned route. Location and sensor
 * updates run between onResume and onPause, and the route search is created on the first click and
 * destroyed in onDestroy.
 */
package com.lanrelor.rubik.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.Toaster;

/**
 * 医院导航
 */
public class HospitalLocationActivity extends BaseActivity {

    //地图使用
    MapView mapView;
    /**
     * Map controller taken from mapView; each successful route result calls clear() on it, which
     * removes every overlay, including the hospital marker added in onCreate.
     */
    BaiduMap baiduMap;
    /**
     * Stays null until the first fix; the click listener treats null as "no start point yet".
     */
    MyLocationData locationData;
    /**
     * Created on the first fix and then reused by both the location and sensor listeners, so each
     * build keeps values set earlier: the accuracy from the first fix, and the latest sensor
     * direction in later location builds.
     */
    MyLocationData.Builder locationDataBuilder;
    private MyLocationConfiguration.LocationMode locationMode;
    BitmapDescriptor directionIcon;

    private LocationClient locationClient;

    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Passed only to the transit search, which needs a city; driving and walking searches ignore
     * it.
     */
    String city;
    private String lastCity;
    private String hospitalName;
    /**
     * Both stay 0 until the first fix arrives; no route is requested before then.
     */
    double currentLatitude;
    double currentLongitude;
    double destLatitude;
    double destLongitude;
    HospitalLocationModel model;

    /**
     * Created lazily on the first route button click and destroyed in onDestroy if it exists.
     */
    RoutePlanSearch routePlanSearch = null;
    /**
     * Holds the first route line of the latest successful search of any mode.
     */
    RouteLine<?> routeLine = null;
    /**
     * Last route overlay drawn; replaced on every successful search.
     */
    OverlayManager overlay = null;
    boolean needsRecenter = false;

    ImageButton busButton;
    ImageButton driverButton;
    ImageButton walkButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_navigation);
        // Icepick fills annotated fields from the saved bundle; fields without annotations,
        // including those below, are rebuilt from the intent each time.
        Bundles.restoreInstanceState(this, savedInstanceState);

        // The intent must carry a parcelable "model"; its name, city and coordinates seed the
        // destination fields below.
        model = getIntent().getParcelableExtra("model");
        hospitalName = model.name;
        city = model.cityName;
        destLatitude = model.latitude;
        destLongitude = model.longitude;
        lastCity = city;
        busButton = findViewById(R.id.hospital_navigation_bus);
        driverButton = findViewById(R.id.hospital_navigation_driver);
        walkButton = findViewById(R.id.hospital_navigation_walk);

        mapView = findViewById(R.id.mapview);
        new HeaderView(this).setTitle(R.string.hospital_navigation_title);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Zoom is fixed at level 16 before the camera moves to the hospital, so the first view
        // shows the destination rather than the device.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        busButton.setOnClickListener(clickListener);
        driverButton.setOnClickListener(clickListener);
        walkButton.setOnClickListener(clickListener);

        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(destLatitude, destLongitude));
        baiduMap.animateMapStatus(mapStatus);
        LatLng latLng = new LatLng(destLatitude, destLongitude);

        //自定义覆盖物使用
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_hospital);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        baiduMap.addOverlay(option);

        // Uses the application context so the client does not hold on to this activity.
        locationClient = new LocationClient(getApplicationContext());

        directionIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_baidu_direction);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setAddrType("all");
        // "bd09ll" gives fixes in the map's own coordinate type, so they can be drawn and routed
        // without conversion.
        locationClientOption.setCoorType("bd09ll");
        // Asks for a fix every 5000 ms, and gives up on a request after 60000 ms.
        locationClientOption.setScanSpan(5000);
        locationClientOption.setTimeOut(60000);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setNeedDeviceDirect(true); //设备方向

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode shows the device icon without moving the camera; the true flag lets the icon
        // rotate with the direction pushed by the sensor listener.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, directionIcon));
        locationClient.setLocOption(locationClientOption);
        locationClient.registerLocationListener(locationListener);
        // Also started again in onResume, which runs right after onCreate.
        locationClient.start();

        //加入旋转方向
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // May be null on devices without this sensor; onPause and onResume skip the listener in
        // that case.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        // Stopping here means no fixes arrive while paused; onResume starts them again.
        locationClient.stop();
        super.onPause();
        if (sensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        locationClient.start();
        super.onResume();
        if (sensor != null) {
            // SENSOR_DELAY_GAME gives frequent heading updates so the direction icon turns
            // smoothly.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }

    }

    @Override
    protected void onDestroy() {
        // Turning off the location layer and destroying the search before the map view releases
        // their resources in step with it.
        baiduMap.setMyLocationEnabled(false);
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        mapView.onDestroy();
        // Nulling mapView makes onReceiveLocation drop any fix that arrives after destruction.
        mapView = null;
        super.onDestroy();
    }


    //点击查询路径
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a fix there is no start point yet; the buttons stay as they are.
            if (locationData == null) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);
                return;
            }
            // Re-enabling all three and then disabling the clicked one keeps only the current
            // mode's button inactive; e.g. after tapping walk, walk stays disabled until bus or
            // driving is chosen.
            busButton.setEnabled(true);
            driverButton.setEnabled(true);
            walkButton.setEnabled(true);
            v.setEnabled(false);
            // The start is the latest fix from onReceiveLocation, not the live device position at
            // tap time.
            PlanNode stNode = PlanNode.withLocation(new LatLng(currentLatitude, currentLongitude));
            PlanNode enNode = PlanNode.withLocation(new LatLng(destLatitude, destLongitude));
            if (routePlanSearch == null) {
                routePlanSearch = RoutePlanSearch.newInstance();
                routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

            }

            // Buttons are matched by identity; the result arrives later in routePlanListener.
            if (busButton.equals(v)) {
                routePlanSearch.transitSearch((new TransitRoutePlanOption())
                        .from(stNode).city(city).to(enNode));
            } else if (driverButton.equals(v)) {
                routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode).to(enNode));
            } else if (walkButton.equals(v)) {
                routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        }
    };


    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            // A null result or any error code shows the generic no-data toast and leaves the
            // current map untouched.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);
                return;
            }

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                baiduMap.clear();
                // Only the first of the returned route lines is kept and drawn.
                routeLine = result.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                // The overlay itself handles marker taps on the route it draws.
                baiduMap.setOnMarkerClickListener(overlay);
                HospitalLocationActivity.this.overlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                // Fits the camera to the whole route.
                overlay.zoomToSpan();
            }

        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
            if (result == null) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);
                return;
            }
            // Three transit error codes get their own toasts; any other error code matches none of
            // these and also fails the success check below, so the method ends with no toast and
            // no drawing.
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (result.error.compareTo(SearchResult.ERRORNO.NOT_SUPPORT_BUS) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_not_support);
                    return;
                }
                if (result.error.compareTo(SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_no_data);
                    return;
                }
                if (result.error.compareTo(SearchResult.ERRORNO.ST_EN_TOO_NEAR) == 0) {
                    Toaster.show(getApplicationContext(), R.string.bus_too_close);
                    return;

                }
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                baiduMap.clear();
                routeLine = result.getRouteLines().get(0);
                TransitRouteOverlay overlay = new MyTransitRouteOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                HospitalLocationActivity.this.overlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();

            }

        }

        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Same handling as the driving result: a null result or any error shows the generic
            // toast.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toaster.show(getApplicationContext(), R.string.baidu_no_data);
                return;
            }


            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                baiduMap.clear();
                routeLine = result.getRouteLines().get(0);
                WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                HospitalLocationActivity.this.overlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();

            }

        }
    };


    //初始经纬度
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null mapView means onDestroy has already run, so the fix is ignored.
            if (location == null || mapView == null) {
                return;
            }

            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();

            // Only the first fix sets accuracy from the fix radius; later builds change latitude
            // and longitude and keep the rest of the builder's values.
            if (locationData == null) {
                locationDataBuilder = new MyLocationData.Builder();
                locationData = locationDataBuilder.latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .accuracy(location.getRadius())
                        .build();
            } else {
                locationData = locationDataBuilder.latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
            }
            baiduMap.setMyLocationData(locationData);

            //如果没自动跳转，设置选择到当前位置
            if (needsRecenter) {
                //设置中心焦点到当前位置
                needsRecenter = false;
                MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(locationData.latitude, locationData.longitude));
                baiduMap.animateMapStatus(mapStatus);
            }
        }
    };


    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0] is the azimuth in degrees; a reading of exactly 0 and any reading before
            // the first fix are skipped. The cast truncates, e.g. 123.7 becomes 123.
            if (event.values[0] != 0 && locationDataBuilder != null) {
                // Pushes the heading with the last fix; onReceiveLocation pushes each new fix.
                locationData = locationDataBuilder.direction((int) event.values[0]).build();
                baiduMap.setMyLocationData(locationData);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    /**
     * Route overlay that draws the start and end points with this app's icon_st and icon_en
     * markers; the walking and transit classes below do the same.
     */
    class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_en);
        }
    }

    class MyWalkingRouteOverlay extends WalkingRouteOverlay {
        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_en);
        }
    }

    class MyTransitRouteOverlay extends TransitRouteOverlay {
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_en);
        }
    }

}
