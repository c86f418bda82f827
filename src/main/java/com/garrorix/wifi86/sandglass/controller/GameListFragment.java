/*
 * Shows a list of games whose rows can launch, download or install an app. setupViews builds the
 * repository, DownloadManager, DownloadHelper and adapter, then requests data; onGameListResult
 * saves the response and reloads it into the adapter. Messages sent to handler reach handleMessage
 * through GameMessageCallback, which chooses to launch, install or download for the TaskInfo in
 * the message. Between onResume and onPause the repository holds a ResumeCallback, whose run posts
 * an adapter refresh onto the UI thread.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.service.DownloadDao;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.controller.adapter.GameListAdapter;
import com.garrorix.wifi86.sandglass.data.GameRepository;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.util.AppUtils;
import com.garrorix.wifi86.sandglass.util.DownloadHelper;

import org.app.fragment.BaseFragment;
import org.brivefen.net.AppSession;
import org.brivefen.util.CallbackHandler;

import app.json.JsonResponse;

import java.io.File;

public class GameListFragment extends BaseFragment {
    private ImageButton drawerButton;
    private TextView titleView;
    private ListView listView;

    public static final String GAME_LIST_TAG = "game_list";

    /**
     * Read once when the fragment object is created, so this instance does not see a later change
     * of session user.
     */
    private long userId = AppSession.getInstance().getUserId();
    private GameRepository gameStore;
    private GameListAdapter adapter;
    private DownloadHelper apkDownloader;
    private DownloadManager downloadManager;
    private Activity activity;

    public static final int MSG_DOWNLOAD = 1003;
    /**
     * The adapter receives this handler; each message it dispatches reaches handleMessage through
     * GameMessageCallback.
     */
    private Handler handler = new CallbackHandler(GameMessageCallback.create(this));

    /**
     * Assumes msg.obj is a TaskInfo; the cast runs before the switch, so a message carrying other
     * data throws even when its what is not MSG_DOWNLOAD.
     */
    void handleMessage(Message msg) {
        TaskInfo task = (TaskInfo) msg.obj;
        Uri downloaded;
        switch (msg.what) {
            case MSG_DOWNLOAD:
                // The checks run in this order: an installed package is launched; a downloadId of
                // 0 means no download is recorded, so one starts; otherwise only downloadState 1
                // leads to any action, and any other state does nothing.
                if (AppUtils.isInstalled(activity, task.packageName)) {
                    AppUtils.launchApp(activity, task.packageName);
                } else if (task.downloadId == 0) {
                    startDownload(task);
                } else {
                    // Already downloaded: install the file, or download again when it is gone or its size is 586
                    if (task.downloadState == 1) {
                        // A null uri from DownloadManager means it no longer knows the finished
                        // file, so the record is dropped and the file is fetched again.
                        downloaded = downloadManager.getUriForDownloadedFile(task.downloadId);
                        if (downloaded != null) {
                            File file = DownloadHelper.localFile(activity, task.downloadId);
                            if (file.exists()) {
                                if (DownloadHelper.fileSize(file) == 586) {
                                    // In every re-download branch, forgetDownload runs before
                                    // startDownload, so the old record is cleared before the new
                                    // downloadId is stored.
                                    gameStore.forgetDownload(task);
                                    startDownload(task);
                                } else {
                                    AppUtils.installApk(downloaded);
                                }
                            } else {
                                gameStore.forgetDownload(task);
                                startDownload(task);
                            }
                        } else {
                            gameStore.forgetDownload(task);
                            startDownload(task);
                        }
                    }
                }
                break;
        }
    }

    public static GameListFragment newInstance() {
        return new GameListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    protected void findViews(View root) {
        drawerButton = (ImageButton) root.findViewById(R.id.drawerBtn);
        titleView = (TextView) root.findViewById(R.id.title);
        listView = (ListView) root.findViewById(R.id.list_view);
    }

    @Override
    protected void setupViews() {
        // The activity is cached here. handleMessage, startDownload and refreshOnUi use this
        // field, so none of them may run before setupViews.
        activity = getActivity();
        titleView.setText("游戏中心");
        drawerButton.setOnClickListener(DrawerClickListener.create(this));
        gameStore = new GameRepository(activity);

        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        apkDownloader = new DownloadHelper(activity, "Wifi86");

        // The adapter receives the list from getGames. onGameListResult and onResume call load and
        // then notifyDataSetChanged, so the adapter shows what load puts into that list.
        adapter = new GameListAdapter(activity, gameStore.getGames(), handler);
        listView.setAdapter(adapter);
        TaskApi.fetchDailyStatus(userId, GameListCallback.create(this));
    }

    void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    void onGameListResult(JsonResponse jsonResponse) {
        // Only code 1 updates the list; any other response is dropped without a message to the
        // user.
        if (jsonResponse.get("code").asInt() == 1) {
            gameStore.save(jsonResponse);
            gameStore.load();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the new download id on the task and resets state and progress to 0, so the row shows
     * a fresh download; DownloadDao then records the package name, state 0 and the id.
     */
    private void startDownload(TaskInfo task) {
        task.downloadId = apkDownloader.download(task.url,
                task.title + ".apk",
                task.title,
                "应用程序下载");
        task.downloadState = 0;
        task.progress = 0;
        adapter.notifyDataSetChanged();
        DownloadDao.saveDownload(task.packageName, 0, task.downloadId);
    }

    @Override
    public void onResume() {
        super.onResume();
        gameStore.load();
        adapter.notifyDataSetChanged();
        // Paired with unregister in onPause, so the repository holds this callback only between
        // resume and pause.
        gameStore.register(ResumeCallback.create(this));
    }

    /**
     * Adapter notifications must run on the UI thread, so the refresh is posted through
     * runOnUiThread instead of being called directly.
     */
    final void refreshOnUi() {
        activity.runOnUiThread(RefreshRunnable.create(this));
    }

    final void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        gameStore.unregister();
    }
}
