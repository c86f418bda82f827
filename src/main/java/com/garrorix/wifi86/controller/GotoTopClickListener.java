/*
 * Click listener for the go-to-top button. Each click asks the owning MainFragment to
 * smooth-scroll its list back to position 0.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

final class GotoTopClickListener implements View.OnClickListener {

    private final MainFragment owner;

    private GotoTopClickListener(MainFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(MainFragment owner) {
        return new GotoTopClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.scrollToTop(v);
    }

}
