package com.garrorix.wifi86.dao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.garrorix.wifi86.jedi.controller.JediEntryActivity;
import com.garrorix.wifi86.jedi.wifi.PollingTask;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/** Router polling: while the app is in front the router login is checked and renewed; stopping logs out. */
@RunWith(RobolectricTestRunner.class)
public class PortalAutoLoginTest {

    private static void setForeground(Host host, boolean foreground) {
        // Fakes the running-process list, so the app's in-front check sees this package at the
        // chosen importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                host.app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** Settles until the stand-in router has had the given number of logins (the poller runs on its own thread). */
    private static void awaitLogins(Host host, int logins) {
        // At most 40 settles, ending early once the count is reached; the assertions below catch a
        // poller that never got there.
        for (int i = 0; i < 40 && host.server.router.logins < logins; i++) {
            host.settle();
        }
    }

    @Test
    public void inFrontTheRouterLoginIsCheckedAndRenewedAndStoppingLogsOut() throws Exception {
        Host host = Host.start();
        // a poller left by an earlier test of this JVM stops first, as the app's process would be fresh
        PollingTask.stop();
        host.settle();
        // Zeroed after the stop, because stopping an earlier poller may have counted a logout.
        host.server.router.logouts = 0;
        host.signIn("13800138000");

        host.open(new Intent(host.app, JediEntryActivity.class));
        awaitLogins(host, 1);
        assertEquals("yes", host.server.router.login);
        assertEquals(1, host.server.router.logins);

        // Set to the background before finishing, so the poller sees the app is no longer in front
        // and logs out.
        setForeground(host, false);
        host.top().finish();
        host.settle();
        assertEquals("no", host.server.router.login);
        assertEquals(1, host.server.router.logouts);

        setForeground(host, true);
        host.open(new Intent(host.app, JediEntryActivity.class));
        awaitLogins(host, 2);
        assertEquals("yes", host.server.router.login);
    }
}
