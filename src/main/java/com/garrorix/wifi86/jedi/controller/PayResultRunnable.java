/*
 * Carries the pay result string from the payment thread back to RechargeFragment. payWithAlipay
 * posts it with runOnUiThread, so onPayFinished and its toasts run on the UI thread.
 */
package com.garrorix.wifi86.jedi.controller;

final class PayResultRunnable implements Runnable {
    private final RechargeFragment rechargeFragment;
    private final String payResult;

    private PayResultRunnable(RechargeFragment rechargeFragment, String payResult) {
        this.rechargeFragment = rechargeFragment;
        this.payResult = payResult;
    }

    public static Runnable create(RechargeFragment rechargeFragment, String payResult) {
        return new PayResultRunnable(rechargeFragment, payResult);
    }

    @Override
    public void run() {
        rechargeFragment.onPayFinished(payResult);
    }
}
