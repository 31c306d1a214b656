package com.ralbera.sms_notification;

import com.google.gson.annotations.SerializedName;

/**
 * One SMS template; "{{student_name}}" in it stands for the student's first name.
 */
public class NotificationData {

    @SerializedName("template_id")
    private String templateId;
    @SerializedName("template")
    private String template;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplate() {
        return template;
    }
}
