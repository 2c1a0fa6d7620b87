/*
 * Gson model of one feedback reason: it is read from the feedback list and posted back with its
 * description filled in.
 */
package de.blinkt.openvpn.models;

import com.google.gson.annotations.SerializedName;

/**
 * A feedback reason from the API; the check state stays on the device.
 */
public class Feedback {
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    /**
     * Gson skips transient fields, so the check state never appears in the posted JSON.
     */
    private transient boolean check;

    public String getmName() {
        return mName;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String description) {
        mDescription = description;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
