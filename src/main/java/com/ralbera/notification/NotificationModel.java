/*
 * Wraps the notice list under the key "notice"; the list is null if that key is absent.
 */
package com.ralbera.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notices for one audience.
 */
public class NotificationModel {

    @SerializedName("notice")
    private List<Notice> notice;

    public List<Notice> getNotice() {
        return notice;
    }
}
