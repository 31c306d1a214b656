/*
 * Gson target for the content-type answer. Each entry becomes an empty ContentTypeData, so only
 * whether the list is present and how long it is carry information.
 */
package com.ralbera.uploadContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The content types the school knows.
 */
public class ContentTypeModal {

    @SerializedName("content_type")
    private List<ContentTypeData> content_type;

    public List<ContentTypeData> getContent_type() {
        return content_type;
    }
}
