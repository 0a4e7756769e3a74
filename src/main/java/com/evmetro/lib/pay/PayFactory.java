package com.evmetro.lib.pay;

import android.content.Context;

import com.evmetro.lib.pay.sdk.PaySdk;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * Starts a payment in the WeChat, Alipay or UnionPay SDK and turns its answer into the
 * callback: onSuccess when paid, then onFinish.
 */
public class PayFactory {

    public static void wxpay(Context context, String appId, PayParamItem payParamItem, SimplePayCallback callback) {
        PaySdk.pay(PaySdk.WXPAY, appId, paid -> report(paid, callback));
    }

    public static void alipay(Context context, String sign, SimplePayCallback callback) {
        PaySdk.pay(PaySdk.ALIPAY, sign, paid -> report(paid, callback));
    }

    public static void unionPay(Context context, String tn, SimplePayCallback callback) {
        PaySdk.pay(PaySdk.UNIONPAY, tn, paid -> report(paid, callback));
    }

    private static void report(boolean paid, SimplePayCallback callback) {
        if (paid) {
            callback.onSuccess();
        }
        callback.onFinish();
    }
}
