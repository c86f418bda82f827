/*
 * Binds TaskInfo rows into the item_game layout and turns button clicks into Handler messages. For
 * type 801, the action button's text, color and background depend on whether the package is
 * installed and, if not, on downloadedBytes, downloadState and progress. Other types leave the
 * button's text and style untouched, so a recycled row keeps what it last showed. A click goes
 * through GameClickListener to onGameClick, which posts a message carrying the task to the Handler
 * supplied by the caller.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.controller.GameListFragment;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.util.AppUtils;

import java.util.List;

/**
 * Adapter for displaying game/task items in ListView.
 */
public class GameListAdapter extends BaseListAdapter<TaskInfo> {

    private Handler handler;
    /**
     * Shadows the inherited context field with the same value; the calls below resolve to this
     * one.
     */
    private Context context;

    public GameListAdapter(Context context, List<TaskInfo> items, Handler handler) {
        super(context, items);
        this.handler = handler;
        this.context = context;
    }
    
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_game;
    }
    
    @Override
    public View bindView(View convertView, ViewHolder holder, TaskInfo data) {
        TextView titleText = (TextView) holder.findView(convertView, R.id.item_task_text);
        ImageView iconView = (ImageView) holder.findView(convertView, R.id.item_task_img);
        TextView actionButton = (TextView) holder.findView(convertView, R.id.item_task_state);
        TextView subTitleText = (TextView) holder.findView(convertView, R.id.item_task_sub_text);

        // Captured into the click listener below, so a click acts on the type as it was at bind
        // time.
        int action = data.type;

        // Configure button state based on task type
        switch (action) {
            case 801:
                if (AppUtils.isInstalled(context, data.packageName)) {
                    // App is installed - show "Open" button
                    actionButton.setText("打开");
                    actionButton.setTextColor(context.getResources().getColor(R.color.yellow_dark));
                    actionButton.setBackgroundResource(R.drawable.back_task_yellow);
                } else {
                    // App not installed - check download state
                    if (data.downloadedBytes == 0L) {
                        // Not downloaded - show "Download" button
                        actionButton.setText("下载");
                        actionButton.setTextColor(context.getResources().getColor(R.color.green_main));
                        actionButton.setBackgroundResource(R.drawable.back_task_green);
                    } else {
                        // Reached only with nonzero downloadedBytes. State 1 shows the install
                        // label, state 0 shows progress as a percentage (progress 42 gives "42%"),
                        // and any other state leaves the recycled row's button as it was.
                        if (data.downloadState == 1) {
                            // Downloaded - show "Install" button
                            actionButton.setText("安装");
                            actionButton.setTextColor(context.getResources().getColor(R.color.blue));
                            actionButton.setBackgroundResource(R.drawable.back_task_blue);
                        } else if (data.downloadState == 0) {
                            // Downloading - show progress
                            actionButton.setText(data.progress + "%");
                            actionButton.setTextColor(context.getResources().getColor(R.color.green_main));
                            actionButton.setBackgroundResource(R.drawable.back_task_green);
                        }
                    }
                }
                break;
        }

        // Set text data
        titleText.setText(data.title);
        subTitleText.setText(data.text);

        // Load image using Glide
        com.bumptech.glide.Glide.with(context).load(data.icon).placeholder(R.drawable.def_86wifi)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(iconView);

        // Set click listener
        actionButton.setOnClickListener(GameClickListener.create(this, data, action));

        return convertView;
    }
    
    /**
     * Handle game/task item click by sending message 1003 for type 801
     */
    void onGameClick(TaskInfo task, int taskType, View view) {
        // Obtained from the Handler, so sendToTarget delivers it back to that Handler. For any
        // type other than 801 the message is obtained but never sent.
        Message msg = handler.obtainMessage();
        msg.obj = task;

        switch (taskType) {
            case 801:
                // The receiving handler switches on this code; obj carries the TaskInfo it should
                // act on.
                msg.what = GameListFragment.MSG_DOWNLOAD;
                msg.sendToTarget();
                break;
        }
    }
}
