/*
 * Shows the user's coin balance and a list of goods that can be bought with coins, and carries out
 * an exchange when a list row asks for one. initData starts two independent requests: the balance
 * reply fills the label and CoinModel, and the goods reply builds CoinChangeAdapter over
 * CoinModel's goods. The adapter posts a message with what 1001 and a CoinItem through the shared
 * handler. onMessage checks the local balance before calling the exchange API. A successful
 * exchange lowers the local balance and sets RESULT_OK for the calling screen.
 */
package com.brivefen.stone.sandglass.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivefen.stone.sandglass.LayoutIds;
import com.brivefen.stone.sandglass.ResourceIds;
import com.brivefen.stone.sandglass.adapter.CoinChangeAdapter;
import com.brivefen.stone.sandglass.bean.CoinItem;
import com.brivefen.stone.sandglass.model.CoinModel;
import com.brivefen.stone.sandglass.service.ApiClient;
import com.brivefen.stone.sandglass.util.MessageDialog;

import org.brivefen.activity.BaseActivity;
import org.brivefen.activity.ToastType;
import org.brivefen.common.AppHelper;
import org.brivefen.common.SafeHandler;

import lib.json.JsonObject;

public class ActivityCoinChange extends BaseActivity{
    private TextView titleView;
    private ImageButton drawerButton;
    private LinearLayout layout;
    /**
     * Passed to CoinChangeAdapter in onGoodsLoaded so that row actions reach onMessage; each
     * message must carry a CoinItem in obj, because onMessage casts it.
     */
    private Handler handler = new SafeHandler(msg -> onMessage(msg));
    private ListView listView;
    private TextView goldCountView;

    /**
     * Holds the balance and the goods list; it is created in initData before either request is
     * sent, so both replies find it.
     */
    private CoinModel coinModel;
    private CoinChangeAdapter adapter;
    @Override
    protected int getLayoutId() {
        return LayoutIds.sand_coin_change;
    }

    @Override
    protected void initViews() {
        this.titleView = (TextView) this.findViewById(ResourceIds.title);
        this.titleView.setText("金币兑换");
        this.drawerButton = (ImageButton) this.findViewById(ResourceIds.drawerBtn);
        this.drawerButton.setOnClickListener(v -> onCloseClick(v));
        layout=(LinearLayout) this.findViewById(ResourceIds.layout);
        // A tap on the outer layout also closes the screen, the same as the drawer button.
        layout.setOnClickListener(v -> onBackClick(v));
        listView = (ListView) findViewById(ResourceIds.live_view);
        goldCountView=(TextView)this.findViewById(ResourceIds.gold_count);
    }

    @Override
    protected void initData() {
        coinModel=new CoinModel();
        ApiClient.getGold((int)AppHelper.getUser().getId(), json -> onGoldLoaded(json));
        ApiClient.getGoodsList(json -> onGoodsLoaded(json));
    }

    private void onMessage(Message msg){
        CoinItem item=(CoinItem)msg.obj;
        switch (msg.what) {
            case 1001:
                // The check uses the local balance, which keeps CoinModel's starting value until
                // onGoldLoaded arrives. An item costing exactly the balance passes: with 80 coins,
                // a price of 80 goes ahead and a price of 81 is refused.
                if(item.price > coinModel.getGold()) {
                    showToast("金币不足",ToastType.TOAST_ERROR);
                    return;
                }
                showProgress("兑换中...");
                // The item is captured in the callback so that onExchanged knows which price to
                // subtract.
                ApiClient.exchangeGoods((int)AppHelper.getUser().getId(), item.id, json -> onExchanged(item, json));

                break;
        }
    }
    private void onGoldLoaded(JsonObject json){
        if(json.get("code").asInt() == 1){
            int goldNum=json.get("Gold").asInt();
            goldCountView.setText(String.valueOf(goldNum)+"金币");
            coinModel.setGold(goldNum);
        } else {
            MessageDialog.show(this, json.get("msg").asString());
        }
    }

    private void onGoodsLoaded(JsonObject json){
        if(json.get("code").asInt()==1){
            coinModel.parse(json);
            adapter=new CoinChangeAdapter(this, coinModel.getGoods(), handler);
            listView.setAdapter(adapter);
        }
    }

    private void onExchanged(CoinItem i,JsonObject json){
        // The progress shown in onMessage is hidden first, whether the exchange succeeded or not.
        hideProgress();
        if(json.get("code").asInt()==1){
            showToast("兑换成功", ToastType.TOAST_FINISH);
            // The balance is updated locally rather than reloaded: 200 coins minus a price of 80
            // leaves 120 on the label.
            coinModel.reduceGold(i.price);
            goldCountView.setText(String.valueOf(coinModel.getGold())+"金币");
            // Set only on success; ActivityTask reloads its balance when it receives RESULT_OK.
            setResult(Activity.RESULT_OK);
        } else {
            MessageDialog.show(AppHelper.getContext(),json.get("msg").asString());
        }
    }

    private void onCloseClick(View view){
        finish();
    }
    private void onBackClick(View view){
        finish();
    }
}
