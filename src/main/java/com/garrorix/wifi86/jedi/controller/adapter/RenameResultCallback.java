/*
 * Receives the server response to a rename request and hands it, cast to JsonResponse, to
 * DeviceAdapter.handleRenameResult with the item and the row view to update.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.widget.TextView;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.ListItem;
import org.brivefen.util.Callback;

final class RenameResultCallback implements Callback {
    private final DeviceAdapter adapter;
    private final ListItem device;
    private final TextView nameView;

    private RenameResultCallback(DeviceAdapter adapter, ListItem device, TextView tv) {
        this.adapter = adapter;
        this.device = device;
        nameView = tv;
    }

    public static Callback create(DeviceAdapter adapter, ListItem device, TextView tv) {
        return new RenameResultCallback(adapter, device, tv);
    }

    @Override
    public void accept(Object arg) {
        // A non-JsonResponse argument fails the cast.
        adapter.handleRenameResult(device, nameView, (JsonResponse) arg);
    }
}
