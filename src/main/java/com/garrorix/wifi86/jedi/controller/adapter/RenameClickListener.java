/*
 * Click handler for a row's rename icon that opens the adapter's rename dialog for the bound item,
 * passing along the row's name view so it can be updated after a successful rename.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.model.ListItem;

final class RenameClickListener implements View.OnClickListener {
    private final DeviceAdapter adapter;
    private final ListItem device;
    private final TextView nameView;

    private RenameClickListener(DeviceAdapter adapter, ListItem device, TextView tv) {
        this.adapter = adapter;
        this.device = device;
        nameView = tv;
    }

    public static View.OnClickListener create(DeviceAdapter adapter, ListItem device, TextView tv) {
        return new RenameClickListener(adapter, device, tv);
    }

    @Override
    public void onClick(final View v) {
        adapter.showRenameDialog(device, nameView, v);
    }
}
