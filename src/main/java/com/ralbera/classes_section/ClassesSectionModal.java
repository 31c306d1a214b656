/*
 * Wraps the list under "classes_section"; ExamGroupActivity reads it to fill its class spinner and
 * to split each row's sections.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every class with its comma-separated sections.
 */
public class ClassesSectionModal {

    @SerializedName("classes_section")
    private List<ClassesSectionData> classesSectionData;

    public List<ClassesSectionData> getClassesSectionData() {
        return classesSectionData;
    }
}
