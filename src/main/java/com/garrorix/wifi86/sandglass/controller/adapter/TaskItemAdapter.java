/*
 * Binds single-layout task rows with no installed-package tracking. Daily sign-in type 999 gets a
 * sign-in label, and every other type gets a done, claim-coins or do-task label from getTask()'s
 * finished and received flags. Each bind attaches a TaskItemClickListener that calls handleClick,
 * which posts a Message with an ActivityTaskNew request code and the task to the handler given at
 * construction. Only 999, 501, 401 and 201 have a click case, so clicks on other types send
 * nothing.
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

import org.brivefen.text.SpannableBuilder;

import java.util.List;

public class TaskItemAdapter extends BaseListAdapter<TaskInfo> {

    private Handler handler;
    private Context context;

    public TaskItemAdapter(Context context, List data, Handler uiHandler) {
        super(context, data);
        this.handler = uiHandler;
        this.context = context;
    }

    @Override
    public int getLayoutId(int position) {
        // Every row uses the same layout, whatever position is passed.
        return R.layout.item_task;
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, final TaskInfo task) {
        TextView title = (TextView) holder.findView(convertView, R.id.item_task_text);
        ImageView image = (ImageView) holder.findView(convertView, R.id.item_task_img);
        TextView state = (TextView) holder.findView(convertView, R.id.item_task_state);
        TextView money = (TextView) holder.findView(convertView, R.id.item_task_money);

        int type = task.type;
        // Type 999 has its own branch; every other code, 801 included, goes to the default branch.
        switch (type) {
            case 999://每日签到

                CharSequence sign = SpannableBuilder.from("今日已签\n{明天再来}").delimiter("{}")
                        .highlightColor(context.getResources().getColor(R.color.blue))
                        .normalColor(context.getResources().getColor(R.color.gray_9a))
                        .build();
                // Finished shows the two-color signed-in text on the plain background; unfinished
                // shows the sign-in prompt in green.
                state.setText(task.getTask().finished?sign:"签到");
                state.setTextColor(context.getResources().getColor(task.getTask().finished?R.color.gray_9a:R.color.green_main));
                state.setBackgroundResource(task.getTask().finished? R.drawable.back_task_null:R.drawable.back_task_green);
                break;
            default:

                // Finished and received gives the done text, finished only gives the yellow claim
                // label, and unfinished gives the green do-task prompt.
                if (task.getTask().finished) {
                    CharSequence complete = SpannableBuilder.from("任务完成\n{明天再来}")
                            .delimiter("{}")
                            .highlightColor(context.getResources().getColor(R.color.blue))
                            .normalColor(context.getResources().getColor(R.color.gray_9a))
                            .build();
                    state.setText(task.getTask().received? complete : "领金币");
                    state.setTextColor(context.getResources().getColor(task.getTask().received?R.color.gray_9a:R.color.yellow_dark));
                    state.setBackgroundResource(task.getTask().received? R.drawable.back_task_null:R.drawable.back_task_yellow);
                }else {
                    state.setText("做任务");
                    state.setTextColor(context.getResources().getColor(R.color.green_main));
                    state.setBackgroundResource(R.drawable.back_task_green);
                }
                break;
        }
        title.setText(task.title);
        // Coins with the unit suffix, so 30 shows "+ 30金币".
        money.setText("+ "+task.getTask().coins+"金币");

        title.setText(task.title);
        Glide.with(context)
                .load(task.icon)
                .placeholder(R.drawable.def_86wifi)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        // A new listener on each bind keeps a recycled row's clicks tied to the task bound now.
        state.setOnClickListener(TaskItemClickListener.create(this, task, type));

        return convertView;
    }

    /**
     * Reads status at click time. 999 posts REQUEST_SIGN only while unfinished; 501, 401 and 201
     * post their codes unless the task is finished and received, so a finished unclaimed task
     * still sends a message. Other codes do nothing.
     */
    void handleClick(TaskInfo task, int taskType, View view) {
        switch (taskType) {
            case 999:
                if (!task.getTask().finished) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTaskNew.REQUEST_SIGN;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 501:
                if ( !(task.getTask().finished && task.getTask().received) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTaskNew.REQUEST_INTERSTITIAL;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 401:
                if ( !(task.getTask().finished && task.getTask().received) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTaskNew.REQUEST_XIU;
                    msg.obj = task;
                    msg.sendToTarget();
                }
                break;
            case 201:
                if ( !(task.getTask().finished && task.getTask().received) ) {
                    Message msg = handler.obtainMessage();
                    msg.what = ActivityTaskNew.REQUEST_AD;
                    msg.obj = task;
                    msg.sendToTarget();
                }

                break;
        }
    }
}
