/*
 * Holds the school_info.php answer that SchoolInfoActivity reads. Gson fills the four private
 * fields from their JSON keys, and a key missing from the answer leaves its field null.
 */
package com.ralbera.SchoolInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The school's details.
 */
public class SchoolInfoModal {

    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
