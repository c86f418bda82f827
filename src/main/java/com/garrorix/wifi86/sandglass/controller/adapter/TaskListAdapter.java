/*
 * Binds room rows into one layout. Each row shows the room's theme as its name, its poster loaded
 * through Glide with a placeholder and cached with DiskCacheStrategy.ALL, and its online count as
 * a two-color label. There is no click handling and no handler here.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.model.RoomInfo;

import org.brivefen.text.SpannableBuilder;

import java.util.List;

public class TaskListAdapter extends BaseListAdapter<RoomInfo> {

    public TaskListAdapter(Context context, List<RoomInfo> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_xiu;
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, RoomInfo room) {
        ImageView iv = (ImageView) holder.findView(convertView, R.id.iv_xiu_icon);
        TextView tvName = (TextView) holder.findView(convertView, R.id.tv_xiu_name);
        TextView tvNum = (TextView) holder.findView(convertView, R.id.tv_xiu_num);
        tvName.setText(room.theme);
        Glide.with(context)
                .load(room.posterPath)
                .placeholder(R.drawable.def_icon_resource)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
        // The count goes inside the braces with the "{}" delimiter: 120 online gives source text
        // "{120}正在观看", with gold as the highlight color and light green as the normal color.
        tvNum.setText(
                SpannableBuilder.from("{"+room.onlineCount+"}正在观看")
                        .delimiter("{}")
                        .highlightColor(context.getResources().getColor(R.color.gold))
                        .normalColor(context.getResources().getColor(R.color.green_light))
                        .build()
        );
        return convertView;
    }
}
