/*
 * Click handler for a row's delete icon that opens the adapter's confirmation dialog for the item
 * the row was bound to.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.jedi.model.ListItem;

final class DeleteDeviceListener implements View.OnClickListener {
    private final DeviceAdapter adapter;
    /**
     * Fixed per listener; bindView installs a new listener on each bind, so a recycled row does
     * not keep an older item.
     */
    private final ListItem device;

    private DeleteDeviceListener(DeviceAdapter adapter, ListItem device) {
        this.adapter = adapter;
        this.device = device;
    }

    public static View.OnClickListener create(DeviceAdapter adapter, ListItem device) {
        return new DeleteDeviceListener(adapter, device);
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(device, v);
    }
}
