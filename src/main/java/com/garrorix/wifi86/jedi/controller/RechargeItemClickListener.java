/*
 * Handles a tap on a recharge package in RechargeFragment's grid. It reads the phone number from
 * ActivityRecharge, checks it, shows a loading dialog and submits the order. The server reply
 * comes back through RechargeResultCallback to handleRechargeResult, and onRechargeCreated closes
 * the dialog.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.model.RecordItem;

import app.json.JsonResponse;
import org.brivefen.controller.BaseActivity;
import org.brivefen.net.ToastUtil;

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
        // Only an empty number or one whose length is not 11 is rejected. For example,
        // "1380013800" has 10 characters and gets the error toast; no other check is made on the
        // characters.
        if ("".equals(rechargeFragment.phoneNumber)) {
            ToastUtil.show("请先输入充值手机号码");
        } else if ((rechargeFragment.phoneNumber).length() != 11) {
            ToastUtil.show("输入的手机号码有误");
        } else {
            ((BaseActivity) rechargeFragment.getActivity()).showLoading("支付请求中...");
            // The first argument is RechargeFragment.amount, which that fragment sets from the
            // session user id when it is constructed.
            ApiClient.submitRecharge(rechargeFragment.amount, rechargeFragment.phoneNumber, item.rechargeMoney, item.giveMoney, item.payMoney,
                    RechargeResultCallback.create(this));
        }
    }

    final void handleRechargeResult(JsonResponse result) {
        rechargeFragment.onRechargeCreated(result);
    }
}
