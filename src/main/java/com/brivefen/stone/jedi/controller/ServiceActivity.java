/*
 * Service screen that hosts FragmentStoreLt in a container, keeps a ServiceData object across
 * recreation through the saved-instance Bundle, and lets other code set the right toolbar button's
 * icon and action. getServiceData creates the object on first use, so callers never receive null.
 * The callback registered with f() calls onResume on a fragment picked by index.
 */
package com.brivefen.stone.jedi.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.model.ServiceData;

import org.brivefen.activity.BaseActivity;
import org.brivefen.util.callback.Action;

import java.util.List;

public class ServiceActivity extends BaseActivity {

    private ImageButton backButton;

    private TextView titleText;
    private ImageButton rightButton;
    private ServiceData serviceData;

    @Override
    protected int getLayoutId() {
        return Layouts.activity_service;
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        // Restores under the same "data" key that saveInstanceState writes; if the key is absent
        // the field becomes null and getServiceData builds a new object.
        serviceData = (ServiceData) savedInstanceState.get("data");
    }

    @Override
    protected void saveInstanceState(Bundle outState) {
        super.saveInstanceState(outState);
        // putSerializable requires ServiceData to be Serializable, so anything stored inside it
        // must be serializable too.
        outState.putSerializable("data", serviceData);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(Ids.title);
        backButton = (ImageButton) findViewById(Ids.drawerBtn);
        rightButton = (ImageButton) findViewById(Ids.rightBtn);

    }

    @Override
    protected void initData() {
        titleText.setText("");
        backButton.setOnClickListener(this::closeActivity);

        f().a(this::resumeCurrentFragment);
        addFragment(Ids.container, new FragmentStoreLt(), "FragmentStoreLt");
    }

    /**
     * Takes an index and a list from the manager and calls onResume on the entry at that index,
     * doing nothing when f() returns null.
     */
    final void resumeCurrentFragment() {
        android.support.v4.b.af fragmentManager = f();
        if (fragmentManager != null) {
            int currentPosition = fragmentManager.d();
            List fragments = fragmentManager.e();
            android.support.v4.b.t fragment = (android.support.v4.b.t) fragments.get(currentPosition);
            fragment.onResume();
        }

    }

    private void closeActivity(View v) {
        finish();
    }

    public void setRightButton(int drawableRes, Action callback) {
        rightButton.setImageResource(drawableRes);
        // Each call replaces the previous icon and listener; a click only runs callback.call().
        rightButton.setOnClickListener(view -> onRetry(callback, view));
    }

    static void onRetry(Action callback, View v) {
        callback.call();
    }

    public ServiceData getServiceData() {
        // The first call creates the object, and later calls return that same instance until a
        // restore replaces it.
        if (serviceData == null) {
            serviceData = new ServiceData();
        }
        return serviceData;
    }
}
