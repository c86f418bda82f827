/*
 * Shows one gold transaction per row in item_getcoin. Each row shows the text of its time before
 * the first space, its project title and a signed gold amount.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.model.GoldTask;

import java.util.List;

/**
 * Adapter for displaying gold transaction items in ListView.
 */
public class ItemAdapter extends BaseListAdapter<GoldTask> {

    public ItemAdapter(Context context, List<GoldTask> items) {
        super(context, items);
    }
    
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_getcoin;
    }
    
    @Override
    public View bindView(View convertView, ViewHolder holder, GoldTask data) {
        TextView dateText = (TextView) holder.findView(convertView, R.id.date_text);
        TextView moneyText = (TextView) holder.findView(convertView, R.id.money_text);
        TextView projectText = (TextView) holder.findView(convertView, R.id.project_text);

        // Parse date (extract date part only)
        String displayDate = data.time.split(" ")[0];

        // Set text data
        dateText.setText(displayDate);
        projectText.setText(data.proTitle);
        // Type 0 shows as a gain and any other type as a spend; for example, gold 50 gives "+50"
        // with type 0 and "-50" with type 1.
        moneyText.setText((data.type == 0 ? "+" : "-") + data.gold);

        return convertView;
    }
}
