package com.evmetro.lib.pay;

/**
 * What a payment started through {@link PayFactory} reports: onSuccess when it is paid, then
 * onFinish whatever the outcome. Both do nothing here; callers override what they need.
 */
public class SimplePayCallback {

    public void onSuccess() {
    }

    protected void onFinish() {
    }
}
