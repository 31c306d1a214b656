/*
 * One row of the student_subject.php answer, with each id read as text from the same-named JSON
 * key. Five of these ids match form fields that addHomeWork posts: class_id, section_id,
 * session_id, subject_group_subject_id and subject_id.
 */
package com.ralbera.homework;

import com.google.gson.annotations.SerializedName;

/**
 * One subject of a class-section in one subject group, with the ids a homework is saved under.
 */
public class SubjectData {

    @SerializedName("class_id")
    private String class_id;
    @SerializedName("section_id")
    private String section_id;
    @SerializedName("session_id")
    private String session_id;
    /**
     * subject_group_id matches no form field in ApiSet; subject_group_subject_id below is the one
     * that addHomeWork and Lesson_Name post.
     */
    @SerializedName("subject_group_id")
    private String subject_group_id;
    @SerializedName("subject_group_subject_id")
    private String subject_group_subject_id;
    @SerializedName("subject_id")
    private String subject_id;
    @SerializedName("subject_name")
    private String subject_name;

    public String getClass_id() {
        return class_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSubject_group_id() {
        return subject_group_id;
    }

    public String getSubject_group_subject_id() {
        return subject_group_subject_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
