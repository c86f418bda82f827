/*
 * Lists the user's online devices. An adapter is bound to the list before any data arrives.
 * initData then requests the user's data, and onDeviceListResult parses the response into
 * deviceData. On a success code, the result either switches the screen to its empty state or shows
 * the device count and refreshes the list. The adapter is also given the count TextView.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.controller.adapter.DeviceAdapter;
import com.garrorix.wifi86.jedi.response.ItemListResponse;
import com.garrorix.wifi86.jedi.account.api.ApiClient;

import app.json.JsonResponse;

import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

/**
 * Function : 上网设备列表
 */

public class ActivityDevice extends BaseActivity  {

    private TextView titleText;
    private ImageButton drawerButton;
    private TextView deviceCount;
    private ListView deviceList;
    private LinearLayout emptyLayout;
    private DeviceAdapter adapter;
    private ItemListResponse deviceData = new ItemListResponse();
    private FrameLayout contentFrame;

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_device;
    }


    @Override
    protected void initViews() {
        titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("上网设备");
        drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(this::onBackClick);
        deviceCount = (TextView) this.findViewById(R.id.device_count);
        deviceList = (ListView) this.findViewById(R.id.device_lv);
        emptyLayout = (LinearLayout) this.findViewById(R.id.device_layout);
    }

    void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData() throws Exception {
        // Binding the adapter now means the list already has an adapter while the request is in
        // flight. The request is only sent if there is a logged-in user.
        adapter = new DeviceAdapter(this, deviceData.getItems(), deviceCount);
        deviceList.setAdapter(adapter);
        UserInfo session = AppSession.getUser();
        if (session != null) {
            ApiClient.queryUser((int) session.getUserId(), this::onDeviceListResult);
        }
    }

    /**
     * Only code 1 changes the screen. With zero items the list is hidden and the empty layout
     * stays as it was. Otherwise the empty layout is hidden and the count is shown, for example
     * "3" for three items.
     */
    void onDeviceListResult(JsonResponse response) {
        if (response.get("code").asInt() == 1) {
            deviceData.parseResponse(response);
            int total = deviceData.getItems().size();
            if (total == 0) {
                deviceList.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                deviceCount.setText(String.valueOf(total));
                adapter.notifyDataSetChanged();
            }
        }
    }


}
