package com.evmetro.znj.common.jpush;

/**
 * A push message: the alert shown to the user and its extra message, itself JSON (a PushItem).
 */
public class JpushMsgBean {
    private String alert;
    private String extraMsg;

    public String getAlert() {
        return alert;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
