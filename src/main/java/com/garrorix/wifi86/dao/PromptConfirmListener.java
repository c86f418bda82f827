/*
 * Dialog button listener that keeps the callback and the input field together. On a click it
 * passes both, with the dialog and button index, to AppUtils.handleInputConfirm, so the field can
 * be read at click time rather than when the dialog was built.
 */
package com.garrorix.wifi86.dao;

import android.content.DialogInterface;
import android.widget.EditText;

import org.brivefen.util.Callback2;

final class PromptConfirmListener implements DialogInterface.OnClickListener {
    private final org.brivefen.util.Callback2 callback;
    private final EditText input;

    private PromptConfirmListener(Callback2 callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    public static DialogInterface.OnClickListener create(Callback2 cb, EditText edit) {
        return new PromptConfirmListener(cb, edit);
    }


    @Override
    public void onClick(DialogInterface dlg, int which) {
        AppUtils.handleInputConfirm(callback, input, dlg, which);
    }
}
