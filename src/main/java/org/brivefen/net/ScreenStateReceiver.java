package org.brivefen.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off puts the session in the background, screen on brings it back.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only ACTION_SCREEN_OFF counts as background. Screen on, and any other action, brings the
        // session back.
        AppSession.setInBackground(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
    }
}
