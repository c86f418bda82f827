/*
 * Binds PromoInfo rows into item_share_task: a title, a logo loaded by Glide, and a horizontal
 * strip of share buttons, one per entry in labels. The strip is emptied on every bind before new
 * buttons are inflated; otherwise a recycled row would keep the previous item's buttons. Each
 * button's icon, text and color depend on its entry's type and finished flag.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.model.PromoInfo;
import com.garrorix.wifi86.sandglass.model.TaskItem;

import java.util.List;

/**
 * Adapter for displaying share/promotion items in ListView
 */
public class ShareAdapter extends BaseListAdapter<PromoInfo> {

    /**
     * Shadows the inherited context field with the same value; setShareIcon and the Glide call use
     * this one.
     */
    private Context context;

    public ShareAdapter(Context context, List<PromoInfo> items) {
        super(context, items);
        this.context = context;
    }
    
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_share_task;
    }
    
    @Override
    public View bindView(View convertView, ViewHolder holder, PromoInfo data) {
        TextView titleText = (TextView) holder.findView(convertView, R.id.item_task_text);
        ImageView iconView = (ImageView) holder.findView(convertView, R.id.item_task_img);
        LinearLayout layout = (LinearLayout) holder.findView(convertView, R.id.ll_share);

        // Clear previous views
        layout.removeAllViews();

        // Set title
        titleText.setText(data.title);

        // Load image using Glide
        com.bumptech.glide.Glide.with(context).load(data.logo).placeholder(R.drawable.def_86wifi)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(iconView);

        // Create share buttons
        TextView shareButton;
        // Buttons are rebuilt on every bind, so a row with n labels inflates n new views each time
        // it is shown.
        for (int i = 0; i < data.labels.size(); i++) {
            TaskItem shareItem = data.labels.get(i);

            shareButton = (TextView) View.inflate(context, R.layout.item_share_btn, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets a 16 right margin to space the buttons; setMargins takes pixels, not dp.
            layoutParams.setMargins(0, 0, 16, 0);
            shareButton.setLayoutParams(layoutParams);

            // Configure button based on share channel and status
            if (shareItem.type == 1001) {
                // WeChat share
                if (shareItem.finished == 1) {
                    // Already shared
                    setShareIcon(shareButton, R.drawable.wx_space_icon_disable);
                    shareButton.setTextColor(Color.parseColor("#cccccc"));
                    shareButton.setText("已分享");
                } else {
                    // Not yet shared
                    setShareIcon(shareButton, R.drawable.wx_space_icon);
                    // An unfinished entry shows its reward; for example, reward 10 gives "+10金币".
                    shareButton.setText("+" + shareItem.reward + "金币");
                    shareButton.setTextColor(Color.parseColor("#ff7800"));
                }
            } else {
                // QQ share
                if (shareItem.finished == 1) {
                    // Already shared
                    setShareIcon(shareButton, R.drawable.qq_space_icon_disable);
                    // Every type other than 1001 lands in this branch, so unknown types are drawn
                    // with the QQ icons.
                    shareButton.setTextColor(Color.parseColor("#cccccc"));
                    shareButton.setText("已分享");
                } else {
                    // Not yet shared
                    setShareIcon(shareButton, R.drawable.qq_space_icon);
                    shareButton.setText("+" + shareItem.reward + "金币");
                    shareButton.setTextColor(Color.parseColor("#ff7800"));
                }
            }

            // Buttons appear left to right in the same order as labels.
            layout.addView(shareButton);
        }

        return convertView;
    }
    
    /**
     * Set drawable icon for share button
     */
    private void setShareIcon(TextView button, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first; without bounds it would not show at a visible size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(drawable, null, null, null);
    }
}
