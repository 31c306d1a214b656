/*
 * The add_homework.php answer: a status and a message, both kept as text just as the server sends
 * them.
 */
package com.ralbera.homework;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a posted homework.
 */
public class AddHomeworkData {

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
