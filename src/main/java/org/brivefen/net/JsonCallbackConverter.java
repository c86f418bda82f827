package org.brivefen.net;

import app.json.JsonResponse;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

/**
 * Turns a JSON callback into the status-and-body callback the request listeners call.
 */
final class JsonCallbackConverter implements ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> {
    static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> create() {
        return new JsonCallbackConverter();
    }

    @Override
    public Callback2<Integer, String> map(Callback<JsonResponse> callback) {
        return JsonCallbackAdapter.create(callback);
    }
}
