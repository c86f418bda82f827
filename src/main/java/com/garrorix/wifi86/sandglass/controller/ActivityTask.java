/*
 * Shows a list of reward tasks, lets the user start each one, and claims the coins it pays, while
 * keeping the on-screen balance in step with the server. The adapter is given the handler, and
 * handleMessage reads a request code from Message.what and the TaskInfo from Message.obj. For a
 * task not yet done it starts it: a video ad, another screen, an APK download or install, or a
 * sign-in report. For a task done but not claimed it runs a claim that calls submitExchange and
 * then receiveTask, and adds the coins locally only when the server accepts. The task list, gold
 * and quotas live in coinStore, and the adapter is notified after each change. initData uses
 * listView and installedPackages, which initViews prepares, so initViews has to run first.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.controller.adapter.TaskAdapter;
import com.garrorix.wifi86.sandglass.service.DownloadDao;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.service.VideoAdManager;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.res.DrawableRes;
import com.garrorix.wifi86.sandglass.res.IdRes;
import com.garrorix.wifi86.sandglass.res.LayoutRes;
import com.garrorix.wifi86.sandglass.store.CoinStore;
import com.garrorix.wifi86.sandglass.util.AppUtils;
import com.garrorix.wifi86.sandglass.util.DownloadHelper;
import com.garrorix.wifi86.sandglass.util.ToastUtils;

import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;
import org.brivefen.util.CallbackHandler;
import org.brivefen.net.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import json.core.JsonResponse;

public class ActivityTask extends BaseActivity {
	
	/**
	 * A server code that handleClaimResponse treats like success, but it swaps the reward text for
	 * the fixed already-claimed text.
	 */
	public static final int CODE_ALREADY_CLAIMED = 49;
	/**
	 * The REQUEST_ codes are used both as Message.what values from the list and as request codes.
	 * Only REQUEST_SIGN changes how a granted reward is shown: it opens the sign dialog instead of
	 * a toast.
	 */
	public static final int REQUEST_SIGN = 1001;
	public static final int REQUEST_OPEN_TASK = 1002;
	public static final int REQUEST_DOWNLOAD = 1003;
	public static final int REQUEST_XIU = 1005;
	public static final int REQUEST_ACTION = 1006;    
	TaskAdapter taskAdapter;
	private Handler handler = new CallbackHandler(TaskMessageCallback.create(this));
	/**
	 * A snapshot of package names taken in initViews. The adapter gets this same list, so later
	 * installs only show up through AppUtils.isInstalled.
	 */
	List<String> installedPackages = new ArrayList<>();
	VideoAdManager videoAdManager;

	private ListView listView;
	private ImageButton drawerButton;
	private TextView titleText;
	private TextView coinText;
	private Dialog signDialog;
	private ImageView dialogLogo;
	private TextView dialogCoinText;
	private TextView dialogGoButton;
	/**
	 * userId and token are read once, when the activity instance is created.
	 */
	private long userId = AppSession.getInstance().getUserId();
	private String token = AppSession.getInstance().getToken();
	private DownloadHelper downloadHelper;
	private CoinStore coinStore;
	private DownloadManager downloadManager;
	
	
	private void handleMessage(Message msg) {
		TaskInfo taskInfo = (TaskInfo) msg.obj;
		switch (msg.what) {
		case REQUEST_ACTION:
			// Each case follows the same pattern: not done starts the task, done but unclaimed
			// claims it, and done and claimed does nothing.
			if (!taskInfo.getRecord().done) {
				videoAdManager.showVideo(VideoAdCallback.create( this, taskInfo ));
			} else if (!taskInfo.getRecord().claimed) {
				String info = "+ " + taskInfo.getRecord().coins + "\n任务完成";
				claimReward(taskInfo, info, REQUEST_ACTION);
			}
			break;

		case REQUEST_XIU:
			if (!taskInfo.getRecord().done) {
				Intent xiuIntent = new Intent(this, XiuActivity.class);
				xiuIntent.putExtra("id", taskInfo.id);
				startActivityForResult(xiuIntent, REQUEST_XIU);
			} else if (!taskInfo.getRecord().claimed) {
				String info = "+ " + taskInfo.getRecord().coins + "\n任务完成";
				claimReward(taskInfo, info, REQUEST_XIU);
			}
			break;

		case REQUEST_SIGN:
			// done is set before the server replies. onSignResult sets it back to false if the
			// reply code is not 1.
			taskInfo.getRecord().done = true;
			TaskApi.rewardTask(userId, taskInfo.id, taskInfo.getRecord().coins, TaskRewardCallback.create(this, taskInfo));
			break;

		case REQUEST_OPEN_TASK:
			if (!taskInfo.getRecord().done) {
				Bundle params = new Bundle();
				params.putInt("id", taskInfo.id);
				// The task id travels in the bundle, and onActivityResult reads "id" back to find
				// the task to report.
				AppSession.openForResult(this, taskInfo.action, params, REQUEST_OPEN_TASK);
			} else if (!taskInfo.getRecord().claimed) {
				String info = "+ " + taskInfo.getRecord().coins + "\n任务完成";
				claimReward(taskInfo, info, REQUEST_OPEN_TASK);
			}
			break;

		case REQUEST_DOWNLOAD:
			if (!taskInfo.getRecord().done) {
				// A downloadId of 0 means nothing was enqueued yet. If the package is already
				// installed, this step is skipped and the check below handles it.
				if (taskInfo.downloadId == 0 && !installedPackages.contains(taskInfo.packageName)) {
					startDownload(taskInfo);
					break;
				}
				if (taskInfo.downloadStatus == 1
						|| installedPackages.contains(taskInfo.packageName)) {
					// The installed state is checked again here because the snapshot may be stale.
					// If the app is present, completion is reported and the app is launched.
					if (AppUtils.isInstalled(this, taskInfo.packageName)) {
						TaskApi.rewardTask(userId, taskInfo.id, taskInfo.getRecord().coins, TaskClaimCallback.create(this, taskInfo));
						AppUtils.launch(this, taskInfo.packageName);
					} else {
						// DownloadManager returns null here unless the download finished
						// successfully. In that case, and when the local file is gone, the old
						// entry is removed and the download starts again.
						Uri apkUri = downloadManager.getUriForDownloadedFile(taskInfo.downloadId);
						if (apkUri != null) {
							File apkFile = DownloadHelper.localFile(this, taskInfo.downloadId);
							if (apkFile.exists()) {
								AppUtils.install(apkUri);
							} else {
								downloadManager.remove(taskInfo.downloadId);
								startDownload(taskInfo);
							}
						} else {
							downloadManager.remove(taskInfo.downloadId);
							startDownload(taskInfo);
						}
					}
				} else if (taskInfo.downloadStatus == 0) {
				}
			} else {
				if (!taskInfo.getRecord().claimed) {
					String info = "+ " + taskInfo.getRecord().coins + "\n任务完成";
					claimReward(taskInfo, info, REQUEST_DOWNLOAD);
				}
			}
			break;
		}

	}

	/**
	 * On code 1 the returned utaskID is stored and the claim starts at once with REQUEST_SIGN, so
	 * a successful sign-in ends in the sign dialog.
	 */
	final void onSignResult(TaskInfo taskInfo, JsonResponse json) {
		if (json.get("code").asInt() == 1) {
			int utaskID = json.get("utaskID").asInt();
			String info = "+ " + taskInfo.getRecord().coins + "\n签到成功";
			taskInfo.getRecord().userTaskId = utaskID;
			taskAdapter.notifyDataSetChanged();
			claimReward(taskInfo, info, REQUEST_SIGN);
		} else {
			taskInfo.getRecord().done = false;
		}
	}

	private void resumeTask(TaskInfo taskInfo) {
		reloadTask(taskInfo.id, taskInfo);
	}

	/**
	 * On success it records the user-task id and marks the task done. Only tasks with repeat 0 are
	 * saved through coinStore.saveTask.
	 */
	final void onTaskStartResult(TaskInfo taskInfo, JsonResponse json) {
		if (json.get("code").asInt() == 1) {
			int taskID = json.get("utaskID").asInt();
			taskInfo.getRecord().userTaskId = taskID;
			taskInfo.getRecord().done = true;
			if (taskInfo.getRecord().repeat == 0) {
				coinStore.saveTask(taskInfo);
			}
			taskAdapter.notifyDataSetChanged();
		}
	}

	private void startDownload(TaskInfo taskInfo) {
		// The task's action is used as the download URL, and the file is named appName plus
		// ".apk". The status and byte count are reset so the row shows a fresh download.
		taskInfo.downloadId = downloadHelper.enqueue(taskInfo.action, taskInfo.appName + ".apk",
				taskInfo.appName, "应用程序下载");
		taskInfo.downloadStatus = 0;
		taskInfo.downloadedBytes = 0;
		taskAdapter.notifyDataSetChanged();
		DownloadDao
				.saveDownload(taskInfo.packageName, 0,
						taskInfo.downloadId);
	}

	private void claimReward(TaskInfo taskInfo, String info, int requestCode) {
		 // claimed is set before the request. handleClaimResponse and onCoinRewarded set it back
		 // to false on failure so the row can be claimed again.
		 taskInfo.getRecord().claimed = true;
        TaskApi.submitExchange(taskInfo.id, (int)userId, token, taskInfo.getRecord().coins, taskInfo.title, taskInfo.getRecord().extra,ExchangeCallback.create( this, taskInfo, requestCode, info));
    }
    
    /**
     * Codes 1 and CODE_ALREADY_CLAIMED both go on to receiveTask. Any other code ends the claim
     * with an error toast.
     */
    private void handleClaimResponse( final TaskInfo taskInfo, final int requestCode, String info, JsonResponse json ) {
		int code = json.get( "code" ).asInt();
		if ( code == 1 ) {
			requestCoinReward( taskInfo, requestCode, json, code, info );
		} else if ( code == CODE_ALREADY_CLAIMED ) {
			requestCoinReward( taskInfo, requestCode, json, code, "今日已领" );
		} else {
			taskInfo.getRecord().claimed = false;
			showToast ( "领取金币失败", ToastType.TOAST_ERROR );
		}
	}

    private void requestCoinReward( final TaskInfo taskInfo, final int requestCode, JsonResponse json, int code, final String info ) {
        TaskApi.receiveTask(taskInfo.getRecord().userTaskId,userId,taskInfo.id,ClaimResponseCallback.create( this, json, taskInfo, requestCode, info, code ) );
	}

	/**
	 * json is the exchange reply, used only for the failure log, and taskStatusJson is the
	 * receiveTask reply. For example, gold 120 with a 30-coin task shows 150. The task list is
	 * refreshed on both outcomes.
	 */
	final void onCoinRewarded( JsonResponse json, TaskInfo taskInfo, int requestCode, String info, int code, JsonResponse taskStatusJson ) {
		if ( taskStatusJson.get( "code" ).asInt() == 1 ) {
			coinStore.gold += taskInfo.getRecord().coins;
			coinText.setText( coinStore.gold + "金币" );
			if ( requestCode == REQUEST_SIGN ) {
				showSignDialog( taskInfo );
			} else {
				showIconToast ( info, DrawableRes.pops_gold );
			}
		} else {
			Log.i ( "错误信息", code + "=>" + json.get( "msg" ).asString() ); 
			taskInfo.getRecord().claimed = false;
			ToastUtils.show( this, taskStatusJson.get( "msg" ).asString() );
		}
		refreshTaskList();
	}
	
	@Deprecated
	private void claimTask(TaskInfo taskInfo, String info) {
		taskInfo.getRecord().claimed = true;
		TaskApi.receiveTask(taskInfo.getRecord().userTaskId, userId, taskInfo.id, TaskStartCallback.create(this, taskInfo, info));
	}
	
	private void onTaskStatus(TaskInfo taskInfo, String info, JsonResponse json) {
		if (json.get("code").asInt() == 1) {
            TaskApi.submitExchange(taskInfo.id, (int)userId, token, taskInfo.getRecord().coins, taskInfo.title, taskInfo.getRecord().extra,TaskClaimStatusCallback.create( this, taskInfo, info) );
		} else {
			taskInfo.getRecord().claimed = false;
			showToast("领取金币失败", ToastType.TOAST_ERROR);
		}
		refreshTaskList();
	}

	/**
	 * On code 1 the coins are added. A limited task also uses up one unit of quota: installQuota
	 * for type 801 and activityQuota for every other type. Removable tasks leave the list, and
	 * reset clears the task's state.
	 */
	final void onCoinGranted(TaskInfo taskInfo, String info, JsonResponse json) {
		int code = json.get("code").asInt();
		if (code == 1) {
			coinStore.gold += taskInfo.getRecord().coins;
			if (taskInfo.limited) {
				if (taskInfo.type == 801) {
					coinStore.installQuota.remaining --;
				} else {
					coinStore.activityQuota.remaining --;
				}
			}
			coinText.setText(coinStore.gold + "金币");
			showIconToast(info, DrawableRes.pops_gold);
			if (taskInfo.removable) {
				taskAdapter.remove(taskInfo);
			}
			taskInfo.reset();
		} else {
			Log.i("错误信息", code + "=>" + json.get("msg").asString());
			taskInfo.getRecord().claimed = false;
			ToastUtils.show(this, json.get("msg").asString());
		}
	}

	private void initSignDialog() {
		signDialog = new Dialog(this);
		signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		signDialog.setContentView(LayoutRes.dialog_sign_task);
		// The dialog is built once here and reused by each sign reward, and showSignDialog only
		// refills its views.
		signDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogCoinText = (TextView) signDialog
				.findViewById(IdRes.text_coin);
		dialogLogo = (ImageView) signDialog.findViewById(IdRes.logo);
		dialogGoButton = (TextView) signDialog.findViewById(IdRes.btn_go);
		View cancel = signDialog
				.findViewById(IdRes.btn_cancel);
		cancel.setOnClickListener(DialogCancelCallback.create( this ));
	}

	private void dismissDialog(View view) {
		signDialog.cancel();
	}

	/**
	 * action must hold at least five "::"-separated fields: action code, logo, value, second value
	 * and button text. For example, "3::L::U::P::T" gives the button text T and makes it open U.
	 * An empty action shows no dialog.
	 */
	private void showSignDialog(TaskInfo taskInfo) {
		String coinNumber = taskInfo.getRecord().coins + "";
		if (taskInfo.action.length() > 0) {
			String[] strings = taskInfo.action.split("::");
			String actionCode = strings[0];
			String logo = strings[1];
			String actionValue = strings[2];
			String secondValue = strings[3];
			String description = strings[4];
			dialogGoButton.setText(description);

			dialogCoinText.setText("金币＋" + coinNumber);
			ImageLoader.load( this, dialogLogo, logo);
			dialogGoButton.setOnClickListener(DialogActionCallback.create( this, actionCode, actionValue, secondValue ));

			signDialog.show();
		}
	}
	
	/**
	 * url and packageName receive the third and fourth action fields. An unmatched code does
	 * nothing, but the dialog still closes.
	 */
	private void onDialogAction(String code, String url, String packageName, View v) {
		switch (code) {
		case "1":
			AppSession.open(this, "jedi://cmd?1");
			break;
		case "11":
			AppSession.open(this, "jedi://cmd?1");
			break;
		case "2":
			AppSession.openActivity(this, ActivityTempGimeList.class);

			// This case also closes the task screen after opening the list.
			finish();
			break;
		case "3":
			AppSession.open(this, url);
			break;
		case "4":
			downloadHelper.enqueue(url,
					packageName + ".apk", packageName,
					"应用程序下载");
			break;
		case "12":
			AppSession.open(this, "jedi://cmd?3");
			break;
		case "13":
			AppSession.open(this, "jedi://cmd?4");
			break;
		case "14":
			AppSession.open(this, "jedi://cmd?5");
			break;
		case "15":
			AppSession.open(this, "jedi://cmd?6");
			break;
		case "16":
			AppSession.open(this, "jedi://cmd?7");
			break;
		}
		signDialog.cancel();
	}
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.sand_task;
	}

	@Override
	protected void initViews() {
		videoAdManager = new VideoAdManager();
		// Loaded before the adapter is created in initData, so both start from the same snapshot.
		loadInstalledPackages();

		titleText = (TextView) findViewById(IdRes.title);
		titleText.setText("任务");
		drawerButton = (ImageButton) findViewById(IdRes.drawerBtn);
		drawerButton.setOnClickListener( BackClickListener.create( this ));
		listView = (ListView) findViewById(IdRes.list_view);
		coinText = (TextView) findViewById(IdRes.coinText);
		TextView coinRecord = (TextView) findViewById(IdRes.task_coinRecord);
		coinRecord.setOnClickListener( CoinRecordClickListener.create( this ));
		TextView coinChange = (TextView) findViewById(IdRes.task_coinChange);
		coinChange.setOnClickListener( CoinChangeClickListener.create( this ));
		initSignDialog();
	}

	private void onBackClick(View v) {
		finish();
	}

	private void onCoinRecordClick(View v) {
		startActivity(new Intent(this, ActivityCoinRecord.class));
	}

	private void onCoinChangeClick(View v) {
		// Request code 0 matches neither task code, so on RESULT_OK onActivityResult only reloads
		// the balance.
		startActivityForResult(new Intent(this, ActivityCoinChange.class), 0);
	}
	@Override
	protected void initData() throws Exception {
		// coinStore is created first because the adapter is built on its task list.
		coinStore = new CoinStore(this);
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		downloadHelper = new DownloadHelper(this, "Wifi86");
		taskAdapter = new TaskAdapter(this, coinStore.getTasks(), installedPackages, handler);
		listView.setAdapter(taskAdapter);
		requestGoldBalance();
		refreshTaskList();
	}

	private void loadInstalledPackages() {
		List<PackageInfo> packages = getPackageManager()
				.getInstalledPackages(0);
		// A null result leaves the list empty, so every download task then counts as not
		// installed.
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				installedPackages.add(packages.get(i).packageName);
			}
		}
	}

	private void refreshTaskList() {
		TaskApi.fetchTaskList(userId, TaskResultCallback.create( this ));
	}
	
	/**
	 * Replies with any code other than 1 are ignored, and the current list stays on screen.
	 */
	private void onTaskListLoaded(JsonResponse json) {
		if (json.get("code").asInt() == 1) {
			coinStore.parse(json);
			coinStore.refresh();
			taskAdapter.notifyDataSetChanged();
		}
	}

	private void requestGoldBalance() {
		TaskApi.fetchUserInfo(userId, GoldInfoCallback.create( this ));
	}
	
	private void onGoldLoaded(JsonResponse json) {
		if (json.get("code").asInt() == 1) {
			coinStore.gold = json.get("Gold").asInt();
			coinText.setText(coinStore.gold + "金币");
		} else {
			ToastUtils.show(this, json.get("msg").asString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any successful result reloads the balance. Only open-task and XiuActivity results go on
		// to report a task, and an id of 0 means there is nothing to report.
		if (resultCode == Activity.RESULT_OK) {
			requestGoldBalance();
			if (requestCode == REQUEST_OPEN_TASK || requestCode == REQUEST_XIU) {
				int itemId = data.getIntExtra("id", 0);
				if (itemId != 0) {
					TaskInfo t = null;
					List<TaskInfo> taskList = coinStore.getTasks();
					for (TaskInfo taskInfo : taskList) {
						if (taskInfo.id == itemId) {
							t = taskInfo;
							break;
						}
					}
					if (t != null)
						reloadTask(itemId, t);
				}

			}
		}
	}

	private void reloadTask(int taskId, final TaskInfo taskInfo) {
		TaskApi.rewardTask(userId, taskId, taskInfo.getRecord().coins, TaskReloadCallback.create( this, taskInfo ));
	}

	/**
	 * On success the task becomes done with its user-task id. The next tap on the row then takes
	 * the claim branch in handleMessage.
	 */
	private void onTaskFinished(TaskInfo taskInfo, JsonResponse json) {
		if (json.get("code").asInt() == 1) {
			int utaskID = json.get("utaskID").asInt();
			showToast("任务完成\n去领金币", ToastType.TOAST_FINISH);
			taskInfo.getRecord().done = true;
			taskInfo.getRecord().userTaskId = utaskID;
			taskAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		requestGoldBalance();
		coinStore.refresh();
		taskAdapter.notifyDataSetChanged();
		// Registered here and removed in onPause, so the store only calls back while the screen is
		// in the foreground.
		coinStore.register( CoinStoreCallback.create( this ) );
	}

	final void refreshOnUi() {
		// notifyDataSetChanged must run on the main thread, so refreshes from outside it are
		// routed through runOnUiThread.
		runOnUiThread( UiRefreshCallback.create(this));
	}
	
	final void refreshAdapter() {
		taskAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		coinStore.unregister();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoAdManager.release();
	}
}
