package de.blinkt.openvpn.models;

/**
 * The "links" object of an API response; the app reads none of it.
 */
public class Links {
}
