/*
 * Both postOK overloads post an EventMessage with the OK action on the process-wide default
 * EventBus. The one-argument form sends an empty message. Only objects registered through
 * registerEventBus receive it.
 */
package org.cocos2dx.javascript.helper.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts EventMessages on EventBus's default bus, where AppActivity receives them.
 */
public class EventHelper {

    public static void registerEventBus(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void postOK(String type) {
        postOK(type, "");
    }

    public static void postOK(String type, String message) {
        EventBus.getDefault().post(new EventMessage(EventConstants.Action.OK, type, message));
    }
}
