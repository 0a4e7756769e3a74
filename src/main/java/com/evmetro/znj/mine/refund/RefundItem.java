package com.evmetro.znj.mine.refund;

/**
 * The withdrawal data: the free withdrawals left, until when they can be used, and the server's
 * time in seconds.
 */
public class RefundItem {
    private int freeRefundTimes;
    private String freeRefundDateline;
    private int timeStamp;

    public int getFreeRefundTimes() {
        return freeRefundTimes;
    }

    public String getFreeRefundDateline() {
        return freeRefundDateline;
    }

    public int getTimeStamp() {
        return timeStamp;
    }
}
