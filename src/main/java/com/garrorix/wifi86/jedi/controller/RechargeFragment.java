package com.garrorix.wifi86.jedi.controller;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.response.RecordListResponse;
import com.garrorix.wifi86.jedi.pay.alipay.PayResult;
import com.garrorix.wifi86.jedi.wifi.ToastHelper;

import app.json.JsonResponse;
import org.brivefen.controller.BaseActivity;

public class RechargeFragment extends org.app.fragment.BaseFragment {
    private GridView gridView;
    RecordListResponse packageData;
    private com.garrorix.wifi86.jedi.controller.adapter.GridItemAdapter adapter;
    /**
     * Read when the fragment is constructed. The user id is truncated to an int at the same point,
     * so later changes are not seen.
     */
    private org.app.callback.UserInfo appConfig = org.brivefen.net.AppSession.getUser();
    String phoneNumber;
    int amount = (int) appConfig.getUserId();

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_recharge_online;
    }

    @Override
    protected void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.gv_package);
        // Created empty so the adapter has a list to bind to before the packages load.
        packageData = new RecordListResponse();
    }

    @Override
    protected void initData() {
        // The adapter shares packageData.records. parseResponse has to fill this same list for
        // notifyDataSetChanged to show the packages.
        adapter = new com.garrorix.wifi86.jedi.controller.adapter.GridItemAdapter(getActivity(), packageData.records);
        gridView.setAdapter(adapter);

        ApiClient.getAppConfig(OrdersLoadedCallback.create(this));
        gridView.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    void onOrdersLoaded(JsonResponse response) {
        Log.i("tmx", response.toJson());
        packageData.parseResponse(response);
        adapter.notifyDataSetChanged();
    }


    void onRechargeCreated(JsonResponse result) {
        ((BaseActivity) getActivity()).dismissProgressDialog();
        // 1 means created, and other values of 0 or more mean the server refused. 2000 means a
        // network error. Any other negative code shows nothing.
        final int code = result.get("code").asInt();
        if (code == 1) {
            final String tradeMeta = result.get("tradeMeta").asString();
            // PayTask.pay blocks, so it runs off the UI thread.
            new Thread(PayRunnable.create(this, tradeMeta)).start();
        } else if (code >= 0 && code != 2000) {
            ToastHelper.showToast(getActivity(), "创建充值订单失败");
        } else if (code == 2000) {
            ToastHelper.showToast(getActivity(), "创建充值订单失败，请检查网络设置");
        }
    }

    /**
     * Runs on a background thread. The result is handed back to the UI thread before any views are
     * touched. The activity is read once at the start, as the fragment may be detached before pay
     * returns.
     */
    final void payWithAlipay(String orderInfo) {
        final android.app.Activity activity = getActivity();
        final PayTask payTask = new PayTask(activity);
        // The second argument asks the Alipay SDK to show its loading UI while paying.
        final String payResult = payTask.pay(orderInfo, true);
        activity.runOnUiThread(PayResultRunnable.create(this, payResult));
    }

    final void onPayFinished(String paymentResult) {
        showPayResult(paymentResult);
    }

    void showPayResult(String paymentResult) {
        final PayResult result = new PayResult(paymentResult);
        Log.e("wifi86_log", result.getResult());
        final String resultStatus = result.getResultStatus();
        // Alipay result codes: 9000 succeeded, 8000 is still being confirmed, 6001 was cancelled
        // by the user. Anything else counts as a failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastHelper.showToast(org.brivefen.net.AppSession.getContext(), "支付成功");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastHelper.showToast(org.brivefen.net.AppSession.getContext(), "支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastHelper.showToast(org.brivefen.net.AppSession.getContext(), "支付取消");
        } else {
            ToastHelper.showToast(org.brivefen.net.AppSession.getContext(), "支付失败");
        }
    }
}
