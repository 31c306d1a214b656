package com.ralbera.uploadContent;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a posted content upload.
 */
public class AddUploadContentData {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
