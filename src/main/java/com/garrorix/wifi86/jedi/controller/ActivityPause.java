/*
 * Lets the user pause or resume service. initViews asks for the user's status, and the result
 * fills pauseData, builds the device list, labels the pause button from pauseData.active and shows
 * a count. Tapping the button opens a confirm dialog. Confirming sends one of two requests
 * depending on active, and the button is unclickable until the answer comes back. A successful
 * answer sets the new label and re-queries the status to refresh the list. A banner ad is loaded
 * below.
 */
package com.garrorix.wifi86.jedi.controller;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.DeviceInfo;
import com.garrorix.wifi86.jedi.controller.adapter.PauseAdapter;
import com.garrorix.wifi86.jedi.response.StatusResponse;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import app.json.JsonResponse;

import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;
import org.brivefen.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityPause extends BaseActivity {

    private UserInfo session = AppSession.getUser();

    private int userId = (int) session.getUserId();

    private List<DeviceInfo> items = new ArrayList<DeviceInfo>();

    private PauseAdapter adapter;

    private ListView listView;

    private TextView emptyLayout;

    private ImageButton drawerButton;

    private Button pauseButton;

    private TextView countText, titleText;

    private Button sureButton, cancelButton;

    private TextView dialogText;

    private int pendingCount;

    private BannerView banner;
    private FrameLayout bannerContainer;
    private final String appId = "YOUR_APP_ID";
    private final String posId = "YOUR_PAUSE_BANNER_POS_ID";

    /**
     * All handlers share this object. Each status response is parsed into it, and the dialog and
     * confirm logic read active and remaining from it.
     */
    private StatusResponse pauseData = new StatusResponse();

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_pause;
    }

    /**
     * Init UIs.
     */
    @Override
    protected void initViews() {
        bannerContainer = (FrameLayout) this.findViewById(R.id.fl_banner);
        listView = (ListView) this.findViewById(R.id.pause_lv);
        emptyLayout = (TextView) this.findViewById(R.id.pause_dataLayout);
        titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("暂停服务");
        drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new PauseFinishClickListener(this));
        pauseButton = (Button) this.findViewById(R.id.PauseBtn);
        countText = (TextView) this.findViewById(R.id.pause_count);
        // The request goes out from initViews, after the views its callback uses have been looked
        // up. The adapter only exists once this response is handled.
        ApiClient.queryUserStatus(userId, this::onPauseInfoResult);
    }

    private void onPauseInfoResult(JsonResponse resp) {
        pauseData.parseResponse(resp);
        adapter = new PauseAdapter(ActivityPause.this, pauseData.getItems(), pauseButton);
        listView.setAdapter(adapter);
        pauseButton.setText(pauseData.active ? "开启服务" : "立即暂停");
        Log.d("wifi86_log", "isStop: " + pauseData.active);
        // The count shown is 3 minus the server's total. For example, a total of 1 shows "2".
        // After a resume, onCountResult shows pauseData.remaining instead.
        countText.setText(3 - resp.get("total").asInt() + "");
        // With no items the empty view is shown. Otherwise it is hidden. The list itself stays
        // visible in both cases.
        if (pauseData.getItems().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() throws Exception {
        loadBanner();
        pauseButton.setOnClickListener(this::showPauseDialog);

    }

    void showPauseDialog(final View v) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View pauseDialog = LayoutInflater.from(this).inflate(R.layout.dialog_pause, null);
        dialogText = (TextView) pauseDialog.findViewById(R.id.pause_text);
        sureButton = (Button) pauseDialog.findViewById(R.id.pause_sure);
        cancelButton = (Button) pauseDialog.findViewById(R.id.pause_cancle);
        // The dialog's wording follows the current state. Confirming while active resumes service,
        // and confirming otherwise pauses it.
        if (pauseData.active) {
            dialogText.setText(" 现在开启服务吗？\n开启后有余额就能正常上网");
            sureButton.setText("我要开启");
        } else {
            dialogText.setText("暂停后的第二天开始不扣费\n也无法正常上网");
            sureButton.setText("我要暂停");
        }
        cancelButton.setOnClickListener(view -> dismissDialog(dialog, view));
        sureButton.setOnClickListener(view -> onPauseConfirm(dialog, view));
        // The custom view is set after show(). AlertDialog builds its own content when it is first
        // shown, and that would replace a view set earlier.
        dialog.show();
        dialog.setContentView(pauseDialog);
    }

    static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * When active is true, queryUserBalance is sent and handled by onStopResult. Otherwise a
     * request is sent only if remaining is above zero. With 0 remaining, the dialog just closes
     * and nothing is sent.
     */
    final void onPauseConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        if (pauseData.active) {
            pauseButton.setClickable(false);
            ApiClient.queryUserBalance(userId, this::onStopResult);
        } else if (pauseData.remaining > 0) {
            pauseButton.setClickable(false);
            ApiClient.queryUserOrders(userId, this::onStartResult);
        }
    }

    private void onStopResult(JsonResponse resp) {
        pauseButton.setClickable(true);
        if (resp.get("code").asInt() == 1) {
            pauseButton.setText("立即暂停");
            // On success the label changes before the status is re-queried, and onItemsResult then
            // refreshes the list from fresh data.
            ApiClient.queryUserStatus(userId, this::onItemsResult);
        } else {
            ToastUtil.show(resp.get("msg").asString());
        }
    }

    void onItemsResult(JsonResponse resp) {
        pauseData.parseResponse(resp);
        adapter.notifyDataSetChanged();
    }

    void onStartResult(JsonResponse resp) {
        pauseButton.setClickable(true);
        if (resp.get("code").asInt() == 1) {
            pauseButton.setText("开启服务");
            // On failure the label goes back to its paused wording. On success, onCountResult
            // updates both the count and the list.
            ApiClient.queryUserStatus(userId, this::onCountResult);
        } else {
            pauseButton.setText("立即暂停");
            ToastUtil.show(resp.get("msg").asString());
        }
    }

    void onCountResult(JsonResponse resp) {
        pauseData.parseResponse(resp);
        countText.setText(pauseData.remaining + "");
        adapter.notifyDataSetChanged();
    }

    private void loadBanner() {
        this.banner = new BannerView(this, ADSize.BANNER, appId, posId);
        banner.setRefresh(30);
        banner.setADListener(new PauseBannerAdListener(this));
        bannerContainer.addView(banner);
        /* 发起广告请求，收到广告数据后会展示数据   */
        banner.loadAD();
    }

}
