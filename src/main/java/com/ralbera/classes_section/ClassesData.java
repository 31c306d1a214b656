/*
 * One class as the server lists it: an id and a name, with Gson mapping the JSON key "class" onto
 * className.
 */
package com.ralbera.classes_section;

import com.google.gson.annotations.SerializedName;

public class ClassesData {

    @SerializedName("id")
    private String id;
    @SerializedName("class")
    private String className;

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
