/*
 * One topic of a lesson as Gson reads it: its id, its session id, and its display name taken from
 * the JSON key "name".
 */
package com.ralbera.teacherLesson;

import com.google.gson.annotations.SerializedName;

public class TopicNameData {

    @SerializedName("topic_id")
    private String topic_id;
    @SerializedName("session_id")
    private String session_id;
    @SerializedName("name")
    private String topicName;

    public String getTopic_id() {
        return topic_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTopicName() {
        return topicName;
    }
}
