package com.ralbera.notification;

import com.google.gson.annotations.SerializedName;

/**
 * One notice; the date is yyyy-MM-dd text, so it sorts as a date.
 */
public class Notice {

    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }
}
