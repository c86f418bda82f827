/*
 * Forwards a click on the pause button to ActivityPause.showPauseDialog with the clicked view; the
 * private constructor leaves create as the only way to build one.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class PauseButtonClickListener implements View.OnClickListener {
    private final ActivityPause pause;

    private PauseButtonClickListener(ActivityPause pause) {
        this.pause = pause;
    }

    public static View.OnClickListener create(ActivityPause pause) {
        return new PauseButtonClickListener(pause);
    }

    @Override
    public void onClick(View v) {
        this.pause.showPauseDialog(v);
    }
}
