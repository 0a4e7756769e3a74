package com.evmetro.znj.util;

/**
 * Called when a DialogUtil dialog goes away, whichever way it is closed.
 */
public interface DismissCallBack {

    void callDismiss();
}
