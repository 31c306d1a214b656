/*
 * Gson target for one timetable slot. Each string field is bound to its JSON key, and "class" is
 * read into classInfo because class is a Java keyword.
 */
package com.ralbera.teacherTimetable;

import com.google.gson.annotations.SerializedName;

/**
 * One timetable slot. Times come as 12-hour text such as "9:30 AM".
 */
public class TimetableData {

    /**
     * Weekday name. The lesson screen matches it against the picked day after trimming and
     * ignoring case.
     */
    @SerializedName("day")
    private String day;
    @SerializedName("subject")
    private String subject;
    @SerializedName("class")
    private String classInfo;
    @SerializedName("section")
    private String sectionInfo;
    @SerializedName("time_from")
    private String timeFrom;
    @SerializedName("time_to")
    private String timeTo;
    @SerializedName("room_no")
    private String roomNo;
    @SerializedName("subject_group_subject_id")
    private String subject_group_subject_id;
    @SerializedName("subject_group_class_section_id")
    private String subject_group_class_section_id;

    public String getDay() {
        return day;
    }

    public String getSubject() {
        return subject;
    }

    public String getClassInfo() {
        return classInfo;
    }

    public String getSectionInfo() {
        return sectionInfo;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getSubject_group_subject_id() {
        return subject_group_subject_id;
    }

    public String getSubject_group_class_section_id() {
        return subject_group_class_section_id;
    }

    /**
     * The start time as zero-padded 24-hour text, e.g. "09:30", so that text order is time order.
     */
    public String getTime24hour() {
        // Delegates to TimeConverter with the raw start text. Following the form described above,
        // "9:30 AM" becomes "09:30" and "1:05 PM" becomes "13:05".
        return TimeConverter.convertTo24HourFormat(timeFrom);
    }
}
