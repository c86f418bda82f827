/*
 * Drives the home screen: a ListView of paged recommendations whose header holds a top bar, a site
 * grid, a guide view, a portal view and a web view. initViews builds the views, then initData
 * wires the session buttons, starts a login if needed and sends the first grid and list requests.
 * The small listener and callback classes route clicks and network replies back into its
 * package-private methods. Paging keeps nextPage and canLoadMore across requests, and the grid
 * falls back to a copy cached in KeyValueStore when a site fetch fails. Each onResume refreshes
 * the connection views while the user is logged in and requests config, which may raise an update
 * dialog.
 */
package com.garrorix.wifi86.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import app.json.JsonResponse;
import app.json.reader.ActionChain;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.dao.H5Setup;
import com.garrorix.wifi86.jedi.wifi.PollingTask;
import com.garrorix.wifi86.jedi.wifi.ToastHelper;
import com.garrorix.wifi86.jedi.widget.UCGuideView;
import com.garrorix.wifi86.jedi.widget.UCTopBar;
import com.garrorix.wifi86.sandglass.controller.ActivityTaskNew;
import com.garrorix.wifi86.sandglass.model.UpdateInfo;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.widget.UCPortalViewNew;
import com.garrorix.wifi86.widget.UCGridView;
import com.garrorix.wifi86.widget.UCWebView;
import com.garrorix.wifi86.yoda.YodaFlags;
import com.garrorix.wifi86.yoda.data.UserApi;
import com.garrorix.wifi86.yoda.list.ProgramAdapter;
import com.garrorix.wifi86.yoda.list.SubscriptionAdapter;
import com.garrorix.wifi86.yoda.model.ProgramItem;
import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.parser.ProgramListParser;
import com.garrorix.wifi86.yoda.parser.SiteListParser;
import org.app.fragment.AlertDialogFragment;
import org.app.fragment.BaseFragment;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;
import org.brivefen.net.KeyValueStore;
import org.brivefen.util.Action;

public class MainFragment extends BaseFragment {

    Activity activity;
    /**
     * Cursor passed to fetchRecommendations. It is 0 for the first page and afterwards the resId
     * of the last parsed item, so a page ending with resId 345 makes the next request start from
     * 345.
     */
    private int nextPage = 0;
    private int pageSize = 10;
    private UCTopBar topBar;
    private UCWebView webView;
    private UCGuideView guideView;
    private UCPortalViewNew portalView;

    private UCGridView gridView;
    /**
     * Backs gridAdapter through its items list, so parsing into it and then calling
     * notifyDataSetChanged updates the grid.
     */
    SiteListParser dataStore;
    private SubscriptionAdapter gridAdapter;
    private UpdateInfo updateChecker;
    /**
     * Non-null while an update dialog is up. onUpdateInfo builds no second dialog, and each of the
     * four button handlers sets this back to null.
     */
    private AlertDialogFragment updateDialog;
    public static final String HOME_TAG = "app_home_new";
    private ListView listView;
    ProgramListParser listDataStore;
    ProgramAdapter listAdapter;
    ActionChain<Action, Action> pendingTask;
    View gotoTopButton;
    /**
     * False while a recommendations request is in flight. It is set back to true when that
     * request's reply arrives, whatever code the reply carries.
     */
    boolean canLoadMore = true;
    int scrollPosition = 0;
    int scrollOffset;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_main_new;
    }

    @Override
    protected void initViews(View view) {

        // Inflated with no parent and then added as the list header, so the grid, top bar, guide,
        // portal and web view scroll together with the list rows.
        View headView = View.inflate(getContext(), R.layout.layout_main_head_content, null);

        headView.findViewById(R.id.list_refresh).setOnClickListener(RefreshClickListener.create(this));
        gotoTopButton = view.findViewById(R.id.btn_gototop);
        gotoTopButton.setOnClickListener(GotoTopClickListener.create(this));

        gridView = (UCGridView) headView.findViewById(R.id.uc_grid_view);
        topBar = (UCTopBar) headView.findViewById(R.id.uc_top_bar);
        topBar.setTitle(R.drawable.logo_title);
        guideView = (UCGuideView) headView.findViewById(R.id.uc_guide_view);
        portalView = (UCPortalViewNew) headView.findViewById(R.id.uc_portal_view_new);
        guideView.setFragment(this);

        webView = (UCWebView) headView.findViewById(R.id.h5View);
        H5Setup.setup(getActivity(), webView);

        listView = (ListView) view.findViewById(R.id.pulltorefresh);
        listView.addHeaderView(headView);
    }

    /**
     * Handler for the header's refresh button: it reloads from page 0 and shows a toast on
     * success.
     */
    void refreshFromTop(View view) {
        reloadList(true);
    }

    /**
     * Position 0 is the header view added in initViews, so this scrolls to the very top of the
     * screen.
     */
    void scrollToTop(View view) {
        listView.smoothScrollToPosition(0);
    }

    @Override
    protected void initData() {
        activity = getActivity();
        updateChecker = new UpdateInfo();
        // The session buttons are wired only when a session control exists. startSession and
        // stopSession then rely on it still being non-null.
        if (AppSession.getSessionControl() != null) {
            topBar.setLeftText(AppSession.getSessionControl().getLeftText(), StartSessionCallback.create(this));
            topBar.setRightText(AppSession.getSessionControl().getRightText(), StopSessionCallback.create(this));
        }

        UserInfo user = AppSession.getUser();
        // Starts a login only for a known user who is not logged in. A null user is left alone.
        if (user != null && !user.isLoggedIn()) {
            AppSession.getUser().login(activity);
        }

        initGridView();
        initListView();

    }

    final void startSession() {
        AppSession.getSessionControl().onLeftClick(activity);
    }

    final void stopSession() {
        AppSession.getSessionControl().onRightClick(activity);
    }

    private void initGridView() {
        dataStore = new SiteListParser();
        // Runs before the adapter is built so the local command item is already in
        // dataStore.items; the network reply arrives later and is shown by notifyDataSetChanged.
        loadGridItems();
        gridAdapter = new SubscriptionAdapter(getContext(), dataStore.items);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new ItemClickHandler(this));
    }

    private void initListView() {
        listDataStore = new ProgramListParser();
        listAdapter = new ProgramAdapter(getContext(), listDataStore.getItems());
        listView.setAdapter(listAdapter);
        requestPage(false);
        listView.setOnItemClickListener(new OpenDetailClickListener(this));
        listView.setOnScrollListener(new PageScrollListener(this));
    }

    /**
     * Fetches the page after nextPage and appends it. Loading stays disabled until
     * LoadMoreCallback hands the reply to onLoadMoreResult.
     */
    void requestPage(boolean showToast) {
        canLoadMore = false;
        UserApi.fetchRecommendations(nextPage, pageSize, LoadMoreCallback.create(this, showToast));
    }

    void onLoadMoreResult(boolean showToast, JsonResponse result) {
        int code = result.get("code").getInt();
        // Any code other than 1 leaves both the rows and the cursor unchanged, but loading is
        // still re-enabled below.
        if (code == 1) {
            Log.i("ddddd", "数据加载OK");
            listDataStore.parse(result);
            // An empty list keeps the cursor where it was.
            ProgramItem ls = listDataStore.get(listDataStore.getItems().size() - 1);
            if (ls != null) nextPage = ls.resId;
            Log.i("ddddd", "count:" + listAdapter.getCount());
            listAdapter.notifyDataSetChanged();
            if (showToast) {
                ToastHelper.showToast(getContext(), "内容刷新成功");
            }
        }
        canLoadMore = true;
    }

    /**
     * Resets the cursor to 0 and fetches the first page. The old rows stay on screen until a
     * successful reply replaces them.
     */
    void reloadList(boolean showToast) {
        canLoadMore = false;
        nextPage = 0;
        UserApi.fetchRecommendations(nextPage, pageSize, RefreshResultCallback.create(this, showToast));
    }

    void onRefreshResult(boolean showToast, JsonResponse result) {
        int code = result.get("code").getInt();
        if (code == 1) {
            Log.i("ddddd", "数据加载OK");
            // Cleared only after a successful reply, so a failed refresh keeps the rows already
            // shown.
            listDataStore.clear();
            listDataStore.parse(result);
            ProgramItem ls = listDataStore.get(listDataStore.getItems().size() - 1);
            // Same cursor rule as in onLoadMoreResult: the next page starts after the last item of
            // this first page.
            if (ls != null) nextPage = ls.resId;
            Log.i("ddddd", "count:" + listAdapter.getCount());
            listAdapter.notifyDataSetChanged();
            if (showToast) {
                ToastHelper.showToast(getContext(), "内容刷新成功");
            }
        }
        canLoadMore = true;
    }

    /**
     * Empties the grid store, adds the fixed local entry when YodaFlags.enabled is set, then
     * requests the default sites. Their reply is handled asynchronously.
     */
    private void loadGridItems() {
        dataStore.clear();
        if (YodaFlags.enabled) {
            SiteItem command = new SiteItem();
            command.name = "Wifi营业厅";
            command.url = "jedi://cmd?1";
            command.fixed = true;
            command.removable = false;
            command.recommended = true;
            command.source = 0;
            dataStore.add(command);
        }
        UserApi.fetchDefaultSites(ResponseConsumer.create(this));
    }

    /**
     * A successful reply fills the grid and is cached as JSON under SubscriptionData. Any other
     * code falls back to that cached copy. Serialisation and parse errors, such as when nothing
     * has been cached yet, are swallowed, and the store keeps what it already holds.
     */
    void onSubscriptionLoaded(JsonResponse result) {
        int code = result.get("code").getInt();
        Log.i("aaaaa", code + "");
        if (code == 1) {
            dataStore.parse(result);
            try {
                String toSave = result.toJsonString();
                KeyValueStore.putString("SubscriptionData", toSave);
            } catch (Exception e) {
            }
        } else {
            String saved = KeyValueStore.getString("SubscriptionData");
            try {
                JsonResponse response = JsonResponse.parse(saved);
                dataStore.parse(response);
            } catch (Exception e) {
            }
        }

        // Runs on both paths, so the grid reflects the store after every reply.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo user = AppSession.getUser();
        // The connection views refresh only for a logged-in user, while the config request below
        // runs on every resume.
        if (user != null && user.isLoggedIn()) {
            guideView.refreshConnection();
            portalView.refresh();
            pendingTask = CheckResultFunction.create(this);
        }
        TaskApi.fetchConfig(UpdateInfoCallback.create(this));
    }

    /**
     * Picks what to run in place of the given action. Direct execution happens when the user is
     * not connected, when polling is finished, or when connected with finished tasks. Otherwise
     * (connected, polling not finished, no finished tasks) the task dialog is returned; for
     * example, connected=true, finished=false, hasTasks=false gives the dialog.
     */
    Action chooseCallback(Action action) {
        boolean hasTasks = portalView.getHasFinishedTasks();
        boolean finished = PollingTask.isFinished();
        boolean connected = guideView.isConnected();
        // && binds tighter than ||, so this reads (hasTasks && !finished && connected) ||
        // !connected || finished.
        if (hasTasks && !finished && connected || !connected || finished) {
            return CallbackRunner.create(action);
        } else {
            return TaskDialogCallback.create(this);
        }
    }

    static void runCallback(Action action) {
        action.run();
    }

    final void showTaskDialog() {
        // No title and a transparent window background, so only the dialog_task layout shows. The
        // button is looked up on rootView, which is the content set last.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_task);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.dialog_task, null);
        Button taskButton = (Button) rootView.findViewById(R.id.task_button);
        taskButton.setOnClickListener(TaskButtonListener.create(this, dialog));
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * Closes the task dialog, then opens ActivityTaskNew from the cached activity.
     */
    void onTaskButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ActivityTaskNew.class));
    }

    /**
     * Parses config into updateChecker. A dialog appears only when the config carries an update
     * URL and none is already up, which stops repeated onResume calls from stacking dialogs.
     */
    void onUpdateInfo(JsonResponse result) {
        updateChecker.parse(result);
        if (updateChecker.hasUrl()) {
            if (updateDialog == null) {
                // A forced update cannot be cancelled, and its negative button ends the activity.
                // The optional dialog's negative button only forgets the dialog.
                if (updateChecker.forced) {
                    updateDialog = new AlertDialogFragment.Params()
                            .setMessage("86无线APP，有新版本啦！")
                            .setPositiveText("立即更新")
                            .setPositiveListener(UpdateConfirmListener.create(this))
                            .setNegativeListener(UpdateExitListener.create(this))
                            .setCancelable(false)
                            .build();
                } else {
                    updateDialog = new AlertDialogFragment.Params()
                            .setMessage("86无线APP，有新版本啦！")
                            .setPositiveText("立即更新")
                            .setPositiveListener(UpdateDownloadListener.create(this))
                            .setNegativeListener(UpdateDismissListener.create(this))
                            .build();
                }
                updateDialog.show(getFragmentManager(), "Update");
            }
        }
    }

    /**
     * Positive button of the forced dialog: clears the field and opens updateChecker.url with
     * whatever app handles ACTION_VIEW for that URI.
     */
    final void onUpdateLink(DialogInterface dialog, int whichButton) {
        updateDialog = null;
        Uri uri = Uri.parse(updateChecker.url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Negative button of the forced dialog: finishes the hosting activity instead of letting the
     * user continue.
     */
    final void onUpdateExit(DialogInterface dialog, int whichButton) {
        updateDialog = null;
        getActivity().finish();
    }

    /**
     * Positive button of the optional dialog; it behaves the same as onUpdateLink.
     */
    void onUpdateDownload(DialogInterface dialog, int whichButton) {
        updateDialog = null;
        Uri uri = Uri.parse(updateChecker.url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Only forgets the dialog, so a later config reply can show a new one.
     */
    void onUpdateDismiss(DialogInterface dialog, int whichButton) {
        updateDialog = null;
    }

}
