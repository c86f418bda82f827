/*
 * Forwards clicks to ActivityMove.onGetCodeClick with the clicked view; instances come only from
 * create, because the constructor is private.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class MoveActionClickListener implements View.OnClickListener {
    private final ActivityMove move;

    private MoveActionClickListener(ActivityMove move) {
        this.move = move;
    }

    public static View.OnClickListener create(ActivityMove move) {
        return new MoveActionClickListener(move);
    }

    @Override
    public void onClick(View v) {
        this.move.onGetCodeClick(v);
    }
}
