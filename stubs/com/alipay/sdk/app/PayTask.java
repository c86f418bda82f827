package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment task (not served). pay takes no payment: it answers a
 * not-paid result in Alipay's format, resultStatus 6001 (cancelled by the user). Only a test's own
 * call of setPaid(true) makes it answer paid, resultStatus 9000.
 */
public class PayTask {
    private static boolean paid;

    /** For tests only: whether pay answers paid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
