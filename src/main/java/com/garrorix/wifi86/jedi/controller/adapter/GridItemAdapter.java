/*
 * Fills grid cells for recharge records, showing the recharge and paid amounts each divided by
 * 100, plus the record's title.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.RecordItem;

public class GridItemAdapter extends ItemAdapter{
    /**
     * Holds the item from the latest bindView call only.
     */
    private RecordItem currentItem;

    public GridItemAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_gv;
    }

    @Override
    public View bindView(View view, ViewHolder holders, Object o) {
        // Each item must be a RecordItem; with the raw ItemAdapter type this cast is checked only
        // at runtime.
        currentItem = (RecordItem) o;
        TextView itemMoney = holders.findView(view,R.id.item_money);
        TextView itemOnlyMoney = holders.findView(view,R.id.item_only_money);
        itemMoney.setText(currentItem.rechargeMoney/100+"");
        itemOnlyMoney.setText(currentItem.payMoney/100 +"");


        TextView itemType = holders.findView(view,R.id.item_type);
        LinearLayout itemLayout = holders.findView(view, R.id.item_layout);
        itemType.setText(currentItem.title);
        return view;
    }


}
