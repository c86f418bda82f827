/*
 * Lets the user spend gold on goods. initData fetches the balance and the goods list in parallel,
 * and the list adapter gets a Handler whose messages reach handleMessage. An exchange is checked
 * against the locally held balance and then sent to TaskApi. On success the same userInfo balance
 * is lowered and shown again without a refetch. A refreshing ad banner sits at the top, and since
 * loadBanner uses bannerContainer, findViews must have run before initData.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import app.json.JsonResponse;
import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.controller.adapter.StuffAdapter;
import com.garrorix.wifi86.sandglass.data.UserInfo;
import com.garrorix.wifi86.sandglass.R;
import com.garrorix.wifi86.sandglass.model.GoodsItem;
import com.garrorix.wifi86.sandglass.util.ToastUtils;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.AppSession;
import org.brivefen.util.CallbackHandler;

public class ActivityCoinChange extends BaseActivity {

    /**
     * The msg.what value that handleMessage treats as an exchange; any other value falls to the
     * default branch and does nothing.
     */
    public static final int EXCHANGE_MSG = 1001;

    private FrameLayout bannerContainer;
    private TextView titleView;
    private ImageButton drawerButton;
    private LinearLayout contentLayout;
    private ListView listView;
    private TextView goldCountView;

    private final String appId = "YOUR_GDT_APP_ID";
    private final String posId = "YOUR_GDT_BANNER_POS_ID";

    private BannerView bannerView;

    /**
     * Holds the gold balance set by onGoldLoaded and lowered by onExchangeResult, and supplies the
     * goods list once onUserInfoLoaded parses the page response.
     */
    private UserInfo userInfo;

    private StuffAdapter adapter;

    /**
     * Routes every message to handleMessage; the adapter built in onUserInfoLoaded receives this
     * handler.
     */
    private Handler handler = new CallbackHandler(msg -> handleMessage(msg));

    @Override
    protected int getLayoutId() {
        return R.layout.sand_coin_change;
    }

    @Override
    protected void findViews() {
        bannerContainer = (FrameLayout) findViewById(R.id.fl_banner);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("金币兑换");
        drawerButton = (ImageButton) findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDrawerClick(v);
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.layout);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLayoutClick(v);
            }
        });

        listView = (ListView) findViewById(R.id.live_view);

        goldCountView = (TextView) findViewById(R.id.gold_count);
    }

    void onDrawerClick(View view) {
        finish();
    }

    void onLayoutClick(View view) {
        finish();
    }

    @Override
    protected void initData() throws Exception {
        userInfo = new UserInfo();

        loadBanner();

        // The answer goes to onGoldLoaded, which sets the balance label and the userInfo gold; the
        // two requests may complete in either order.
        TaskApi.fetchUserInfo((int) AppSession.getUser().getUserId(), response -> onGoldLoaded(response));

        TaskApi.fetchPageList(response -> onUserInfoLoaded(response));
    }

    void handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent here must carry a GoodsItem in
        // obj.
        final GoodsItem item = (GoodsItem)msg.obj;
        switch (msg.what) {
            case EXCHANGE_MSG: // 兑换
                // Only the local balance is checked. For example, a price of 300 against 200 gold
                // shows the toast and sends nothing, while an equal price and balance passes.
                if (item.price > userInfo.getGold()) {
                    showToast("金币不足", BaseActivity.ToastType.TOAST_ERROR);
                    break;
                }
                showLoading("兑换中...");
                TaskApi.exchange((int) AppSession.getUser().getUserId(), item.id, response -> onExchangeResult(item, response));
                break;
            default:
                break;
        }
    }

    void onExchangeResult(GoodsItem item, JsonResponse response) {
        dismissProgressDialog();

        // A code of 1 means success; any other code shows the server's msg text instead.
        if (response.get("code").getInt() == 1) {
            showToast("兑换成功", BaseActivity.ToastType.TOAST_FINISH);
            // Example: with 500 gold and a price of 300, this leaves 200, shown as "200金币".
            userInfo.deduct(item.price);
            goldCountView.setText(String.valueOf(userInfo.getGold()) + "金币");
            // Lets an activity that started this one for a result see that an exchange happened.
            setResult(RESULT_OK);
        } else {
            ToastUtils.show(AppSession.getContext(), response.get("msg").getString());
        }
    }

    void onGoldLoaded(JsonResponse response) {
        if (response.get("code").getInt() == 1) {
            int gold = response.get("Gold").getInt();
            goldCountView.setText(String.valueOf(gold) + "金币");
            userInfo.setGold(gold);
        } else {
            ToastUtils.show(this, response.get("msg").getString());
        }
    }

    void onUserInfoLoaded(JsonResponse response) {
        if (response.get("code").getInt() == 1) {
            // The adapter is created only on success; otherwise the list stays empty and no
            // exchange message can arrive.
            userInfo.parse(response);
            adapter = new StuffAdapter(this, userInfo.getGoodsList(), handler);
            listView.setAdapter(adapter);
        }
    }

    private void loadBanner() {
        this.bannerView = new BannerView(this, ADSize.BANNER, appId, posId);
        bannerView.setRefresh(30);
        bannerView.setADListener(new BannerAdListener(this));
        bannerContainer.addView(bannerView);
        // Loading starts after the banner is attached to its container.
        bannerView.loadAD();
    }

}
