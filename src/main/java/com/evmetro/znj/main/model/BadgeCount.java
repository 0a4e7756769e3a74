package com.evmetro.znj.main.model;

/**
 * The signed-in user's badge counts: unread messages and goods in the cart.
 */
public class BadgeCount {
    private int notReadMessageNum;
    private int cartNum;

    public int getNotReadMessageNum() {
        return notReadMessageNum;
    }

    public int getCartNum() {
        return cartNum;
    }
}
