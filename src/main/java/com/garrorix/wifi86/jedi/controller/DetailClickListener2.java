package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Routes clicks to ActivityDetail.onBackClick, passing the clicked view through unchanged.
 */
final class DetailClickListener2 implements View.OnClickListener {
    private final ActivityDetail detail;

    private DetailClickListener2(ActivityDetail detail) {
        this.detail = detail;
    }

    public static View.OnClickListener create(ActivityDetail detail) {
        return new DetailClickListener2(detail);
    }

    @Override
    public void onClick(View v) {
        this.detail.onBackClick(v);
    }
}
