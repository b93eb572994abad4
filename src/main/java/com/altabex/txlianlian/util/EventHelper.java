package com.altabex.txlianlian.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus use: subscribers register themselves and receive EventMessage.
 */
public class EventHelper {

    /** Registers once; objects without an @Subscribe method are skipped. */
    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) return;
        try {
            EventBus.getDefault().register(subscriber);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            // no @Subscribe method in this class: nothing to deliver to it
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(int code) {
        EventBus.getDefault().post(new EventMessage(code));
    }

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new EventMessage(code, data));
    }
}
