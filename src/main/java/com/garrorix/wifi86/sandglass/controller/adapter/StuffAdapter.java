/*
 * Binds GoodsItem rows into item_stuff, showing the title, tips, price and an image loaded by
 * Glide. It wires the exchange button so a click posts EXCHANGE_MSG with the item to the caller's
 * Handler. The adapter does no exchange itself; whoever owns the Handler decides what a click
 * does.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.controller.ActivityCoinChange;
import com.garrorix.wifi86.sandglass.model.GoodsItem;

import java.util.List;

/**
 * Adapter for displaying stuff items in ListView.
 */
public class StuffAdapter extends BaseListAdapter<GoodsItem> {

    private Handler handler;

    public StuffAdapter(Context context, List<GoodsItem> items, Handler handler) {
        super(context, items);
        this.handler = handler;
    }
    
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_stuff;
    }
    
    @Override
    public View bindView(View convertView, ViewHolder holder, GoodsItem data) {
        TextView nameText = (TextView) holder.findView(convertView, R.id.tv_stuff_title);
        TextView labelText = (TextView) holder.findView(convertView, R.id.tv_stuff_tip);
        TextView priceText = (TextView) holder.findView(convertView, R.id.tv_stuff_gold);
        ImageView imageView = (ImageView) holder.findView(convertView, R.id.iv_stuff_icon);
        Button button = (Button) holder.findView(convertView, R.id.btn_change);

        // Set text data
        nameText.setText(data.title);
        labelText.setText(data.tips);
        // String.valueOf makes setText receive text; a bare int would be taken as a string
        // resource id.
        priceText.setText(String.valueOf(data.price));
        
        // Load image using Glide
        com.bumptech.glide.Glide.with(context).load(data.image).placeholder(R.drawable.def_86wifi)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView);

        // Set click listener
        button.setOnClickListener(StuffClickListener.create(this, data));

        return convertView;
    }
    
    /**
     * Handle stuff item click by sending message 1001 with the item to the handler
     */
    void onStuffClick(GoodsItem goodsItem, View view) {
        // Every click is sent, with no type filter, and the message is delivered to the Handler it
        // was obtained from.
        Message message = handler.obtainMessage();
        message.what = ActivityCoinChange.EXCHANGE_MSG;
        message.obj = goodsItem;
        message.sendToTarget();
    }
}
