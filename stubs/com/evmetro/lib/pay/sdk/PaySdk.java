// Stand-in for the payment SDKs behind PayFactory (WeChat Pay, Alipay, UnionPay), which can't be
// had. It answers every payment as unpaid, later on the main thread as the SDKs do.
package com.evmetro.lib.pay.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes a payment for one channel with the string that channel's SDK is given (the app id for
 * WeChat, the signed order for Alipay, the tn for UnionPay) and answers whether it was paid.
 */
public final class PaySdk {

    public static final String WXPAY = "wxpay";
    public static final String ALIPAY = "alipay";
    public static final String UNIONPAY = "unionpay";
    /** The city card e-pay of OrangeEPayActivity (given the signed order). */
    public static final String CHENGEPAY = "chengepay";

    /** How the payment ends: true when paid. */
    interface Answer {
        boolean paid(String channel, String payInfo);
    }

    /** The answer given to every payment; unpaid. Only tests in this package replace it. */
    static Answer answer = (channel, payInfo) -> false;

    /** Receives the end of a payment. */
    public interface Result {
        void onResult(boolean paid);
    }

    private PaySdk() {
    }

    public static void pay(String channel, String payInfo, Result result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(answer.paid(channel, payInfo)));
    }
}
