/*
 * Gson target for a topics answer. The list is null, not empty, when the "topic_name" key is
 * absent.
 */
package com.ralbera.teacherLesson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The topics of one lesson.
 */
public class TopicNameModal {

    @SerializedName("topic_name")
    private List<TopicNameData> topic_name;

    public List<TopicNameData> getTopic_name() {
        return topic_name;
    }
}
