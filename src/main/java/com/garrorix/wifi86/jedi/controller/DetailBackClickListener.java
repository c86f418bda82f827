/*
 * Forwards a click on the detail screen's back control to ActivityDetail.onBackClick with the
 * clicked view; the private constructor leaves create as the only way to build one.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
    private final ActivityDetail detail;

    private DetailBackClickListener(ActivityDetail detail) {
        this.detail = detail;
    }

    public static View.OnClickListener create(ActivityDetail detail) {
        return new DetailBackClickListener(detail);
    }

    @Override
    public void onClick(View v) {
        this.detail.onBackClick(v);
    }
}
