/*
 * Drives ExamGroupActivity. Before each test, FakeSchool answers the class-section list, the
 * screen opens and Class 1 is picked. search() then picks section B, sets the student reply and
 * presses search. One test edits two rows and checks that only those reach
 * add_exam_attendance_marks.php with their latest attendance and marks, and that a second save
 * sends nothing more. The other covers save and search before any results, an empty result, and
 * then a normal one.
 */
package com.ralbera.exam_module;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.pick;
import static com.ralbera.FakeSchool.row;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.FakeSchool;
import com.ralbera.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ExamGroupActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    /**
     * Meena is loaded absent with empty marks, while Ravi and Arun are present with marks. The ids
     * 501 to 503 come back in the save requests as exam_group_class_batch_exam_student_id.
     */
    private static final String STUDENTS = "["
            + "{\"id\":\"501\",\"student_name\":\"Ravi\",\"roll_no\":\"1\",\"exam\":\"Term 1\",\"subject\":\"Maths\",\"attendance\":\"present\",\"marks\":\"40\"},"
            + "{\"id\":\"502\",\"student_name\":\"Meena\",\"roll_no\":\"2\",\"exam\":\"Term 1\",\"subject\":\"Maths\",\"attendance\":\"absent\",\"marks\":\"\"},"
            + "{\"id\":\"503\",\"student_name\":\"Arun\",\"roll_no\":\"3\",\"exam\":\"Term 1\",\"subject\":\"Maths\",\"attendance\":\"present\",\"marks\":\"35\"}]";

    private ExamGroupActivity activity;
    private RecyclerView list;

    @Before
    public void openTheScreen() throws Exception {
        // sections is a comma-separated string, and search() expects three section entries once
        // Class 1 is picked.
        school.answer("classes_section.php", "{\"classes_section\":[{\"class\":\"Class 1\",\"sections\":\"A, B\"},"
                + "{\"class\":\"Class 2\",\"sections\":\"C\"}]}");
        activity = Robolectric.buildActivity(ExamGroupActivity.class).setup().get();
        list = activity.findViewById(R.id.subjectMarksRV);
        Spinner classes = activity.findViewById(R.id.spinnerClassSM);
        // Two classes fill a three-entry class spinner, and the wait covers the asynchronous
        // reply.
        waitFor(() -> classes.getCount() == 3);
        pick(classes, "Class 1");
    }

    private void search(String students) throws Exception {
        school.answer("exam_students.php", students);
        Spinner sections = activity.findViewById(R.id.spinnerSectionSM);
        assertEquals(3, sections.getCount());
        pick(sections, "B");
        // Counting earlier requests and resetting toasts lets a repeated search wait for its own
        // request and toast, not an older one. The wait also ends on an empty answer, because a
        // toast then stands in for rows.
        int before = school.sent("exam_students.php").size();
        ShadowToast.reset();
        activity.findViewById(R.id.searchButtonSM).performClick();
        waitFor(() -> school.sent("exam_students.php").size() > before && list.getAdapter() != null
                && (list.getAdapter().getItemCount() > 0 || ShadowToast.getLatestToast() != null));
    }

    /** "attendance/marks" sent for each row id; the requests run side by side. */
    private Map<String, String> saved() throws Exception {
        // The TreeMap sorts by row id, so the compare ignores the order in which requests finish.
        // Each value reads attendance/marks.
        Map<String, String> rows = new TreeMap<>();
        for (String request : school.sent("add_exam_attendance_marks.php")) {
            Map<String, String> fields = form(request);
            rows.put(fields.get("exam_group_class_batch_exam_student_id"), fields.get("attendance") + "/" + fields.get("marks"));
        }
        return rows;
    }

    @Test
    public void savingSendsOnlyTheChangedRowsWithTheirLatestValues() throws Exception {
        school.answer("add_exam_attendance_marks.php", "{\"status\":\"success\"}");
        search(STUDENTS);
        Map<String, String> query = form(school.sent("exam_students.php").get(0));
        assertEquals("Class 1", query.get("class"));
        assertEquals("B", query.get("section"));
        assertEquals(3, list.getAdapter().getItemCount());
        View meena = row(list, 1);
        assertEquals("Meena", ((TextView) meena.findViewById(R.id.studentNameTV)).getText().toString());
        assertEquals("Subject: Maths", ((TextView) meena.findViewById(R.id.subjectTV)).getText().toString());
        assertTrue(((RadioButton) meena.findViewById(R.id.radio_absent_exam)).isChecked());

        // Ravi (501) becomes absent with marks 0, and Meena (502) only gets marks 38. Arun is
        // untouched and must not be sent, giving exactly two requests.
        row(list, 0).findViewById(R.id.radio_absent_exam).performClick();
        ((EditText) row(list, 0).findViewById(R.id.marksET)).setText("0");
        ((EditText) meena.findViewById(R.id.marksET)).setText("38");
        activity.findViewById(R.id.saveAttendanceMarkFB).performClick();
        // The success toast is read straight after the click, before the requests are counted.
        assertEquals("Marks Submitted Successfully..", ShadowToast.getTextOfLatestToast());
        waitFor(() -> school.sent("add_exam_attendance_marks.php").size() == 2);
        assertEquals("{501=absent/0, 502=absent/38}", saved().toString());

        // Saved rows are not sent again until changed again.
        activity.findViewById(R.id.saveAttendanceMarkFB).performClick();
        // Gives any request started by the second save time to go out before the count is checked.
        settle();
        assertEquals(2, school.sent("add_exam_attendance_marks.php").size());
    }

    @Test
    public void savingOrSearchingTooEarlyOrAnEmptyAnswerToastsAndTheScreenStaysUsable() throws Exception {
        // With no search done, save asks for a search first. After an empty answer it still does,
        // and a later real search fills three rows.
        activity.findViewById(R.id.saveAttendanceMarkFB).performClick();
        assertEquals("Search the exam students first", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.searchButtonSM).performClick();
        assertEquals("Select Class and Section name ", ShadowToast.getTextOfLatestToast());

        search("[]");
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.saveAttendanceMarkFB).performClick();
        assertEquals("Search the exam students first", ShadowToast.getTextOfLatestToast());

        search(STUDENTS);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
