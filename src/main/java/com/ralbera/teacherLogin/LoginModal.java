/*
 * Gson target for the login answer. Every field is a string bound to its JSON key, so ids and
 * dates arrive as text and are stored unchanged. Any field absent from the JSON stays null.
 */
package com.ralbera.teacherLogin;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a login: status "success" with the staff record and the current session,
 * or a refusal with its message.
 */
public class LoginModal {

    /**
     * The login screen compares this against exactly "success". Any other value, or null, counts
     * as a refusal.
     */
    @SerializedName("status")
    private String status;
    /**
     * Shown to the user in a toast when the login is refused.
     */
    @SerializedName("message")
    private String message;
    /**
     * The staff id. It is stored as "staff_id" and later sent by the lesson screen to fetch the
     * timetable.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("gender")
    private String gender;
    @SerializedName("email")
    private String email;
    @SerializedName("contact_no")
    private String contact_no;
    @SerializedName("dob")
    private String dob;
    @SerializedName("employee_id")
    private String employee_id;
    @SerializedName("father_name")
    private String father_name;
    @SerializedName("mother_name")
    private String mother_name;
    @SerializedName("shift")
    private String shift;
    @SerializedName("bank_account_no")
    private String bank_account_no;
    /**
     * A path relative to the school server's root. The profile screen appends it to
     * Constants.schoolUrl to load the photo.
     */
    @SerializedName("image")
    private String image;
    /**
     * The current session. It is stored under the capitalized key "Session_Id".
     */
    @SerializedName("session_id")
    private String session_id;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getDob() {
        return dob;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getShift() {
        return shift;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public String getImage() {
        return image;
    }

    public String getSession_id() {
        return session_id;
    }
}
