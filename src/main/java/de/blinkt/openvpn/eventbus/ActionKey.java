package de.blinkt.openvpn.eventbus;

/**
 * Holds string keys that identify event actions sent on the event bus.
 */
public class ActionKey {
    //Cập nhật trạng thái kết nối OpenVPN
    public final static String CHANGE_CONNECTED = "CHANGE_CONNECTED";

}
