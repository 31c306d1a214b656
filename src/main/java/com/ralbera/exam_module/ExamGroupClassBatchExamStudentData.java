package com.ralbera.exam_module;

import com.google.gson.annotations.SerializedName;

/**
 * One student's row of a class-section's exams: the exam and subject, the attendance
 * ("present" or "absent") and the marks, which the teacher may change.
 */
public class ExamGroupClassBatchExamStudentData {

    @SerializedName("id")
    private String id;
    @SerializedName("student_name")
    private String studentName;
    @SerializedName("roll_no")
    private String roll_no;
    @SerializedName("exam")
    private String exam;
    @SerializedName("subject")
    private String subject;
    @SerializedName("attendance")
    private String attendance;
    @SerializedName("marks")
    private String marks;

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public String getExam() {
        return exam;
    }

    public String getSubject() {
        return subject;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }
}
