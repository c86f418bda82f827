/*
 * Runs the task screen: it lists tasks from the server, shows the coin balance, and takes each
 * kind of task from a tap on its row to a coin payout. TaskAdapter posts row taps through the
 * handler with a TaskItem and a code: 1001 for sign-in, 1002 for a web task, 1005 for a
 * live-stream task and 1003 for an app download and install. Web and live tasks report back
 * through onActivityResult, which submits them. A tap on a done task then calls claimGold, which
 * chains finishTask and receiveGold before the balance is raised. The model's watcher is started
 * in onResume and stopped in onPause.
 */
package com.brivefen.stone.sandglass.controller;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivefen.stone.sandglass.DrawableIds;
import com.brivefen.stone.sandglass.LayoutIds;
import com.brivefen.stone.sandglass.ResourceIds;
import com.brivefen.stone.sandglass.adapter.TaskAdapter;
import com.brivefen.stone.sandglass.bean.TaskItem;
import com.brivefen.stone.sandglass.model.TaskModel;
import com.brivefen.stone.sandglass.service.ApiClient;
import com.brivefen.stone.sandglass.service.DownloadRecorder;
import com.brivefen.stone.sandglass.util.ApkUtil;
import com.brivefen.stone.sandglass.util.Downloader;
import com.brivefen.stone.sandglass.util.MessageDialog;

import org.brivefen.activity.BaseActivity;
import org.brivefen.activity.ToastType;
import org.brivefen.common.AppHelper;
import org.brivefen.common.SafeHandler;

import java.io.File;
import java.util.Iterator;

import lib.json.JsonObject;

public class ActivityTask extends BaseActivity {
    private TextView titleView;
    private ImageButton drawerButton;
    private Handler handler = new SafeHandler(msg -> onMessage(msg));
    private ListView taskListView;
    private TaskAdapter taskAdapter;
    private TextView coinTextView;
    private TaskModel taskModel;

    private DownloadManager downloadManager;
    private Downloader downloader;

    /**
     * Read once when the activity object is built, so AppHelper must already hold a user by then;
     * every request here uses these copies.
     */
    private long userId=AppHelper.getUser().getId();
    private String appKey=AppHelper.getUser().getAppKey();

    @Override
    protected int getLayoutId() {
        return LayoutIds.sand_task;
    }

    @Override
    protected void initViews() {
        this.titleView = (TextView) this.findViewById(ResourceIds.title);
        this.titleView.setText("任务");
        this.drawerButton = (ImageButton) this.findViewById(ResourceIds.drawerBtn);
        this.drawerButton.setOnClickListener(v -> onBackClick(v));

        taskListView = (ListView) findViewById(ResourceIds.list_view);
        coinTextView = (TextView) findViewById(ResourceIds.coinText);
        ((TextView) findViewById(ResourceIds.task_coinRecord)).setOnClickListener(v -> openCoinRecord(v));
        ((TextView) findViewById(ResourceIds.task_coinChange)).setOnClickListener(v -> openCoinChange(v));
    }
    //打开金币记录界面
    private void openCoinRecord(View view){
        startActivity(new Intent(this, ActivityCoinRecord.class));
    }
    //打开金币兑换界面
    private void openCoinChange(View view){
        // Request code 0 matches neither task branch in onActivityResult, so the RESULT_OK set
        // after an exchange only triggers a balance reload.
        startActivityForResult(new Intent(this, ActivityCoinChange.class), 0);
    }

    @Override
    protected void initData() {
        taskModel=new TaskModel(this);
        downloadManager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        downloader=new Downloader(this,"Wifi86");

        // The adapter exists before any reply arrives, so the later callbacks only need to notify
        // it.
        taskAdapter=new TaskAdapter(this,taskModel.getTasks(),handler);
        taskListView.setAdapter(taskAdapter);
        loadCoinBalance();
        loadTasks();
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        if(resultCode == Activity.RESULT_OK){
            loadCoinBalance();
            // 1002 and 1005 are the request codes that the web task and the live-stream screen are
            // started with. The "id" extra names the task, and 0 means none was given.
            if(requestCode==1002 || requestCode==1005){
                int taskId=data.getIntExtra("id",0);
                if(taskId!=0){
                    ApiClient.submitTask(userId, taskId, json -> onTaskSubmitted(taskId, json));
                }
            }
        }
    }
    private void onMessage(Message msg){
        TaskItem i=(TaskItem)msg.obj;
        switch (msg.what){
            case 1001:
                // Marked done before the reply arrives; onSignInSubmitted clears the flag again if
                // the server rejects the sign-in.
                i.done = true;
                ApiClient.submitTask(userId, i.id, json -> onSignInSubmitted(i, json));
                break;
            case 1002:
                // An unfinished task opens the web page with request code 1002. A done task pays
                // out at most once, guarded by goldTaken.
                if(!i.done){
                    AppHelper.openWebTask(this, i.url, i.id, 1002);
                } else {
                    if(!i.goldTaken){
                        claimGold(i,"+ "+i.gold+"\n任务完成");
                    }
                }
                break;
            case 1005:
                if(!i.done){
                    Intent in = new Intent(this, XiuActivity.class);
                    in.putExtra("id", i.id);
                    startActivityForResult(in, 1005);
                } else {
                    if (!i.goldTaken) {
                        claimGold(i, "+ " + i.gold + "\n任务完成");
                    }
                }
                break;
            // Install task states: no download id yet starts a download. Status 1 means the
            // download finished, so the app is launched if it is present, or the file is
            // installed, or a fresh download starts when the file is gone. Status 0 waits. Once
            // the app is installed, a tap claims coins, guarded by installGoldTaken.
            case 1003:
                if(!i.installed){
                    if(i.downloadId == 0){
                        startDownload(i);
                    } else {
                        if(i.downloadStatus == 1){
                            if(ApkUtil.isInstalled(this, i.packageName)){
                                // The reply marks the task installed and stores the userTaskId
                                // that a later claim needs.
                                ApiClient.submitTask(userId, i.id, json -> onInstallSubmitted(i, json));
                                ApkUtil.launch(this, i.packageName);
                            } else {
                                Uri uri = downloadManager.getUriForDownloadedFile(i.downloadId);
                                if (uri != null) {
                                    // the uri is a content uri, whose path is no file: the file is the download's local uri
                                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(i.downloadId));
                                    String local = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
                                    cursor.close();
                                    File file = new File(local == null ? "" : Uri.parse(local).getPath());
                                    if(file.exists()) {
                                        ApkUtil.install(uri);
                                    } else{
                                        // The stale entry is removed from DownloadManager before a
                                        // new download replaces it.
                                        downloadManager.remove(i.downloadId);
                                        startDownload(i);
                                    }
                                } else {
                                    downloadManager.remove(i.downloadId);
                                    startDownload(i);
                                }
                            }
                        } else if(i.downloadStatus==0){
                            // download still in progress
                        }
                    }
                } else {
                    if (!i.installGoldTaken) {
                        claimGold(i, "+ " + i.gold + "\n任务完成");
                    }
                }
                break;
        }
    }

    private void startDownload(TaskItem i){
        // The file and the notification title are named after the app, with an .apk suffix on the
        // file.
        long downloadId=downloader.enqueue(i.url,i.appName+".apk",i.appName,"应用程序下载");
        i.downloadId=downloadId;
        i.downloadStatus=0;
        i.downloadedBytes=0;
        taskAdapter.notifyDataSetChanged();
        // Records the package name with status 0 and the new download id, the same values just set
        // on the item.
        DownloadRecorder.save(i.packageName, 0, downloadId);
    }
    final void refreshOnUiThread(){
        // Posts the refresh to the main thread, so the watcher callback set up in onResume may
        // call this from any thread.
        runOnUiThread(() -> refreshTaskList());
    }
    final void refreshTaskList(){
        taskAdapter.notifyDataSetChanged();
    }

    private void onBackClick(View view){
        finish();
    }

    private void loadTasks(){
        ApiClient.getTaskList(userId, json -> onTasksLoaded(json));
    }
    private void loadCoinBalance(){
        ApiClient.getGold(userId,json -> onGoldLoaded(json));
    }

    private void onTasksLoaded(JsonObject json){
        if(json.get("code").asInt()==1){
            taskModel.parse(json);
            // refreshStates runs right after parsing, the same call onResume makes, before the
            // adapter is notified.
            taskModel.refreshStates();
            taskAdapter.notifyDataSetChanged();
        }
    }

    private void onGoldLoaded(JsonObject json){
        if(json.get("code").asInt() == 1){
            taskModel.gold=json.get("Gold").asInt();
            coinTextView.setText(taskModel.gold+"金币");
        } else {
            MessageDialog.show(this, json.get("msg").asString());
        }
    }

    private void onInstallSubmitted(TaskItem item,JsonObject json){
        if(json.get("code").asInt()==1){
            // Kept on the item because claimGold sends it to finishTask.
            item.userTaskId = json.get("utaskID").asInt();
            item.installed=true;
            taskModel.save(item);
            taskAdapter.notifyDataSetChanged();
        }
    }

    final void onSignInSubmitted(TaskItem item,JsonObject json){
        if(json.get("code").asInt()==1){
            item.userTaskId = json.get("utaskID").asInt();
            taskAdapter.notifyDataSetChanged();
            claimGold(item, "+ " + item.gold + "\n签到成功");
        } else {
            item.done = false;
        }
    }

    /**
     * Second step of a claim: receiveGold is called only after finishTask succeeds. A failure
     * clears both taken flags, so the user can tap to claim again.
     */
    private void onTaskFinished(TaskItem item,String s,JsonObject json){
        if(json.get("code").asInt()==1)
            ApiClient.receiveGold(item.id, (int)userId, appKey, item.gold, item.name, item.detail, result -> onGoldReceived(item, s, result));
        else{
            item.goldTaken = false;
            item.installGoldTaken = false;
            showToast("领取金币失败", ToastType.TOAST_ERROR);
        }
    }

    final void onGoldReceived(TaskItem item,String s,JsonObject json){
        if(json.get("code").asInt()==1){
            // The balance is raised locally, not reloaded: 120 coins plus a task paying 30 shows
            // 150.
            taskModel.gold+=item.gold;
            coinTextView.setText(taskModel.gold+"金币");
            showIconToast(s, DrawableIds.pops_gold);
            // Tasks flagged removeWhenDone leave the list once they are paid.
            if(item.removeWhenDone){
                taskAdapter.removeTask(item);
            }
            taskAdapter.notifyDataSetChanged();
        } else {
            item.goldTaken = false;
            item.installGoldTaken = false;
            MessageDialog.show(this, json.get("msg").asString());
        }
    }

    private void claimGold(TaskItem item,String s){
        // Both flags are set before the request, so the checks in onMessage skip a second claim on
        // the same row while this one runs. Each failure path clears them again.
        item.goldTaken = true;
        item.installGoldTaken = true;
        ApiClient.finishTask(item.userTaskId,userId,item.id,json -> onTaskFinished(item,s,json));
    }

    private void onTaskSubmitted(int taskId,JsonObject json){
        if(json.get("code").asInt()==1){
            int utaskID=json.get("utaskID").asInt();
            showToast("任务完成\n去领金币", ToastType.TOAST_FINISH);
            // Linear search by id, and only the first matching task is updated. Marking it done
            // makes the next tap on its row go to claimGold.
            for(Iterator iterator=taskModel.getTasks().iterator();iterator.hasNext();){
                TaskItem taskItem=(TaskItem) iterator.next();
                if(taskItem.id == taskId){
                    taskItem.done=true;
                    taskItem.userTaskId=utaskID;
                    taskAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops the watcher that onResume starts, so it does not refresh the list while the screen
        // is paused.
        taskModel.stopWatching();
    }
    @Override
    public void onResume(){
        super.onResume();
        // States are refreshed on each return to the screen, and the list is redrawn before
        // watching starts again.
        taskModel.refreshStates();
        taskAdapter.notifyDataSetChanged();
        taskModel.startWatching(() -> refreshOnUiThread());
    }
}
