package org.brivefen.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to a callback.
 */
public class CallbackHandler extends Handler {
    private final org.brivefen.util.Callback<Message> callback;

    public CallbackHandler(org.brivefen.util.Callback<Message> callback) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread built
        // the handler.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.accept(msg);
    }
}
