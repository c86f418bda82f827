/*
 * A Runnable that starts loading the splash ad on its StartActivity when it runs.
 */
package com.garrorix.wifi86.controller;

class StartupRunnable implements Runnable {
    final StartActivity activity;

    StartupRunnable(StartActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loadSplashAd();
    }
}
