/*
 * Lets a staff member pick a date, then fetches their whole timetable and keeps only the slots
 * whose day matches the picked weekday. The date picker's callback sets two fields together:
 * selectedDate, the yyyy-MM-dd text handed to each row, and selectedDay, the weekday name used as
 * the filter. The search button refuses to fetch until a date is picked. The network callback
 * hides the progress bar and fills the list with a fresh LessonAdapter.
 */
package com.ralbera.teacherLesson;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.databinding.ActivityTeacherLessonBinding;
import com.ralbera.teacherTimetable.TimeTableModal;
import com.ralbera.teacherTimetable.TimetableData;
import com.ralbera.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the staff member's timetable slots on the weekday of a picked date; a tap on a slot opens
 * AddLessonPlanActivity for it.
 */
public class TeacherLessonActivity extends AppCompatActivity {

    private ActivityTeacherLessonBinding binding;
    private ApiSet apiSet;
    /**
     * Empty until a date is picked, and the search button tests it with isEmpty(). It must
     * therefore start as "" rather than null.
     */
    private String selectedDate = "";
    /**
     * Set in the same callback as selectedDate, so it is already filled whenever selectedDate is
     * non-empty and a search can run.
     */
    private String selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeacherLessonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        apiSet = ApiClient.getClient().create(ApiSet.class);
        binding.lessonRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        binding.backLesson.setOnClickListener(v -> finish());
        binding.datePickerTV.setOnClickListener(v -> showDatePickerDialog());
        binding.searchButtonLP.setOnClickListener(v -> {
            if (selectedDate.isEmpty()) {
                Toast.makeText(this, "Select a date", Toast.LENGTH_SHORT).show();
            } else {
                // Shown here and hidden again in both callbacks, so every way the fetch ends
                // clears it.
                binding.TeacherLessonPB.setVisibility(VISIBLE);
                getTimeTable();
            }
        });
    }

    private void showDatePickerDialog() {
        // Today's date only seeds the picker's starting day.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar selected = Calendar.getInstance();
            // The dialog's month is 0-based like Calendar's own, so it is passed through
            // unchanged: month 0 is January and formats below as "01". The time of day stays as
            // now, and both formats ignore it.
            selected.set(year, month, day);
            // Locale.US keeps the digits and pattern fixed whatever the device locale. Day 5 of
            // month 0 gives "-01-05" after the year.
            selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selected.getTime());
            // The day name the timetable uses, e.g. "Monday".
            selectedDay = new SimpleDateFormat("EEEE", Locale.US).format(selected.getTime());
            binding.datePickerTV.setText(selectedDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void getTimeTable() {
        // The staff id stored at login selects whose timetable comes back. If none is stored,
        // Utility returns "" and that is sent.
        apiSet.getTimeTable(Utility.getSharedPreferences(this, "staff_id")).enqueue(new Callback<TimeTableModal>() {
            @Override
            public void onResponse(Call<TimeTableModal> call, Response<TimeTableModal> response) {
                binding.TeacherLessonPB.setVisibility(GONE);
                // A missing body or a missing timetable list is reported the same way as an HTTP
                // error.
                if (response.isSuccessful() && response.body() != null && response.body().getTimetableData() != null) {
                    List<TimetableData> slots = new ArrayList<>();
                    for (TimetableData data : response.body().getTimetableData()) {
                        // Trimming and a case-insensitive compare let a server value such as "
                        // monday" match the picker's "Monday".
                        if (data.getDay().trim().equalsIgnoreCase(selectedDay)) {
                            slots.add(data);
                        }
                    }
                    // A new adapter replaces the previous list on every search. When no slot
                    // matches, the list simply shows empty with no toast, unlike the error branch.
                    binding.lessonRv.setAdapter(new LessonAdapter(slots, TeacherLessonActivity.this, selectedDate));
                } else {
                    Toast.makeText(TeacherLessonActivity.this, "No TimeTable Found..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeTableModal> call, Throwable t) {
                // Any transport failure lands here and shows the same message.
                binding.TeacherLessonPB.setVisibility(GONE);
                Toast.makeText(TeacherLessonActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
