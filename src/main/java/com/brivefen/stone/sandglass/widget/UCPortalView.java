/*
 * Shows today's task progress for the logged-in user and opens the task list activity when tapped.
 * Each constructor inflates the portal layout into this view, keeps the context as the host
 * Activity and sets the click handler. A caller triggers refresh(), which asks ApiClient for the
 * user's task counts; the reply is passed to showTaskStatus, which sets the text and the
 * hasRestTasks flag read through getHasRestTasks.
 */
package com.brivefen.stone.sandglass.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.c_2;

import com.brivefen.stone.sandglass.LayoutIds;
import com.brivefen.stone.sandglass.ResourceIds;
import com.brivefen.stone.sandglass.StringIds;
import com.brivefen.stone.sandglass.api.ApiClient;
import com.brivefen.stone.sandglass.controller.ActivityTask;

import org.brivefen.model.UserInfo;
import org.brivefen.util.AppHelper;

public class UCPortalView extends LinearLayout {

    TextView taskText;
    Activity activity;
    private boolean hasRestTasks;

    public UCPortalView(Context context) {
        super(context);
        initView(context, null);
    }

    public UCPortalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UCPortalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.uc_task_portal, this);
        // The context must be an Activity, or this cast throws ClassCastException; it is later
        // used to start activities and read strings.
        activity = (Activity) context;
        taskText = (TextView) this.findViewById(ResourceIds.task_text);

        setOnClickListener(this::openTaskList);
    }

    private void openTaskList(View view) {
        activity.startActivity(new Intent(activity, ActivityTask.class));
    }

    private void showTaskStatus(c_2 resp) {
        // Only a reply with code 1 updates the view; any other code leaves the text, visibility
        // and flag as they were.
        if (resp.b("code").b() == 1) {
            int unfinished = resp.b("unfinished").b();
            int taskCount = resp.b("taskCount").b();
            // Zero or a negative unfinished count shows the fixed completed message.
            if (unfinished <= 0) {
                //所有任务已完成
                hasRestTasks = true;
                taskText.setText("今天任务完成，明天再来赚更多");
            } else if (unfinished == taskCount) {
                hasRestTasks = false;
                taskText.setText(activity.getString(StringIds.text_x_task_today_total, taskCount));
            } else {
                hasRestTasks = true;
                taskText.setText(activity.getString(StringIds.text_x_task_today_rest, unfinished));
            }
            taskText.setVisibility(VISIBLE);
        }
    }

    public void refresh() {
        UserInfo session = AppHelper.getUserInfo();
        // With no user info or a logged-out session no request is sent and the view keeps its last
        // state.
        if (session != null && session.isLogin()) {
            ApiClient.queryTaskCount(session.getUserId(), this::showTaskStatus);
        }
    }

    public boolean getHasRestTasks() {
        return hasRestTasks;
    }

}
