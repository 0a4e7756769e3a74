package com.evmetro.znj.mine.balance.entity;

/**
 * The user's account balance: the whole amount and the part that can be withdrawn.
 */
public class BalanceInfo {
    private double totalAmount;
    private double availableAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }
}
