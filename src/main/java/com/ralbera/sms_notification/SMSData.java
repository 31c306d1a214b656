/*
 * Holds one SMS gateway account as Gson fills it from JSON. Each field is bound to its JSON key by
 * @SerializedName, so Java names can differ from the keys.
 */
package com.ralbera.sms_notification;

import com.google.gson.annotations.SerializedName;

/**
 * One set of SMS gateway settings.
 */
public class SMSData {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("api_id")
    private String apiId;
    /**
     * The JSON key has no underscore ("senderid"). The dashboard stores this value under
     * "sender_id".
     */
    @SerializedName("senderid")
    private String senderId;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getApiId() {
        return apiId;
    }

    public String getSenderId() {
        return senderId;
    }
}
