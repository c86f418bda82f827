/*
 * Validates the recharge form on click and, when every check passes, sends the card bind request;
 * handleResult then turns the server reply into a toast.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

import com.garrorix.wifi86.jedi.account.api.ApiClient;

import app.json.JsonResponse;

import org.brivefen.net.ToastUtil;

class UnlineSubmitListener implements View.OnClickListener {
  final UnlineRechargeFragment fragment;

  UnlineSubmitListener(UnlineRechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String cardNumberText = fragment.cardNumberInput.getText().toString().trim();
    String unline_codeText = fragment.codeInput.getText().toString().trim();
    // The host activity must be an ActivityRecharge; otherwise this cast throws
    // ClassCastException.
    fragment.phoneNumber = ((ActivityRecharge) fragment.getActivity()).getPhoneInput();
    // Checks run in order, and the first failure shows its toast and stops: empty phone, a phone
    // that is not 11 characters, empty card, empty code. For example, a 10-digit phone gets the
    // second toast even when the card is empty.
    if ("".equals(fragment.phoneNumber)) {
      ToastUtil.show("请先输入充值手机号码");
    } else if (fragment.phoneNumber.length() != 11) {
      ToastUtil.show("输入的手机号码有误");
    } else if ("".equals(cardNumberText)) {
      ToastUtil.show("请先输入充值卡号");
    } else if ("".equals(unline_codeText)) {
      ToastUtil.show("请先输入充值码");
    } else {
      ApiClient.bindRechargeCard(fragment.userId,
          fragment.phoneNumber, 1, cardNumberText, unline_codeText,
          UnlineSubmitCallback.getInstance());
    }
  }

  static void handleResult(JsonResponse result) {
    // Code 1 shows a fixed success toast; any other code shows the server's msg text.
    if (result.get("code").asInt() == 1) {
      ToastUtil.show("充值成功");
    } else {
      ToastUtil.show(result.get("msg").asString());
    }
  }
}
