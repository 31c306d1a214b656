/*
 * Checks that NotificationList requests notice.php with type staff and shows the notices sorted by
 * date, newest first. Given notices dated 2024-03-05, 2024-11-20 and 2023-12-31, the rows come out
 * as Exams, Sports day and Holidays, and the first row's title, date and message are each checked.
 */
package com.ralbera.notification;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.row;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.FakeSchool;
import com.ralbera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    /**
     * Reads a TextView's text by id within one row, not the whole screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void staffNoticesAreShownNewestFirst() throws Exception {
        // The reply lists notices out of date order, so the order checked below must come from
        // sorting on the screen.
        school.answer("notice.php", "{\"notice\":["
                + "{\"title\":\"Sports day\",\"date\":\"2024-03-05\",\"message\":\"On the ground\"},"
                + "{\"title\":\"Exams\",\"date\":\"2024-11-20\",\"message\":\"Timetable out\"},"
                + "{\"title\":\"Holidays\",\"date\":\"2023-12-31\",\"message\":\"School closed\"}]}");
        NotificationList activity = Robolectric.buildActivity(NotificationList.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notifications_list);
        // The notice reply arrives asynchronously, so the test waits until the adapter is set
        // before reading rows.
        waitFor(() -> list.getAdapter() != null);

        assertEquals("staff", form(school.sent("notice.php").get(0)).get("type"));
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Exams", text(first, R.id.noticeTitleTV));
        assertEquals("2024-11-20", text(first, R.id.noticeDateTV));
        assertEquals("Timetable out", text(first, R.id.noticeMessageTV));
        assertEquals("Sports day", text(row(list, 1), R.id.noticeTitleTV));
        assertEquals("Holidays", text(row(list, 2), R.id.noticeTitleTV));
    }
}
