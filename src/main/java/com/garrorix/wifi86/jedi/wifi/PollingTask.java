package com.garrorix.wifi86.jedi.wifi;

import android.os.Handler;
import android.os.Looper;

import com.garrorix.wifi86.jedi.account.api.ResultCode;

import app.json.JsonResponse;

/**
 * Background poller: at most one instance is tracked in current, and it runs on its own thread
 * until stopped.
 */
public class PollingTask implements Runnable {

    private static PollingTask current;
    protected String userMac;
    protected int intervalSeconds;
    protected volatile boolean stopped;
    protected boolean finished;
    // Set while a request is waiting for its response
    private boolean waiting;

    @Override
    public void run() {
        try {
            waiting = false;
            // At most one query is outstanding: waiting is set before the request and cleared by
            // handleResponse, so ticks in between only sleep.
            while (!stopped) {
                if (!waiting) {
                    waiting = true;
                    // Asked from the main thread: the HTTP client answers on the thread that asks,
                    // which must have a looper, and this one has none.
                    new Handler(Looper.getMainLooper()).post(() -> ResultCode.checkBinding(userMac, PollingCallback.create(this)));
                }
                // The interval is in seconds; for example 5 gives a sleep of 5000 ms between
                // ticks.
                Thread.sleep(intervalSeconds * 1000);
            }
        } catch (Exception e) {
            // Any failure, including an interrupt during sleep, ends the loop and marks the task
            // stopped so start() can create a new one.
            stopped = true;
        }

    }

    /**
     * Code 1 reports the result and keeps polling; code -1 stops polling and marks it finished.
     * Any other code just allows the next query.
     */
    final void handleResponse(JsonResponse response) {
        int code = response.get("code").asInt();
        if (code == 1) {
            ResultCode.login(userMac, PairCallback.getInstance());
            finished = false;
        } else if (code == -1) {
            stopped = true;
            finished = true;
        }


        waiting = false;
    }

    static void handleResult(Integer integer, JsonResponse response) {
    }


    /**
     * A new task starts only when none exists or the current one has stopped, so repeated calls
     * while polling keep the first mac and interval.
     */
    public static void start(String userMac, int intervalSeconds) {
        if (current == null || current.stopped) {
            current = new PollingTask();
            current.userMac = userMac;
            current.intervalSeconds = intervalSeconds;
            (new Thread(current)).start();
        }
    }

    /**
     * Setting stopped ends the loop after the current sleep; the cancel request is sent whatever
     * state the task is in.
     */
    public static void stop() {
        if (current != null) {
            current.stopped = true;
            ResultCode.bindMac(current.userMac, StopCallback.getInstance());
        }
    }

    /**
     * Only a code of 1 from the cancel request triggers the reset.
     */
    static void handleStopResponse(JsonResponse response) {
        boolean done = response.get("code").asInt() == 1;

        if (done) {
            ResultCode.logout(null);
        }
    }

    /**
     * With no task ever started this reports true.
     */
    public static boolean isFinished() {
        return current != null ? current.finished : true;
    }

}
