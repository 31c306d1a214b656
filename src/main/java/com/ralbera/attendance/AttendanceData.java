/*
 * Holds one student's row from the attendance response, which Gson maps from the JSON keys named
 * in @SerializedName. The screen edits the attendance type and its id in place before sending them
 * back, so this object is both the display model and the save record. Every field is a String, ids
 * included.
 */
package com.ralbera.attendance;

import com.google.gson.annotations.SerializedName;

public class AttendanceData {

    @SerializedName(value = "firstname")
    String firstName;
    @SerializedName(value = "roll_no")
    String roll_no;
    @SerializedName(value = "att_type")
    String attendanceType;
    @SerializedName(value = "student_session_id")
    String student_session_id;
    @SerializedName(value = "key")
    String key;
    @SerializedName(value = "admission_no")
    String admission_no;

    @SerializedName(value = "mobileno")
    String mobileNo;
    @SerializedName(value = "lastname")
    String lastname;
    @SerializedName(value = "middlename")
    String middlename;

    @SerializedName(value = "att_type_id")
    String attendanceTypeId;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAttendanceTypeId() {
        return attendanceTypeId;
    }

    public void setAttendanceTypeId(String attendanceTypeId) {
        this.attendanceTypeId = attendanceTypeId;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAdmission_no() {
        return admission_no;
    }

    public void setAdmission_no(String admission_no) {
        this.admission_no = admission_no;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStudent_session_id() {
        return student_session_id;
    }

    public void setStudent_session_id(String student_session_id) {
        this.student_session_id = student_session_id;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }


    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
