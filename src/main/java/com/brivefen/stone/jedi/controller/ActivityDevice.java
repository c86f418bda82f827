package com.brivefen.stone.jedi.controller;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.adapter.DeviceAdapter;
import com.brivefen.stone.jedi.model.DeviceModel;
import com.brivefen.stone.jedi.net.api.AccountApi;

import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;

public class ActivityDevice extends BaseActivity {
    //控件
    private TextView titleText;
    private ImageButton drawerButton;
    private TextView deviceCount;
    private ListView deviceList;
    private LinearLayout emptyLayout;
    private DeviceAdapter deviceAdapter;
    private DeviceModel deviceState=new DeviceModel();
    //页面布局
    @Override
    protected int getLayoutId() {
        return Layouts.jedi_device;
    }
    //绑定控件
    @Override
    protected void initViews() {
        titleText=(TextView)findViewById(Ids.title);
        titleText.setText("上网设备");
        drawerButton=(ImageButton)findViewById(Ids.drawerBtn);
        drawerButton.setOnClickListener(view -> onBackClick(view));

        deviceCount=(TextView)findViewById(Ids.device_count);
        deviceList=(ListView)findViewById(Ids.device_lv);
        emptyLayout=(LinearLayout)findViewById(Ids.device_layout);
    }
    //绑定数据
    @Override
    protected void initData() {
        deviceAdapter=new DeviceAdapter(this,deviceState.getDevices(),deviceCount);
        deviceList.setAdapter(deviceAdapter);
        UserSession session = SessionManager.getSession();
         if(session!=null){
             int userid=(int)session.getUserId();
             AccountApi.getDevices(userid,json -> onDevicesLoaded(json));
         }
    }
    //返回
    private void onBackClick(View view) {
        finish();
    }

    private void onDevicesLoaded(b.a.c_2 json){
        if (json.b("code").b()==1){
            deviceState.parse(json);
            int size=deviceState.getDevices().size();
            if(size==0){
                deviceList.setVisibility(View.GONE);
            }else{
                emptyLayout.setVisibility(View.GONE);
                deviceCount.setText(String.valueOf(size));
                deviceAdapter.notifyDataSetChanged();
            }

        }
    }
}
