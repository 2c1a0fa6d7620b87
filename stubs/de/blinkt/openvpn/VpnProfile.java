// Stand-in for the VPN core's profile: holds what an imported config sets; no tunnel is built from it.
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    private UUID mUuid = UUID.randomUUID();
    private String mName;
    private String mImageLink;
    private int mProfileID;
    public String mServerName;
    public String mServerPort = "1194";
    public String mCaFilename;
    public String mClientCertFilename;
    public String mClientKeyFilename;
    public String mTLSAuthFilename;

    public VpnProfile(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getImageLink() {
        return mImageLink;
    }

    public void setImageLink(String imageLink) {
        mImageLink = imageLink;
    }

    public int getProfileID() {
        return mProfileID;
    }

    public void setProfileID(int profileID) {
        mProfileID = profileID;
    }
}
