package de.blinkt.openvpn.servies;

import de.blinkt.openvpn.VpnProfile;

/**
 * Result of a profile download and import, delivered on the main thread.
 */
public interface DownloadInterface {
    void downloadProfile(VpnProfile vpnProfile);

    /**
     * Called on any download or import failure; no error detail is passed.
     */
    void stop();
}
