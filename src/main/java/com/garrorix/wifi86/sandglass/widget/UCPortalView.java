/*
 * Shows a compact task banner with one line of the signed-in user's task progress. Construction
 * inflates the layout and wires a click on the whole view to open the task list screen. refresh
 * starts a promotion fetch whose PortalDataCallback feeds showTaskStatus, which sets both the text
 * and the hasFinishedTasks flag that getHasFinishedTasks returns. No data appears until refresh is
 * called.
 */
package com.garrorix.wifi86.sandglass.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.controller.ActivityTaskNew;

import org.brivefen.net.AppSession;
import org.app.callback.UserInfo;

import app.json.JsonResponse;

public class UCPortalView extends LinearLayout {

  Activity activity;
  TextView taskText;
  private boolean hasFinishedTasks;

  public UCPortalView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public UCPortalView(Context context) {
    super(context);
    initView(context, null);
  }

  public UCPortalView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  @SuppressWarnings("unchecked")
  public <T> T findView(int rid) {
      return (T) findViewById(rid);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.uc_task_portal, this);
    // The context must be an Activity, or this cast throws. openTaskList and showTaskStatus both
    // rely on this field.
    activity = (Activity) context;
    taskText = findView(R.id.task_text);
    setOnClickListener(PortalClickListener.create(this));
  }

  void openTaskList(View view) {
    Intent intent = new Intent(activity, ActivityTaskNew.class);
    activity.startActivity(intent);
  }

  public void refresh() {
    UserInfo user = AppSession.getUser();
    // Without a logged-in user nothing is fetched, and the text and flag keep their earlier
    // values.
    if (user == null || !user.isLoggedIn()) {
      return;
    }
    long userId = user.getUserId();
    TaskApi.fetchPromotion(userId, PortalDataCallback.create(this));
  }

  void showTaskStatus(JsonResponse data) {
    int code = data.get("code").asInt();
    // Only code 1 changes anything. Example with taskCount 5: unfinished 5 sets the flag false and
    // shows the total of 5. Unfinished 2 sets it true and shows the 2 remaining. Unfinished 0 or
    // less sets it true and shows the all-done message.
    if (code ==  1) {
      int unfinished = data.get("unfinished").asInt();
      int taskCount = data.get("taskCount").asInt();
      if (unfinished <= 0) {
        hasFinishedTasks = true;
        taskText.setText("今天任务完成，明天再来赚更多");
      } else {
        if (unfinished == taskCount) {
          hasFinishedTasks = false;
          taskText.setText(activity.getString(R.string.text_x_task_today_total, taskCount));
        } else {
          hasFinishedTasks = true;
          taskText.setText(activity.getString(R.string.text_x_task_today_rest, unfinished));
        }
      }
      taskText.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Stays false until a code 1 response arrives.
   */
  public boolean getHasFinishedTasks() {
    return hasFinishedTasks;
  }

}
