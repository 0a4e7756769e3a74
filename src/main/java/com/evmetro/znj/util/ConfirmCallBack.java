package com.evmetro.znj.util;

/**
 * Called when the confirm button of a DialogUtil dialog is pressed.
 */
public interface ConfirmCallBack {

    void callBack();
}
