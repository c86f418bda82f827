/*
 * Shows the user's gold balance, the gold earned today and today's finished task count. refresh
 * caches the session user in the user field and then starts two fetches. One goes through
 * GoldDataCallback into showGoldInfo, the other through TaskCountDataCallback into showTaskStatus,
 * and each writes only its own text views. Only the task text is clickable, and it opens the task
 * list screen.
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

public class UCPortalViewNew extends LinearLayout {

  Activity activity;
  TextView taskText, goldText, finishedTasksText, todayCoinText;
  UserInfo user;
  private boolean hasFinishedTasks;

  public UCPortalViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public UCPortalViewNew(Context context) {
    super(context);
    initView(context, null);
  }

  public UCPortalViewNew(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  @SuppressWarnings("unchecked")
  public <T> T findView(int rid) {
      return (T) findViewById(rid);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.uc_task_portal_new, this);

    // A non-Activity context makes this cast throw. openTaskList needs the Activity to start the
    // task screen.
    activity = (Activity) context;
    taskText = findView(R.id.task_text);
    goldText = findView(R.id.coin_count);
    finishedTasksText = findView(R.id.text_count_task);
    todayCoinText = findView(R.id.text_count_coin);

    taskText.setOnClickListener(NewPortalClickListener.create(this));
  }

  void openTaskList(View view) {
    Intent intent = new Intent(activity, ActivityTaskNew.class);
    activity.startActivity(intent);
  }

  /**
   * Reads the user field, so it relies on refresh having stored a non-null, logged-in user first.
   */
  private void requestGoldInfo() {
    long userId = user.getUserId();
    TaskApi.fetchUserInfo(userId, GoldDataCallback.create(this));
  }
  
  final void showGoldInfo(JsonResponse data) {
    int code = data.get("code").asInt();
    // Gold and TGold are shown as the strings delivered. For a TGold of 30, the coin line reads
    // the today label followed by 30. Other codes leave both views as they were.
    if (code ==  1) {
      String gold = data.get("Gold").asString();
      String tgold = data.get("TGold").asString();
      goldText.setText(gold);
      todayCoinText.setText("今日获得金币: " + tgold + " 金");
    }
  }

  public void refresh() {
    // The user is stored in the field before the check so both request methods can read it. The
    // early return keeps them from running with a null user.
    user = AppSession.getUser();
    if (user == null || !user.isLoggedIn()) {
      return;
    }
    requestGoldInfo();
    requestTaskStatus();
  }

  private void requestTaskStatus() {
    long userId = user.getUserId();
    TaskApi.fetchPromotion(userId, TaskCountDataCallback.create(this));
  }

  /**
   * Responses with any code other than 1 are ignored.
   */
  void showTaskStatus(JsonResponse data) {
    int code = data.get("code").asInt();
    if (code ==  1) {
      int unfinished = data.get("unfinished").asInt();
      int finished = data.get("finished").asInt();
      int taskCount = data.get("taskCount").asInt();
      finishedTasksText.setText("今日完成任务: " + finished + " 个");
      // Here the flag means at least one task was finished today: finished 3 gives true, finished
      // 0 gives false.
      if (finished <= 0) {
        hasFinishedTasks = false;
      } else {
        hasFinishedTasks = true;
      }
      taskText.setVisibility(View.VISIBLE);
    }
  }
  
  public boolean getHasFinishedTasks() {
    return hasFinishedTasks;
  }

}
