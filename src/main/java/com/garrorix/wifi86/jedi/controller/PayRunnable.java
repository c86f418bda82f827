/*
 * Runnable that RechargeFragment.onRechargeCreated starts on a new thread when the create code is
 * 1. It runs payWithAlipay with the server's tradeMeta, so the blocking pay call stays off the UI
 * thread.
 */
package com.garrorix.wifi86.jedi.controller;

final class PayRunnable implements Runnable {
    private final RechargeFragment rechargeFragment;

    private final String orderInfo;

    private PayRunnable(RechargeFragment rechargeFragment, String orderInfo) {
        this.rechargeFragment = rechargeFragment;
        this.orderInfo = orderInfo;
    }

    public static Runnable create(RechargeFragment rechargeFragment, String orderInfo) {
        return new PayRunnable(rechargeFragment, orderInfo);
    }

    @Override
    public void run() {
        rechargeFragment.payWithAlipay(orderInfo);
    }
}
