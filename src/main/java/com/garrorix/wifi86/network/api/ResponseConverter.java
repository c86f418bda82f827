/*
 * Stateless singleton dispatcher whose map casts its argument to Callback and wraps it through
 * ApiClient.wrapCallback.
 */
package com.garrorix.wifi86.network.api;

import org.brivefen.util.Callback;
import org.brivefen.util.ResponseDispatcher;

final class ResponseConverter implements ResponseDispatcher {

    private static final ResponseConverter INSTANCE = new ResponseConverter();

    private ResponseConverter() {
    }

    public static ResponseDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public Object map(Object base) {
        return ApiClient.wrapCallback((Callback)base);
    }

}
