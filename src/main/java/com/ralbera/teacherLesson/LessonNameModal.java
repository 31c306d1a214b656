package com.ralbera.teacherLesson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lessons of one subject in one class-section.
 */
public class LessonNameModal {

    @SerializedName("lesson_name")
    private List<LessonNameData> lesson_name;

    public List<LessonNameData> getLesson_name() {
        return lesson_name;
    }
}
