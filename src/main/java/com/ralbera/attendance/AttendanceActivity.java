/*
 * Loads the classes and sections assigned to the teacher and lets the teacher pick one. It then
 * fetches that group's student attendance for the current date, sends each student's mark to the
 * server, and texts the absentees. onCreate wires the views and starts getClassTeacher, whose
 * callback fills teacherClassDataList; that list drives both spinners. Search calls getAttendance,
 * which refills attendanceDataList in place and builds an AttendanceAdapter over that same list,
 * so the holiday checkbox, the adapter's radio buttons and saveList all edit the same
 * AttendanceData objects. saveList enqueues one add_attendance call per student and passes
 * students with type id "4" to sendAbsenteesSMS, which starts one SendMessageTask each.
 */
package com.ralbera.attendance;

import static android.content.ContentValues.TAG;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.classes_section.TeacherClassData;
import com.ralbera.classes_section.TeacherClassModal;
import com.ralbera.interfaces.AttendanceClickInterface;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AttendanceActivity extends AppCompatActivity implements AttendanceClickInterface {

    private Spinner classes, section;
    TextView date;
    Button search;
    LinearLayout detailHeading;
    RecyclerView attendanceRv;
    AttendanceAdapter adapter;
    private List<AttendanceData> attendanceDataList;
    private List<TeacherClassData> teacherClassDataList;
    ProgressBar studentPB;
    TextView recordTv;
    FloatingActionButton saveAttendance;
    CheckBox holidayCb;
    ImageButton updateAttendanceFB;
    ImageView backA;
    private String sessionId;
    private boolean isAttendanceSaved = false;
    /**
     * Set to true by the update button and never cleared here. Once set, each radio change is
     * posted to the server at once instead of moving the row to the end.
     */
    private boolean isUpdateMode = false;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Computed once, when the activity is built, in yyyy-MM-dd form from the device clock. Every
     * search and every save uses this value, so a screen left open past midnight keeps the earlier
     * day.
     */
    private String currentDate = sdf.format(new Date());
    private ApiSet apiSet;
    private ArrayAdapter<String> classAdapter;
    private ArrayAdapter<String> sectionAdapter;
    /**
     * Indexes match spinner positions, with "Select" at index 0, so the class listener can map a
     * position straight to a name.
     */
    private List<String> classNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        Retrofit retrofit = ApiClient.getClient();
        apiSet = retrofit.create(ApiSet.class);

        classes = findViewById(R.id.spinnerClass);
        section = findViewById(R.id.spinnerSection);
        date = findViewById(R.id.dateTv);
        search = findViewById(R.id.searchButton);
        detailHeading = findViewById(R.id.linearLayoutThird);
        attendanceRv = findViewById(R.id.attendancesRV);
        recordTv = findViewById(R.id.recordTV);
        studentPB = findViewById(R.id.listPB);
        saveAttendance = findViewById(R.id.saveAttendanceFB);
        updateAttendanceFB = findViewById(R.id.updateAttendanceFB);
        holidayCb = findViewById(R.id.holidayCB);
        backA = findViewById(R.id.back_attendence);
        // This stored value is used until getClassTeacher replaces it with the session id the
        // server returns.
        sessionId = Utility.getSharedPreferences(this, "Session_Id");

        attendanceRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        attendanceRv.setHasFixedSize(true);
        attendanceDataList = new ArrayList<>();
        teacherClassDataList = new ArrayList<>();

        date.setText(currentDate);

        backA.setOnClickListener(v -> finish());
        // Only switches the mode; attendanceChanged reads the flag on the next radio change.
        updateAttendanceFB.setOnClickListener(v -> isUpdateMode = true);

        // Submit needs both the class list and a loaded student list. After one submit,
        // isAttendanceSaved blocks repeats until the next search, or a failed save, resets it.
        saveAttendance.setOnClickListener(v -> {
            if (teacherClassDataList.isEmpty() || attendanceDataList.isEmpty()) {
                Toast.makeText(this, "Fill the attendance record", Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "onCreate: " + attendanceDataList);

                if (!isAttendanceSaved) {
                    // saveList only enqueues requests, so this success toast appears before any
                    // server reply. A failed reply later clears isAttendanceSaved, which allows
                    // another submit.
                    saveList();
                    isAttendanceSaved = true;
                    Toast.makeText(this, "Attendance Submitted Successfully..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Attendance Already Submitted", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs once per activity creation; both spinners stay empty until its callback fills the
        // class list.
        getClassTeacher(Utility.getSharedPreferences(this, "staff_id"), sessionId);

        classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to "Select", which matches no row unless a class has that name,
                // so the section spinner then holds only its default row.
                String selectedClassName = classNames.get(position);
                List<String> sections = getSectionsForClass(selectedClassName);
                populateSectionSpinner(sections);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        search.setOnClickListener(v -> {
            // Unchecking here runs the holiday listener first, which returns the old list's
            // Holiday entries to Present before the list is replaced. Resetting the saved flag
            // lets the new list be submitted.
            holidayCb.setChecked(false);
            isAttendanceSaved = false;

            // Before the class list arrives the spinners have no rows, and the else branch asks
            // for a pick.
            String selectedClass = classes.getSelectedItem() == null ? "" : classes.getSelectedItem().toString();
            String selectedSection = section.getSelectedItem() == null ? "" : section.getSelectedItem().toString();

            if (!selectedClass.isEmpty() && !selectedSection.isEmpty() && !sessionId.isEmpty()) {
                Log.d(TAG, "onCreate: sessionid: " + sessionId);
                studentPB.setVisibility(VISIBLE);
                // The progress bar shown here is hidden by getAttendance when a response arrives.
                getAttendance(sessionId, currentDate, selectedClass, selectedSection);
            } else {
                Toast.makeText(AttendanceActivity.this, "Select Class and Section name ", Toast.LENGTH_SHORT).show();
            }
        });

        // Checking marks every loaded student Holiday with id "5". Unchecking returns only the
        // entries still marked Holiday to Present with id "1", so a radio pick made after checking
        // is kept.
        holidayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (AttendanceData data : attendanceDataList) {
                        data.setAttendanceType("Holiday");
                        data.setAttendanceTypeId("5");
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (AttendanceData data : attendanceDataList) {
                        if (data.getAttendanceType().equals("Holiday")) {
                            data.setAttendanceType("Present");
                            data.setAttendanceTypeId("1");
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Uses a HashSet to drop repeated class names, because the list can hold several rows per
     * class, one per section, as getSectionsForClass reads them. HashSet order is unspecified, so
     * classes may not appear in server order, but "Select" always stays first.
     */
    private void populateClassSpinner() {
        classNames = new ArrayList<>();
        classNames.add("Select"); // Add default option
        HashSet<String> classNamesSet = new HashSet<>();
        for (TeacherClassData data : teacherClassDataList) {
            classNamesSet.add(data.getClassName());
        }
        classNames.addAll(classNamesSet);
        classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, classNames);
        classAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        classes.setAdapter(classAdapter);
        classes.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    /**
     * Collects, in list order, the section of every row whose class name equals the given name,
     * keeping duplicates. For example, rows (5,A), (6,A), (5,B) and class "5" give [Select, A, B].
     */
    private List<String> getSectionsForClass(String className) {
        List<String> sections = new ArrayList<>();
        sections.add("Select"); // Add default option
        for (TeacherClassData data : teacherClassDataList) {
            if (data.getClassName().equals(className)) {
                sections.add(data.getSectionName());
            }
        }
        return sections;
    }

    private void populateSectionSpinner(List<String> sections) {
        // Copy the sections so the adapter holds its own list
        List<String> individualSections = new ArrayList<>(sections);

        sectionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, individualSections);
        sectionAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        // Setting a new adapter shows its first row, "Select", so changing the class drops the
        // earlier section pick.
        section.setAdapter(sectionAdapter);
        section.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }


    //for class section
    private void getClassTeacher(String staffId, String session_Id) {
        // On success, this replaces sessionId with the server's value, saves it to preferences and
        // appends the rows to teacherClassDataList. onCreate calls it only once.
        apiSet.getClassTeacher(staffId, session_Id)
                .enqueue(new Callback<TeacherClassModal>() {
                    @Override
                    public void onResponse(Call<TeacherClassModal> call, Response<TeacherClassModal> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getTeacherClassData() != null) {
                            TeacherClassModal responseBody = response.body();
                            sessionId = responseBody.getSession_id();
                            Log.d(TAG, "session id in attendance api : " + session_Id);
                            Utility.setSharedPreference(AttendanceActivity.this, "Session_Id", sessionId);
                            teacherClassDataList.addAll(responseBody.getTeacherClassData());
                            populateClassSpinner();
                        } else {
                            Toast.makeText(AttendanceActivity.this, "Failed to retrieve class-section data", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TeacherClassModal> call, Throwable t) {
                        Toast.makeText(AttendanceActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The four values become the query for one class-section on one date.
     */
    private void getAttendance(String session_id, String date, String classes, String section) {

        apiSet.student_attendance(session_id, date, classes, section)
                .enqueue(new Callback<AttendanceModal>() {
                    @Override
                    public void onResponse(Call<AttendanceModal> call, Response<AttendanceModal> response) {

                        studentPB.setVisibility(GONE);

                        // Unlike getClassTeacher, this does not check isSuccessful; any non-null
                        // body with a student list is used.
                        if (response.body() != null && response.body().getStudentAttendance() != null) {
                            List<AttendanceData> tempList = response.body().getStudentAttendance();
                            attendanceRv.setVisibility(VISIBLE);
                            recordTv.setVisibility(GONE);

                            // Clears and refills the existing list instead of assigning a new one,
                            // so the adapter built below, the holiday listener and saveList all
                            // work on the same instance.
                            attendanceDataList.clear();
                            attendanceDataList.addAll(tempList);

                            // An empty result hides the list and shows the "no record" text; no
                            // new adapter is built.
                            if (attendanceDataList.isEmpty()) {
                                attendanceRv.setVisibility(GONE);
                                recordTv.setVisibility(VISIBLE);
                                Toast.makeText(AttendanceActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                            } else {
                                for (AttendanceData data : attendanceDataList) {
                                    if (data != null && data.getAttendanceType() != null) {
                                        if (data.getAttendanceType().equals("Holiday")) {
                                            // Checking the box runs the holiday listener, so a
                                            // single Holiday entry turns every student in the list
                                            // to Holiday before the adapter is created.
                                            holidayCb.setChecked(true);
                                            break;
                                        }
                                    }
                                }

                                adapter = new AttendanceAdapter(attendanceDataList, AttendanceActivity.this, AttendanceActivity.this);
                                attendanceRv.setAdapter(adapter);
                            }
                        } else {
                            Toast.makeText(AttendanceActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttendanceModal> call, Throwable t) {
                        Toast.makeText(AttendanceActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void attendanceChanged(AttendanceData attendanceData) {
        if (isUpdateMode) {
            // In update mode, each change is sent at once as one add_attendance call for that
            // student, and the list order is left alone.
            add_attendance(currentDate, attendanceData.getStudent_session_id(), attendanceData.getAttendanceTypeId());
        } else {
            // AttendanceData does not override equals, so remove matches this exact object. The
            // pair moves it to the end of the list, and the adapter moves its row with it.
            int from = attendanceDataList.indexOf(attendanceData);
            attendanceDataList.remove(attendanceData);
            attendanceDataList.add(attendanceData);
            // Worked example: with 4 rows, changing the row at index 1 removes it and appends it
            // at index 3, and notifyItemMoved(1, 3) moves the row on screen to match.
            adapter.notifyItemMoved(from, attendanceDataList.size() - 1);
        }
        Log.d("teacher_app_tag", "attendanceChanged: " + attendanceData.getRoll_no() + " " + attendanceData.getFirstName() +
                " Type: " + attendanceData.getAttendanceType());
    }

    /**
     * Fills any missing type with Present ("1") so each student is posted with an id. Then it
     * enqueues one add_attendance request per student without waiting, so replies may arrive in
     * any order and any one of them can reset isAttendanceSaved.
     */
    private void saveList() {
        List<AttendanceData> absentStudents = new ArrayList<>();

        for (AttendanceData data : attendanceDataList) {
            if (data.getAttendanceType() == null) {
                data.setAttendanceType("Present");
                data.setAttendanceTypeId("1");
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Log the attendance data for debugging
            Log.d("MyLISTTAG", "printList: " + data.getRoll_no() + " " + data.getFirstName() +
                    " Type: " + data.getAttendanceType() + " Type ID: " + data.getAttendanceTypeId() +
                    " phone: " + data.getMobileNo());

            // If the attendance type is "4" (absent), add the student to the list
            if ("4".equals(data.getAttendanceTypeId())) {
                absentStudents.add(data);
            }

            // Save this student's attendance
            add_attendance(currentDate, data.getStudent_session_id(), data.getAttendanceTypeId());
        }

        // Send SMS to absent students
        sendAbsenteesSMS(absentStudents);
    }

    /**
     * Posts one student's attendance for one date. The caller does not wait for the result; a
     * failed or refused save shows its message and lets the list be submitted again.
     */
    private void add_attendance(String date, String student_Session_id, String att_type_id) {
        apiSet.addAttendance(date, student_Session_id, att_type_id)
                .enqueue(new Callback<AddAttendanceData>() {
                    @Override
                    public void onResponse(Call<AddAttendanceData> call, Response<AddAttendanceData> response) {
                        if (response.isSuccessful()) {
                            AddAttendanceData addAttendanceData = response.body();
                            if (addAttendanceData == null) {
                                isAttendanceSaved = false;
                                Toast.makeText(AttendanceActivity.this, "Failed to save attendance", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String status = addAttendanceData.getStatus();
                            String message = addAttendanceData.getMessage();
                            if (!"success".equals(status)) {
                                isAttendanceSaved = false;
                                Toast.makeText(AttendanceActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e(TAG, "Unsuccessful response: " + response.message());
                            isAttendanceSaved = false;
                            Toast.makeText(AttendanceActivity.this, "Failed to save attendance", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAttendanceData> call, Throwable t) {
                        isAttendanceSaved = false;
                        Toast.makeText(AttendanceActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the SMS template and gateway settings from preferences and returns without sending if
     * any of them is empty. Each absentee gets the template with every "{{student_name}}" replaced
     * by that student's first name, sent to their mobileNo.
     */
    private void sendAbsenteesSMS(List<AttendanceData> absentStudents) {
        String templateId = Utility.getSharedPreferences(getApplicationContext(), "template_id");
        String message = Utility.getSharedPreferences(getApplicationContext(), "template");
        String username = Utility.getSharedPreferences(getApplicationContext(), "username");
        String password = Utility.getSharedPreferences(getApplicationContext(), "password");
        String sender = Utility.getSharedPreferences(getApplicationContext(), "sender_id");

        if (templateId.isEmpty() || message.isEmpty() || username.isEmpty() || password.isEmpty() || sender.isEmpty()) {
            Log.d("teacher_app_tag", "SMS not sent: Something went wrong.." + templateId + message + username + sender);
            return;
        }

        if (absentStudents.isEmpty()) {
            Log.d("teacher_app_tag", "sendAbsenteesSMS: Absent Student List is empty.");
        } else {
            Log.d("teacher_app_tag", "Absent Student List:");
            for (AttendanceData student : absentStudents) {
                Log.d("teacher_app_tag", "Student Name: " + student.getFirstName() +
                        ", Roll No: " + student.getRoll_no() + ", Mobile No: " + student.getMobileNo());

                String customizedMessage = message.replace("{{student_name}}", student.getFirstName());

                SendMessageTask sendMessageTask = new SendMessageTask(username, password, sender, student.getMobileNo(), customizedMessage, templateId);
                // execute() runs on AsyncTask's default serial executor, so the messages go out
                // one after another. The log line below runs as soon as the tasks are queued,
                // before any of them is sent.
                sendMessageTask.execute();
            }
            Log.d("teacher_app_tag", "SMS sent to absent students");
        }
    }

    /**
     * Sends one SMS as an HTTP GET to Constants.smsUrl with every value in the query string. The
     * reply text is only logged.
     */
    private class SendMessageTask extends AsyncTask<Void, Void, String> {

        private String user;
        private String password;
        private String senderid;
        private String to;
        private String message;
        private String template_id;

        public SendMessageTask(String user, String password, String senderid, String to, String message, String template_id) {
            this.user = user;
            this.password = password;
            this.senderid = senderid;
            this.to = to;
            this.message = message;
            this.template_id = template_id;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String response = "";
            try {
                String url = Constants.smsUrl;
                // Both this call and encodeParam use UTF-8 form encoding, so a space in the text
                // becomes '+'.
                String encodedMessage = URLEncoder.encode(message, "UTF-8");

                // channel, DCS, flashsms and route are fixed in the URL; only the user, password,
                // sender, number, text and template id vary.
                String finalUrl = url + "?user=" + encodeParam(user) + "&password=" + encodeParam(password) +
                        "&senderid=" + encodeParam(senderid) +
                        "&channel=Trans&DCS=04&flashsms=0&number=" + encodeParam(to) +
                        "&text=" + encodedMessage + "&route=04&DLTTemplateId=" + encodeParam(template_id);

                URL obj = new URL(finalUrl);
                HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                con.setRequestMethod("GET");
                // getResponseCode sends the request. For an error status, getInputStream below
                // throws an IOException, which the catch turns into an empty result.
                int responseCode = con.getResponseCode();
                Log.d("SendSMS", "Response Code : " + responseCode);

                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuilder responseBuilder = new StringBuilder();

                while ((inputLine = in.readLine()) != null) {
                    responseBuilder.append(inputLine);
                }
                in.close();

                response = responseBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("SendSMS", "Exception: " + e.getMessage());
            }
            // Returns "" when any IOException occurs, otherwise the reply lines joined without
            // line breaks.
            return response;
        }

        private String encodeParam(String value) throws IOException {
            // String.valueOf turns a null into the text "null" instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground finishes; the result is used only for
            // this log line.
            Log.d("SendSMS", "Response: " + result);
        }
    }

}
