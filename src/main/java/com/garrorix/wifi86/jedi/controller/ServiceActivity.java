package com.garrorix.wifi86.jedi.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.response.SelectableListResponse;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.callback.Action;

import java.util.List;

/**
 * List of recharge card sale points, hosted in the StoreListFragment fragment.
 */
public class ServiceActivity extends BaseActivity {

    private SelectableListResponse serviceData;

    private TextView titleText;
    private ImageButton backButton;
    private ImageButton rightButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.drawerBtn);
        rightButton = (ImageButton) findViewById(R.id.rightBtn);
    }

    @Override
    protected void setupListeners() throws Exception {
        titleText.setText("充值卡售卖点");
        backButton.setOnClickListener(ServiceBackClickListener.wrap(this));
        ak fm = j();
        //设置Fragment监听
        fm.a(ServiceCallback.wrap(this));
        //将子fragment加入到该Activity
        Fragment fragment = new StoreListFragment();
        addFragment(R.id.container, fragment, "FragmentStoreLt");
    }

    private void onBackClick(View v) {
        finish();
    }

    final void resumeTopFragment() {
        ak fragmentManager = j();
        if (fragmentManager != null) {
            int count = fragmentManager.f();
            List<Fragment> list = fragmentManager.g();
            // Calls onResume on a fragment chosen by the count from f() used as an index into g().
            Fragment topFragment = list.get(count);
            topFragment.onResume();
        }
    }

    @Override
    protected void restoreState(@android.support.a.y Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // serviceData is restored under the same "data" key that saveState writes.
        serviceData = (SelectableListResponse) savedInstanceState.get("data");
    }

    @Override
    protected void saveState(@android.support.a.y Bundle outState) {
        super.saveState(outState);
        outState.putSerializable("data", serviceData);
    }

    /**
     * Lets child fragments set the right button's icon and action.
     */
    public void setRightButton(int iconResId, Action listener) {
        rightButton.setImageResource(iconResId);
        rightButton.setOnClickListener(ServiceViewClickListener.wrap(listener));
    }

    static void onRightButtonClick(Action listener, View v) {
        listener.run();
    }

    /**
     * Does nothing if it is called before initViews has run.
     */
    public void setRightVisibility(int visibility) {
        if (rightButton != null) {
            rightButton.setVisibility(visibility);
        }
    }

    /**
     * Created lazily, so callers never get null.
     */
    public SelectableListResponse getServiceData() {
        if (serviceData == null) {
            serviceData = new SelectableListResponse();
        }
        return serviceData;
    }

    static void access$1000(ServiceActivity activity, View view) {
        activity.onBackClick(view);
    }
}
