/*
 * Dialog button listener that keeps the callback given at creation. On a click it forwards that
 * callback, the dialog and the button index to AppUtils.handleCancel; each create call makes a new
 * instance.
 */
package com.garrorix.wifi86.dao;

import android.content.DialogInterface;

import org.brivefen.util.Callback2;

final class PromptCancelListener implements DialogInterface.OnClickListener {
    private final Callback2 callback;

    private PromptCancelListener(Callback2 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(Callback2 callback) {
        return new PromptCancelListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.handleCancel(callback, dialogInterface, i);
    }
}
