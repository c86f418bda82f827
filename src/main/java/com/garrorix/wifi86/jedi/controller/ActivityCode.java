/*
 * Builds a screen for redeeming a gift code. It has a title, a back button, a code input box and a
 * commit button, plus a banner ad. The back and commit clicks are handled by separate listener
 * classes that are given this activity, and the banner's events go to a third. The code field and
 * the user id and phone are package-private, so those classes can read them.
 */
package com.garrorix.wifi86.jedi.controller;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

/**
 * Function : 赠送码充值窗口
 */

public class ActivityCode extends BaseActivity{
    private  Button commitButton;
    EditText codeEdit;
    private BannerView banner;
    private TextView titleText;
    private ImageButton drawerButton;
    private final String appId = "YOUR_APP_ID";
    private final String posId = "YOUR_CODE_BANNER_POS_ID";
    private FrameLayout bannerContainer;
    /**
     * These initializers run while the activity is being constructed, before any lifecycle hook.
     * AppSession.getUser() must already return a user at that point, or the userId cast on the
     * next line throws NullPointerException.
     */
    private UserInfo session = AppSession.getUser();
    int userId = (int) session.getUserId();
    String phone = session.getPhone();
    @Override
    protected int getLayoutId() {
        return R.layout.jedi_code;
    }

    @Override
    protected void initViews() {
        bannerContainer = (FrameLayout) this.findViewById(R.id.fl_banner);
        titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("赠送码充值");
        drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new CodeBackClickListener(this));
        commitButton = (Button)findViewById(R.id.code_commit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
    }

    @Override
    protected void initData() throws Exception {
        loadBanner();
        commitButton.setOnClickListener(new CodeCommitClickListener(this));

    }

    /**
     * bannerContainer is assigned in initViews, so this must run after it. The banner is attached
     * to the container before loadAD, so the ad has a place to show once its data arrives.
     */
    private void loadBanner() {
        this.banner = new BannerView(this, ADSize.BANNER, appId, posId);
        banner.setRefresh(30);
        banner.setADListener(new CodeBannerAdListener(this));
        bannerContainer.addView(banner);
        /* 发起广告请求，收到广告数据后会展示数据   */
        banner.loadAD();
    }

}
