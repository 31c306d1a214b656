/*
 * Holds names only, no ids: the JSON keys "class" and "section" fill className and sectionName,
 * both as plain text.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

/**
 * One class-section of a staff member, by names.
 */
public class TeacherClassData {

    @SerializedName("class")
    private String className;
    @SerializedName("section")
    private String sectionName;

    public String getClassName() {
        return className;
    }

    public String getSectionName() {
        return sectionName;
    }
}
