/*
 * Exercises AttendanceActivity end to end. Staff and SMS settings go into shared preferences, and
 * FakeSchool answers the class list, student list, save and SMS requests. load() then walks class,
 * section and search before each check. Tests tick radios in the RecyclerView rows and read the
 * fields of the add_attendance.php and sms requests the screen sent. The cases cover a normal
 * submit with an SMS for the absent student, a loaded holiday, unchecking holiday, update mode
 * that sends on each tick, a missing SMS setting, empty or failed lists, and failed or refused
 * saves.
 */
package com.ralbera.attendance;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.pick;
import static com.ralbera.FakeSchool.row;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.FakeSchool;
import com.ralbera.R;
import com.ralbera.utils.Utility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    /**
     * Three students with session ids 101, 102 and 103 and a mobile number each. None carries
     * att_type; the holiday test adds one to Meena with replace.
     */
    private static final String STUDENTS = "{\"student_attendance\":["
            + "{\"firstname\":\"Ravi\",\"roll_no\":\"1\",\"student_session_id\":\"101\",\"mobileno\":\"9000000001\"},"
            + "{\"firstname\":\"Meena\",\"roll_no\":\"2\",\"student_session_id\":\"102\",\"mobileno\":\"9000000002\"},"
            + "{\"firstname\":\"Arun\",\"roll_no\":\"3\",\"student_session_id\":\"103\",\"mobileno\":\"9000000003\"}]}";

    private AttendanceActivity activity;
    private RecyclerView list;

    @Before
    public void storeTheStaffAndSmsSettings() {
        // The username, password, template id and template hold spaces, & and ? so the SMS check
        // can see how they are encoded: "school user" goes out as school+user and "p&ss" as
        // p%26ss.
        String[][] stored = {{"staff_id", "7"}, {"Session_Id", "18"}, {"template_id", "T 1"},
                {"template", "Dear parent, {{student_name}} is absent & unwell?"}, {"username", "school user"},
                {"password", "p&ss"}, {"sender_id", "SCHL"}};
        for (String[] pair : stored) {
            Utility.setSharedPreference(RuntimeEnvironment.getApplication(), pair[0], pair[1]);
        }
        // The student query must carry this session_id 19, not the stored Session_Id 18. The waits
        // for three class entries and three section entries in load() rest on this list.
        school.answer("class_teacher.php", "{\"session_id\":\"19\",\"teacher_class\":[{\"class\":\"Class 1\",\"section\":\"A\"},"
                        + "{\"class\":\"Class 1\",\"section\":\"B\"},{\"class\":\"Class 2\",\"section\":\"A\"}]}")
                .answer("add_attendance.php", "{\"status\":\"success\",\"message\":\"saved\"}")
                .answerSms("msg-1");
    }

    /**
     * Builds the activity, waits for the class list, picks Class 1 and then section B, and presses
     * search. The last wait ends on either an adapter or a toast, so empty or failed student lists
     * return too. list is reassigned on each call.
     */
    private void load(String students) throws Exception {
        school.answer("student_attendance.php", students);
        activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        Spinner classes = activity.findViewById(R.id.spinnerClass);
        waitFor(() -> classes.getCount() == 3);
        pick(classes, "Class 1");
        Spinner section = activity.findViewById(R.id.spinnerSection);
        assertEquals(3, section.getCount());
        pick(section, "B");
        activity.findViewById(R.id.searchButton).performClick();
        list = activity.findViewById(R.id.attendancesRV);
        waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
    }

    /**
     * Positions refer to the list's current order, which changes after a mark outside update mode.
     */
    private void tick(int position, int radio) {
        row(list, position).findViewById(radio).performClick();
    }

    /** The type id sent for each student session id; the requests run side by side. */
    private Map<String, String> typesSent() throws Exception {
        // The TreeMap sorts by session id, so the string compare does not depend on which request
        // finished first. A later request for the same id overwrites the earlier value.
        Map<String, String> types = new TreeMap<>();
        for (String request : school.sent("add_attendance.php")) {
            types.put(form(request).get("student_session_id"), form(request).get("att_type_id"));
        }
        return types;
    }

    @Test
    public void submitSendsEveryStudentsTypeAndSmsesTheAbsent() throws Exception {
        load(STUDENTS);
        // The query carries the session id from class_teacher.php, not the stored one, plus the
        // picked class and section.
        Map<String, String> query = form(school.sent("student_attendance.php").get(0));
        assertEquals("19", query.get("session_id"));
        assertEquals("Class 1", query.get("class"));
        assertEquals("B", query.get("section"));

        // A marked row moves to the end of the list, and Meena moves up to the top row.
        tick(0, R.id.radio_absent);
        // Ravi (roll 1), marked absent, now sits in the last row with his absent radio still
        // checked.
        assertEquals("1", ((TextView) row(list, 2).findViewById(R.id.rollTV)).getText().toString());
        assertTrue(((RadioButton) row(list, 2).findViewById(R.id.radio_absent)).isChecked());
        // Row 0 is now Meena, marked late. The next assert shows that ticking alone sends nothing.
        tick(0, R.id.radio_late);
        assertTrue(school.sent("add_attendance.php").isEmpty());
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        // One save request per student, three in all, and one SMS for the single absent student.
        waitFor(() -> school.sent("add_attendance.php").size() == 3 && school.sent("sms").size() == 1);

        // The untouched row goes out as Present.
        assertEquals("{101=4, 102=3, 103=1}", typesSent().toString());
        String sms = school.sent("sms").get(0);
        // The credentials and sender id are form-encoded into the query, so the space and & in the
        // stored values come out as + and %26.
        assertTrue(sms, sms.contains("user=school+user&password=p%26ss&senderid=SCHL&"));
        assertTrue(sms, sms.contains("&DLTTemplateId=T+1"));
        Map<String, String> fields = form(sms);
        assertEquals("9000000001", fields.get("number"));
        // {{student_name}} is replaced by the absent student's firstname, and the number is his
        // mobileno.
        assertEquals("Dear parent, Ravi is absent & unwell?", fields.get("text"));

        // A second save after a successful one is refused with a toast.
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        assertEquals("Attendance Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoadedHolidayTicksTheBoxAndEveryRowGoesOutAsHoliday() throws Exception {
        // A Holiday type (id 5) loaded on Meena's row alone is enough to tick the holiday box.
        load(STUDENTS.replace("\"roll_no\":\"2\"", "\"roll_no\":\"2\",\"att_type\":\"Holiday\",\"att_type_id\":\"5\""));
        assertTrue(((CheckBox) activity.findViewById(R.id.holidayCB)).isChecked());
        RadioButton present = row(list, 0).findViewById(R.id.radio_present);
        assertTrue(!present.isChecked());

        activity.findViewById(R.id.saveAttendanceFB).performClick();
        waitFor(() -> school.sent("add_attendance.php").size() == 3);
        // With holiday ticked, all three students go out as 5, including the two that had no
        // loaded type.
        assertEquals("{101=5, 102=5, 103=5}", typesSent().toString());
    }

    @Test
    public void uncheckingHolidayBringsRowsBackAsPresent() throws Exception {
        load(STUDENTS);
        tick(0, R.id.radio_absent);
        CheckBox holiday = activity.findViewById(R.id.holidayCB);
        // The first click turns holiday on and the second turns it off. Ravi's earlier absent mark
        // is not kept: his row, now last, reads Present, and all three go out as 1.
        holiday.performClick();
        holiday.performClick();
        RadioButton present = row(list, 2).findViewById(R.id.radio_present);
        assertTrue(present.isChecked());

        activity.findViewById(R.id.saveAttendanceFB).performClick();
        waitFor(() -> school.sent("add_attendance.php").size() == 3);
        assertEquals("{101=1, 102=1, 103=1}", typesSent().toString());
        // Gives any pending SMS request time to go out before the test checks that none did.
        settle();
        assertTrue(school.sent("sms").isEmpty());
    }

    @Test
    public void inUpdateModeEachRadioIsSentAtOnceWithItsTypeId() throws Exception {
        load(STUDENTS);
        // In update mode each click sends one request at once. The results show that rows keep
        // their order: positions 0, 1 and 2 stay Ravi, Meena and Arun.
        activity.findViewById(R.id.updateAttendanceFB).performClick();
        tick(0, R.id.radio_late);
        waitFor(() -> school.sent("add_attendance.php").size() == 1);
        tick(1, R.id.radio_absent);
        waitFor(() -> school.sent("add_attendance.php").size() == 2);
        tick(2, R.id.radio_late);
        waitFor(() -> school.sent("add_attendance.php").size() == 3);
        tick(2, R.id.radio_present);
        waitFor(() -> school.sent("add_attendance.php").size() == 4);
        // Arun went out twice, late then present. typesSent keeps the later value, so 103=1.
        assertEquals("{101=3, 102=4, 103=1}", typesSent().toString());
    }

    @Test
    public void noSmsGoesOutWhenASettingIsMissing() throws Exception {
        // Blanking only sender_id is enough to stop the SMS while the three saves still go out.
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "sender_id", "");
        load(STUDENTS);
        tick(0, R.id.radio_absent);
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        waitFor(() -> school.sent("add_attendance.php").size() == 3);
        settle();
        assertTrue(school.sent("sms").isEmpty());
    }

    @Test
    public void emptyOrFailedListsShowTheirMessageAndSubmitWaits() throws Exception {
        // An empty student array toasts "No record found" and shows recordTV. Save then asks for a
        // filled record and sends nothing.
        load("{\"student_attendance\":[]}");
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordTV).getVisibility());
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        assertEquals("Fill the attendance record", ShadowToast.getTextOfLatestToast());

        // A null reply gives "No Data found". The later search with real students shows that the
        // same RecyclerView recovers with three rows.
        school.answer("student_attendance.php", null);
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()));

        school.answer("student_attendance.php", STUDENTS);
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedClassListIsSaidSoAndSearchAsksForAPick() throws Exception {
        // A non-JSON class list toasts the internet message. With no class picked, search only
        // asks for a class and section.
        school.answer("class_teacher.php", "<html>Server error</html>");
        activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        waitFor(() -> "Require Internet Connection..".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("Select Class and Section name ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOrRefusedSaveIsSaidSoAndCanBeSubmittedAgain() throws Exception {
        // An HTML save reply gives the internet toast. settle lets the remaining save requests
        // finish before the reply is changed.
        school.answer("add_attendance.php", "<html>Server error</html>");
        load(STUDENTS);
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        waitFor(() -> "Require Internet Connection..".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        // A JSON reply with status failed toasts the server's own message.
        school.answer("add_attendance.php", "{\"status\":\"failed\",\"message\":\"Attendance is closed\"}");
        activity.findViewById(R.id.saveAttendanceFB).performClick();
        waitFor(() -> "Attendance is closed".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.saveAttendanceFB).performClick();
        // Each of the three save clicks sends all three students, so nine requests show that
        // neither failure blocked a later submit.
        waitFor(() -> school.sent("add_attendance.php").size() == 9);
    }
}
