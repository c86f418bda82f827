/*
 * Shows the stores held in ServiceActivity's shared SelectableListResponse on a Baidu map, with
 * one marker per store. Each store marker is titled with its index in storeData.options and also
 * kept under that index in markers. The user's own position gets a marker titled "-1". initData
 * sets up the map and a LocationClient, and starts a first location request whose fix adds the
 * user marker. It also registers the marker-click and map-loaded listeners, and showStores only
 * builds the store markers once the map reports it has loaded. Marker clicks and refreshSelection
 * (run on every resume) move the ic_nearest icon to the chosen marker and give the previous one
 * ic_others.
 */
package com.garrorix.wifi86.jedi.controller;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.SelectableOption;
import com.garrorix.wifi86.jedi.response.SelectableListResponse;

public class MapFragment extends org.app.fragment.BaseFragment implements BDLocationListener {
    private MapView mapView;
    /**
     * Assigned only in initData when service data exists. Every marker and camera method
     * dereferences it, so they rely on that branch having run.
     */
    BaiduMap map;
    private ImageButton locateButton;
    private TextView storeNameView;
    private TextView storeAddressView;
    /**
     * The one store marker currently drawn with ic_nearest; all other store markers use ic_others.
     */
    Marker selectedMarker;
    /**
     * Replaced in initData by ServiceActivity.getServiceData(), the same call StoreListFragment
     * uses before it records selections with selectIndex.
     */
    private SelectableListResponse storeData = new SelectableListResponse();

    /**
     * Filled only by showStores and cleared in onDestroyView. The user-position marker is never
     * stored here.
     */
    SparseArray<Marker> markers = new SparseArray<Marker>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViews(View view) {
        mapView = (MapView) view.findViewById(R.id.mapView);
        storeNameView = (TextView) view.findViewById(R.id.tv_store_name);
        storeAddressView = (TextView) view.findViewById(R.id.tv_store_address);
        locateButton = (ImageButton) view.findViewById(R.id.ib_location);

        locateButton.setOnClickListener(LocateClickListener.create(this));
    }

    void onLocateClicked(View view) {
        // Uses MoveCameraCallback instead of AddMarkerCallback, so a later fix recenters the map
        // rather than adding another user marker.
        startLocating(MoveCameraCallback.create(this));
    }

    void moveCamera(LatLng position) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
    }

    @Override
    protected void initData() {
        // The host activity must be a ServiceActivity, or this cast throws.
        storeData = ((ServiceActivity) getActivity()).getServiceData();
        // When the activity has no data, nothing below runs: map and locationClient stay null and
        // startLocating does nothing.
        if (storeData != null) {
            map = mapView.getMap();
            // Must run after mapView is bound in initViews; see hideZoomControls for which
            // children are hidden.
            hideZoomControls(mapView);
            // Together with the next two lines, this keeps the map flat and unrotated: tilt and
            // rotate gestures and the compass are turned off.
            map.getUiSettings().setOverlookingGesturesEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);

            locationClient = new LocationClient(getActivity().getApplicationContext()); //声明LocationClient类
            final LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // onReceiveLocation stops the client after the first usable fix whatever this span
            // does.
            option.setScanSpan(0);
            option.setProdName("wifi86");
            option.setIsNeedAddress(false);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClient.setLocOption(option);
            // The fragment itself receives every fix, and onReceiveLocation passes it to whichever
            // callback startLocating stored last.
            locationClient.registerLocationListener(this);

            startLocating(AddMarkerCallback.create(this));

            map.setOnMarkerClickListener(MarkerClickListener.create(this));

            // Store markers need a loaded map, so building them waits for this callback, which
            // calls showStores.
            map.setOnMapLoadedCallback(MapLoadedListener.create(this));
        }
    }

    // the title "-1" marks the user's own position, not a store
    void addMarker(LatLng location) {
        // This marker is not kept in markers or selectedMarker, so refreshSelection never changes
        // its icon. onMarkerSelected skips it because its title is -1.
        map.addOverlay(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                .position(location)
                .title("-1")
        );
    }

    /**
     * The title is parsed back into the list index, e.g. a marker titled "3" shows
     * storeData.options.get(3). A tap does not change storeData.selectedIndex, so the next
     * refreshSelection restores the list's choice. The method always returns false, and
     * MarkerClickListener hands that straight back to the map.
     */
    boolean onMarkerSelected(Marker marker) {
        final int index = Integer.valueOf(marker.getTitle());
        if (index != -1) {
            final SelectableOption option = storeData.options.get(index);
            storeNameView.setText(option.name);
            storeAddressView.setText(option.address);
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_nearest));
            // Tapping the already selected marker only resets its icon and recenters; otherwise
            // the old marker drops to ic_others before the swap.
            if (marker != selectedMarker) {
                if (selectedMarker != null)
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_others));
                selectedMarker = marker;
            }
            map.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        }
        return false;
    }

    /**
     * Does nothing until a store is selected. The selected store's marker is created first and the
     * map is centred on it at zoom 13. In the loop, the option that is storeData.selected (matched
     * by identity) reuses that marker instead of getting a second one. Example: four options with
     * the selected one at index 2 give new ic_others markers at 0, 1 and 3, while index 2 maps to
     * selectedMarker.
     */
    final void showStores() {
        if (storeData.selected != null) {
            final LatLng selfPosition = new LatLng(storeData.selected.latitude, storeData.selected.longitude);
            storeNameView.setText(storeData.selected.name);
            storeAddressView.setText(storeData.selected.address);
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(selfPosition, 13));
            final MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_nearest))
                    .position(selfPosition)
                    .title(String.valueOf(storeData.selectedIndex));
            selectedMarker = (Marker) map.addOverlay(options);
            final int size = storeData.options.size();
            for (int i = 0; i < size; ++i) {
                final SelectableOption option = storeData.options.get(i);

                if (option == storeData.selected) {
                    // Keys arrive in ascending order, which is the order SparseArray.append
                    // handles without reshuffling.
                    markers.append(i, selectedMarker);
                } else {
                    final Marker marker = (Marker) map.addOverlay(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_others))
                            .position(new LatLng(option.latitude, option.longitude))
                            .title(String.valueOf(i))
                    );
                    markers.append(i, marker);
                }
            }
        }
    }

    //定位相关///////////////////
    LocationClient locationClient;
    /**
     * Set by startLocating and consumed by onReceiveLocation; it holds the callback for the fix
     * now pending.
     */
    org.brivefen.util.Callback<LatLng> locationCallback;

    protected void startLocating(org.brivefen.util.Callback<LatLng> callback) {
        // A request made while the client is already running is dropped, and the earlier callback
        // stays in place. With no client this is a no-op.
        if (locationClient != null && !locationClient.isStarted()) {
            locationCallback = callback;
            locationClient.start();
        }
    }

    /**
     * Called from onStop, so a pending fix does not arrive while the fragment is stopped.
     */
    protected void stopLocating() {
        if (locationClient != null && locationClient.isStarted())
            locationClient.stop();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        ((ServiceActivity) getActivity()).setRightButton(R.drawable.btn_list, BackCallback.create(this));
        // Applies any selection made in StoreListFragment while this fragment was hidden.
        refreshSelection();
    }

    final void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Before showStores has run, markers is empty and only the two text views change. Once a
     * marker is found, selectedMarker is non-null, because showStores sets it before filling
     * markers. The camera moves to the option's stored coordinates.
     */
    protected void refreshSelection() {
        final SelectableOption option = storeData.selected;
        if (option != null) {
            storeNameView.setText(option.name);
            storeAddressView.setText(option.address);
            final Marker marker = markers.get(storeData.selectedIndex);
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_nearest));
                if (marker != selectedMarker) {
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_others));
                    selectedMarker = marker;
                }
                map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(option.latitude, option.longitude)));
            }
        }
    }


    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopLocating();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops the Marker references before the MapView that owns them is destroyed.
        markers.clear();
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A latitude of exactly 0.0 is treated as no fix, and the client keeps running. The client
        // is stopped before the callback, so a callback may start a new request.
        if (location != null && location.getLatitude() != 0.0) {
            locationClient.stop();

            final LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            locationCallback.accept(currentLocation);
        }

    }

    /**
     * Hides only the direct ImageView and ZoomControls children of the map view; nested children
     * are not searched.
     */
    static void hideZoomControls(MapView mapView) {
        final int count = mapView.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = mapView.getChildAt(i);
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.GONE);
            }
        }
    }
}
