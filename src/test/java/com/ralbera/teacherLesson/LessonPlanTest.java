/*
 * Drives the teacher lesson-plan flow under Robolectric against the scripted server in FakeSchool.
 * A date is picked, the timetable search lists that weekday's slots, and tapping a slot starts
 * AddLessonPlanActivity from the intent the tap sent. On that screen the lesson and topic spinners
 * fill from server answers before a save posts the plan. Setup stores staff id 7 and an answer for
 * each of the four endpoints, and a test replaces an answer with school.answer before the request
 * that should get it. Assertions read back the form fields the fake server received.
 */
package com.ralbera.teacherLesson;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.pick;
import static com.ralbera.FakeSchool.pickDate;
import static com.ralbera.FakeSchool.row;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    // 13 March 2024 is a Wednesday.
    private static final String TIMETABLE = "{\"timetable\":[" + slot("Wednesday", "Maths", "9:30 AM", "31") + ","
            + slot("Thursday", "English", "8:00 AM", "32") + "," + slot("Wednesday", "Science", "11:00 AM", "33") + "]}";

    /**
     * Builds one timetable entry. Every slot shares class, section and the 10:15 AM end time, and
     * the class-section id is "s" plus the subject id, so slot 31 carries s31 as the first test
     * checks.
     */
    private static String slot(String day, String subject, String from, String id) {
        return "{\"day\":\"" + day + "\",\"subject\":\"" + subject + "\",\"class\":\"Class 5\",\"section\":\"A\",\"time_from\":\""
                + from + "\",\"time_to\":\"10:15 AM\",\"subject_group_subject_id\":\"" + id
                + "\",\"subject_group_class_section_id\":\"s" + id + "\"}";
    }

    /**
     * The search screen, built afresh for each test in setup.
     */
    private TeacherLessonActivity lessons;
    private RecyclerView list;

    /**
     * The answers are registered before the activity is built, so any request it makes while
     * starting already finds them.
     */
    @Before
    public void storeTheStaffAndAnswerTheLists() {
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_id", "7");
        // Two lessons (51, 52) and two topics (61, 62) are answered, both topics with session 18,
        // which is the session_id the saved plan must carry.
        school.answer("timetable.php", TIMETABLE)
                .answer("lesson_name.php", "{\"lesson_name\":[{\"lesson_id\":\"51\",\"name\":\"Fractions\"},{\"lesson_id\":\"52\",\"name\":\"Decimals\"}]}")
                .answer("topic_name.php", "{\"topic_name\":[{\"topic_id\":\"61\",\"session_id\":\"18\",\"name\":\"Adding\"},"
                        + "{\"topic_id\":\"62\",\"session_id\":\"18\",\"name\":\"Comparing\"}]}")
                .answer("add_lesson_plan.php", "{\"status\":\"success\",\"message\":\"saved\"}");
        lessons = Robolectric.buildActivity(TeacherLessonActivity.class).setup().get();
        list = lessons.findViewById(R.id.lesson_rv);
    }

    /**
     * The toast is reset so that the wait can tell a toast from this search apart from an older
     * one. The request is asynchronous, so the wait ends on either outcome: a list adapter set or
     * a toast shown.
     */
    private void search() throws Exception {
        ShadowToast.reset();
        lessons.findViewById(R.id.searchButtonLP).performClick();
        waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the listed slot and starts the plan screen from the intent the tap sent. */
    private AddLessonPlanActivity openSlot(int position) {
        row(list, position).performClick();
        Intent started = shadowOf(lessons).getNextStartedActivity();
        return Robolectric.buildActivity(AddLessonPlanActivity.class, started).setup().get();
    }

    /**
     * The lesson spinner holds 3 rows once the two answered lessons are in, one row more than the
     * lessons.
     */
    private void chooseTopic(AddLessonPlanActivity plan, String lesson, String topic) throws Exception {
        Spinner lessonSp = plan.findViewById(R.id.lessonSP);
        Spinner topicSp = plan.findViewById(R.id.topicSP);
        // The topic request count is taken before the pick. Without it, a topic spinner still
        // holding three rows from an earlier lesson would end the wait before the new topics
        // arrive.
        int asked = school.sent("topic_name.php").size();
        waitFor(() -> lessonSp.getCount() == 3);
        pick(lessonSp, lesson);
        waitFor(() -> school.sent("topic_name.php").size() > asked && topicSp.getCount() == 3);
        pick(topicSp, topic);
    }

    private void type(AddLessonPlanActivity plan, int id, String text) {
        ((EditText) plan.findViewById(id)).setText(text);
    }

    @Test
    public void aPlanSavedForAPickedSlotCarriesTheSlotsDateAndTimesEachTime() throws Exception {
        // Month 2 is March, because months are counted from zero, as the 2024-03-13 text checked
        // next shows.
        pickDate(lessons, R.id.datePickerTV, 2024, 2, 13);
        assertEquals("2024-03-13", ((TextView) lessons.findViewById(R.id.datePickerTV)).getText().toString());
        search();
        assertEquals("7", form(school.sent("timetable.php").get(0)).get("staff_id"));
        // Only the two Wednesday slots are listed. Thursday's English is left out, and row 1 is
        // Science at 11:00 AM.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Subject: Science", text(row(list, 1), R.id.subjectTextViewLP));
        assertEquals("11:00 AM", text(row(list, 1), R.id.timeFromTextViewLP));
        assertEquals(View.GONE, lessons.findViewById(R.id.TeacherLessonPB).getVisibility());

        // Row 0 is Maths, whose ids 31 and s31 must reach the lesson request.
        AddLessonPlanActivity plan = openSlot(0);
        chooseTopic(plan, "Decimals", "Comparing");
        Map<String, String> lessonAsked = form(school.sent("lesson_name.php").get(0));
        assertEquals("31", lessonAsked.get("subject_group_subject_id"));
        assertEquals("s31", lessonAsked.get("subject_group_class_section_id"));
        // The topic request carries lesson 52 because Decimals was picked.
        assertEquals("52", form(school.sent("topic_name.php").get(0)).get("lesson_id"));

        type(plan, R.id.subTopicET, "Place value");
        type(plan, R.id.teachingET, "Number line & cards");
        type(plan, R.id.generalET, "Order decimals");
        type(plan, R.id.presentationET, "Slides");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        waitFor(() -> "Save Data Successfully..".equals(ShadowToast.getTextOfLatestToast()));
        // Traced values: topic 62 is Comparing, session 18 comes from the topic answer, created_by
        // comes from the stored staff id, and the date and both times come from the Maths slot
        // that was tapped.
        Map<String, String> saved = form(school.sent("add_lesson_plan.php").get(0));
        assertEquals("62", saved.get("topic_id"));
        assertEquals("18", saved.get("session_id"));
        assertEquals("7", saved.get("created_by"));
        assertEquals("2024-03-13", saved.get("date"));
        assertEquals("9:30 AM", saved.get("time_from"));
        assertEquals("10:15 AM", saved.get("time_to"));
        assertEquals("Place value", saved.get("sub_topic"));
        assertEquals("Number line & cards", saved.get("teaching_method"));
        assertEquals("Order decimals", saved.get("general_objective"));
        assertEquals("Slides", saved.get("presentation"));
        // After a successful save the sub-topic field is emptied.
        assertEquals("", text(plan.getWindow().getDecorView(), R.id.subTopicET));

        // A second plan from the same screen must still carry the tapped slot's date and times.
        chooseTopic(plan, "Fractions", "Adding");
        type(plan, R.id.subTopicET, "Like denominators");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        waitFor(() -> school.sent("add_lesson_plan.php").size() == 2);
        Map<String, String> again = form(school.sent("add_lesson_plan.php").get(1));
        assertEquals("61", again.get("topic_id"));
        assertEquals("Like denominators", again.get("sub_topic"));
        assertEquals("2024-03-13", again.get("date"));
        assertEquals("9:30 AM", again.get("time_from"));
        assertEquals("10:15 AM", again.get("time_to"));

        // A topic of the lesson picked before does not count for another lesson.
        chooseTopic(plan, "Decimals", "Comparing");
        // Switching back to Fractions after Comparing was picked means no topic of Fractions is
        // chosen, so the save is refused.
        pick(plan.findViewById(R.id.lessonSP), "Fractions");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        assertEquals("Fill the details..", ShadowToast.getTextOfLatestToast());
        // settle lets any stray request finish, so the count of two proves the refused save sent
        // nothing.
        settle();
        assertEquals(2, school.sent("add_lesson_plan.php").size());
    }

    /**
     * A status other than success shows the server's message, and a body that is not JSON shows
     * the connection message.
     */
    @Test
    public void aRefusedOrFailedSaveIsSaidSo() throws Exception {
        school.answer("add_lesson_plan.php", "{\"status\":\"failed\",\"message\":\"Plan already exists\"}");
        pickDate(lessons, R.id.datePickerTV, 2024, 2, 13);
        search();
        AddLessonPlanActivity plan = openSlot(0);
        chooseTopic(plan, "Decimals", "Comparing");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        waitFor(() -> "Plan already exists".equals(ShadowToast.getTextOfLatestToast()));

        school.answer("add_lesson_plan.php", "<html>Server error</html>");
        chooseTopic(plan, "Fractions", "Adding");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        waitFor(() -> "Require Internet Connection..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchingNeedsADateAndAFailedOrUnreadableTimetableIsSaidSo() throws Exception {
        // Without a date the search shows a toast and sends no request. settle then ensures a late
        // request would be seen before the empty check.
        search();
        assertEquals("Select a date", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(school.sent("timetable.php").isEmpty());

        pickDate(lessons, R.id.datePickerTV, 2024, 2, 13);
        // A null answer leads to the no-timetable message, and the progress bar is hidden again
        // after each failed search.
        school.answer("timetable.php", null);
        search();
        assertEquals("No TimeTable Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lessons.findViewById(R.id.TeacherLessonPB).getVisibility());

        school.answer("timetable.php", "<html>Server error</html>");
        search();
        assertEquals("Require Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lessons.findViewById(R.id.TeacherLessonPB).getVisibility());

        school.answer("timetable.php", TIMETABLE);
        search();
        // After the failures, a good answer still fills the list with the two Wednesday slots.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void savingWithoutATopicSendsNothing() throws Exception {
        // Topic requests get a null answer, so picking any lesson yields no topics.
        school.answer("topic_name.php", null);
        pickDate(lessons, R.id.datePickerTV, 2024, 2, 13);
        search();
        AddLessonPlanActivity plan = openSlot(0);
        Spinner lessonSp = plan.findViewById(R.id.lessonSP);
        // The wait is for the lessons to load, so the save below is refused for a missing lesson
        // and topic, not for a slow answer.
        waitFor(() -> lessonSp.getCount() == 3);
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        assertEquals("Fill the details..", ShadowToast.getTextOfLatestToast());

        pick(lessonSp, "Fractions");
        waitFor(() -> "No Topic Name Found".equals(ShadowToast.getTextOfLatestToast()));
        Spinner topicSp = plan.findViewById(R.id.topicSP);
        // A single row means the topic spinner holds no topic.
        assertEquals(1, topicSp.getCount());
        type(plan, R.id.subTopicET, "Halves");
        plan.findViewById(R.id.saveSyllabusBtn).performClick();
        assertEquals("Fill the details..", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the typed text in place. Only a successful save clears it.
        assertEquals("Halves", text(plan.getWindow().getDecorView(), R.id.subTopicET));

        // A lesson with no topics gets an answer without the list.
        school.answer("topic_name.php", "{}");
        // The reset makes sure the wait below sees a new toast, not the one left by Fractions.
        ShadowToast.reset();
        pick(lessonSp, "Decimals");
        waitFor(() -> "No Topic Name Found".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Across every refused attempt, no save request was ever sent.
        assertTrue(school.sent("add_lesson_plan.php").isEmpty());
    }
}
