/*
 * Declares every server call the app makes as a Retrofit method, and ApiClient's Retrofit turns
 * each one into a request whose relative path resolves under api/app_api/. Calls with arguments
 * are form-encoded POSTs whose @Field names are the keys sent, so a Java parameter may differ from
 * its key, as classes does for "class". Calls without arguments are plain GETs. Each method
 * returns an unsent Call that the caller enqueues, and Gson converts the JSON answer into the
 * named type.
 */
package com.ralbera.api;

import com.ralbera.SchoolInfo.SchoolInfoModal;
import com.ralbera.attendance.AddAttendanceData;
import com.ralbera.attendance.AttendanceModal;
import com.ralbera.classes_section.ClassesModal;
import com.ralbera.classes_section.ClassesSectionModal;
import com.ralbera.classes_section.SectionModal;
import com.ralbera.classes_section.TeacherClassModal;
import com.ralbera.exam_module.ExamGroupClassBatchExamStudentData;
import com.ralbera.homework.AddHomeworkData;
import com.ralbera.homework.SubjectModal;
import com.ralbera.notification.NotificationModel;
import com.ralbera.sms_notification.SMSNotificationModel;
import com.ralbera.teacherLesson.AddLessonData;
import com.ralbera.teacherLesson.LessonNameModal;
import com.ralbera.teacherLesson.TopicNameModal;
import com.ralbera.teacherLogin.LoginModal;
import com.ralbera.teacherTimetable.TimeTableModal;
import com.ralbera.uploadContent.AddUploadContentData;
import com.ralbera.uploadContent.ContentTypeModal;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The school server's API, one PHP endpoint under api/app_api/ per call. Form fields are named
 * after the callers' parameters.
 */
public interface ApiSet {

    /**
     * Sends the email and password as form fields; Retrofit leaves a null argument out of the form
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<LoginModal> login(@Field("email") String email, @Field("password") String password);

    @GET("sms_notification.php")
    Call<SMSNotificationModel> getSmsNotification();

    /**
     * The TeacherClassModal answer carries a session_id beside the staff member's class-sections,
     * which are given by name.
     */
    @FormUrlEncoded
    @POST("class_teacher.php")
    Call<TeacherClassModal> getClassTeacher(@Field("staff_id") String staff_id, @Field("session_id") String session_id);

    /**
     * The date is sent as whatever text the caller formats; nothing here checks its form. The
     * classes parameter travels as "class".
     */
    @FormUrlEncoded
    @POST("student_attendance.php")
    Call<AttendanceModal> student_attendance(@Field("session_id") String session_id, @Field("date") String date,
                                             @Field("class") String classes, @Field("section") String section);

    /**
     * Saves one student's attendance for one date; the answer type is AddAttendanceData, which
     * addExamAttendanceMarks also uses.
     */
    @FormUrlEncoded
    @POST("add_attendance.php")
    Call<AddAttendanceData> addAttendance(@Field("date") String date, @Field("student_session_id") String student_session_id,
                                          @Field("att_type_id") String att_type_id);

    /**
     * Takes no form fields; each row of the answer gives a class with its sections as one
     * comma-separated string.
     */
    @GET("classes_section.php")
    Call<ClassesSectionModal> classesSection();

    @FormUrlEncoded
    @POST("student_subject.php")
    Call<SubjectModal> student_subject(@Field("class") String classes, @Field("section") String section);

    /**
     * Fourteen fields, all sent as text, ids and dates alike; five of the ids share their names
     * with SubjectData's fields.
     */
    @FormUrlEncoded
    @POST("add_homework.php")
    Call<AddHomeworkData> addHomeWork(@Field("class_id") String class_id, @Field("section_id") String section_id,
                                      @Field("session_id") String session_id, @Field("homework_date") String homework_date,
                                      @Field("publish_date") String publish_date, @Field("submit_date") String submit_date,
                                      @Field("subject_group_subject_id") String subject_group_subject_id,
                                      @Field("subject_id") String subject_id, @Field("description") String description,
                                      @Field("created_at") String created_at, @Field("evaluation_date") String evaluation_date,
                                      @Field("document") String document, @Field("staff_id") String staff_id,
                                      @Field("created_id") String created_id);

    /**
     * The type value picks which notices come back; it is passed through unchecked.
     */
    @FormUrlEncoded
    @POST("notice.php")
    Call<NotificationModel> getNotice(@Field("type") String type);

    /**
     * Takes the subject_group_subject_id that SubjectData also carries, plus a class-section id of
     * the subject group.
     */
    @FormUrlEncoded
    @POST("lesson_name.php")
    Call<LessonNameModal> Lesson_Name(@Field("subject_group_subject_id") String subject_group_subject_id,
                                      @Field("subject_group_class_section_id") String subject_group_class_section_id);

    @FormUrlEncoded
    @POST("topic_name.php")
    Call<TopicNameModal> Topic_Name(@Field("lesson_id") String lesson_id);

    /**
     * Seventeen fields, every one a String, sent together in one form.
     */
    @FormUrlEncoded
    @POST("add_lesson_plan.php")
    Call<AddLessonData> addLessonPlan(@Field("topic_id") String topic_id, @Field("session_id") String session_id,
                                      @Field("created_by") String created_by, @Field("created_for") String created_for,
                                      @Field("date") String date, @Field("time_from") String time_from,
                                      @Field("time_to") String time_to, @Field("presentation") String presentation,
                                      @Field("attachment") String attachment, @Field("lecture_youtube_url") String lecture_youtube_url,
                                      @Field("lecture_video") String lecture_video, @Field("sub_topic") String sub_topic,
                                      @Field("teaching_method") String teaching_method,
                                      @Field("general_objective") String general_objective, @Field("comments") String comments,
                                      @Field("attendee") String attendee, @Field("status") String status);

    @FormUrlEncoded
    @POST("timetable.php")
    Call<TimeTableModal> getTimeTable(@Field("staff_id") String staff_id);

    @GET("content_types.php")
    Call<ContentTypeModal> contentTypes();

    @GET("student_classes.php")
    Call<ClassesModal> student_classes();

    @FormUrlEncoded
    @POST("student_section.php")
    Call<SectionModal> student_section(@Field("class") String classes);

    /**
     * Ten text fields; file goes as a plain form value, not as a multipart upload.
     */
    @FormUrlEncoded
    @POST("add_upload_content.php")
    Call<AddUploadContentData> addUploadContent(@Field("title") String title, @Field("type") String type,
                                                @Field("class_id") String class_id, @Field("cls_sec_id") String cls_sec_id,
                                                @Field("file") String file, @Field("created_by") String created_by,
                                                @Field("note") String note, @Field("upload_date") String upload_date,
                                                @Field("publish_date") String publish_date, @Field("session_id") String session_id);

    @GET("school_info.php")
    Call<SchoolInfoModal> getSchoolInfo();

    /**
     * The only call whose answer is a bare JSON array, so Gson builds the List directly with no
     * wrapper object. ExamGroupActivity sends the class and section names shown in its spinners.
     */
    @FormUrlEncoded
    @POST("exam_students.php")
    Call<List<ExamGroupClassBatchExamStudentData>> getExamStudents(@Field("class") String classes, @Field("section") String section);

    /**
     * The id is the exam-student row's id, and attendance and marks go as text. The answer reuses
     * AddAttendanceData's status and message.
     */
    @FormUrlEncoded
    @POST("add_exam_attendance_marks.php")
    Call<AddAttendanceData> addExamAttendanceMarks(@Field("exam_group_class_batch_exam_student_id") String id,
                                                   @Field("attendance") String attendance, @Field("marks") String marks);
}
