/*
 * Binds single-layout task rows using task.type and the getTask() status, where received marks a
 * claimed reward. The action label is worked out only for download type 801, with the installed
 * package list. Each bind attaches a TaskInstallClickListener that calls handleClick, which for
 * 801 posts a REQUEST_DOWNLOAD message carrying the task to the handler given at construction.
 * Rows of other types get title, coins and icon but no label, color or background on the state
 * view from this adapter.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.controller.ActivityTaskNew;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.util.AppUtils;

import org.brivefen.text.SpannableBuilder;

import java.util.List;

public class TaskInstallAdapter extends BaseListAdapter<TaskInfo>{

    private Handler handler;
    private Context context;
    /**
     * Package names checked with contains() in the 801 branch, so the list must be non-null when
     * such a row binds.
     */
    private List<String> installedPackages;

    public TaskInstallAdapter(Context context, List data, List<String> installedPackages, Handler uiHandler) {
        super(context, data);
        this.handler = uiHandler;
        this.context = context;
        this.installedPackages = installedPackages;
    }


    @Override
    public int getLayoutId(int position) {
        return R.layout.item_task;
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, final TaskInfo task) {
        TextView title = (TextView) holder.findView(convertView, R.id.item_task_text);
        ImageView image = (ImageView) holder.findView(convertView, R.id.item_task_img);
        TextView state = (TextView) holder.findView(convertView, R.id.item_task_state);
        TextView money = (TextView) holder.findView(convertView, R.id.item_task_money);

        int type = task.type;
        // Only 801 sets the state view; the default case does nothing, so for other types the
        // state view is not set here.
        switch (type) {
            case 801://下载安装任务
                if (task.getTask().finished) {
                    // Received with a bonus of 20 puts "+20" in the braced dark red part, received
                    // without a bonus shows plain done text, and not received shows the yellow
                    // claim label.
                    if (task.getTask().received) {
                        if (task.getTask().bonusCoins > 0) {
                            state.setText(
                                    SpannableBuilder
                                            .from("请不要删除\n{明天再来+" + task.getTask().bonusCoins + "}")
                                            .delimiter("{}")
                                            .highlightColor(context.getResources().getColor(R.color.red_dark))
                                            .normalColor(context.getResources().getColor(R.color.gray_9a))
                                            .build()
                            );
                        }else {
                            state.setText("任务完成");
                        }
                        state.setTextColor(context.getResources().getColor(R.color.gray_9a));
                        state.setBackgroundResource(R.drawable.back_task_null);
                    }else {
                        state.setText("领金币");
                        state.setTextColor(context.getResources().getColor(R.color.yellow_dark));
                        state.setBackgroundResource(R.drawable.back_task_yellow);
                    }
                }else {
                    // No download id and the package not in the installed list: offer a download
                    // in green.
                    if (task.downloadId == 0 && !installedPackages.contains(task.packageName)) {
                        state.setText("下载");
                        state.setTextColor(context.getResources().getColor(R.color.green_main));
                        state.setBackgroundResource(R.drawable.back_task_green);
                    }else if (task.downloadState == 1 || installedPackages.contains(task.packageName)) {
                        if (AppUtils.isInstalled(context, task.packageName)) {
                            state.setText("打开使用");
                            state.setTextColor(context.getResources().getColor(R.color.blue));
                            state.setBackgroundResource(R.drawable.back_task_blue);
                        }else {
                            state.setText("立即安装");
                            state.setTextColor(context.getResources().getColor(R.color.blue));
                            state.setBackgroundResource(R.drawable.back_task_blue);
                        }
                    }else if (task.downloadState == 0) {
                        state.setText(task.progress+"%");
                        state.setTextColor(context.getResources().getColor(R.color.green_main));
                        state.setBackgroundResource(R.drawable.back_task_green);
                    }
                }
                break;
            default:
                break;
        }
        title.setText(task.title);
        // Coins carry the unit suffix here, so 50 gives "+ 50金币".
        money.setText("+ "+task.getTask().coins+"金币");

        title.setText(task.title);
        Glide.with(context)
                .load(task.icon)
                .placeholder(R.drawable.def_86wifi)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        // Each rebind replaces the listener, so it holds the task now shown in the row.
        state.setOnClickListener(TaskInstallClickListener.create(this, task, type));

        return convertView;
    }

    /**
     * Posts REQUEST_DOWNLOAD for 801 unless the task is both finished and received, reading the
     * status at click time; other types are ignored.
     */
    void handleClick(TaskInfo task, int taskType, View view) {

        switch (taskType) {

            case 801:
                if ( !(task.getTask().finished && task.getTask().received) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTaskNew.REQUEST_DOWNLOAD;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
        }
    }
}
