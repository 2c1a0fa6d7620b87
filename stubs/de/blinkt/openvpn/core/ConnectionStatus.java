// Stand-in for the VPN core's connection levels.
package de.blinkt.openvpn.core;

/**
 * Only two of the real levels.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
