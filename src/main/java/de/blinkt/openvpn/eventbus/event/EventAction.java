/*
 * Abstract base for events, where each subclass supplies a string key naming its action.
 */
package de.blinkt.openvpn.eventbus.event;

public abstract class EventAction {

    public abstract String getKey();

}
