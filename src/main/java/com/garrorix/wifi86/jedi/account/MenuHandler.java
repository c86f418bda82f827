package com.garrorix.wifi86.jedi.account;

import android.app.Activity;

import com.garrorix.wifi86.jedi.JediNavigator;

import org.app.callback.ActivityListener;

public class MenuHandler implements ActivityListener {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public void onActivityCreate(Activity activity) {
        JediNavigator.openAbout(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        JediNavigator.openHelp(activity);
    }
}
