/*
 * Tests HomeWorkActivity. Before each test, the staff id is stored and replies are set for the
 * class, subject and save requests. openAndPickSection opens the screen, picks Class 1 and a
 * section, and waits for the subject list. Tests then pick a subject, two dates and a file through
 * FakeSchool helpers and read the form sent to add_homework.php: ids from the picked subject row,
 * the dates, today's date fields and the document name. Other tests cover a subject reset by a new
 * section, refused or failed saves, and failed class or subject lists.
 */
package com.ralbera.homework;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.nameDocument;
import static com.ralbera.FakeSchool.pick;
import static com.ralbera.FakeSchool.pickDate;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeWorkActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    private static final String CLASSES = "{\"classes_section\":[{\"class\":\"Class 1\",\"sections\":\"A, B\"},{\"class\":\"Class 2\",\"sections\":\"C\"}]}";
    /**
     * Two rows are named Maths with different ids, 51/8 in group 1 and 52/9 in group 2. Picking
     * the second one by position must send 52 and 9.
     */
    private static final String SUBJECTS = "{\"subject_data\":["
            + "{\"class_id\":\"3\",\"section_id\":\"12\",\"session_id\":\"18\",\"subject_group_id\":\"1\",\"subject_group_subject_id\":\"51\",\"subject_id\":\"8\",\"subject_name\":\"Maths\"},"
            + "{\"class_id\":\"3\",\"section_id\":\"12\",\"session_id\":\"18\",\"subject_group_id\":\"1\",\"subject_group_subject_id\":\"53\",\"subject_id\":\"6\",\"subject_name\":\"Science\"},"
            + "{\"class_id\":\"3\",\"section_id\":\"12\",\"session_id\":\"18\",\"subject_group_id\":\"2\",\"subject_group_subject_id\":\"52\",\"subject_id\":\"9\",\"subject_name\":\"Maths\"}]}";

    private HomeWorkActivity activity;
    private Spinner subjects;

    @Before
    public void storeTheStaffAndAnswerTheLists() {
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_id", "7");
        school.answer("classes_section.php", CLASSES).answer("student_subject.php", SUBJECTS)
                .answer("add_homework.php", "{\"status\":\"success\",\"message\":\"saved\"}");
    }

    /**
     * The wait ends on a new subject adapter or a toast, so a failed subject list also returns.
     */
    private void openAndPickSection(String section) throws Exception {
        activity = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        Spinner classes = activity.findViewById(R.id.classesHW);
        waitFor(() -> classes.getCount() == 3);
        pick(classes, "Class 1");
        Spinner sections = activity.findViewById(R.id.sectionHW);
        assertEquals("[Select, A, B]", rows(sections));
        subjects = activity.findViewById(R.id.subjectHW);
        // Compares by identity so the wait ends only once the section's list has replaced the
        // adapter that was there before.
        Object before = subjects.getAdapter();
        pick(sections, section);
        waitFor(() -> subjects.getAdapter() != before || ShadowToast.getLatestToast() != null);
        settle(); // Robolectric fires a picked row's listener twice, so a second answer may follow.
    }

    /**
     * Lists the spinner's items in order, for example "[Select, A, B]" for Class 1's sections.
     */
    private static String rows(Spinner spinner) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            rows.add(spinner.getItemAtPosition(i));
        }
        return rows.toString();
    }

    /**
     * Feeds the chosen Uri and result code to this screen's WebView file chooser and returns what
     * the screen received. A cancelled pick gives null, as the later test asserts.
     */
    private Uri[] chooseFile(Uri file, int result) {
        return FakeSchool.chooseFile(activity, activity.findViewById(R.id.webViewHW), file, result);
    }

    /**
     * count is the running total of save requests in the test, not per call, and the returned
     * fields are those of the latest request.
     */
    private Map<String, String> save(int count) throws Exception {
        activity.findViewById(R.id.saveHW).performClick();
        waitFor(() -> school.sent("add_homework.php").size() == count);
        return form(school.sent("add_homework.php").get(count - 1));
    }

    @Test
    public void homeworkGoesOutOnceWithTheSecondRepeatedSubjectsOwnIdsDatesAndFile() throws Exception {
        openAndPickSection("B");
        Map<String, String> query = form(school.sent("student_subject.php").get(0));
        assertEquals("Class 1", query.get("class"));
        assertEquals("B", query.get("section"));
        assertEquals("[Select, Maths, Science, Maths]", rows(subjects));
        // Position 3 is the second Maths (group 2), and idling the main looper runs its selection
        // listener.
        subjects.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // A month argument of 2 comes out as March: 2025, 2, 14 on datePickerHW gives
        // homework_date and publish_date 2025-03-14, and the 21st on datePickerSM gives
        // submit_date 2025-03-21.
        pickDate(activity, R.id.datePickerHW, 2025, 2, 14);
        pickDate(activity, R.id.datePickerSM, 2025, 2, 21);
        ((EditText) activity.findViewById(R.id.descriptionET)).setText("Exercise 4 & 5");
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        // Gives the content Uri the display name fractions.pdf, which becomes the document field.
        nameDocument(activity, document, "fractions.pdf");
        assertArrayEquals(new Uri[]{document}, chooseFile(document, Activity.RESULT_OK));

        // created_at and evaluation_date are today's date in yyyy-MM-dd, so the expected string is
        // built at run time.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("{class_id=3, section_id=12, session_id=18, homework_date=2025-03-14, publish_date=2025-03-14, "
                + "submit_date=2025-03-21, subject_group_subject_id=52, subject_id=9, description=Exercise 4 & 5, created_at="
                + today + ", evaluation_date=" + today + ", document=fractions.pdf, staff_id=7, created_id=7}", save(1).toString());
        waitFor(() -> "Save Data Successfully..".equals(ShadowToast.getTextOfLatestToast()));

        // Class and section picked again, subject left on Select: nothing goes out.
        pick(activity.findViewById(R.id.classesHW), "Class 1");
        pick(activity.findViewById(R.id.sectionHW), "A");
        pickDate(activity, R.id.datePickerHW, 2025, 2, 15);
        activity.findViewById(R.id.saveHW).performClick();
        assertEquals("Please fill the detail", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, school.sent("add_homework.php").size());
    }

    @Test
    public void aPlainPathGivesTheFileNameAndACancelledPickSendsNoDocument() throws Exception {
        openAndPickSection("B");
        pick(subjects, "Science");
        // For a file Uri the document field is the last path segment, report.pdf.
        Uri file = Uri.parse("file:///storage/emulated/0/Download/report.pdf");
        chooseFile(file, Activity.RESULT_OK);
        assertEquals("report.pdf", save(1).get("document"));

        pick(subjects, "Science");
        // A cancelled pick hands the screen null, and the next save then leaves document out of
        // the form.
        assertNull(chooseFile(file, Activity.RESULT_CANCELED));
        Map<String, String> sent = save(2);
        assertEquals("6", sent.get("subject_id"));
        assertFalse(sent.containsKey("document"));
    }

    @Test
    public void aFailedCheckKeepsTheFormAndARefusedOrFailedSaveIsSaidSo() throws Exception {
        openAndPickSection("B");
        pick(subjects, "Science");
        // Another section's list puts the subject back on Select, and nothing is picked.
        Object before = subjects.getAdapter();
        pick(activity.findViewById(R.id.sectionHW), "A");
        waitFor(() -> subjects.getAdapter() != before);
        settle();
        EditText description = activity.findViewById(R.id.descriptionET);
        description.setText("Exercise 4");
        activity.findViewById(R.id.saveHW).performClick();
        assertEquals("Please fill the detail", ShadowToast.getTextOfLatestToast());
        // The failed check leaves the typed description in place.
        assertEquals("Exercise 4", description.getText().toString());

        // A refused save toasts the server's message, and the kept description is what gets sent.
        school.answer("add_homework.php", "{\"status\":\"failed\",\"message\":\"Submit date is missing\"}");
        pick(subjects, "Science");
        assertEquals("Exercise 4", save(1).get("description"));
        waitFor(() -> "Submit date is missing".equals(ShadowToast.getTextOfLatestToast()));

        // An HTML reply gives the internet toast. save(2) counts the refused attempt as the first
        // request.
        school.answer("add_homework.php", "<html>Server error</html>");
        pick(subjects, "Science");
        save(2);
        waitFor(() -> "Require Internet Connection..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedListsShowTheirMessageAndTheScreenRecovers() throws Exception {
        // With no class list, the class spinner stays empty, without even a Select entry.
        school.answer("classes_section.php", null);
        Spinner classes = Robolectric.buildActivity(HomeWorkActivity.class).setup().get().findViewById(R.id.classesHW);
        waitFor(() -> "Failed to retrieve class-section data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, classes.getCount());

        // Clears the old toast so the wait inside openAndPickSection does not end on it.
        ShadowToast.reset();
        school.answer("classes_section.php", CLASSES).answer("student_subject.php", null);
        openAndPickSection("B");
        assertEquals("No subjects available", ShadowToast.getTextOfLatestToast());
        // A failed subject list leaves only Select, so no subject can be picked.
        assertEquals("[Select]", rows(subjects));

        school.answer("student_subject.php", SUBJECTS);
        Object before = subjects.getAdapter();
        // Picking another section requests the subjects again, and the full list returns.
        pick(activity.findViewById(R.id.sectionHW), "A");
        waitFor(() -> subjects.getAdapter() != before);
        assertEquals("[Select, Maths, Science, Maths]", rows(subjects));
    }
}
