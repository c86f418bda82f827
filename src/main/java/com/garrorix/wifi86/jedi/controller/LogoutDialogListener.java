/*
 * Dialog button listener for AboutActivity that logs the session user out, starts login through
 * that user, and then finishes the activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;

import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final AboutActivity activity;

    LogoutDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfo info = AppSession.getUser();
        if (info != null) {
            // Logs out and then opens the login screen.
            info.logout();
            info.login(activity);
        }
        // Runs even when there is no session user, so the about screen closes in both cases.
        activity.finish();
    }
}
