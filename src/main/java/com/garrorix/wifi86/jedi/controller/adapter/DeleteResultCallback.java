/*
 * Receives the server response to a delete request and passes it, cast to JsonResponse, to
 * DeviceAdapter.handleDeleteResult along with the item being deleted.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.ListItem;
import org.brivefen.util.Callback;

final class DeleteResultCallback implements Callback {
    private final DeviceAdapter adapter;
    private final ListItem device;

    private DeleteResultCallback(DeviceAdapter adapter, ListItem device) {
        this.adapter = adapter;
        this.device = device;
    }

    public static Callback create(DeviceAdapter adapter, ListItem device) {
        return new DeleteResultCallback(adapter, device);
    }

    @Override
    public void accept(Object arg) {
        // The argument must be a JsonResponse; any other type fails the cast with
        // ClassCastException.
        adapter.handleDeleteResult(device, (JsonResponse) arg);
    }
}
