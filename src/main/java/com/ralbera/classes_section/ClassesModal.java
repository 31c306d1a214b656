/*
 * Wraps the class list under the key "student_classes"; the list is null when the key is absent.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every class.
 */
public class ClassesModal {

    @SerializedName("student_classes")
    private List<ClassesData> studentClasses;

    public List<ClassesData> getStudentClasses() {
        return studentClasses;
    }
}
