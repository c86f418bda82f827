package org.brivefen.net;

import android.text.Editable;
import android.text.TextWatcher;

import org.brivefen.util.Callback;

/**
 * Hands the new text to the callback on every change.
 */
public class TextChangeWatcher implements TextWatcher {
    private final Callback<CharSequence> callback;

    public TextChangeWatcher(Callback<CharSequence> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, and the callback runs for setText as well as
        // typing.
        callback.accept(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
