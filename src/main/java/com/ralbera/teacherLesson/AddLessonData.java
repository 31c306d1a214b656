package com.ralbera.teacherLesson;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a posted lesson plan.
 */
public class AddLessonData {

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
