package com.evmetro.znj.mine.settings.authentication.model;

/**
 * One way of real-name authentication (1 = ID number, 2 = face) and how many tries it has left.
 */
public class AuthDetailBean {
    private int type;
    private int canUseTimes;

    public int getType() {
        return type;
    }

    public int getCanUseTimes() {
        return canUseTimes;
    }
}
