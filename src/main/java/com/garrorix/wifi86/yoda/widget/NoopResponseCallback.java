/*
 * A single shared Callback whose accept casts the incoming object to JsonResponse and hands it to
 * SubscriptionDragListener.ignoreResponse, which does nothing with it.
 */
package com.garrorix.wifi86.yoda.widget;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * 无操的视图回调
 */

final class NoopResponseCallback implements Callback {

    private static final NoopResponseCallback instance = new NoopResponseCallback();

    private NoopResponseCallback() {}

    public static Callback getInstance() {
        return instance;
    }

    @Override
    public void accept(Object data) {
        SubscriptionDragListener.ignoreResponse((JsonResponse) data);
    }

}
