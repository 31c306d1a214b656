/*
 * Plain holder that Gson fills from a JSON object with the keys "class" and "sections", both kept
 * as strings; the getters and setters only read or replace each field.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

public class ClassesSectionData {

    @SerializedName("class")
    private String classes;
    @SerializedName("sections")
    private String sections;

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }
}
