/*
 * Shows one editable row per exam student and copies each edit straight into that row's data
 * object. A ViewHolder attaches its radio and text listeners once, when it is created, and they
 * act on whichever row the holder is bound to. Each real edit calls attendanceChanged on the
 * listener given to the constructor.
 */
package com.ralbera.exam_module;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.interfaces.AttendanceMarkClickInterface;

import java.util.List;

/**
 * One row per exam student with a Present/Absent choice and the marks. A change is written into
 * the row's data before the activity is told of it.
 */
public class ExamGroupAdapter extends RecyclerView.Adapter<ExamGroupAdapter.ViewHolder> {

    private List<ExamGroupClassBatchExamStudentData> students;
    private Context context;
    private AttendanceMarkClickInterface attendanceMarkClickInterface;

    public ExamGroupAdapter(List<ExamGroupClassBatchExamStudentData> students, Context context,
                            AttendanceMarkClickInterface attendanceMarkClickInterface) {
        // The caller's list itself is kept, so edits made here are seen by anyone holding that
        // list.
        this.students = students;
        this.context = context;
        this.attendanceMarkClickInterface = attendanceMarkClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row its layout params
        // and leaves adding it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.exam_student_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamGroupClassBatchExamStudentData student = students.get(position);
        holder.name.setText(student.getStudentName());
        holder.roll.setText(student.getRoll_no());
        // Exam and subject get fixed labels; the name and roll number are shown as they come.
        holder.exam.setText("Exam: " + student.getExam());
        holder.subject.setText("Subject: " + student.getSubject());

        // The holder forgets its row while this row's values are set, so the listeners do not
        // report them as changes, nor write them into the row the view showed before.
        holder.student = null;
        // Only the exact text "absent" checks Absent; "present", null or any other value shows
        // Present.
        holder.attendance.check("absent".equals(student.getAttendance()) ? R.id.radio_absent_exam : R.id.radio_present_exam);
        holder.marks.setText(student.getMarks());
        holder.student = student;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * An inner, not static, class, so its listeners can call the adapter's
     * attendanceMarkClickInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, roll, exam, subject;
        RadioGroup attendance;
        EditText marks;
        /**
         * The row this holder shows; it is null while onBindViewHolder sets the views.
         */
        ExamGroupClassBatchExamStudentData student;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.studentNameTV);
            roll = itemView.findViewById(R.id.rollNoTV);
            exam = itemView.findViewById(R.id.examTV);
            subject = itemView.findViewById(R.id.subjectTV);
            attendance = itemView.findViewById(R.id.examAttendanceRG);
            marks = itemView.findViewById(R.id.marksET);

            // checkedId is -1 when the group is cleared; that value, like any id other than the
            // Absent one, is stored as "present".
            attendance.setOnCheckedChangeListener((group, checkedId) -> {
                if (student != null) {
                    student.setAttendance(checkedId == R.id.radio_absent_exam ? "absent" : "present");
                    attendanceMarkClickInterface.attendanceChanged(student);
                }
            });
            marks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every keystroke: typing "85" stores "8" and then "85" and reports
                    // the row twice, yet changedList still holds it once.
                    if (student != null) {
                        student.setMarks(s.toString());
                        attendanceMarkClickInterface.attendanceChanged(student);
                    }
                }
            });
        }
    }
}
