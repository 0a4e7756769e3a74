package com.evmetro.znj.util;

/**
 * An event posted on the app's EventBus: a code telling what happened, and its data.
 */
public class EventBean<T> {
    private final int eventCode;
    private T data;

    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
