/*
 * Gson target for the whole SMS settings answer: "sms_data" becomes a list of gateway accounts and
 * "notification_data" a list of templates. A list stays null when its key is absent.
 */
package com.ralbera.sms_notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SMS gateway settings and message templates.
 */
public class SMSNotificationModel {

    @SerializedName("sms_data")
    private List<SMSData> smsData;
    @SerializedName("notification_data")
    private List<NotificationData> notificationData;

    public List<SMSData> getSmsData() {
        return smsData;
    }

    public List<NotificationData> getNotificationData() {
        return notificationData;
    }
}
