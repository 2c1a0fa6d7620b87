/*
 * Two profile tiers with integer codes 1 and 2; valueString gives the code as text, for example
 * "2" for TYPE_VIP.
 */
package de.blinkt.openvpn.models;

public enum TypeProfile {
    TYPE_FREE(1),
    TYPE_VIP(2);
    public int value;

    public String valueString() {
        return String.valueOf(value);
    }

    TypeProfile(int i) {
        value = i;
    }
}
