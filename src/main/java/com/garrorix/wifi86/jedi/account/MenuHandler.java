/*
 * Supplies two header actions for a screen through ActivityListener: the left action opens the
 * about screen and the right action opens the help screen, both via JediNavigator with the clicked
 * Activity.
 */
package com.garrorix.wifi86.jedi.account;

import android.app.Activity;

import com.garrorix.wifi86.jedi.JediNavigator;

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
        JediNavigator.openAbout(activity);
    }

    @Override
    public void onRightClick(Activity activity) {
        JediNavigator.openHelp(activity);
    }
}
