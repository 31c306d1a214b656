/*
 * Wraps one class's sections under the key "student_section"; the list is null if the answer lacks
 * that key.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sections of one class.
 */
public class SectionModal {

    @SerializedName("student_section")
    private List<SectionData> studentSection;

    public List<SectionData> getStudentSection() {
        return studentSection;
    }
}
