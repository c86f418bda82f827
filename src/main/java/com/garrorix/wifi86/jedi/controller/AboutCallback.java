/*
 * Wraps an AboutActivity in a no-argument action, so code that only knows the action type can make
 * that activity close itself through closeSelf.
 */
package com.garrorix.wifi86.jedi.controller;

final class AboutCallback implements org.brivefen.util.Action {
    private final AboutActivity aboutActivity;

    private AboutCallback(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    public static org.brivefen.util.Action create(AboutActivity aboutActivity) {
        return new AboutCallback(aboutActivity);
    }

    @Override
    public void run() {
        aboutActivity.closeSelf();
    }
}
