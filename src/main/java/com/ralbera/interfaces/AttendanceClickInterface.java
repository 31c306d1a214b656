/*
 * Callback contract for reporting a change to one attendance record.
 */
package com.ralbera.interfaces;

import com.ralbera.attendance.AttendanceData;

public interface AttendanceClickInterface {

    void attendanceChanged(AttendanceData attendanceData);
}
