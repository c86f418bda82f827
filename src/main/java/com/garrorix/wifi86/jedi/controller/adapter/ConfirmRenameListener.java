/*
 * Click handler for the rename dialog's confirm button; it carries the dialog's text field, the
 * item and the row's name view so DeviceAdapter.confirmRename can read the typed name and later
 * update that row.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.model.ListItem;

final class ConfirmRenameListener implements View.OnClickListener {
    private final DeviceAdapter adapter;
    /**
     * Read only at click time, so it sees whatever the user has typed by then.
     */
    private final EditText nameEdit;
    private final ListItem device;
    private final TextView nameView;

    private ConfirmRenameListener(DeviceAdapter adapter, EditText edit, ListItem device, TextView tv) {
        this.adapter = adapter;
        nameEdit = edit;
        this.device = device;
        nameView = tv;
    }

    public static View.OnClickListener create(DeviceAdapter adapter, EditText edit, ListItem device, TextView tv) {
        return new ConfirmRenameListener(adapter, edit, device, tv);
    }

    @Override
    public void onClick(final View v) {
        adapter.confirmRename(nameEdit, device, nameView, v);
    }
}
