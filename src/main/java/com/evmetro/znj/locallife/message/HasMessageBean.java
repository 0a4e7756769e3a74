package com.evmetro.znj.locallife.message;

/**
 * Whether the user has unread messages (hasNotRead 1) and how many.
 */
public class HasMessageBean {
    private int hasNotRead;
    private int notReadNum;

    public int getHasNotRead() {
        return hasNotRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }
}
