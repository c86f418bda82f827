package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

/**
 * Holds three strings fixed when the dialog was built and passes them with the clicked view to
 * handleDialogAction.
 */
final class TaskUrlClickForwarder implements View.OnClickListener {
    private final ActivityTaskNew owner;

    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;

    private TaskUrlClickForwarder(ActivityTaskNew value, String first, String second, String third) {
        this.owner = value;
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
    }

    public static View.OnClickListener create(ActivityTaskNew value, String first, String second, String third) {
        return new TaskUrlClickForwarder(value, first, second, third);
    }

    @Override
    public void onClick(View view) {
        owner.handleDialogAction(firstValue, secondValue, thirdValue, view);
    }
}
