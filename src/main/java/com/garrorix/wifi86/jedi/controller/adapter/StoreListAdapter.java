/*
 * Fills store list rows with each SelectableOption's name, address and distance, reusing the base
 * class's row inflation and cached view lookups.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.SelectableOption;

public class StoreListAdapter extends ItemAdapter<SelectableOption> {

    public StoreListAdapter(Context context, List<SelectableOption> strings) {
        super(context, strings);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_store;
    }

    @Override
    public View bindView(View view, ViewHolder viewHolder, SelectableOption storeItem) {
        // After the first bind of this row view, these come from the holder's cache rather than
        // findViewById.
        TextView name = viewHolder.findView(view, R.id.tv_store_name);
        TextView address = viewHolder.findView(view, R.id.tv_store_address);
        TextView distance = viewHolder.findView(view, R.id.tv_store_distance);
        name.setText(storeItem.name);
        address.setText(storeItem.address);
        // Distance is shown only when positive; otherwise the view is emptied, so a recycled row
        // does not show the previous store's distance.
        if (storeItem.distance > 0) {
            // The value is followed by the unit 米, so a distance of 350 is shown as 350 then 米.
            distance.setText(String.valueOf(storeItem.distance) + "米");
        } else {
            distance.setText("");
        }

        return view;
    }
}
