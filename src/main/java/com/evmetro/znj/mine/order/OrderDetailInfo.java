/*
 * Carries one order for its detail screen, adding consignee, shop, amount and refund fields to the
 * list's OrderInfo. Every field except serverTime has only a getter, so the fields are filled when
 * the object is built from the server's data. serverTime can be replaced later through its setter.
 */
package com.evmetro.znj.mine.order;

import java.util.List;

/**
 * One order as its detail screen shows it: the list's fields and the consignee, the shop and its
 * phone numbers, the amounts, the order-level refund records and the server's time (seconds).
 */
public class OrderDetailInfo extends OrderInfo {
    private String consignee;
    private String consigneePhone;
    private String regionName;
    private String consigneeAddress;
    private String remar;
    private int shopId;
    /**
     * The shop's phone numbers; the detail screen hands this list to the presenter's call action.
     */
    private List<String> shopTels;
    /**
     * Money values are kept as double, as the server sends them; the screen formats them for
     * display.
     */
    private double amount;
    private double shippingFee;
    private double couponAmount;
    private double redAmount;
    private long payTime;
    private String payMethodName;
    /**
     * Order-level refund records reuse OrderItem, filling its orderRefundId, status and
     * refunseReason fields.
     */
    private List<OrderItem> gdmmOrderRefundList;
    /**
     * This time is in seconds, the same unit as createTime, so the two can be subtracted directly.
     */
    private long serverTime;

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getRemar() {
        return remar;
    }

    public int getShopId() {
        return shopId;
    }

    public List<String> getShopTels() {
        return shopTels;
    }

    public double getAmount() {
        return amount;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getRedAmount() {
        return redAmount;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public List<OrderItem> getGdmmOrderRefundList() {
        return gdmmOrderRefundList;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
