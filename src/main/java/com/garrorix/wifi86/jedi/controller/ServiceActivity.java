/*
 * Screen that lists sale points and hosts StoreListFragment in its container, adding it under the
 * tag "FragmentStoreLt". It holds one SelectableListResponse that getServiceData creates on first
 * use; it is saved in the instance state under "data" and read back on restore. Child code can set
 * the right top-bar button's icon and action, or its visibility, through the public methods. A
 * back-stack listener from ServiceCallback gets this activity, and resumeTopFragment calls
 * onResume on a fragment chosen from the back stack.
 */
package com.garrorix.wifi86.jedi.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.response.SelectableListResponse;
import org.brivefen.controller.BaseActivity;
import org.brivefen.util.Action;

import java.util.List;

public class ServiceActivity extends BaseActivity {

    /**
     * Null until getServiceData or restoreState sets it; saved under the "data" key.
     */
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
    protected void setupListeners() {
        titleText.setText("充值卡售卖点");
        // The back button closes the activity outright through onBackClick; it does not pop
        // fragments.
        backButton.setOnClickListener(ServiceBackClickListener.wrap(this));
        FragmentManager fm = getSupportFragmentManager();
        //设置Fragment监听
        fm.addOnBackStackChangedListener(ServiceCallback.wrap(this));
        //将子fragment加入到该Activity
        StoreListFragment fragment = new StoreListFragment();
        addFragment(R.id.container, fragment, "FragmentStoreLt");
    }

    void onBackClick(View v) {
        finish();
    }

    final void resumeTopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // Example: with one back-stack entry and two fragments listed, count 1 picks the
            // second fragment.
            int count = fragmentManager.getBackStackEntryCount();
            List<Fragment> list = fragmentManager.getFragments();
            // Calls onResume on a fragment chosen by the back stack count used as an index into
            // the fragment list. A fragment added in the same batch of transactions is not in the
            // list yet; it gets its own onResume when it is added.
            if (count < list.size()) {
                Fragment topFragment = list.get(count);
                topFragment.onResume();
            }
        }
    }

    @Override
    protected void restoreState(@android.support.annotation.NonNull Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Bundle.get returns null when "data" is missing, and getServiceData then creates a fresh
        // instance.
        serviceData = (SelectableListResponse) savedInstanceState.get("data");
    }

    @Override
    protected void saveState(@android.support.annotation.NonNull Bundle outState) {
        super.saveState(outState);
        // A null field is stored as null, and restoring it gives null back again.
        outState.putSerializable("data", serviceData);
    }

    /**
     * The Action is wrapped by ServiceViewClickListener; a later call replaces both the icon and
     * the action.
     */
    public void setRightButton(int iconResId, Action listener) {
        rightButton.setImageResource(iconResId);
        rightButton.setOnClickListener(ServiceViewClickListener.wrap(listener));
    }

    /**
     * Static, and the view is not read, so only the Action decides what a click does.
     */
    static void onRightButtonClick(Action listener, View v) {
        listener.run();
    }

    public void setRightVisibility(int visibility) {
        // The check covers calls made before initViews has found the button.
        if (rightButton != null) {
            rightButton.setVisibility(visibility);
        }
    }

    public SelectableListResponse getServiceData() {
        // Created on first use and then returned on every call, so all callers share one instance
        // until a restore replaces it.
        if (serviceData == null) {
            serviceData = new SelectableListResponse();
        }
        return serviceData;
    }
}
