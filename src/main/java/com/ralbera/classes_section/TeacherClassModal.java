/*
 * The answer to class_teacher.php: a session id as text, next to the list under "teacher_class".
 * Either one is null when its JSON key is missing.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The session and the class-sections a staff member teaches.
 */
public class TeacherClassModal {

    @SerializedName("session_id")
    private String session_id;
    @SerializedName("teacher_class")
    private List<TeacherClassData> teacherClassData;

    public String getSession_id() {
        return session_id;
    }

    public List<TeacherClassData> getTeacherClassData() {
        return teacherClassData;
    }
}
