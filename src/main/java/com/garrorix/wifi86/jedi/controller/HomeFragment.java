/*
 * Home screen that shows the session user's phone, balance and device count, hosts a banner ad and
 * wires up tiles that open other screens. initViews finds the views and reads the session phone;
 * setupListeners needs those views, and it then loads the banner and attaches each tile's
 * listener. Each onResume queries the user record, and HomeDataCallback routes the reply to
 * updateAccount, which fills userInfo and refreshes the texts. DetailClickListener also reads
 * userInfo when it opens the detail screen.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.HotspotInfo;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import org.app.fragment.BaseFragment;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

import app.json.JsonResponse;

public class HomeFragment extends BaseFragment {
    public static final String HOME_TAG = "jedi_home";
    private TextView phoneText;
    private ImageButton drawerButton;
    private TextView accountText;
    private TextView deviceText;
    private FrameLayout pauseLayout;
    private FrameLayout deviceLayout;
    private FrameLayout moveLayout;
    private FrameLayout rechargeLayout;
    private FrameLayout detailLayout;
    private FrameLayout storeLayout;
    /**
     * Session phone captured in initViews; setupListeners shows it, and updateAccount compares the
     * server phone against it.
     */
    private String phoneNumber;
    private FrameLayout bannerContainer;
    private BannerView bv;
    private final String APPID = "YOUR_GDT_APP_ID";
    private final String BannerPosID = "YOUR_BANNER_POS_ID";
    /**
     * Holds HotspotInfo defaults until a successful updateAccount parses a response into it.
     */
    HotspotInfo userInfo = new HotspotInfo();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_fragment_me;
    }

    @Override
    protected void initViews(@android.support.annotation.NonNull View root) {

        bannerContainer = (FrameLayout) root.findViewById(R.id.fl_banner);
        UserInfo session = AppSession.getUser();
        // Read once here, so a later change to the session does not update this copy.
        phoneNumber = session.getPhone();
        phoneText = (TextView) root.findViewById(R.id.phone);
        rechargeLayout = (FrameLayout) root.findViewById(R.id.recharge);
        pauseLayout = (FrameLayout) root.findViewById(R.id.pause);
        deviceLayout = (FrameLayout) root.findViewById(R.id.device);
        moveLayout = (FrameLayout) root.findViewById(R.id.move);
        detailLayout = (FrameLayout) root.findViewById(R.id.detail);
        storeLayout = (FrameLayout) root.findViewById(R.id.store);
        accountText = (TextView) root.findViewById(R.id.account_text);
        deviceText = (TextView) root.findViewById(R.id.device_text);
        drawerButton = (ImageButton) root.findViewById(R.id.drawerBtn);
    }

    private void initBanner() {
        this.bv = new BannerView(this.getActivity(), ADSize.BANNER, APPID,
                BannerPosID);
        // Sets the banner to refresh automatically every 30 seconds.
        bv.setRefresh(30);
        bv.setADListener(new BannerAdListener(this));
        // The banner is added to the container before loadAD, so the ad already has a parent view
        // when it arrives.
        bannerContainer.addView(bv);
        bv.loadAD();
    }

    @Override
    protected void setupListeners() {

        // Uses bannerContainer from initViews, so initViews must already have run.
        initBanner();
        phoneText.setText(phoneNumber);
        drawerButton.setOnClickListener(DrawerClickListener.wrap(this));
        pauseLayout.setOnClickListener(new PauseClickListener(this));
        deviceLayout.setOnClickListener(new DeviceClickListener(this));
        moveLayout.setOnClickListener(new MoveClickListener(this));
        rechargeLayout.setOnClickListener(new HomeRechargeClickListener(this));
        detailLayout.setOnClickListener(new DetailClickListener(this));
        storeLayout.setOnClickListener(OpenServiceClickListener.wrap(this));
    }

    final void closeActivity(View v) {
        getActivity().finish();
    }

    final void openService(View v) {
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo user = AppSession.getUser();
        // Without a session user no request is sent, so the texts keep their last values.
        if (user != null) {
            ApiClient.queryUserByLongId(user.getUserId(), HomeDataCallback.wrap(this));
        }
    }

    final void updateAccount(JsonResponse result) {
        // Any code other than 1 leaves userInfo and every text unchanged.
        if (result.get("code").asInt() == 1) {
            userInfo.parse(result);
            // Negative balances show as 0.00; other amounts are divided by 100, e.g. 1234 shows
            // 12.34.
            accountText.setText(String.format("%.2f",
                    (userInfo.money > 0 ? userInfo.money : 0) * 1.0 / 100));
            deviceText.setText(String.valueOf(userInfo.deviceCount));
            // A null server phone is skipped. phoneNumber is not reassigned here, so later
            // responses carrying the same new phone update the label and the session again.
            if (userInfo.phone != null && !userInfo.phone.equals(phoneNumber)) {
                phoneText.setText(userInfo.phone);
                AppSession.getUser().setAccount(result);
            }
        }
    }
}
