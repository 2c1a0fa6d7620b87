/*
 * Payload that Gson fills for both response wrappers: a message, a numeric status, and lists of
 * profiles or feedbacks. Any key absent from the JSON leaves its field null.
 */
package de.blinkt.openvpn.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("profiles")
    private List<Profile> mProfiles;
    /**
     * A boxed Long, so a missing status reads as null rather than 0, and unboxing it would throw.
     */
    @SerializedName("status")
    private Long mStatus;
    @SerializedName("feedbacks")
    private List<Feedback> feedbacks;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public List<Profile> getProfiles() {
        return mProfiles;
    }

    public void setProfiles(List<Profile> profiles) {
        mProfiles = profiles;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public List<Feedback> getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(List<Feedback> feedbacks) {
        this.feedbacks = feedbacks;
    }
}
