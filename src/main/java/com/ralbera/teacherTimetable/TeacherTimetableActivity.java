/*
 * Shows a staff member's timetable one weekday at a time. onCreate sets up a RecyclerView whose
 * adapter starts on an empty list, then enqueues getTimeTable and wires seven day labels. On a
 * successful response, getTimeTable replaces timetableDataList with the server's list, sorts it by
 * 24-hour time and shows today's entries through onDaySelected. Tapping a label filters that same
 * full list and recolors the labels. The adapter only ever receives fresh filtered lists, so
 * timetableDataList stays the complete, sorted source for every later selection.
 */
package com.ralbera.teacherTimetable;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeacherTimetableActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private TimetableAdapter timetableAdapter;
    /**
     * Full timetable for the staff member. It starts empty and is replaced wholesale by the
     * response, possibly with null, while the adapter only receives filtered lists built from it.
     */
    private List<TimetableData> timetableDataList;
    /**
     * The seven day labels in Monday-to-Sunday order, kept so a selection can reset every label's
     * color.
     */
    List<TextView> weekTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_timetable);
        ImageView backTime = findViewById(R.id.back_timetable);
        backTime.setOnClickListener(v -> finish());
        // The list exists before the adapter is built so the RecyclerView has an empty, non-null
        // source while the request is pending; taps during that time filter it to nothing.
        timetableDataList = new ArrayList<>();
        weekTextViews = new ArrayList<>();
        recyclerView = findViewById(R.id.timetable_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        timetableAdapter = new TimetableAdapter(timetableDataList);
        recyclerView.setAdapter(timetableAdapter);

        // The request is enqueued and this call returns at once; its response handler later
        // replaces timetableDataList and selects today's entries.
        getTimeTable();

        TextView textViewMonday = findViewById(R.id.textViewMonday);
        TextView textViewTuesday = findViewById(R.id.textViewTuesday);
        TextView textViewWednesday = findViewById(R.id.textViewWednesday);
        TextView textViewThursday = findViewById(R.id.textViewThursday);
        TextView textViewFriday = findViewById(R.id.textViewFriday);
        TextView textViewSaturday = findViewById(R.id.textViewSaturday);
        TextView textViewSunday = findViewById(R.id.textViewSunday);

// Add the TextViews to the list
        weekTextViews.add(textViewMonday);
        weekTextViews.add(textViewTuesday);
        weekTextViews.add(textViewWednesday);
        weekTextViews.add(textViewThursday);
        weekTextViews.add(textViewFriday);
        weekTextViews.add(textViewSaturday);
        weekTextViews.add(textViewSunday);

        // Each label passes its English day name, which must match the day text in the data apart
        // from case and surrounding spaces, then highlights itself.
        textViewMonday.setOnClickListener(v -> {
            onDaySelected("Monday");
            setSelectedDayTextView(textViewMonday);
        });
        textViewTuesday.setOnClickListener(v -> {
            onDaySelected("Tuesday");
            setSelectedDayTextView(textViewTuesday);
        });
        textViewWednesday.setOnClickListener(v -> {
            onDaySelected("Wednesday");
            setSelectedDayTextView(textViewWednesday);
        });
        textViewThursday.setOnClickListener(v -> {
            onDaySelected("Thursday");
            setSelectedDayTextView(textViewThursday);
        });
        textViewFriday.setOnClickListener(v -> {
            onDaySelected("Friday");
            setSelectedDayTextView(textViewFriday);
        });
        textViewSaturday.setOnClickListener(v -> {
            onDaySelected("Saturday");
            setSelectedDayTextView(textViewSaturday);
        });
        textViewSunday.setOnClickListener(v -> {
            onDaySelected("Sunday");
            setSelectedDayTextView(textViewSunday);
        });
    }

    /**
     * Resets every label to black before coloring the chosen one blue, so only one label stands
     * out after a tap.
     */
    private void setSelectedDayTextView(TextView selectedTextView) {
// Reset the color of all TextViews
        for (TextView weekTextView : weekTextViews) {
            weekTextView.setTextColor(getResources().getColor(R.color.black));
        }

// Set the color of the selected TextView to indicate selection
        selectedTextView.setTextColor(Color.BLUE);
    }

    /**
     * Translates a Calendar.DAY_OF_WEEK value into the English names used for filtering; for
     * example Calendar.MONDAY (2) gives "Monday". Any value outside the seven constants yields an
     * empty string, which matches only entries whose day is blank.
     */
    private String getDayOfWeekString(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            default:
                return "";
        }
    }

    /**
     * Builds a new list of one day's entries and hands it to the adapter, leaving
     * timetableDataList untouched so later taps can filter the full set again. The list is null
     * only after a successful response whose timetable data was null.
     */
    private void onDaySelected(String selectedDay) {
        // Check if timetableDataList is null
        if (timetableDataList == null) {
            Toast.makeText(this, "No TimeTable Found..", Toast.LENGTH_SHORT).show();
            Log.e("teacher_app_tag", "Timetable data list is null");
            return; // Exit the method if data is null
        }

        List<TimetableData> filteredList = new ArrayList<>();
        for (TimetableData data : timetableDataList) {
            // Both sides are trimmed and compared ignoring case, so a stored " monday " matches
            // "Monday".
            if (data.getDay().trim().equalsIgnoreCase(selectedDay.trim())) {
                filteredList.add(data);
            }
        }

        // Update adapter with the filtered list
        timetableAdapter.setNewList(filteredList);

        // Log the content of filteredList
        Log.d("teacher_app_tag", "onDaySelected: List " + filteredList);
    }

    /**
     * Requests the timetable for the id stored in shared preferences under "staff_id" and, on
     * success, sorts it and shows today's classes. Unsuccessful responses and failures only show a
     * toast and keep the previous list; a body carrying a null list sets the field to null.
     */
    private void getTimeTable() {
        Retrofit retrofit = ApiClient.getClient();
        ApiSet apiSet = retrofit.create(ApiSet.class);
        Log.d("teacher_app_tag", "staff id " + Utility.getSharedPreferences(TeacherTimetableActivity.this, "staff_id"));
        apiSet.getTimeTable(Utility.getSharedPreferences(TeacherTimetableActivity.this, "staff_id"))
                .enqueue(new Callback<TimeTableModal>() {
                    @Override
                    public void onResponse(Call<TimeTableModal> call, Response<TimeTableModal> response) {
                        Log.d("teacher_app_tag", "Raw json: " + new Gson().toJson(response.body()));

                        // Check if response is successful
                        if (response.isSuccessful() && response.body() != null) {
                            Log.d("teacher_app_tag", "homework api response" + new Gson().toJson(response.body()));
                            TimeTableModal timeTableModal = response.body();
                            // Replaces the field outright, so onDaySelected and all later taps
                            // read this server list from now on.
                            timetableDataList = timeTableModal.getTimetableData();

                            // Check if timetableDataList is null
                            if (timetableDataList != null) {
                                // Sorts in place by the 24-hour time string, compared lexically
                                // and ignoring case: "09:15" precedes "13:00", which gives
                                // chronological order only while times are zero-padded to equal
                                // length.
                                Collections.sort(timetableDataList, new Comparator<TimetableData>() {
                                    @Override
                                    public int compare(TimetableData o1, TimetableData o2) {
                                        Log.d("teacher_app_tag", "time format test " + o1.getTime24hour() + " " + o2.getTime24hour());
                                        return o1.getTime24hour().compareToIgnoreCase(o2.getTime24hour());
                                    }
                                });

                                // Get current day and set adapter for the current day
                                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                                String dayOfWeek = getDayOfWeekString(currentDay);
                                onDaySelected(dayOfWeek);
                            } else {
                                // Display a message indicating no timetable data found
                                Toast.makeText(TeacherTimetableActivity.this, "No TimeTable Found..", Toast.LENGTH_SHORT).show();
                                Log.e("teacher_app_tag", "Timetable data list is null");
                            }
                        } else {
                            // Display a message indicating no timetable data found
                            Toast.makeText(TeacherTimetableActivity.this, "No TimeTable Found..", Toast.LENGTH_SHORT).show();
                            Log.e("teacher_app_tag", "Response unsuccessful or body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<TimeTableModal> call, Throwable t) {
                        // On a network failure the list stays as it was and the user is told.
                        Log.d("TAG2", "Api Error");
                        Toast.makeText(TeacherTimetableActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
