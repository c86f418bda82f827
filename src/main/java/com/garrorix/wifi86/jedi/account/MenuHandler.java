package com.garrorix.wifi86.jedi.account;

import android.app.Activity;

import com.garrorix.wifi86.jedi.PhoneCaller;

import org.app.callback.ActivityListener;

public class MenuHandler implements ActivityListener {

    @Override
    public String getLeftText() {
        return "";
    }

    @Override
    public String getRightText() {
        return "";
    }

    @Override
    public void onLeftClick(Activity activity) {
        PhoneCaller.openAbout(activity);
    }

    @Override
    public void onRightClick(Activity activity) {
        PhoneCaller.openHelp(activity);
    }
}
