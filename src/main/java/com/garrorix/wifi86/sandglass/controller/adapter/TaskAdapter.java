/*
 * Binds task rows for a list in two row kinds: header rows that show a title with a finished/total
 * count, and task rows whose action button text, color and background follow the task's type and
 * status. Each bound task row gets a new TaskListClickListener, which calls back into handleClick.
 * handleClick turns the click into a Message on the handler given to the constructor, carrying a
 * request code and the task. The installed package list passed in is held as the same list object
 * and read on each bind of a download task, so changes to it show on the next rebind.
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
import com.garrorix.wifi86.sandglass.controller.ActivityTask;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.util.AppUtils;

import org.brivefen.text.SpannableBuilder;

import java.util.List;

public class TaskAdapter extends BaseListAdapter<TaskInfo>{

    /**
     * Indexed by view type: slot 0 is the header layout and slot 1 the task layout, so the order
     * must match the 0 or 1 that getItemViewType returns.
     */
    private static final int[] itemLayouts = new int[]{
            R.layout.item_task_div,
            R.layout.item_task,
    };
    private Handler handler;
    private Context context;
    /**
     * Package names read together with the download state to pick a download task's label;
     * contains() is called on it, so it must not be null when such a row is bound.
     */
    private List<String> installedPackages;

    public TaskAdapter(Context context, List data, List<String> installedPackages, Handler uiHandler) {
        super(context, data);
        this.handler = uiHandler;
        this.context = context;
        this.installedPackages = installedPackages;
    }


    /**
     * Any itemType other than 0 maps to 1, so there are never more types than getViewTypeCount
     * reports; for example itemType 3 gives type 1 and the task layout.
     */
    @Override
    public int getItemViewType(int position) {
        return ((TaskInfo) getItem(position)).itemType == 0 ? 0:1;
    }
    /**
     * Must stay equal to the length of itemLayouts, since the list view keeps one pool of recycled
     * rows per view type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getLayoutId(int position) {
        // The position goes through getItemViewType, and the resulting 0 or 1 picks the layout.
        return itemLayouts[getItemViewType(position)];
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, final TaskInfo task) {
        // The type is recomputed from the holder's position, so the views looked up below belong
        // to the layout getLayoutId chose for that same position.
        int type = getItemViewType(holder.position);
        if (type == 0) {
            TextView tv = (TextView) holder.findView(convertView, R.id.task_type_text);
            // Header text is the title followed by the counts in parentheses: title "Daily" with 2
            // finished of 5 gives "Daily(2/5)".
            tv.setText(task.title+"("+task.finishedCount+"/"+task.totalCount+")");
        }else {
            TextView title = (TextView) holder.findView(convertView, R.id.item_task_text);
            ImageView image = (ImageView) holder.findView(convertView, R.id.item_task_img);
            TextView state = (TextView) holder.findView(convertView, R.id.item_task_state);
            TextView money = (TextView) holder.findView(convertView, R.id.item_task_money);

            int taskType = task.taskType;
            // Only 999 and 801 have their own label logic; every other type code falls to the
            // generic done, claim or do-task branch.
            switch (taskType) {
                case 999://每日签到
                    CharSequence sign = SpannableBuilder.from("今日已签\n{明天再来}").delimiter("{}")
                            .highlightColor(context.getResources().getColor(R.color.blue))
                            .normalColor(context.getResources().getColor(R.color.gray_9a))
                            .build();
                    // Finished shows the two-color signed-in label on the plain background;
                    // unfinished shows the sign-in prompt in green.
                    state.setText(task.getStatus().finished?sign:"签到");
                    state.setTextColor(context.getResources().getColor(task.getStatus().finished?R.color.gray_9a:R.color.green_main));
                    state.setBackgroundResource(task.getStatus().finished? R.drawable.back_task_null:R.drawable.back_task_green);
                    break;
                case 801://下载安装任务
                    // For a finished download task the label depends on rewarded and then on
                    // bonusCoins: rewarded with a bonus of 20 puts "+20" inside the braced dark
                    // red part, rewarded with no bonus shows plain done text, and not yet rewarded
                    // shows the yellow claim-coins label.
                    if (task.getStatus().finished) {
                        if (task.getStatus().rewarded) {
                            if (task.getStatus().bonusCoins > 0) {
                                state.setText(
                                        SpannableBuilder
                                                .from("请不要删除\n{明天再来+" + task.getStatus().bonusCoins + "}")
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
                        // Not finished, with no download id and the package absent from the
                        // installed list: the row offers a download in green.
                        if (task.downloadId == 0 && !installedPackages.contains(task.packageName)) {
                            state.setText("下载");
                            state.setTextColor(context.getResources().getColor(R.color.green_main));
                            state.setBackgroundResource(R.drawable.back_task_green);
                        }else if (task.downloadState == 1 || installedPackages.contains(task.packageName)) {
                            if (AppUtils.isAppInstalled(context, task.packageName)) {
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
                    // Generic tasks: finished and rewarded shows the done label, finished but not
                    // rewarded the yellow claim label, and unfinished the green do-task prompt.
                    if (task.getStatus().finished) {
                        CharSequence complete = SpannableBuilder.from("任务完成\n{明天再来}")
                                .delimiter("{}")
                                .highlightColor(context.getResources().getColor(R.color.blue))
                                .normalColor(context.getResources().getColor(R.color.gray_9a))
                                .build();
                        state.setText(task.getStatus().rewarded? complete : "领金币");
                        state.setTextColor(context.getResources().getColor(task.getStatus().rewarded?R.color.gray_9a:R.color.yellow_dark));
                        state.setBackgroundResource(task.getStatus().rewarded? R.drawable.back_task_null:R.drawable.back_task_yellow);
                    }else {
                        state.setText("做任务");
                        state.setTextColor(context.getResources().getColor(R.color.green_main));
                        state.setBackgroundResource(R.drawable.back_task_green);
                    }
                    break;
            }
            title.setText(task.title);
            // Coins are shown after a plus and a space with no unit, so 50 gives "+ 50".
            money.setText("+ "+task.getStatus().coins);

            title.setText(task.title);
            // Glide shows the placeholder until the icon from iconUrl is loaded into the row
            // image, caching it with DiskCacheStrategy.ALL.
            Glide.with(context)
                    .load(task.iconUrl)
                    .placeholder(R.drawable.def_86wifi)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);

            // A new listener is set on every bind, replacing the old one, so a recycled row's
            // button acts on the task bound now and not on the one it showed before.
            state.setOnClickListener(TaskListClickListener.create(this, task, taskType));
        }

        return convertView;
    }

    /**
     * Called by TaskListClickListener. It reads the task's status at click time and, if the action
     * is still open, posts a message whose what is the request code for the type and whose obj is
     * the task.
     */
    void handleClick(TaskInfo task, int taskType, View view) {
        // Type codes without a case here, including any that reach the default label branch in
        // bindView, send no message.
        switch (taskType) {
            case 999:
                // Sign-in is sent only while the task is not finished.
                if (!task.getStatus().finished) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTask.REQUEST_SIGN;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 501:
                // For 501, 401, 201 and 801 the message is sent unless the task is both finished
                // and rewarded, so a finished but unrewarded task still reaches the handler.
                if ( !(task.getStatus().finished && task.getStatus().rewarded) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTask.REQUEST_OPEN_TASK;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 401:
                if ( !(task.getStatus().finished && task.getStatus().rewarded) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTask.REQUEST_XIU;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 201:
                if ( !(task.getStatus().finished && task.getStatus().rewarded) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTask.REQUEST_ACTION;
                    msg.obj = task;
                    msg.sendToTarget();
                }

                break;
            case 801:
                if ( !(task.getStatus().finished && task.getStatus().rewarded) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTask.REQUEST_DOWNLOAD;
                    msg.obj = task;
                    msg.sendToTarget();
                }

                break;
        }
    }
}
