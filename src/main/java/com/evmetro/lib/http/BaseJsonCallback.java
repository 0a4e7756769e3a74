package com.evmetro.lib.http;

/**
 * The server's answer envelope: a code (0 is success), a message and the server's time in
 * milliseconds.
 */
public class BaseJsonCallback {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
