package org.brivefen.net;

import android.widget.Toast;

public class ToastUtil {
    public static void show(String message) {
        // Uses the context from AppSession. Toast needs a thread with a Looper, normally the main
        // one.
        Toast.makeText(AppSession.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
