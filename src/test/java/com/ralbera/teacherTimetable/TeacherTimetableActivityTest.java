/*
 * Checks the teacher timetable screen, which loads every slot for the stored staff id at start and
 * shows the slots of one weekday at a time. It opens on today's weekday and switches day when a
 * day tab is tapped. Within a day, slots are ordered by clock time, and day names match despite
 * spaces or case. A missing, null or non-JSON timetable is reported with a toast, and the tabs
 * keep responding afterwards.
 */
package com.ralbera.teacherTimetable;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.row;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherTimetableActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    // In Calendar.DAY_OF_WEEK order, Sunday first.
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Holds the tab views in the same order as DAYS, so one index picks both a day name and its
     * tab.
     */
    private static final int[] TABS = {R.id.textViewSunday, R.id.textViewMonday, R.id.textViewTuesday, R.id.textViewWednesday,
            R.id.textViewThursday, R.id.textViewFriday, R.id.textViewSaturday};

    private TeacherTimetableActivity activity;
    private RecyclerView list;

    @Before
    public void storeTheStaff() {
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_id", "7");
    }

    /**
     * Builds one entry with a fixed end time and room, since only the day, subject and start time
     * matter to these checks.
     */
    private static String slot(String day, String subject, String from) {
        return "{\"day\":\"" + day + "\",\"subject\":\"" + subject + "\",\"class\":\"Class 5\",\"section\":\"A\","
                + "\"time_from\":\"" + from + "\",\"time_to\":\"-\",\"room_no\":\"12\"}";
    }

    /**
     * Sets the answer before building the screen, because the screen requests the timetable as it
     * starts. It then waits for either a filled list or a toast.
     */
    private void open(String timetable) throws Exception {
        school.answer("timetable.php", timetable);
        ShadowToast.reset();
        activity = Robolectric.buildActivity(TeacherTimetableActivity.class).setup().get();
        list = activity.findViewById(R.id.timetable_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0 || ShadowToast.getLatestToast() != null);
    }

    /**
     * Reads each row as subject text plus start time, for example "Subject: Maths 9:30 AM".
     */
    private List<String> shown() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView subject = row(list, i).findViewById(R.id.subjectTextView);
            TextView from = row(list, i).findViewById(R.id.timeFromTextView);
            rows.add(subject.getText() + " " + from.getText());
        }
        return rows;
    }

    @Test
    public void opensOnTodaysSlotsAndADayTabShowsThatDayInTimeOrder() throws Exception {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes DAYS. The
        // other day wraps, so Saturday (6) gives Sunday (0).
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        int other = (today + 1) % 7;
        // As plain text "1:15 PM" < "11:00 AM" < "12:00 PM" < "9:30 AM".
        open("{\"timetable\":[" + slot(DAYS[other], "Art", "1:15 PM") + "," + slot(DAYS[other], "Maths", "9:30 AM") + ","
                + slot(DAYS[today], "History", "10:00 AM") + "," + slot(DAYS[other], "Music", "12:00 PM") + ","
                + slot(" " + DAYS[other].toLowerCase() + " ", "Science", "11:00 AM") + "]}");
        assertEquals("7", form(school.sent("timetable.php").get(0)).get("staff_id"));
        // At start only today's single slot is listed.
        assertEquals("[Subject: History 10:00 AM]", shown().toString());

        TextView tab = activity.findViewById(TABS[other]);
        tab.performClick();
        assertEquals("[Subject: Maths 9:30 AM, Subject: Science 11:00 AM, Subject: Music 12:00 PM, Subject: Art 1:15 PM]",
                shown().toString());
        // The tapped tab is marked by turning its text blue.
        assertEquals(Color.BLUE, tab.getCurrentTextColor());
    }

    @Test
    public void aMissingTimetableIsSaidSoAndTheDayTabsStillRespond() throws Exception {
        // A body without a timetable key shows the no-timetable message, and tapping a tab
        // afterwards repeats it with an empty list.
        open("{}");
        assertEquals("No TimeTable Found..", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.textViewMonday).performClick();
        assertEquals("No TimeTable Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        open(null);
        assertEquals("No TimeTable Found..", ShadowToast.getTextOfLatestToast());

        open("<html>Server error</html>");
        assertEquals("Require Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
