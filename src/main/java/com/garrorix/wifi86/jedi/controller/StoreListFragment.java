/*
 * Lists the stores near the device and opens a store on the map. initData binds the list to
 * ServiceActivity's shared SelectableListResponse, the same data MapFragment reads, and starts a
 * location request. Its result goes to onLocationReceived for the nearby-store query.
 * onStoresLoaded fills the shared data and switches between the list and an empty view. Selecting
 * a store, from a list tap or the right-hand map button, records the index and shows one
 * MapFragment on top of this list.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.response.SelectableListResponse;

import app.json.JsonResponse;

public class StoreListFragment extends org.app.fragment.BaseFragment {
    public static final String TAG = "FragmentStoreLt";

    private LinearLayout emptyView;
    ListView listView;
    private SelectableListResponse storeData;
    com.garrorix.wifi86.jedi.controller.adapter.StoreListAdapter storeAdapter;
    LocationClient locationClient;

    /**
     * One map fragment per list fragment. It is added to R.id.container on the first selection and
     * only shown again after that.
     */
    Fragment mapFragment = new MapFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_store_list;
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_store);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_null_store);

        view.findViewById(R.id.btn_toPay).setOnClickListener(RechargeClickListener.create(this));
        listView.setOnItemClickListener(StoreItemClickListener.create(this));
    }

    void onRechargeClicked(View view) {
        this.startActivity(new Intent(this.getActivity(), ActivityRecharge.class));
    }

    final void onStoreSelected(AdapterView<?> parent, View view, int position, long id) {
        selectStore(position);
    }

    @Override
    protected void initData() {
        // The host must be a ServiceActivity. No null check is made, unlike in MapFragment.
        storeData = ((ServiceActivity) getActivity()).getServiceData();
        storeAdapter = new com.garrorix.wifi86.jedi.controller.adapter.StoreListAdapter(getActivity(), storeData.options);
        listView.setAdapter(storeAdapter);

        locationClient = new LocationClient(getActivity().getApplicationContext()); //声明LocationClient类
        final LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.setProdName("wifi86");
        option.setIsNeedAddress(false);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        locationClient.setLocOption(option);
        // Fixes reach onLocationReceived through StoreLocationListener, which does no filtering.
        locationClient.registerLocationListener(StoreLocationListener.create(this));
        locationClient.start();
    }

    void onLocationReceived(BDLocation location) {
        ApiClient.queryNearbyAreas(location.getLatitude(), location.getLongitude(), 0, 60, ControllerCallback.wrap(this));
    }

    /**
     * Parses into the shared data and then refreshes the adapter built on storeData.options. With
     * no stores, the right-hand map button is hidden, so refreshStores cannot run on an empty
     * list. The activity check skips the button change when the fragment has no ServiceActivity
     * host at that moment.
     */
    void onStoresLoaded(JsonResponse response) {
        storeData.parseResponse(response);
        if (storeData.options.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (getActivity() != null && getActivity() instanceof ServiceActivity) {
                ((ServiceActivity) getActivity()).setRightVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (getActivity() != null && getActivity() instanceof ServiceActivity) {
                ((ServiceActivity) getActivity()).setRightVisibility(View.VISIBLE);
            }
        }

        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Ignored on an empty list. The add is committed separately from the hide/show step, and only
     * the hide/show goes on the back stack. Pressing back therefore brings the list back but keeps
     * the map fragment added and hidden, so the next selection skips the add.
     */
    private void selectStore(int position) {
        if (storeData.options.size() != 0) {
            storeData.selectIndex(position);
            final FragmentManager fm = getFragmentManager();
            if (!mapFragment.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.container, mapFragment);
                transaction.commit();
            }

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(this);
            transaction.show(mapFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ServiceActivity) getActivity()).setRightButton(R.drawable.btn_map, StoreRefreshCallback.create(this));
    }

    final void refreshStores() {
        // Always opens store index 0, not the last one chosen.
        selectStore(0);
    }
}
