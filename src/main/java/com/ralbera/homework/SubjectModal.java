/*
 * Wraps the subject rows under the key "subject_data"; the list is null if the answer lacks that
 * key.
 */
package com.ralbera.homework;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subjects of one class-section.
 */
public class SubjectModal {

    @SerializedName("subject_data")
    private List<SubjectData> subjectData;

    public List<SubjectData> getSubjectData() {
        return subjectData;
    }
}
