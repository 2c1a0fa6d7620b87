/*
 * Holds one VPN server entry that Gson maps from JSON and that Android passes between components
 * as a Parcelable. Along with display data such as name, image and signal strength, it keeps four
 * certificate and key strings. A Parcel carries no field names, so the parcel constructor and
 * writeToParcel must handle the same fields in the same order and types. CREATOR rebuilds
 * instances from that stream.
 */
package de.blinkt.openvpn.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable {
    @SerializedName("file")
    private String mFile;
    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("name")
    private String mName;
    @SerializedName("id")
    private int mId;
    @SerializedName("image")
    private String mImage;
    /**
     * A primitive int, so a JSON entry without signal_strength leaves it at 0, not null; id and
     * type behave the same way.
     */
    @SerializedName("signal_strength")
    private int mSignalStrength;
    @SerializedName("state")
    private String mState;
    @SerializedName("type")
    private int mType;

    /**
     * The four certificate and key strings come last in the parcel. A new field must be added at
     * the same position in both the constructor and writeToParcel.
     */
    @SerializedName("ca_crt")
    private String cacrt;

    @SerializedName("client_crt")
    private String clientcrt;

    @SerializedName("client_key")
    private String clientkey;

    @SerializedName("ta_key")
    private String takey;

    /**
     * Reads in exactly the order writeToParcel writes: created_at, file, id, image, name, signal,
     * state, type, then the four key strings. Swapping two reads of the same type would silently
     * exchange values, and a read of the wrong type would misalign every read after it.
     */
    protected Profile(Parcel in) {
        this.mCreatedAt = in.readString();
        this.mFile = in.readString();
        this.mId = in.readInt();
        this.mImage = in.readString();
        this.mName = in.readString();
        this.mSignalStrength = in.readInt();
        this.mState = in.readString();
        this.mType = in.readInt();
        this.cacrt = in.readString();
        this.clientcrt = in.readString();
        this.clientkey = in.readString();
        this.takey = in.readString();
    }

    /**
     * The framework uses this to rebuild single Profiles and Profile arrays from a Parcel.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCreatedAt);
        dest.writeString(mFile);
        dest.writeInt(mId);
        dest.writeString(mImage);
        dest.writeString(mName);
        dest.writeInt(mSignalStrength);
        dest.writeString(mState);
        dest.writeInt(mType);
        dest.writeString(cacrt);
        dest.writeString(clientcrt);
        dest.writeString(clientkey);
        dest.writeString(takey);
    }

    public String getmCreatedAt() {
        return mCreatedAt;
    }

    public void setmCreatedAt(String value) {
        this.mCreatedAt = value;
    }

    public String getmFile() {
        return mFile;
    }

    public void setmFile(String value) {
        this.mFile = value;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int value) {
        this.mId = value;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String value) {
        this.mImage = value;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String value) {
        this.mName = value;
    }

    public int getmSignalStrength() {
        return mSignalStrength;
    }

    public void setmSignalStrength(int value) {
        this.mSignalStrength = value;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String value) {
        this.mState = value;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int value) {
        this.mType = value;
    }

    public String getCacrt() {
        return cacrt;
    }

    public void setCacrt(String cacrt) {
        this.cacrt = cacrt;
    }

    public String getClientcrt() {
        return clientcrt;
    }

    public void setClientcrt(String clientcrt) {
        this.clientcrt = clientcrt;
    }

    public String getClientkey() {
        return clientkey;
    }

    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }

    public String getTakey() {
        return takey;
    }

    public void setTakey(String takey) {
        this.takey = takey;
    }
}
