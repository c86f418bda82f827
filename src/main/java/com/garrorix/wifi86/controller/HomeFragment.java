package com.garrorix.wifi86.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.dao.H5Setup;
import com.garrorix.wifi86.jedi.wifi.PollingTask;
import com.garrorix.wifi86.jedi.widget.UCGuideView;
import com.garrorix.wifi86.jedi.widget.UCTopBar;
import com.garrorix.wifi86.sandglass.controller.ActivityTask;
import com.garrorix.wifi86.sandglass.model.UpdateInfo;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.widget.UCPortalView;
import com.garrorix.wifi86.widget.UCSearchBar;
import com.garrorix.wifi86.widget.UCWebView;
import com.garrorix.wifi86.yoda.widget.UCMySubscriptionView;
import com.garrorix.wifi86.yoda.widget.UCNestedScrollView;
import app.json.JsonResponse;
import app.json.reader.ActionChain;
import org.brivefen.net.AppSession;
import org.brivefen.util.Action;
import org.brivefen.ui.AlertDialogFragment;
import org.brivefen.ui.BaseFragment;
import org.brivefen.user.UserInfo;

public class HomeFragment extends BaseFragment {
    private UCTopBar topBar;
    private UCMySubscriptionView subscriptionView;
    private UCNestedScrollView scrollView;
    private UCGuideView guideView;
    private UCPortalView portalView;
    private UCSearchBar searchBar;
    private UpdateInfo updateChecker;
    private AlertDialogFragment updateDialog;
    private Activity hostActivity;
    private UCWebView h5WebView;
    /**
     * 创建首页实例
     *
     * @return 实例对象
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public static final String HOME_TAG = "app_home";

    @Override
    protected int layoutId() {
        return R.layout.app_fragment_main;
    }

    @Override
    protected void initViews(View view) {

        topBar = (UCTopBar) view.findViewById(R.id.uc_top_bar);
        topBar.setTitle(R.drawable.logo_title);
        subscriptionView = (UCMySubscriptionView) view.findViewById(R.id.uc_subscription_view);
        scrollView = (UCNestedScrollView) view.findViewById(R.id.nestedScrollView);
        guideView = (UCGuideView) view.findViewById(R.id.uc_guide_view);
        portalView = (UCPortalView) view.findViewById(R.id.uc_portal_view);

        searchBar = (UCSearchBar) view.findViewById(R.id.uc_search_bar);
        guideView.attach(this);
        subscriptionView.setNestedScrollView(scrollView);

        h5WebView = (UCWebView) view.findViewById(R.id.h5View);
        H5Setup.setup(getActivity(), h5WebView);
    }

    @Override
    protected void initData() {
        hostActivity = getActivity();
        updateChecker = new UpdateInfo();

        if (AppSession.getTopBarActions() != null) {
            topBar.setLeftText(AppSession.getTopBarActions().getLeftText()
                    , FlushCallback.create(this));
            topBar.setRightText(AppSession.getTopBarActions().getRightText()
                    , CloseCallback.create(this));
        }

        UserInfo user = AppSession.getUserInfo();
        if (user != null) {
            if (!user.isLoggedIn()) {
                AppSession.getUserInfo().login(hostActivity);
            }
        }

    }

    final void showPromo() {
        AppSession.getTopBarActions().onLeftClick(hostActivity);
    }

    final void hidePromo() {
        AppSession.getTopBarActions().onRightClick(hostActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo user = AppSession.getUserInfo();
        if (user != null) {
            if (user.isLoggedIn()) {
                guideView.refresh();
                subscriptionView.refresh();
                portalView.refresh();

                ActionChain check = ResultFunction.create(this);
                searchBar.setCheckAction(check);
                subscriptionView.setCheckAction(check);
            }
        }
        TaskApi.checkUpdate(ResultConsumer.create(this));
     }

    Action selectAction(Action r) {
        boolean onTop = portalView.isOnTop();
        boolean task = PollingTask.isActive();
        boolean net = guideView.isConnected();
        if ((onTop && !task && net) || !net || task) {
            return CallbackWrapper.create(r);
        }

        return ReloadCallback.create(this);
    }
    static void runAction(Action r) {
        r.run();
    }

    final void showTaskDialog() {

        //弹出框
        final Dialog dialog = new Dialog(hostActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_task);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_task, null);
        Button task_btn = (Button) view.findViewById(R.id.task_button);

        task_btn.setOnClickListener(DialogButtonClickListener.create(this,dialog));
        //将弹出框的布局填充
        dialog.setContentView(view);
        //显示
        dialog.show();
    }

    void onTaskButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        hostActivity.startActivity(new Intent(hostActivity, ActivityTask.class));
    }

    final void onUpdateInfo(JsonResponse dto) {
        updateChecker.parse(dto);
        if (!updateChecker.hasUpdate() || updateDialog != null) {
            return;
        }

        if (updateChecker.forceUpdate) {
            updateDialog = new AlertDialogFragment.Builder()
                    .setTitle("星云APP，有新版本啦！")
                    .setPositiveText("立即更新")
                    .setPositiveListener(ForcedUpdateConfirmListener.create(this))
                    .setNegativeListener(ForcedUpdateExitListener.create(this))
                    .setCancelable(false)
                    .build();
        } else {
            updateDialog = new AlertDialogFragment.Builder()
                    .setTitle("星云APP，有新版本啦！")
                    .setPositiveText("立即更新")
                    .setPositiveListener(DialogPositiveListener.create(this))
                    .setNegativeListener(DialogCancelListener.create(this))
                    .build();
        }
        updateDialog.showDialog(getFragmentManager(), "Update");
    }

    final void onUpdateConfirmed(DialogInterface dialog, int which) {
        updateDialog = null;
        Uri uri = Uri.parse(updateChecker.downloadUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    final void onUpdateExit(DialogInterface dialog, int which) {
        updateDialog = null;
        getActivity().finish();
    }

    final void onUpdateOpenUrl(DialogInterface dialog, int which) {
        updateDialog = null;
        Uri uri = Uri.parse(updateChecker.downloadUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    void onUpdateCancelled(DialogInterface dialog, int which) {
        updateDialog = null;
    }


}
