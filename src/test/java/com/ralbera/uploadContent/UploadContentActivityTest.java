/*
 * Checks the upload-content screen, where a content type, a class and section, an upload and a
 * publish date, a title, a note and a file chosen through the page's chooser are posted as one
 * form. Classes load at start, and picking a class requests its sections by class name. Setup
 * stores the staff and session ids and answers the three endpoints, and a test can replace an
 * answer before it is needed. Saves with a missing field are refused without a request, and failed
 * list or save answers are shown as toasts.
 */
package com.ralbera.uploadContent;

import static com.ralbera.FakeSchool.chooseFile;
import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.nameDocument;
import static com.ralbera.FakeSchool.pick;
import static com.ralbera.FakeSchool.pickDate;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class UploadContentActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    /**
     * Two sections, A (11) and B (12), answered for any class.
     */
    private static final String SECTIONS = "{\"student_section\":[{\"id\":\"11\",\"section\":\"A\"},{\"id\":\"12\",\"section\":\"B\"}]}";

    private UploadContentActivity activity;
    private Spinner classes, sections;

    @Before
    public void storeTheStaffAndAnswerTheLists() {
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_id", "7");
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "Session_Id", "18");
        school.answer("student_classes.php", "{\"student_classes\":[{\"id\":\"3\",\"class\":\"Class 1\"},{\"id\":\"4\",\"class\":\"Class 2\"}]}")
                .answer("student_section.php", SECTIONS)
                .answer("add_upload_content.php", "{\"status\":\"success\",\"message\":\"saved\"}");
    }

    /**
     * Waits for the class spinner to hold 3 rows, one more than the two answered classes, before a
     * test picks from it.
     */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(UploadContentActivity.class).setup().get();
        classes = activity.findViewById(R.id.classesUC);
        sections = activity.findViewById(R.id.sectionUC);
        waitFor(() -> classes.getCount() == 3);
    }

    private void pickClassAndSection() throws Exception {
        // Remembers the current section adapter, because a new adapter is set once the sections
        // for the picked class arrive. Comparing against it shows the answer has come.
        Object before = sections.getAdapter();
        pick(classes, "Class 2");
        waitFor(() -> sections.getAdapter() != before);
        settle(); // Robolectric fires a picked row's listener twice, so a second answer may follow.
        pick(sections, "B");
    }

    /** Fills the whole form with the type row and the file the page's chooser returns, then saves. */
    private Map<String, String> save(String type, Uri file) throws Exception {
        // The number of save requests expected after this save, so the wait below ends only on the
        // new request and its form is read by index.
        int count = school.sent("add_upload_content.php").size() + 1;
        pick(activity.findViewById(R.id.contentUC), type);
        pickClassAndSection();
        // Months are counted from zero, so 5 is June and the dates go out as 2025-06-02 and
        // 2025-06-09.
        pickDate(activity, R.id.datePickerUD, 2025, 5, 2);
        pickDate(activity, R.id.datePickerPD, 2025, 5, 9);
        ((EditText) activity.findViewById(R.id.titleUC)).setText("Fractions & decimals");
        ((EditText) activity.findViewById(R.id.descriptionETUC)).setText("Read pages 4-9");
        // The chooser must return exactly the given file to the web view's callback, so that file
        // becomes the upload's path.
        assertArrayEquals(new Uri[]{file}, chooseFile(activity, activity.findViewById(R.id.webViewUC), file, Activity.RESULT_OK));
        activity.findViewById(R.id.saveUC).performClick();
        waitFor(() -> school.sent("add_upload_content.php").size() == count);
        return form(school.sent("add_upload_content.php").get(count - 1));
    }

    @Test
    public void contentGoesOutWithTypeClassSectionDatesTitleNoteAndFilePath() throws Exception {
        open();
        // A document URI has no file name in its path, so a display name is registered for it
        // next.
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        nameDocument(activity, document, "fractions.pdf");

        Map<String, String> sent = save("Study Material", document);
        // The section request carries the class name, not its id.
        assertEquals("Class 2", form(school.sent("student_section.php").get(0)).get("class"));
        // Compared as one string, so the full set of fields and their values are checked together.
        // "Study Material" goes out as study_material, Class 2 as 4, section B as 12, and the file
        // path ends with the document's display name.
        assertEquals("{title=Fractions & decimals, type=study_material, class_id=4, cls_sec_id=12, "
                + "file=uploads/school_content/material/fractions.pdf, created_by=7, note=Read pages 4-9, "
                + "upload_date=2025-06-02, publish_date=2025-06-09, session_id=18}", sent.toString());
        waitFor(() -> "Save Data Successfully..".equals(ShadowToast.getTextOfLatestToast()));

        // Everything again but the publish date: nothing goes out.
        pickClassAndSection();
        // After the save the publish date is gone, so even with every other field set again the
        // save is refused.
        pickDate(activity, R.id.datePickerUD, 2025, 5, 3);
        activity.findViewById(R.id.saveUC).performClick();
        assertEquals("Please fill in the details", ShadowToast.getTextOfLatestToast());
        // The new upload date is still shown after the refusal.
        assertEquals("2025-06-03", ((TextView) activity.findViewById(R.id.datePickerUD)).getText().toString());

        // Another class picked, its section not: the previous class's section does not count.
        pickDate(activity, R.id.datePickerPD, 2025, 5, 10);
        // Picking another class without a section leaves no valid section, so the save is refused.
        pick(classes, "Class 1");
        activity.findViewById(R.id.saveUC).performClick();
        assertEquals("Please fill in the details", ShadowToast.getTextOfLatestToast());
        settle();
        // Only the first save went out.
        assertEquals(1, school.sent("add_upload_content.php").size());
    }

    @Test
    public void aRefusedOrFailedSaveIsSaidSo() throws Exception {
        open();
        // A plain file URI, whose last path segment becomes the file name.
        Uri file = Uri.parse("file:///storage/emulated/0/Download/report.pdf");
        school.answer("add_upload_content.php", "{\"status\":\"failed\",\"message\":\"Title is missing\"}");
        save("Syllabus", file);
        waitFor(() -> "Title is missing".equals(ShadowToast.getTextOfLatestToast()));

        school.answer("add_upload_content.php", "<html>Server error</html>");
        save("Syllabus", file);
        waitFor(() -> "Require Internet Connection..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachTypeRowSendsItsKeyAndAPlainPathGivesTheFileName() throws Exception {
        open();
        Uri file = Uri.parse("file:///storage/emulated/0/Download/report.pdf");
        assertEquals("assignments", save("Assignments", file).get("type"));
        assertEquals("syllabus", save("Syllabus", file).get("type"));
        Map<String, String> sent = save("Other Download", file);
        assertEquals("other_download", sent.get("type"));
        assertEquals("uploads/school_content/material/report.pdf", sent.get("file"));
    }

    @Test
    public void failedListsShowTheirMessageAndTheScreenStaysUsable() throws Exception {
        // A null class answer shows its message and leaves the class spinner with no rows.
        school.answer("student_classes.php", null);
        Spinner empty = Robolectric.buildActivity(UploadContentActivity.class).setup().get().findViewById(R.id.classesUC);
        waitFor(() -> "Failed to retrieve class-section data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, empty.getCount());

        // Restores the classes, while section requests get a null answer.
        school.answer("student_classes.php", "{\"student_classes\":[{\"id\":\"3\",\"class\":\"Class 1\"},{\"id\":\"4\",\"class\":\"Class 2\"}]}")
                .answer("student_section.php", null);
        open();
        pick(classes, "Class 1");
        waitFor(() -> "Failed to retrieve section data".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // After the failed section answer, the section spinner holds one row and no section.
        assertEquals(1, sections.getCount());

        school.answer("student_section.php", SECTIONS);
        // With sections answered again, the same screen loads them and takes the pick of B.
        pickClassAndSection();
        assertEquals(3, sections.getCount());
        assertEquals("B", sections.getSelectedItem());
    }
}
