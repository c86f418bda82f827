package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.jedi.api.http.ApiClient;
import com.garrorix.wifi86.jedi.entity.RecordItem;

import json.data.JsonResponse;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.Toasts;

/**
 * On a package tap, checks the phone number and then requests a recharge order for that package.
 */
class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeFragment rechargeFragment;

    RechargeItemClickListener(RechargeFragment rechargeFragment) {
        this.rechargeFragment = rechargeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        final RecordItem item = rechargeFragment.packageData.records.get(position);
        rechargeFragment.phoneNumber = ((ActivityRecharge) (rechargeFragment.getActivity())).getPhoneInput();
        // An empty input and an input that is not exactly 11 characters get different messages.
        // Digits are not checked.
        if ("".equals(rechargeFragment.phoneNumber)) {
            Toasts.show("请先输入充值手机号码");
        } else if ((rechargeFragment.phoneNumber).length() != 11) {
            Toasts.show("输入的手机号码有误");
        } else {
            ((BaseActivity) rechargeFragment.getActivity()).showLoading("支付请求中...");
            ApiClient.createRechargeOrder(rechargeFragment.amount, rechargeFragment.phoneNumber, item.packageId, item.faceValue, item.price,
                    RechargeResultCallback.create(this));
        }
    }

    final void handleRechargeResult(JsonResponse result) {
        rechargeFragment.onRechargeCreated(result);
    }
}
