package org.brivefen.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for replies delivered on the main thread. */
public final class AwaitMain {
    public static void until(BooleanSupplier done) {
        // Fails after 15 seconds instead of hanging the run when a reply never comes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the queued main-thread work where replies land, and the short sleep lets
            // background threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
