package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;

import org.brivefen.model.UserInfo;
import org.brivefen.net.AppSession;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final AboutActivity activity;

    LogoutDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If nobody is logged in, the activity simply closes.
        UserInfo info = AppSession.getUser();
        if (info != null) {
            // Clears the session and then saves it, so the logout is stored as well as applied in
            // memory.
            info.clear();
            info.save(activity);
        }
        activity.finish();
    }
}
