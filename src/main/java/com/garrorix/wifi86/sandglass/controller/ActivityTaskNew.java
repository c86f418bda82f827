/*
 * Runs a task screen with three swipeable lists (daily, share, download) and turns task clicks
 * into reward requests that raise the user's coin balance. The task adapters post a Message to
 * handleTaskMessage; msg.what picks the task kind and msg.obj carries the TaskInfo. An unfinished
 * task is first launched (sign request, page, download, video). Completion then goes through
 * rewardTask, which returns a utaskID, and claiming goes through submitExchange and then
 * receiveTask before CoinStore gold and the header text rise. The finished and busy flags on
 * task.getTask() are the shared state that decide whether a click launches, claims or is ignored.
 * initData binds adapters to list views that initViews creates, and onResume registers a CoinStore
 * listener while onPause saves the store.
 */
package com.garrorix.wifi86.sandglass.controller;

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
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.controller.adapter.ShareAdapter;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskInstallAdapter;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskItemAdapter;
import com.garrorix.wifi86.sandglass.data.CoinStore;
import com.garrorix.wifi86.sandglass.data.TaskList;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.service.DownloadDao;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.service.VideoAdManager;
import com.garrorix.wifi86.sandglass.util.AppUtils;
import com.garrorix.wifi86.sandglass.util.DownloadHelper;
import com.garrorix.wifi86.sandglass.util.ToastUtils;
import app.json.JsonResponse;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;
import org.brivefen.util.CallbackHandler;
import org.brivefen.net.ImageLoader;

public class ActivityTaskNew extends BaseActivity {
    /**
     * Read from the session once in the constructor; submitExchange receives it cast to int.
     */
    long userId;
    private String userPhone;
    private TextView tab0Label;
    private TextView tab1Label;
    private TextView tab2Label;
    private ViewPager viewPager;
    private ListView downloadListView;
    private ListView shareListView;
    private ListView dailyListView;
    private RelativeLayout footerLayout;
    private View downloadEmptyView;
    private View shareEmptyView;
    private View dailyEmptyView;
    private TaskItemAdapter dailyAdapter;
    private TaskInstallAdapter downloadAdapter;
    private ShareAdapter shareAdapter;
    private TaskPagerAdapter pagerAdapter;
    /**
     * Page order is the pager position: 0 daily, 1 share, 2 download, matching the tab indices
     * used by onClick and selectTab.
     */
    private List<View> pageViews;
    VideoAdManager videoAdManager;
    private Handler messageHandler;
    /**
     * Filled once in initViews and shared with the download adapter; it is not refreshed after an
     * install, so handleTaskMessage also asks AppUtils.isInstalled before launching.
     */
    List<String> installedPackageNames;
    private DownloadManager downloadManager;
    /**
     * Built once by initSignDialog and reused for every sign reward; its text, logo and button
     * action are reset on each showCoinDialog.
     */
    private Dialog signDialog;
    private TextView dialogCoinText;
    private ImageView dialogLogo;
    private TextView dialogGoButton;
    TextView coinCountView;
    /**
     * Holds the gold balance, the daily and download task lists and the pending quotas; gold is
     * changed locally on each claim and overwritten by onCoinBalanceLoaded.
     */
    CoinStore coinTaskData;
    /**
     * Source of the share list items; the share adapter is built over getItems() and refreshed by
     * onShareListLoaded.
     */
    TaskList taskListData;
    private DownloadHelper fileDownloader;
    private ImageButton drawerButton;
    private TextView titleView;

    //定义异步通信消息类型
    public static final int REQUEST_SIGN = 1001;
    /**
     * These codes are both Message.what values from the adapters and request codes for started
     * activities, so onActivityResult can tell which task kind returned.
     */
    public static final int REQUEST_INTERSTITIAL = 1002;
    public static final int REQUEST_DOWNLOAD = 1003;
    public static final int REQUEST_XIU = 1005;
    public static final int REQUEST_AD = 1006;
    /**
     * A submitExchange code that still continues to receiveTask, only with a different toast text
     * than code 1.
     */
    public static final int CODE_ALREADY_CLAIMED = 49;

    /**
     * Session values are captured at construction, so a login change while this activity lives is
     * not seen.
     */
    public ActivityTaskNew() {
        super();

        this.userId = AppSession.getInstance().getUserId();
        this.userPhone = AppSession.getInstance().getMobile();
        this.pageViews = new ArrayList<>();
        this.installedPackageNames = new ArrayList<>();
        // This handler goes to both task adapters in initData and is how item clicks reach
        // handleTaskMessage.
        this.messageHandler = new CallbackHandler(this::handleTaskMessage);
    }

    /**
     * For every kind except sign, the first click on an unfinished task launches it; once
     * onTaskFinished sets finished, the next click claims coins. busy blocks a second claim while
     * one is in flight.
     */
    void handleTaskMessage(Message msg) {
        final TaskInfo task = (TaskInfo) msg.obj;
        //处理任务点击
        switch (msg.what) {
            case REQUEST_SIGN:
                //标记已请求，点击不再响应
                task.getTask().finished = true;
                //服务器获取task_id
                TaskApi.rewardTask(userId, task.id, task.getTask().coins, response -> onSignResult(task, response));
                break;
            case REQUEST_INTERSTITIAL:
                if (!task.getTask().finished) {
                    //打开插屏推荐页面
                    Bundle extras = new Bundle();
                    extras.putInt("id", task.id);
                    // The id in the extras is expected back in the result Intent; onActivityResult
                    // uses it to find the task.
                    AppSession.openForResult(this, task.url + "&myType=interstitial", extras, REQUEST_INTERSTITIAL);
                } else {
                    if (!task.getTask().busy) {
                        // This text becomes the toast shown after a successful claim.
                        String extra = "+ " + task.getTask().coins + "\n任务完成";
                        submitTaskReward(task, extra, REQUEST_INTERSTITIAL);
                    }
                }
                break;
            case REQUEST_DOWNLOAD:
                if (!task.getTask().finished) {
                    //未下载则下载，已安装则打开，已下载则安装
                    if (task.downloadId == 0 && !installedPackageNames.contains(task.packageName)) {
                        startDownload(task);
                    } else if (task.downloadState == 1 || installedPackageNames.contains(task.packageName)) {
                        //本地安装
                        if (AppUtils.isInstalled(ActivityTaskNew.this, task.packageName)) {
                            AppUtils.launchApp(ActivityTaskNew.this, task.packageName);
                            //打开后延迟两秒执行领取
                            new Handler().postDelayed(new TaskCreateRunnable(ActivityTaskNew.this, task), 2000);
                        } else {
                            // A null uri means the download manager no longer knows this id, so
                            // the entry is removed and startDownload stores a new id.
                            Uri uri = downloadManager.getUriForDownloadedFile(task.downloadId);
                            if (uri != null) {
                                // The uri can outlive the file, so the file itself is checked
                                // before installing.
                                if (DownloadHelper.localFile(this, task.downloadId).exists())
                                    AppUtils.installApk(uri);
                                else {
                                    //文件被删的情况，删除本地缓存，重新下载
                                    downloadManager.remove(task.downloadId);
                                    startDownload(task);
                                }
                            } else {
                                //downloadId对应的uri不存在
                                downloadManager.remove(task.downloadId);
                                //需要重新下载
                                startDownload(task);
                            }
                        }
                    } else if (task.downloadState == 0) {
                    }
                } else {
                    if (!task.getTask().busy) {
                        String extra = "+ " + task.getTask().coins + "\n任务完成";
                        submitTaskReward(task, extra, REQUEST_DOWNLOAD);
                    }
                }
                break;
            case REQUEST_XIU:
                //只管打开需要的页面
                if (!task.getTask().finished) {
                    Intent intent = new Intent(ActivityTaskNew.this, XiuActivity.class);
                    intent.putExtra("id", task.id);
                    startActivityForResult(intent, REQUEST_XIU);
                } else {
                    if (!task.getTask().busy) {
                        String extra = "+ " + task.getTask().coins + "\n任务完成";
                        submitTaskReward(task, extra, REQUEST_XIU);
                    }
                }
                break;
            case REQUEST_AD:
                if (!task.getTask().finished) {
                    //播放视频，完成后领取
                    this.videoAdManager.showVideo(() -> checkTaskStatus(task));
                } else {
                    if (!task.getTask().busy) {
                        String extra = "+ " + task.getTask().coins + "\n任务完成";
                        submitTaskReward(task, extra, REQUEST_AD);
                    }
                }
                break;
        }
    }

    /**
     * On code 1 the returned utaskID is stored, because receiveTask in claimCoins needs it, and
     * the claim chain starts at once without a second click.
     */
    final void onSignResult(TaskInfo task, JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            int taskId = jo.get("utaskID").asInt();
            task.getTask().taskId = taskId;
            //更新列表显示
            notifyAdapters();

            String extra = "+ " + task.getTask().coins + "\n签到成功";
            submitTaskReward(task, extra, REQUEST_SIGN);
        } else
            task.getTask().finished = false;
    }

    /**
     * Reports the task as finished once the video ends.
     */
    void checkTaskStatus(TaskInfo task) {
        this.resumeTask(task.id, task);
    }

    /**
     * Resets progress to zero so the adapter shows a fresh download, then persists the package
     * name with state 0 and the new id through DownloadDao.
     */
    private void startDownload(TaskInfo task) {
        long downloadId = this.fileDownloader.download(task.url, task.title + ".apk", task.title, "应用程序下载");
        task.downloadId = downloadId;
        task.downloadState = 0;
        task.downloadedBytes = 0;

        notifyAdapters();

        DownloadDao.saveDownload(task.packageName, 0, downloadId);
    }

    /**
     * busy is set before the request; it is cleared only on the failure paths of onRewardResponse
     * and onClaimCoinsResponse, so a successful claim leaves the task locked.
     */
    private void submitTaskReward(TaskInfo task, String extra, int requestCode) {
        task.getTask().busy = true;
        //申请领取
        TaskApi.submitExchange(task.id, (int) userId, this.userPhone,
                task.getTask().coins, task.title, task.getTask().ftime,
                response -> onRewardResponse(task, requestCode, extra, response));
    }

    /**
     * Second step of the claim chain: code 1 and CODE_ALREADY_CLAIMED both go on to receiveTask,
     * the latter with the already-claimed text instead of the caller's.
     */
    void onRewardResponse(TaskInfo task, int requestCode, String extra, JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1)
            this.claimCoins(task, requestCode, jo, code, extra);
        else if (code == CODE_ALREADY_CLAIMED)
            claimCoins(task, requestCode, jo, code, "今日已领");
        else {
            task.getTask().busy = false;
            showToast("领取金币失败", ToastType.TOAST_ERROR);
        }
    }

    /**
     * The exchange reply and its code ride along only so a later failure can be logged with them.
     */
    private void claimCoins(TaskInfo task, int requestCode, JsonResponse jo, int code, String extra) {
        TaskApi.receiveTask(task.getTask().taskId, userId, task.id,
                response -> onClaimCoinsResponse(jo, task, requestCode, extra, code, response));
    }

    /**
     * The code of receiveResponse, the reply of the receive call, decides success; exchangeCode, the
     * code of exchangeResponse, is used only in the log line.
     */
    final void onClaimCoinsResponse(JsonResponse exchangeResponse, TaskInfo task, int requestCode, String extra, int exchangeCode, JsonResponse receiveResponse) {
        // Example: gold 120 and a 30-coin task give 150, shown as "150金币".
        int code = receiveResponse.get("code").asInt();
        if (code == 1) {
            this.coinTaskData.gold += task.getTask().coins;
            this.coinCountView.setText(this.coinTaskData.gold + "金币");
            // A sign reward opens the coin dialog instead of a toast; showCoinDialog shows nothing
            // when the task url is empty.
            if (requestCode == REQUEST_SIGN) {
                this.showCoinDialog(task);
            } else {
                this.showToast(extra, R.drawable.pops_gold);
            }
        } else {
            Log.i("错误信息", exchangeCode + "=>" + exchangeResponse.get("msg").asString());
            task.getTask().busy = false;
            ToastUtils.show(this, receiveResponse.get("msg").asString());
        }


        // Runs on success and failure alike, so the lists are reloaded from the server after every
        // claim attempt.
        this.refreshTaskLists();
    }

    /**
     * Runs the two claim calls in the reverse order of submitTaskReward: receiveTask first, then
     * submitExchange only if it returned code 1.
     */
    @Deprecated
    private void submitSimpleReward(TaskInfo task, String extra) {
        task.getTask().busy = true;
        //申请领取
        TaskApi.receiveTask(task.getTask().taskId, userId, task.id, response -> onSimpleRewardResponse(task, extra, response));
    }

    /**
     * The list refresh below runs before submitExchange answers, so it may not yet reflect this
     * claim.
     */
    void onSimpleRewardResponse(TaskInfo task, String extra, JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            TaskApi.submitExchange(task.id, (int) userId, this.userPhone,
                    task.getTask().coins, task.title,
                    task.getTask().ftime,
                    response -> onFinishRewardResponse(task, extra, response));

        } else {
            task.getTask().busy = false;
            showToast("领取金币失败", ToastType.TOAST_ERROR);
        }

        this.refreshTaskLists();
    }

    /**
     * Final step of the reverse chain; only here are quotas lowered. Example: a counted task of
     * type 801 with installQuota.count 3 leaves it at 2.
     */
    final void onFinishRewardResponse(TaskInfo task, String extra, JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            //领取成功后更改可领取金币以便展示
            this.coinTaskData.gold += task.getTask().coins;
            // Only counted tasks lower a pending count; type 801 is counted under installQuota and
            // every other type under activityQuota.
            if (task.counted) {
                if (task.type == 801) {
                    this.coinTaskData.installQuota.count--;
                } else {
                    this.coinTaskData.activityQuota.count--;
                }
            }
            this.coinCountView.setText(this.coinTaskData.gold + "金币");
            this.showToast(extra, R.drawable.pops_gold);
            // busy is left set on success, and the task is marked received instead.
            task.markReceived();
        } else {
            Log.i("错误信息", code + "=>" + jo.get("msg").asString());
            task.getTask().busy = false;
            ToastUtils.show(this, jo.get("msg").asString());
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, because a window feature cannot be
     * requested once content is set.
     */
    private void initSignDialog() {
        this.signDialog = new Dialog(this);
        // The transparent background lets the dialog layout draw its own shape.
        this.signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.signDialog.setContentView(R.layout.dialog_sign_task);
        this.signDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogCoinText = (TextView) this.signDialog.findViewById(R.id.text_coin);
        this.dialogLogo = (ImageView) this.signDialog.findViewById(R.id.logo);
        this.dialogGoButton = (TextView) signDialog.findViewById(R.id.btn_go);
        // Only cancel is wired here; the go button's listener is set per task in showCoinDialog.
        this.signDialog.findViewById(R.id.btn_cancel).setOnClickListener(this::dismissDialog);
    }

    final void dismissDialog(View view) {
        this.signDialog.cancel();
    }

    /**
     * Example: a url "3::L::U::P::G" gives action "3", logo "L", target "U", package "P" and
     * button text "G"; an empty url skips the dialog, and the coin count is still raised by the
     * caller.
     */
    private void showCoinDialog(TaskInfo task) {
        String coinText = task.getTask().coins + "";
        //领取金币，显示弹框
        //task.url格式: action::logo::url::packageName::按钮文字
        if (task.url.length() > 0) {
            String str[] = task.url.split("::");
            String action = str[0];
            String logo = str[1];
            String url = str[2];
            String packageName = str[3];
            String goName = str[4];
            this.dialogGoButton.setText(goName);
            dialogCoinText.setText("金币＋" + coinText);
            ImageLoader.load(this, this.dialogLogo, logo);

            // The listener is replaced on every show, so it always acts on the latest task's
            // fields.
            dialogGoButton.setOnClickListener(view -> handleDialogAction(action, url, packageName, view));
            this.signDialog.show();
        }
    }

    /**
     * Chooses what the dialog's go button does from the action field. "1" and "11" open the same
     * command; "2" starts the game list and finishes this activity; "4" downloads using
     * packageName as file name and title. An unknown action only closes the dialog, which is
     * cancelled after every branch.
     */
    void handleDialogAction(String action, String url, String packageName, View view) {
        switch (action) {
            case "1":
                AppSession.open(this, "jedi://cmd?1");
                break;
            case "2":
                AppSession.startActivity(this, ActivityTempGimeList.class);
                this.finish();
                break;
            case "3":
                AppSession.open(this, url);
                break;
            case "4":
                //下载安装包
                this.fileDownloader.download(url, packageName + ".apk", packageName, "应用程序下载");
                break;
            case "11":
                AppSession.open(this, "jedi://cmd?1");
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
        this.signDialog.cancel();
    }

    //tab点击
    public void onClick(View v) {
        if (v.getId() == R.id.text_tag0) {
            selectTab(0);
            viewPager.setCurrentItem(0);
        }

        if (v.getId() == R.id.text_tag1) {
            selectTab(1);
            viewPager.setCurrentItem(1);
        }

        if (v.getId() == R.id.text_tag2) {
            selectTab(2);
            viewPager.setCurrentItem(2);
        }
    }

    //viewpager切换事件监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int index) {
        }

        @Override
        public void onPageScrolled(int index, float offset, int offsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            selectTab(index);
        }
    }

    //tab切换
    private void selectTab(int type) {
        switch (type) {
            case 0:
                this.tab0Label.setTextColor(Color.parseColor("#7ca629"));
                this.tab1Label.setTextColor(Color.parseColor("#666666"));
                this.tab2Label.setTextColor(Color.parseColor("#666666"));
                this.tab0Label.setBackgroundResource(R.drawable.task_bottom_border);
                this.tab1Label.setBackgroundResource(0);
                this.tab2Label.setBackgroundResource(0);
                break;
            case 1:
                this.tab0Label.setTextColor(Color.parseColor("#666666"));
                this.tab1Label.setTextColor(Color.parseColor("#7ca629"));
                this.tab2Label.setTextColor(Color.parseColor("#666666"));
                this.tab0Label.setBackgroundResource(0);
                this.tab1Label.setBackgroundResource(R.drawable.task_bottom_border);
                this.tab2Label.setBackgroundResource(0);
                break;
            case 2:
                this.tab0Label.setTextColor(Color.parseColor("#666666"));
                this.tab1Label.setTextColor(Color.parseColor("#666666"));
                this.tab2Label.setTextColor(Color.parseColor("#7ca629"));
                this.tab0Label.setBackgroundResource(0);
                this.tab1Label.setBackgroundResource(0);
                this.tab2Label.setBackgroundResource(R.drawable.task_bottom_border);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sand_task_new;
    }


    /**
     * Inflates the three page layouts, each with its own list_tasks list and no_data view. The
     * empty views refresh on click: the share one by loadTasks(1), the daily and download ones by
     * refreshTaskLists.
     */
    @Override
    protected void initViews() {
        this.tab0Label = (TextView) this.findViewById(R.id.text_tag0);
        this.tab1Label = (TextView) this.findViewById(R.id.text_tag1);
        this.tab2Label = (TextView) this.findViewById(R.id.text_tag2);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_page);
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        View dailyLayout = View.inflate(this, R.layout.listview_task_daily, null);
        View shareLayout = View.inflate(this, R.layout.listview_share_task, null);
        View downloadLayout = View.inflate(this, R.layout.listview_task_download, null);
        this.shareEmptyView = shareLayout.findViewById(R.id.no_data);
        this.shareEmptyView.setOnClickListener(this::onTabRefreshClick);
        this.dailyEmptyView = dailyLayout.findViewById(R.id.no_data);
        this.dailyEmptyView.setOnClickListener(this::onFooterClick);
        this.downloadEmptyView = downloadLayout.findViewById(R.id.no_data);
        this.downloadEmptyView.setOnClickListener(this::onRefreshClick);
        this.shareListView = (ListView) shareLayout.findViewById(R.id.list_tasks);
        // The footer sits in the share layout; its click listener is attached in
        // onShareListLoaded, not here.
        this.footerLayout = (RelativeLayout) shareLayout.findViewById(R.id.rl_footer);
        this.dailyListView = (ListView) dailyLayout.findViewById(R.id.list_tasks);
        this.downloadListView = (ListView) downloadLayout.findViewById(R.id.list_tasks);

        // This add order fixes the pager positions and must match the tab indices in onClick and
        // selectTab.
        this.pageViews.add(dailyLayout);
        this.pageViews.add(shareLayout);
        this.pageViews.add(downloadLayout);
        // Initialised here and released in onDestroy; REQUEST_AD clicks play videos through it.
        this.videoAdManager = new VideoAdManager();
        this.videoAdManager.init(this);
        //获取本地已安装package
        this.loadInstalledPackages();

        this.titleView = (TextView) this.findViewById(R.id.title);
        this.titleView.setText("任务");

        this.drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        this.drawerButton.setOnClickListener(this::onBackClick);
        this.coinCountView = (TextView) this.findViewById(R.id.task_coinRecord);
        this.findViewById(R.id.ll_coinRecord).setOnClickListener(this::openCoinRecord);

        this.findViewById(R.id.ll_coinChange).setOnClickListener(this::openCoinChange);

        // The dialog is ready before any sign reward can reach showCoinDialog.
        this.initSignDialog();
    }

    final void onRefreshClick(View view) {
        this.refreshTaskLists();
    }

    final void onFooterClick(View view) {
        this.refreshTaskLists();
    }

    /**
     * The same type 1 request is issued by the share footer.
     */
    void onTabRefreshClick(View view) {
        this.loadTasks(1);
    }

    void onBackClick(View view) {
        this.finish();
    }

    void openCoinRecord(View view) {
        Intent intent = new Intent(this, ActivityCoinRecord.class);
        startActivity(intent);
    }

    void openCoinChange(View view) {
        Intent intent = new Intent(this, ActivityCoinChange.class);
        this.startActivityForResult(intent, 0);
    }

    /**
     * Creates the stores and adapters over the views built in initViews, then starts three
     * independent requests; each callback updates only its own part of the screen.
     */
    @Override
    protected void initData() throws Exception {
        this.coinTaskData = new CoinStore(this);
        this.taskListData = new TaskList();
        this.shareAdapter = new ShareAdapter(this, this.taskListData.getItems());

        // Used by handleTaskMessage to look up and remove downloads by their stored id.
        this.downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

        this.fileDownloader = new DownloadHelper(this, "Wifi86");
        // Both task adapters get the shared messageHandler, and the download adapter also gets the
        // installed-package snapshot.
        this.dailyAdapter = new TaskItemAdapter(this, this.coinTaskData.dailyTasks, this.messageHandler);
        this.downloadAdapter = new TaskInstallAdapter(this, this.coinTaskData.downloadTasks, this.installedPackageNames, this.messageHandler);
        this.dailyListView.setAdapter(dailyAdapter);
        // Only the daily and share lists get item click listeners; download items act through the
        // handler alone.
        this.dailyListView.setOnItemClickListener(new TaskItemClickListener(this));
        this.downloadListView.setAdapter(downloadAdapter);
        this.shareListView.setAdapter(this.shareAdapter);
        this.shareListView.setOnItemClickListener(new ShareItemClickListener(this));
        this.pagerAdapter = new TaskPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);

        //获取金币余额
        this.fetchCoinBalance();
        //获取分享任务
        this.loadTasks(0);
        this.refreshTaskLists();
    }

    /**
     * Flag 0 asks for no extra package details; only package names are kept, and a null result
     * leaves the list empty.
     */
    private void loadInstalledPackages() {
        List<PackageInfo> pInfoList = getPackageManager().getInstalledPackages(0);
        if (pInfoList != null) {
            for (int i = 0; i < pInfoList.size(); i++) {
                this.installedPackageNames.add(pInfoList.get(i).packageName);
            }
        }
    }

    /**
     * Reloads the daily and download lists; the callback fills coinTaskData and redraws both
     * adapters.
     */
    private void refreshTaskLists() {
        //获取任务
        TaskApi.fetchTaskList(userId, this::onTaskListLoaded);
    }

    /**
     * Any code other than 1 leaves the previous tasks and empty views as they were. The empty view
     * shows only when its list has no items.
     */
    void onTaskListLoaded(JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            this.coinTaskData.load(jo);
            if (coinTaskData.dailyTasks.size() > 0)
                dailyEmptyView.setVisibility(View.GONE);
            else
                dailyEmptyView.setVisibility(View.VISIBLE);

            if (coinTaskData.downloadTasks.size() > 0)
                downloadEmptyView.setVisibility(View.GONE);
            else
                downloadEmptyView.setVisibility(View.VISIBLE);

            this.coinTaskData.refresh();
            this.notifyAdapters();
        }
    }

    private void loadTasks(int type) {
        // The type argument is passed through unchanged; 0 is used on start and resume, 1 by the
        // refresh clicks.
        TaskApi.fetchTasks(userId, type, this::onShareListLoaded);
    }

    /**
     * On code 1 the items are parsed into taskListData, the empty view follows the item count and
     * the footer listener is set again on each load.
     */
    void onShareListLoaded(JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            this.taskListData.parse(jo);
            if (taskListData.getItems().size() > 0)
                shareEmptyView.setVisibility(View.GONE);
            else
                shareEmptyView.setVisibility(View.VISIBLE);
            this.footerLayout.setOnClickListener(this::onShareFooterClick);
            shareAdapter.notifyDataSetChanged();
        }
    }

    private void onShareFooterClick(View view) {
        this.loadTasks(1);
    }

    private void fetchCoinBalance() {
        TaskApi.fetchUserInfo(userId, this::onCoinBalanceLoaded);
    }

    /**
     * Replaces the locally raised gold with the server's Gold value, so local increments hold only
     * until the next balance fetch.
     */
    void onCoinBalanceLoaded(JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            this.coinTaskData.gold = jo.get("Gold").asInt();
            this.coinCountView.setText(this.coinTaskData.gold + "金币");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result neither refreshes the balance nor finishes the task.
        if (resultCode == RESULT_OK) {
            //刷新顶部金币数量
            this.fetchCoinBalance();
            // Only these two kinds return a task id; other results, such as ActivityCoinChange's
            // request code 0, just refresh the balance.
            if (requestCode == REQUEST_INTERSTITIAL || requestCode == REQUEST_XIU) {
                int id = data.getIntExtra("id", 0);
                // A missing extra reads as 0 and is skipped, so only positive ids are searched.
                if (id > 0) {
                    // Linear search for the task whose id matches the returned id; task is left
                    // null when nothing matches, and then nothing is reported.
                    Iterator<TaskInfo> iterator = this.coinTaskData.getTasks().iterator();

                    TaskInfo task = null;

                    // Example: tasks with ids 5 and 8 and id 8: first 5, then 8 ends the loop with
                    // the task; for id 9 hasNext fails after 8 and task becomes null.
                    do {
                        if (!iterator.hasNext()) {
                            task = null;
                            break;
                        }

                        task = iterator.next();
                    } while (task.id != id);
                    if (task != null)
                        this.resumeTask(id, task);
                }
            }
        }
    }

    /**
     * Shared by video completion and activity results; it reports the task done with its coin
     * value and lets onTaskFinished unlock the claim.
     */
    private void resumeTask(int id, TaskInfo task) {
        TaskApi.rewardTask(userId, id, task.getTask().coins, response -> onTaskFinished(task, response));
    }

    /**
     * Setting finished makes the next click claim instead of relaunch, and the stored utaskID is
     * what receiveTask uses later.
     */
    void onTaskFinished(TaskInfo task, JsonResponse jo) {
        int code = jo.get("code").asInt();
        if (code == 1) {
            int taskId = jo.get("utaskID").asInt();
            this.showToast("任务完成\n去领金币", ToastType.TOAST_FINISH);
            task.getTask().finished = true;
            task.getTask().taskId = taskId;
            this.notifyAdapters();
        }
    }

    /**
     * Each resume refetches the balance and share tasks, redraws from the local store and
     * registers the store listener again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取余额
        this.fetchCoinBalance();
        //刷新任务
        this.coinTaskData.refresh();
        this.notifyAdapters();
        this.coinTaskData.register(this::refreshOnUiThread);
        this.loadTasks(0);
    }

    /**
     * runOnUiThread posts to the main thread, or runs at once when already there, so adapters are
     * only touched on the UI thread.
     */
    final void refreshOnUiThread() {
        //非主线程调用
        this.runOnUiThread(this::refreshLists);
    }

    final void refreshLists() {
        this.notifyAdapters();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The task store is persisted whenever the screen leaves the foreground.
        this.coinTaskData.save();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video manager is freed only here, after the base teardown.
        this.videoAdManager.release();
    }

    /**
     * Serves the three prebuilt page views instead of creating new ones: instantiateItem adds the
     * stored view and returns it as its key, isViewFromObject compares by identity, and
     * destroyItem only detaches it, so a page keeps its list state when it returns.
     */
    class TaskPagerAdapter extends PagerAdapter {
        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    /**
     * Only the daily and download adapters are redrawn here; the share adapter is refreshed in
     * onShareListLoaded.
     */
    final void notifyAdapters() {
        this.dailyAdapter.notifyDataSetChanged();
        this.downloadAdapter.notifyDataSetChanged();
    }

}
