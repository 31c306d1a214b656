package com.ralbera.attendance;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to one saved attendance: a student's day, or a student's exam
 * attendance and marks.
 */
public class AddAttendanceData {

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
