/*
 * Submits a gift code typed into ActivityCode's codeEdit field. A click reads the text and rejects
 * an empty entry with a toast. Otherwise it sends the code with the activity's userId and phone
 * through ApiClient.bindRechargeCard. RechargeCallback routes the JSON reply back to
 * handleRechargeResult.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

import com.garrorix.wifi86.jedi.account.api.ApiClient;

import app.json.JsonResponse;

import org.brivefen.net.ToastUtil;

class CodeCommitClickListener implements View.OnClickListener {
    final ActivityCode activity;

    CodeCommitClickListener(ActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = this.activity.codeEdit.getText().toString();
        if ("".equals(code)) {
            ToastUtil.show("请先输入赠送码");
            return;
        }
        // The fixed 2 and the empty string are passed as given; the outcome is delivered later
        // through RechargeCallback rather than returned here.
        ApiClient.bindRechargeCard(this.activity.userId, this.activity.phone, 2, code, "", RechargeCallback.create(this));
    }

    final void handleRechargeResult(JsonResponse res) {
        // A code of 1 counts as success and clears the input field; any other code shows the
        // reply's msg text instead.
        if (res.get("code").asInt() == 1) {
            ToastUtil.show("充值成功");
            this.activity.codeEdit.setText("");
            return;
        }
        ToastUtil.show(res.get("msg").asString());
    }
}
