package com.evmetro.znj.mine.recharge;

import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * The server's answer to a recharge request: the pay type of the chosen payment, and either the
 * parameters for a pay SDK or the url of a bank's payment page.
 */
public class RechargeInfo {
    private int payType;
    private PayParamItem payParamItem;
    private String bankUrl;

    public int getPayType() {
        return payType;
    }

    public PayParamItem getPayParamItem() {
        return payParamItem;
    }

    public String getBankUrl() {
        return bankUrl;
    }
}
