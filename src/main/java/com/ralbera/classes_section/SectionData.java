/*
 * One section of a class: its id, and its name read from the key "section" and exposed through
 * getSection_name.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

public class SectionData {

    @SerializedName("id")
    private String id;
    @SerializedName("section")
    private String section_name;

    public String getId() {
        return id;
    }

    public String getSection_name() {
        return section_name;
    }
}
