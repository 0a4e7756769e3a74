package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * The server's answer to creating an order: the order, the pay parameters and the category type
 * of the chosen payment (11 WeChat, 8 Alipay, 3 UnionPay).
 */
public class ResponseCreateOrderItem {
    private ResponseOrderInfo orderInfo;
    private PayParamItem payParamItem;
    private int categoryType;

    public ResponseOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public PayParamItem getPayParamItem() {
        return payParamItem;
    }

    public int getCategoryType() {
        return categoryType;
    }
}
