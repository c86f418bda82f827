/*
 * BaseFragment subclass that returns layout id 0 and leaves view and listener setup empty, so it
 * adds no behaviour of its own.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

import org.app.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {

    /**
     * @return {@code 0}
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View contentView) {

    }

    @Override
    protected void setupListeners() {

    }
}
