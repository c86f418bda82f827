/*
 * Runs a Wi-Fi connection flow inside a LinearLayout and shows its progress as an icon, a message,
 * a hint and an optional clickable problem line. startConnect prepares a LoginHelper and connects.
 * After connecting it logs in if needed, then queries WifiApi.checkStatus through notifyResult.
 * handleNetworkResult either shows a final message or calls showStatus, whose WifiApi.connect
 * reply goes to handleConnectResult and may continue through bindDevice to handleAuthResult.
 * Failure paths record nextAction, which onProblemClick later reads to pick the activity to open.
 */
package com.brivefen.stone.jedi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.support.v4.b.t;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.c_2;
import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.Strings;
import com.brivefen.stone.jedi.net.wifi.WifiApi;
import com.brivefen.stone.jedi.model.WifiInfo;
import com.brivefen.stone.jedi.controller.ActivityPause;
import com.brivefen.stone.jedi.controller.ActivityRecharge;
import com.brivefen.stone.jedi.controller.GuideActivity;
import com.brivefen.stone.jedi.controller.LoginActivity;
import com.brivefen.stone.jedi.util.LoginHelper;
import com.brivefen.stone.jedi.util.NetUtils;
import org.brivefen.core.NetworkManager;
import org.brivefen.core.callback.NetworkCallback;

public class UCGuideView extends LinearLayout {

   /**
    * showMessage compares against connectingIcon to decide whether to start the icon's animation.
    */
   private static final int wifiConnectedIcon = Drawables.ic_wifi_connected;
   private static final int connectingIcon = Drawables.connecting;
   private static final int wifiDisconnectedIcon = Drawables.ic_wifi_disconnected;
   TextView wifiText;
   TextView subInfoText;
   TextView problemText;
   ImageView wifiImageView;
   Activity activity;
   t listener;
   WifiInfo wifiHelper;
   Handler handler;
   /**
    * Stays false until the first status result arrives, and is set only in handleNetworkResult.
    */
   private boolean wifiConnected;
   private boolean deviceBound;
   /**
    * Read by onProblemClick: 1 opens ActivityPause, 2 opens ActivityRecharge, 3 opens
    * GuideActivity, and 0 or any other value makes the click do nothing.
    */
   int nextAction;


   /**
    * Every constructor ends in initView, which casts the context to Activity, so this view can
    * only be inflated with an Activity context.
    */
   public UCGuideView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context, attrs);
   }

   public UCGuideView(Context context) {
      super(context);
      initView(context, null);
   }

   public UCGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context, attrs);
   }


   /**
    * Passes three callbacks. The first leads to checkConnection, the second to
    * handleConnectFailure and the third to showConnectFailState.
    */
   private void connectWifi(LoginHelper helper) {
      helper.connect(() -> checkConnection(helper), () -> handleConnectFailure(helper),
         this::showConnectFailState);
   }

   /**
    * Sends the SSID and password held in wifiHelper together with usermac, rname and state. The
    * reply goes to handleConnectResult with the same usermac and rname, so the later messages can
    * use rname.
    */
   private void showStatus(final String rname, final String usermac, int state) {
      WifiApi.connect(wifiHelper.getSsid(), wifiHelper.getPassword(), usermac, rname, state,
         connectResp -> handleConnectResult(usermac, rname, connectResp));
   }

   private void initView(Context context, AttributeSet attrs) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(Layouts.uc_guide_view, this);
      this.activity = (Activity) context;
      // Delayed tasks from startConnect and delayedRetry are posted here and run on the activity's
      // main looper.
      handler = new Handler(activity.getMainLooper());
      wifiHelper = new WifiInfo();
      wifiText = (TextView) findView(Ids.wifi_text);
      subInfoText = (TextView) findView(Ids.sub_info_text);
      problemText = (TextView) findView(Ids.problem_text);

      wifiImageView = (ImageView) findView(Ids.wifi_img_view);
      problemText.setOnClickListener(this::onProblemClick);
      // The starting state shows the connecting text with an empty hint, and the icon animates.
      showMessage(getString(Strings.text_86wifi_connecting), "", connectingIcon);
   }

   private void onProblemClick(View view) {
      if (nextAction == 1) {
         activity.startActivity(new Intent(activity, ActivityPause.class));
      } else if (nextAction == 2) {
         activity.startActivity(new Intent(activity, ActivityRecharge.class));
      } else if (nextAction == 3) {
         activity.startActivity(new Intent(activity, GuideActivity.class));
      }
   }


   /**
    * Only SUCCESS and PARTIAL change the display. Any other result leaves the previous message and
    * problem line as they were.
    */
   private void handleAuthResult(String usermac, String rname, Integer authResult, c_2 authResp) {
      if (authResult == WifiApi.SUCCESS) {
         NetworkManager.getInstance().setSsid(usermac);
         showMessage("您已成功连接86无线网络", "去做任务可以免费获得更多上网时长", wifiConnectedIcon);
         hideProblemText();
      } else if (authResult == WifiApi.PARTIAL) {
         // Shortens the name for the fault text, for example "wifi_A1" becomes "A1".
         String shortName = rname.replace("wifi", "").replace("_", "");
         String msg = formatString(Strings.text_malfunction_code, "005", shortName);
         showMessage(getString(Strings.text_86wifi_error_code), msg, wifiDisconnectedIcon);
         hideProblemText();
      }
   }

   private void handleConnectResult(final String usermac, final String rname, c_2 connectResp) {
      int resultCode = connectResp.b("code").b();
      // Every nonzero code, including 1, marks the manager offline before the branches below. A
      // code of 0 skips this and then falls into the final else branch.
      if (resultCode != 0) {
         NetworkManager.getInstance().setOnline(false);
      }
      // Stores the DeviceID, clears nextAction and hides the problem line, then starts device
      // binding. The binding result is handled by handleAuthResult.
      if (resultCode == 1) {
         int deviceId = connectResp.b("DeviceID").b();
         NetworkManager.getInstance().setDeviceId(deviceId);
         deviceBound = true;
         nextAction = 0;
         hideProblemText();
         WifiApi.bindDevice(usermac, (authResult, authResp) -> handleAuthResult(usermac, rname, authResult, authResp));
      } else if (resultCode == 17) {
         final String msg = "您已连接86无线网络，还未激活上网";
         nextAction = 1;
         showMessage(msg, "请尝试以下方式激活上网", wifiDisconnectedIcon);
         setProblemTextVisible("上网服务暂停，点我开启即可激活 >>");
      } else if (resultCode == 46) {
         deviceBound = false;
         nextAction = 2;
         final String msg = "您已连接86无线网络，还未激活上网";
         showMessage(msg, "请尝试以下方式激活上网", wifiDisconnectedIcon);
         setProblemTextVisible("上网费用不足，点我充值即可激活 >>");
      } else if (resultCode == 47) {
         NetworkManager.getInstance().unbind();
         NetworkManager.launch(activity, LoginActivity.class, 0);
      } else {
         nextAction = 0;
         showMessage(getString(Strings.text_86wifi_error_code), "故障编号：006，请联系客服反馈", wifiDisconnectedIcon);
         hideProblemText();
      }
   }

   /**
    * Only errorCode 0 offers the guide action. Any other code shows a fixed message with no
    * action, and nextAction keeps its earlier value.
    */
   private void handleConnectFailure(LoginHelper helper) {
      if (helper.errorCode == 0) {
         nextAction = 3;
         showMessage(getString(Strings.text_86wifi_connect_fail), getString(Strings.text_86wifi_connect_fail_action),
            wifiDisconnectedIcon);
         setProblemTextVisible(getString(Strings.text_86wifi_connect_fail_button));
      } else {
         showMessage(getString(Strings.text_86wifi_connect_fail), "不在86无线网络热点覆盖范围内", wifiDisconnectedIcon);
         hideProblemText();
      }
   }

   private void handleNetworkResult(NetworkCallback networkCallback, Integer networkResult, c_2 authResp) {
      String boundSsid = NetworkManager.getInstance().getBoundSsid();
      // state is 1 when no bound SSID is stored (null or empty) and 0 otherwise, and it is
      // forwarded to showStatus. usermac and rname are read before branching, so they are read for
      // every result.
      int state = (boundSsid == null || "".equals(boundSsid)) ? 1 : 0;
      String usermac = authResp.b("usermac").d();
      String rname = authResp.b("rname").d();
      if (networkResult == WifiApi.SUCCESS) {
         wifiConnected = true;
         // When no device is bound and the network is reachable, the success message is shown
         // directly. Otherwise the result is checked again through showStatus.
         if (!NetworkManager.getInstance().isDeviceBound() && NetUtils.isNetworkAvailable()) {
            showMessage("您已成功连接86无线网络", "去做任务可以免费获得更多上网时长", wifiConnectedIcon);
            hideProblemText();
         } else {
            showStatus(rname, usermac, state);
         }
      } else if (networkResult == WifiApi.PARTIAL) {
         wifiConnected = true;
         showStatus(rname, usermac, state);
      } else if (networkResult == WifiApi.FAILED) {
         wifiConnected = false;
         if (networkCallback != null) {
            networkCallback.retry();
         } else {
            String msg = formatString(Strings.text_malfunction_code, "003",
               rname.replace("wifi", "").replace("_", ""));
            showMessage(getString(Strings.text_86wifi_error_code), msg, wifiDisconnectedIcon);
            hideProblemText();
         }
      } else if (networkResult == WifiApi.ERROR) {
         wifiConnected = false;
         if (networkCallback != null) {
            networkCallback.retry();
         } else {
            showMessage(getString(Strings.text_86wifi_error_code), "故障编号：004，请联系客服反馈", wifiDisconnectedIcon);
            hideProblemText();
         }
      } else if (networkResult == WifiApi.CANCELLED) {
         wifiConnected = false;
         if (networkCallback != null) {
            networkCallback.retry();
         } else {
            String msg = formatString(Strings.text_malfunction_code, "003",
               rname.replace("wifi", "").replace("_", ""));
            showMessage(getString(Strings.text_86wifi_error_code), msg, wifiDisconnectedIcon);
            hideProblemText();
         }
      }
   }

   public Object findView(int id) {
      return findViewById(id);
   }

   /**
    * On failure the retry chain runs as follows: delayedRetry waits 2000 ms and then calls
    * startWifiCheck. A second failure there calls retryAll, which restarts the whole flow through
    * startConnect.
    */
   public void refresh() {
      notifyResult(this::delayedRetry);
   }

   private String getString(int id) {
      return activity.getString(id);
   }

   private String formatString(int id, Object... args) {
      return activity.getString(id, args);
   }

   public void setListener(t listener) {
      this.listener = listener;
   }

   final void checkConnection(LoginHelper helper) {
      // A logged-in helper goes straight to a status check with no retry. Otherwise a login runs,
      // where success calls connectNow and failure calls showConnectFail.
      if (helper.isLoggedIn()) {
         notifyResult(null);
      } else {
         helper.login(this::connectNow, this::showConnectFail);
      }
   }

   private void hideProblemText() {
      // Only a VISIBLE line is hidden. An INVISIBLE line keeps that state.
      if (problemText.getVisibility() == VISIBLE) {
         problemText.setVisibility(GONE);
      }
   }

   public void notifyResult(NetworkCallback networkCallback) {
      WifiApi.checkStatus((networkResult, statusResp) -> handleNetworkResult(networkCallback, networkResult, statusResp));
   }

   final void checkConnectFailure(LoginHelper helper) {
      // Runs 6000 ms after startConnect found the helper not ready. If the helper has become ready
      // by then, this does nothing.
      if (!helper.isReady()) {
         nextAction = 3;
         showMessage(getString(Strings.text_86wifi_connect_fail), getString(Strings.text_86wifi_connect_fail_action),
            wifiDisconnectedIcon);
         setProblemTextVisible(getString(Strings.text_86wifi_connect_fail_button));
      }
   }


   final void showConnectFail() {
      nextAction = 3;
      showMessage(getString(Strings.text_86wifi_connect_fail), getString(Strings.text_86wifi_connect_fail_action),
         wifiDisconnectedIcon);
      setProblemTextVisible(getString(Strings.text_86wifi_connect_fail_button));
   }

   final void retryConnect(LoginHelper helper) {
      connectWifi(helper);
   }

   final void startWifiCheck() {
      notifyResult(this::retryAll);
   }

   final void showConnectFailState() {
      nextAction = 3;
      showMessage(getString(Strings.text_86wifi_connect_fail), getString(Strings.text_86wifi_connect_fail_action),
         wifiDisconnectedIcon);
      setProblemTextVisible(getString(Strings.text_86wifi_connect_fail_button));
   }

   final void delayedRetry() {
      // The 2000 ms delay runs on the main-looper handler.
      handler.postDelayed(this::startWifiCheck, 2000);
   }

   final void connectNow() {
      notifyResult(null);
   }

   final void retryAll() {
      startConnect();
   }

   public void startConnect() {
      // A fresh LoginHelper is made on each call. When it is not ready, its ready callback starts
      // the connection and a delayed check shows the failure state.
      LoginHelper helper = new LoginHelper(activity);
      if (!helper.isReady()) {
         helper.setReadyCallback(() -> retryConnect(helper));
         // gives up with a failure message if the helper is still not ready after the delay
         handler.postDelayed(() -> checkConnectFailure(helper), 6000);
      } else {
         connectWifi(helper);
      }
   }

   private void showMessage(String message, String hint, int imageId) {
      wifiText.setText(message);
      subInfoText.setText(hint);
      wifiImageView.setImageResource(imageId);
      // Only the connecting icon is started as an animation. The cast requires that drawable to be
      // Animatable.
      if (imageId == connectingIcon) {
         ((Animatable) wifiImageView.getDrawable()).start();
      }
   }

   private void setProblemTextVisible(String text) {
      // The text is always replaced, and the visibility changes only when the line is GONE.
      problemText.setText(text);
      if (problemText.getVisibility() == GONE) {
         problemText.setVisibility(VISIBLE);
      }
   }

   /**
    * Reflects the latest status check only, not the later connect or bind outcome.
    */
   public boolean isConnected() {
      return wifiConnected;
   }
}
