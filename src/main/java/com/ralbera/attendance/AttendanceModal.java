package com.ralbera.attendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One class-section's students with their attendance for one day.
 */
public class AttendanceModal {

    @SerializedName("student_attendance")
    private List<AttendanceData> studentAttendance;

    public List<AttendanceData> getStudentAttendance() {
        return studentAttendance;
    }
}
