package com.evmetro.znj.mine.recharge;

/**
 * A way to pay that the server offers: its id and its name.
 */
public class PaymentInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
