/*
 * Callback contract for reporting a chosen Profile and for a buyFree action.
 */
package de.blinkt.openvpn.activities.mainVPN;

import de.blinkt.openvpn.models.Profile;

public interface VPNInterface {
    void onselectVPN(Profile profile);
    void buyFree();
}
