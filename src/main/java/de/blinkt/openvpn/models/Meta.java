package de.blinkt.openvpn.models;

/**
 * The "meta" object of an API response; the app reads none of it.
 */
public class Meta {
}
