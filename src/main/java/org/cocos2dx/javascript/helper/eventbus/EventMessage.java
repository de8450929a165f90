/*
 * An immutable value carried on the bus. The three fields are set once in the constructor and are
 * then only read through getters, so a posted message reaches every subscriber unchanged.
 */
package org.cocos2dx.javascript.helper.eventbus;

/**
 * One event on the bus: an action code from EventConstants.Action, a type that names what
 * happened, and an optional message.
 */
public class EventMessage {
    private final int eventAction;
    private final String eventType;
    /**
     * The message is "" rather than null when the event is posted through the one-argument postOK.
     */
    private final String eventMessage;

    public EventMessage(int eventAction, String eventType, String eventMessage) {
        this.eventAction = eventAction;
        this.eventType = eventType;
        this.eventMessage = eventMessage;
    }

    public int getEventAction() {
        return eventAction;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventMessage() {
        return eventMessage;
    }
}
