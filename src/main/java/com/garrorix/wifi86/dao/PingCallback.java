/*
 * A single shared, stateless instance that receives ping responses. It casts the status to Integer
 * and the body to String, then forwards both to PingReporter.handlePingResult, whose body is
 * empty.
 */
package com.garrorix.wifi86.dao;

final class PingCallback implements org.brivefen.util.Callback2 {
    private static final PingCallback INSTANCE = new PingCallback();

    private PingCallback() {
    }

    public static org.brivefen.util.Callback2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object statusCode, Object response) {
        PingReporter.handlePingResult((Integer) statusCode, (String) response);
    }
}
