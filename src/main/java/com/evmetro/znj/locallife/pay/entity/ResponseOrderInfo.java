package com.evmetro.znj.locallife.pay.entity;

/**
 * An order the server created for a payment; the pay result page is opened with its id.
 */
public class ResponseOrderInfo {
    private int orderIdForBank;

    public int getOrderIdForBank() {
        return orderIdForBank;
    }
}
