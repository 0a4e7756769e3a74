/*
 * A thin wrapper around EventBus's default instance: subscribers registered here receive the
 * EventBean events sent through postEvent.
 */
package com.evmetro.znj.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(EventBean event) {
        EventBus.getDefault().post(event);
    }
}
