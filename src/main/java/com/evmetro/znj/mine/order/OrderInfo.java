package com.evmetro.znj.mine.order;

import java.util.List;

/**
 * One order of the user as the order list shows it. Status: 1 wait pay, 10 wait delivery, 11 wait
 * receive, 0 or 30 to 32 complete, 20 to 22 closed. Type 1 is physical goods. Times are in seconds.
 */
public class OrderInfo {
    private int orderId;
    private String orderSn;
    private String parentOrderSn;
    private int type;
    private int status;
    private int payMethodId;
    private long createTime;
    private String shopName;
    private double amountPay;
    private List<OrderItem> orderItemList;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getShopName() {
        return shopName;
    }

    public double getAmountPay() {
        return amountPay;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }
}
