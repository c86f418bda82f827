/*
 * Compound view that drives the hotspot connection flow and shows each outcome as a title,
 * subtitle and icon, plus an optional tappable problem line. checkHotspot turns Wi-Fi on or starts
 * a scan, and onQueryResult calls connectHotspot once the target network is joined, which asks
 * ResultCode for the status. handleConnectResult shows success, reports or skips a failure, or
 * binds the device through connectWithInfo; handleBindResult logs in after a successful bind.
 * guideState, set by the failure paths, decides what a tap on the problem line does.
 */
package com.garrorix.wifi86.jedi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.account.api.ResultCode;
import com.garrorix.wifi86.jedi.model.HotspotInfo;
import com.garrorix.wifi86.jedi.controller.ActivityPause;
import com.garrorix.wifi86.jedi.controller.ActivityRecharge;
import com.garrorix.wifi86.jedi.controller.GuideActivity;
import com.garrorix.wifi86.jedi.controller.LoginActivity;
import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.wifi.PollingTask;
import com.garrorix.wifi86.jedi.wifi.WifiHelper;
import org.brivefen.net.AppSession;
import org.brivefen.util.Action;

public class UCGuideView extends LinearLayout {

  private static final int WIFI_CONNECTED_ICON = R.drawable.ic_wifi_connected;

  private static final int WIFI_DISCONNECTED_ICON = R.drawable.ic_wifi_disconnected;

  private static final int CONNECTING_ICON = R.drawable.connecting;

  /**
   * Set by handleConnectResult: true for LOGIN_YES and LOGIN_NO, false for LOGIN_NONE,
   * CODE_AUTH_FAIL and CODE_OK; other codes leave it as it was.
   */
  private boolean connected;

  TextView wifiText;

  TextView subInfoText;

  TextView problemText;

  ImageView wifiImage;

  Activity activity;

  Fragment fragment;

  Handler handler;

  HotspotInfo hotspotInfo;

  /**
   * Read by onActionClick: 1 opens ActivityPause, 2 ActivityRecharge, 3 GuideActivity, 4 retries
   * the status query, and 0 does nothing.
   */
  int guideState;

  public UCGuideView(Context context) {
    super(context);
    initViews(context, null);
  }

  public UCGuideView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  public UCGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs);
  }

  /**
   * The cast is unchecked, so a mismatched type fails with ClassCastException where the result is
   * assigned, not inside this method.
   */
  public <T> T findTypedView(int layoutId) {
    @SuppressWarnings("unchecked")
    T view = (T) findViewById(layoutId);
    return view;
  }

  public void setFragment(final Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The context must be an Activity or the cast throws ClassCastException; the handler posts to
   * that activity's main looper. The view starts in the connecting state with the animated icon.
   */
  private void initViews(Context context, AttributeSet attrs) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.uc_guide_view, this);
    activity = (Activity) context;
    handler = new Handler(activity.getMainLooper());
    hotspotInfo = new HotspotInfo();
    wifiText = findTypedView(R.id.wifi_text);
    subInfoText = findTypedView(R.id.sub_info_text);
    problemText = findTypedView(R.id.problem_text);
    wifiImage = findTypedView(R.id.wifi_img_view);
    problemText.setOnClickListener(GuideClickListener.create(this));
    showStatus(
        getString(R.string.text_86wifi_connecting), "", CONNECTING_ICON);
  }

  /**
   * For state 4 the state returns to 0 and the line is hidden before a status query with no skip
   * action, so any failure code then shows an error message instead of running a callback.
   */
  void onActionClick(View v) {
    if (guideState == 1) {
      activity.startActivity(new Intent(activity, ActivityPause.class));
    } else if (guideState == 2) {
      activity.startActivity(new Intent(activity, ActivityRecharge.class));
    } else if (guideState == 3) {
      activity.startActivity(new Intent(activity, GuideActivity.class));
    } else if (guideState == 4) {
      guideState = 0;
      hideProblemText();
      connectHotspot(null);
    }
  }

  final void onResume() {
    checkHotspot();
  }

  /**
   * Passing a skip action means failure codes run it instead of showing an error.
   */
  public void refreshConnection() {
    connectHotspot(GuideSkipCallback.create(this));
  }

  /**
   * skipAction may be null; the status callback receives it together with this view.
   */
  public void connectHotspot(Action skipAction) {
    ResultCode.getStatus(GuideStepResultCallback.create(this, skipAction));
  }

  /**
   * noPrefetch becomes the ignoreSsidError argument of bindDevice. Codes other than the four
   * branches below change nothing on screen.
   */
  void handleConnectResult(Action skipAction, Integer resultCode, JsonResponse result) {
    int noPrefetch = 0;
    String prefetchedPassword = AppSession.getInstance().getBindingKey();
    // 1 when no binding key has been stored yet
    if (prefetchedPassword == null || "".equals(prefetchedPassword)) {
      noPrefetch = 1;
    }
    // Read before the code is checked, so they are taken from every reply even when a branch does
    // not use them.
    final String userMac = result.get("usermac").asString();
    final String routerName = result.get("rname").asString();
    if (resultCode == ResultCode.LOGIN_YES) {
      this.connected = true;
      // LOGIN_YES shows success only with no bind pending and PollingTask finished; otherwise the
      // device is bound again.
      if (!AppSession.getInstance().isBindPending() && PollingTask.isFinished()) {
        showStatus(
            "您已成功连接86无线网络", "去做任务可以免费获得更多上网时长", WIFI_CONNECTED_ICON);
        hideProblemText();
      } else {
        connectWithInfo(routerName, userMac, noPrefetch);
      }
    } else if (resultCode == ResultCode.LOGIN_NO) {
      this.connected = true;
      connectWithInfo(routerName, userMac, noPrefetch);
    } else if (resultCode == ResultCode.LOGIN_NONE
        || resultCode == ResultCode.CODE_AUTH_FAIL) {
      this.connected = false;
      if (skipAction != null) {
        skipAction.run();
      } else {
        showStatus(
            "无法正常找到86无线热点信号", getFormattedString(R.string.text_malfunction_code, "003", "", "请联系客服升级路由器"), WIFI_DISCONNECTED_ICON);
        hideProblemText();
      }
    } else if (resultCode == ResultCode.CODE_OK) {
      this.connected = false;
      if (skipAction != null) {
        skipAction.run();
      } else {
        showStatus(
            "86无线热点信号较弱", getFormattedString(R.string.text_malfunction_code, "004", "", "请尝试到信号更强的区域上网"), WIFI_DISCONNECTED_ICON);
        hideProblemText();
      }
    }
  }

  /**
   * With Wi-Fi off it asks WifiHelper to enable it and also posts a runnable 6000 ms later,
   * independent of that callback; with Wi-Fi on it scans at once.
   */
  public void checkHotspot() {
    WifiHelper wifiHelper = new WifiHelper(activity);
    if (!wifiHelper.isWifiOn()) {
      wifiHelper.enableWifi(GuideStepCallback.create(this, wifiHelper));
      handler.postDelayed(GuideStepRunnable.create(this, wifiHelper), 6000);
    } else {
      queryHotspot(wifiHelper);
    }
  }

  final void onHotspotInfo(WifiHelper wifiHelper) {
    queryHotspot(wifiHelper);
  }

  /**
   * Acts only if Wi-Fi is still off; then it shows the connect-failed state with guideState 3, the
   * same display as showConnectFailedWithAction and showConnectFailedRetry.
   */
  final void onNotConnected(WifiHelper wifiHelper) {
    if (!wifiHelper.isWifiOn()) {
      guideState = 3;
      showStatus(
          getString(R.string.text_86wifi_connect_fail),
          getString(R.string.text_86wifi_connect_fail_action),
          WIFI_DISCONNECTED_ICON);
      setProblemTextVisible(
          getString(R.string.text_86wifi_connect_fail_button));
    }
  }

  private void queryHotspot(WifiHelper wifiHelper) {
    wifiHelper.startScan(GuideCloseCallback.create(this, wifiHelper),
        GuideFinishCallback.create(this, wifiHelper),
        GuideRefreshCallback.create(this));
  }

  /**
   * Queries the status right away when already on the target network; otherwise it waits for
   * WifiHelper to report a connection.
   */
  final void onQueryResult(WifiHelper wifiHelper) {
    if (wifiHelper.isConnectedToTarget()) {
      connectHotspot(null);
    } else {
      wifiHelper.awaitConnected(GuideHideCallback.create(this),
          GuideDismissCallback.create(this));
    }
  }

  final void scheduleTimeout() {
    handler.postDelayed(GuideShowRunnable.create(this), 2000);
  }

  final void onRetry() {
    connectHotspot(null);
  }

  /**
   * Unlike onRetry, it passes a skip action, so failure codes run it rather than showing an error.
   */
  final void onStart() {
    connectHotspot(GuideNextCallback.create(this));
  }

  final void showConnectFailedWithAction() {
    guideState = 3;
    showStatus(
        getString(R.string.text_86wifi_connect_fail),
        getString(R.string.text_86wifi_connect_fail_action),
        WIFI_DISCONNECTED_ICON);
    setProblemTextVisible(
        getString(R.string.text_86wifi_connect_fail_button));
  }

  /**
   * With no scan results it sets guideState 3 and offers the guide. With results present it shows
   * the out-of-range message and hides the line without changing guideState.
   */
  void onCheckFailed(WifiHelper wifiHelper) {
    if (wifiHelper.scanResultCount == 0) {
      guideState = 3;
      showStatus(
          getString(R.string.text_86wifi_connect_fail),
          getString(R.string.text_86wifi_connect_fail_action),
          WIFI_DISCONNECTED_ICON);
      setProblemTextVisible(
          getString(R.string.text_86wifi_connect_fail_button));
    } else {
      showStatus(
          getString(R.string.text_86wifi_connect_fail),
          "不在86无线网络热点覆盖范围内",
          WIFI_DISCONNECTED_ICON);
      hideProblemText();
    }
  }

  final void showConnectFailedRetry() {
    guideState = 3;
    showStatus(
        getString(R.string.text_86wifi_connect_fail),
        getString(R.string.text_86wifi_connect_fail_action),
        WIFI_DISCONNECTED_ICON);
    setProblemTextVisible(
        getString(R.string.text_86wifi_connect_fail_button));
  }

  /**
   * Only VISIBLE is switched to GONE; an INVISIBLE line stays as it is.
   */
  private void hideProblemText() {
    if (problemText.getVisibility() == VISIBLE) {
      problemText.setVisibility(GONE);
    }
  }

  /**
   * The text is always replaced, but only GONE becomes VISIBLE, so a line set INVISIBLE elsewhere
   * stays hidden.
   */
  private void setProblemTextVisible(String text) {
    problemText.setText(text);
    if (problemText.getVisibility() == GONE) {
      problemText.setVisibility(VISIBLE);
    }
  }

  /**
   * ignoreSsidError carries noPrefetch, which is 1 when no binding key is stored. The user id and
   * phone come from the hotspotInfo created in initViews.
   */
  private void connectWithInfo(final String routerName, final String userMac,
      int ignoreSsidError) {
    ResultCode.bindDevice(hotspotInfo.getUserId(), hotspotInfo.getPhone(), userMac, routerName,
        ignoreSsidError, GuideLoadResultCallback.create(this, userMac, routerName));
  }

  /**
   * Any non-zero code clears the pending-bind flag. Code 0 keeps it set and falls into the
   * unknown-code branch with error 006.
   */
  void handleBindResult(String userMac, String routerName, JsonResponse result) {
    int statusCode = result.get("code").asInt();
    if (statusCode != 0) {
      AppSession.getInstance().setBindPending(false);
    }
    if (statusCode == 1) {
      // Code 1 stores the device id and then logs in to the router with the user's mac.
      int deviceId = result.get("DeviceID").asInt();
      AppSession.getInstance().setDeviceId(deviceId);
      guideState = 0;
      hideProblemText();
      ResultCode.login(userMac, GuideResultCallback.create(this, userMac, routerName));
    } else if (statusCode == 17) {
      guideState = 1;
      showStatus(
          "您已连接86无线网络，还未激活上网",
          "请尝试以下方式激活上网", WIFI_DISCONNECTED_ICON);
      setProblemTextVisible(
          "上网服务暂停，点我开启即可激活 >>");
    } else if (statusCode == 46) {
      guideState = 2;
      showStatus(
          "您已连接86无线网络，还未激活上网",
          "请尝试以下方式激活上网", WIFI_DISCONNECTED_ICON);
      setProblemTextVisible(
          "上网费用不足，点我充值即可激活 >>");
    } else if (statusCode == 47) {
      // guideState is left unchanged; LoginActivity is started with request code 0.
      AppSession.getInstance().logout();
      AppSession.startActivityForResult(activity, LoginActivity.class, 0);
    } else {
      // Unknown codes show error 006 with the router name, stripped of "wifi" and "_", and allow a
      // retry.
      guideState = 4;
      showStatus(
          getString(R.string.text_86wifi_error_code),
          getFormattedString(R.string.text_malfunction_code, "006",
              "(" + routerName.replace("wifi", "").replace("_", "") + ")",
              "无法解决请联系客服"),
          WIFI_DISCONNECTED_ICON);
      setProblemTextVisible("先点我尝试重新连接 >>");
    }
  }

  /**
   * LOGIN_YES stores the mac and shows success. LOGIN_NO shows error 005 with guideState 4 so a
   * tap retries. Other codes change nothing.
   */
  void handleSetPasswordResult(final String userMac, final String routerName,
      Integer resultCode, JsonResponse result) {
    if (resultCode == ResultCode.LOGIN_YES) {
      // The user's mac is saved as the binding key, so the next check sees a prefetched key.
      AppSession.getInstance().setBindingKey(userMac);
      showStatus("您已成功连接86无线网络",
          "去做任务可以免费获得更多上网时长", WIFI_CONNECTED_ICON);
      hideProblemText();
    } else if (resultCode == ResultCode.LOGIN_NO) {
      guideState = 4;
      showStatus(getString(R.string.text_86wifi_error_code),
          getFormattedString(R.string.text_malfunction_code, "005",
              "(" + routerName.replace("wifi", "").replace("_", "") + ")",
              "无法解决请联系客服"),
          WIFI_DISCONNECTED_ICON);
      setProblemTextVisible("先点我尝试重新连接 >>");
    }
  }

  /**
   * Only the connecting drawable is started, and the cast assumes that drawable is Animatable; the
   * other icons are set without animation.
   */
  private void showStatus(String title, String subInfo, int imageResId) {
    wifiText.setText(title);
    subInfoText.setText(subInfo);
    wifiImage.setImageResource(imageResId);
    if (imageResId == R.drawable.connecting) {
      Animatable ad =
          (Animatable) wifiImage.getDrawable();
      ad.start();
    }
  }

  private String getString(int resId) {
    return activity.getString(resId);
  }

  /**
   * The varargs are passed on to Activity.getString as format arguments, such as the error code,
   * the router text and the hint.
   */
  private String getFormattedString(int resId, Object... args) {
    return activity.getString(resId, args);
  }

  public boolean isConnected() {
    return connected;
  }
}
