/*
 * Closes the ActivityMove screen by calling its finish method whenever the attached view is
 * clicked.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

class MoveFinishClickListener implements View.OnClickListener {
    final ActivityMove move;

    MoveFinishClickListener(ActivityMove move) {
        this.move = move;
    }

    @Override
    public void onClick(View view) {
        this.move.finish();
    }
}
