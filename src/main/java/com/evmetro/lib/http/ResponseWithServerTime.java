package com.evmetro.lib.http;

/**
 * An answer's data together with the server's time of that answer.
 */
public class ResponseWithServerTime<T> {
    private final T data;
    private final long serverTime;

    public ResponseWithServerTime(T data, long serverTime) {
        this.data = data;
        this.serverTime = serverTime;
    }

    public T getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
