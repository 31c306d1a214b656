/*
 * One lesson as Gson reads it: its id from "lesson_id", and its display name from the JSON key
 * "name".
 */
package com.ralbera.teacherLesson;

import com.google.gson.annotations.SerializedName;

public class LessonNameData {

    @SerializedName("lesson_id")
    private String lesson_id;
    @SerializedName("name")
    private String lessonName;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLessonName() {
        return lessonName;
    }
}
