/*
 * Forwards clicks to ActivityMove.onMoveClick with the clicked view; instances come only from
 * create, because the constructor is private.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class MoveSubmitClickListener implements View.OnClickListener {
    private final ActivityMove move;

    private MoveSubmitClickListener(ActivityMove move) {
        this.move = move;
    }

    public static View.OnClickListener create(ActivityMove move) {
        return new MoveSubmitClickListener(move);
    }

    @Override
    public void onClick(View v) {
        this.move.onMoveClick(v);
    }
}
