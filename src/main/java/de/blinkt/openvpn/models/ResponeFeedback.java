/*
 * Top-level Gson mapping of a response split into data, links and meta objects, with the same
 * shape as ResponeProfileVPN. Which of Data's lists is filled depends on the JSON received, and a
 * missing section leaves its getter returning null.
 */
package de.blinkt.openvpn.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResponeFeedback {

    @SerializedName("data")
    private Data mData;
    @SerializedName("links")
    private Links mLinks;
    @SerializedName("meta")
    private Meta mMeta;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public Links getLinks() {
        return mLinks;
    }

    public void setLinks(Links links) {
        mLinks = links;
    }

    public Meta getMeta() {
        return mMeta;
    }

    public void setMeta(Meta meta) {
        mMeta = meta;
    }

}
