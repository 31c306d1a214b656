/*
 * Gson target for the timetable answer. The list under "timetable" is null when the key is absent,
 * and the lesson screen reports that as no timetable.
 */
package com.ralbera.teacherTimetable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A staff member's timetable, every weekday.
 */
public class TimeTableModal {

    @SerializedName("timetable")
    private List<TimetableData> timetableData;

    public List<TimetableData> getTimetableData() {
        return timetableData;
    }
}
