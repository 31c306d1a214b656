/*
 * Callback contract for reporting a change to one exam student's attendance record.
 */
package com.ralbera.interfaces;

import com.ralbera.exam_module.ExamGroupClassBatchExamStudentData;

public interface AttendanceMarkClickInterface {

    void attendanceChanged(ExamGroupClassBatchExamStudentData examGroupClassBatchExamStudentData);
}
