/*
 * Binds ProgramItem values into rows of one fixed cell layout: title and publish time as text, and
 * the logo loaded into the image view by Glide.
 */
package com.garrorix.wifi86.yoda.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.yoda.model.ProgramItem;

import java.util.List;

public class ProgramAdapter extends BaseHolderAdapter<ProgramItem> {

    public ProgramAdapter(Context context, List<ProgramItem> programList) {
        super.init(context, programList);
    }

    @Override
    public int getLayoutId(int position) {
        // One layout for every position, so any recycled row fits any item.
        return R.layout.cell_fantastic_content;
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, ProgramItem item) {
        TextView titleView = holder.getChildView(convertView, R.id.item_text);
        ImageView imageView = holder.getChildView(convertView, R.id.item_img);
        TextView publishTime = holder.getChildView(convertView, R.id.text_time);

        titleView.setText(item.title);
        publishTime.setText(item.publishTime);
        // ALL keeps both the fetched logo and its resized result in Glide's disk cache.
        Glide.with(this.context).load(item.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return convertView;
    }
}
