/*
 * Runs the exam marks screen in steps that must come in order. Every class with its sections is
 * loaded, the chosen class fills the section spinner, and then that class-section's exam students
 * are fetched into a list. ExamGroupAdapter edits the shared studentList rows in place and reports
 * each edited row through attendanceChanged, which records it in changedList. Saving posts one
 * request per recorded row and then empties changedList.
 */
package com.ralbera.exam_module;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.attendance.AddAttendanceData;
import com.ralbera.classes_section.ClassesSectionData;
import com.ralbera.classes_section.ClassesSectionModal;
import com.ralbera.databinding.ActivitySubjectMarksBinding;
import com.ralbera.interfaces.AttendanceMarkClickInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks screen: pick a class and section, list its exam students, change their attendance or
 * marks, and save every changed row.
 */
public class ExamGroupActivity extends AppCompatActivity implements AttendanceMarkClickInterface {

    private ActivitySubjectMarksBinding binding;
    private ApiSet apiSet;
    /**
     * Class rows from classes_section.php, filled once; the class spinner lists their names after
     * a leading "Select".
     */
    private List<ClassesSectionData> classesSectionDataList = new ArrayList<>();
    /**
     * Handed to ExamGroupAdapter by reference, so the adapter's edits land in these very rows.
     */
    private List<ExamGroupClassBatchExamStudentData> studentList = new ArrayList<>();
    /**
     * The rows edited since the last search or save, each held once, as references into
     * studentList.
     */
    private List<ExamGroupClassBatchExamStudentData> changedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubjectMarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        apiSet = ApiClient.getClient().create(ApiSet.class);
        binding.subjectMarksRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.backMarks.setOnClickListener(v -> finish());

        // Only queues the request; the spinners stay empty until the answer arrives, by which time
        // the listeners below are set.
        getClassesSection();

        binding.spinnerClassSM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilding the section list resets its choice to "Select", so a section picked
                // for an earlier class does not carry over.
                populateSectionSpinner(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        binding.searchButtonSM.setOnClickListener(v -> {
            // Position 0 is the "Select" entry in both spinners, so only real picks pass. The
            // names shown, not ids, are what gets sent.
            if (binding.spinnerClassSM.getSelectedItemPosition() > 0 && binding.spinnerSectionSM.getSelectedItemPosition() > 0) {
                getExamStudents(binding.spinnerClassSM.getSelectedItem().toString(), binding.spinnerSectionSM.getSelectedItem().toString());
            } else {
                Toast.makeText(this, "Select Class and Section name ", Toast.LENGTH_SHORT).show();
            }
        });

        binding.saveAttendanceMarkFB.setOnClickListener(v -> {
            if (studentList.isEmpty()) {
                Toast.makeText(this, "Search the exam students first", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends one request per changed row, in the order the rows were last edited. Each
            // request is queued at once, so the answers may return in any order.
            for (ExamGroupClassBatchExamStudentData data : changedList) {
                addExamAttendanceMarks(data);
            }
            changedList.clear();
            Toast.makeText(this, "Marks Submitted Successfully..", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * A changed row is kept once, however often it changes; its latest values are sent on save.
     */
    @Override
    public void attendanceChanged(ExamGroupClassBatchExamStudentData examGroupClassBatchExamStudentData) {
        // The row type keeps Object's equals, so remove matches this very object and a re-edited
        // row moves to the end. For example, edits to A, then B, then A again leave [B, A].
        changedList.remove(examGroupClassBatchExamStudentData);
        changedList.add(examGroupClassBatchExamStudentData);
    }

    private void getClassesSection() {
        apiSet.classesSection().enqueue(new Callback<ClassesSectionModal>() {
            @Override
            public void onResponse(Call<ClassesSectionModal> call, Response<ClassesSectionModal> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Appends without clearing; this method runs once per onCreate, so each class
                    // row appears once.
                    classesSectionDataList.addAll(response.body().getClassesSectionData());
                    List<String> classNames = new ArrayList<>();
                    // The placeholder shifts every class by one: spinner position 1 names row 0 of
                    // classesSectionDataList.
                    classNames.add("Select");
                    for (ClassesSectionData data : classesSectionDataList) {
                        classNames.add(data.getClasses());
                    }
                    setSpinner(binding.spinnerClassSM, classNames);
                } else {
                    Toast.makeText(ExamGroupActivity.this, "Failed to retrieve class-section data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassesSectionModal> call, Throwable t) {
                Toast.makeText(ExamGroupActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "Select" first, then each section of the class; a class row holds them comma-separated.
     */
    private void populateSectionSpinner(String className) {
        List<String> sections = new ArrayList<>();
        sections.add("Select");
        // Every row whose class name matches adds its sections, so two rows with the same name
        // contribute both sets.
        for (ClassesSectionData data : classesSectionDataList) {
            if (data.getClasses().equals(className)) {
                // A sections string "A, B" splits into "A" and " B", and trim turns these into "A"
                // and "B".
                for (String section : data.getSections().split(",")) {
                    sections.add(section.trim());
                }
            }
        }
        setSpinner(binding.spinnerSectionSM, sections);
    }

    private void setSpinner(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // The closed spinner uses the platform's item layout and the open list uses the app's row
        // layout, pushed down by dropdown_height in pixels.
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    private void getExamStudents(String className, String section) {
        apiSet.getExamStudents(className, section).enqueue(new Callback<List<ExamGroupClassBatchExamStudentData>>() {
            @Override
            public void onResponse(Call<List<ExamGroupClassBatchExamStudentData>> call, Response<List<ExamGroupClassBatchExamStudentData>> response) {
                // Both lists are cleared before the status is checked. An error or an empty answer
                // therefore leaves no rows, and unsaved edits from the previous class-section are
                // dropped.
                studentList.clear();
                changedList.clear();
                if (response.isSuccessful() && response.body() != null) {
                    studentList.addAll(response.body());
                }
                if (studentList.isEmpty()) {
                    Toast.makeText(ExamGroupActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                }
                // A new adapter on each answer replaces the old rows; the activity serves as both
                // the context and the change listener.
                binding.subjectMarksRV.setAdapter(new ExamGroupAdapter(studentList, ExamGroupActivity.this, ExamGroupActivity.this));
            }

            @Override
            public void onFailure(Call<List<ExamGroupClassBatchExamStudentData>> call, Throwable t) {
                // A failed search keeps the earlier rows and changedList as they were.
                Toast.makeText(ExamGroupActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addExamAttendanceMarks(ExamGroupClassBatchExamStudentData data) {
        apiSet.addExamAttendanceMarks(data.getId(), data.getAttendance(), data.getMarks()).enqueue(new Callback<AddAttendanceData>() {
            @Override
            public void onResponse(Call<AddAttendanceData> call, Response<AddAttendanceData> response) {
                // Only the HTTP status is read; the body's status and message are not checked.
                if (!response.isSuccessful()) {
                    Toast.makeText(ExamGroupActivity.this, "Failed to save marks", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddAttendanceData> call, Throwable t) {
                Toast.makeText(ExamGroupActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
