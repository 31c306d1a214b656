/*
 * Robolectric tests of the dashboard against the FakeSchool server. Before each test a staff name,
 * gender and login flag are stored, a canned SMS settings answer is set, and the dashboard is
 * built through its lifecycle. The tests check that it shows the staff, copies the first gateway
 * account and first template into preferences, and opens screens from its cards and drawer. They
 * also check that logout asks first and clears the preferences only on yes, and that the cards
 * still open when the server is unreachable.
 */
package com.ralbera;

import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralbera.attendance.AttendanceActivity;
import com.ralbera.exam_module.ExamGroupActivity;
import com.ralbera.teacherLogin.TeacherLoginActivity;
import com.ralbera.utils.Utility;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    private DashboardActivity activity;

    @Before
    public void openTheDashboard() {
        // Registers Picasso's content provider so Picasso.get() can obtain a context when the
        // dashboard loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralbera.com.squareup.picasso");
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_name", "Asha Rao");
        Utility.setSharedPreference(RuntimeEnvironment.getApplication(), "staff_gender", "Female");
        Utility.setSharedPreferenceBoolean(RuntimeEnvironment.getApplication(), "loggedIn", true);
        // Two templates are given, and the assertion expects T1, so only the first entry is
        // stored.
        school.answer("sms_notification.php", "{\"sms_data\":[{\"username\":\"u1\",\"password\":\"p1\",\"api_id\":\"a1\",\"senderid\":\"S1\"}],"
                + "\"notification_data\":[{\"template_id\":\"T1\",\"template\":\"{{student_name}} absent\"},{\"template_id\":\"T2\",\"template\":\"other\"}]}");
        // setup() takes the activity through create, start and resume before any test runs.
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private String opened() {
        // Pops the next started activity's intent. Each call consumes one, so calls must follow
        // the clicks in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Fires the drawer item's action as a tap would, without opening the drawer.
     */
    private void chooseFromDrawer(int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void showsTheStaffStoresTheSmsSettingsAndOpensItsScreens() throws Exception {
        assertEquals("Name : Asha Rao", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Gender : Female", ((TextView) activity.findViewById(R.id.gender)).getText().toString());
        // The answer arrives off the main thread, so waitFor idles the main looper until the
        // template key is stored.
        waitFor(() -> !Utility.getSharedPreferences(activity, "template").isEmpty());
        // Joined so that one assertion shows every stored value. The key read here is "sender_id",
        // although the JSON key is "senderid".
        assertEquals("u1 p1 a1 S1 T1 {{student_name}} absent", String.join(" ", Utility.getSharedPreferences(activity, "username"),
                Utility.getSharedPreferences(activity, "password"), Utility.getSharedPreferences(activity, "api_id"),
                Utility.getSharedPreferences(activity, "sender_id"), Utility.getSharedPreferences(activity, "template_id"),
                Utility.getSharedPreferences(activity, "template")));

        activity.findViewById(R.id.attendanceCV).performClick();
        assertEquals(AttendanceActivity.class.getName(), opened());
        chooseFromDrawer(R.id.navMarks);
        assertEquals(ExamGroupActivity.class.getName(), opened());
    }

    @Test
    public void logoutAsksFirstAndYesClearsTheStaffAndOpensTheLogin() {
        chooseFromDrawer(R.id.navLogout);
        // The negative button must leave everything stored. Idling the looper lets any posted work
        // run before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha Rao", Utility.getSharedPreferences(activity, "staff_name"));

        // A second route to the same logout question, this time through the btn_logout view.
        activity.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to logout ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Yes must start the login screen, empty the preferences, clear the flag and finish the
        // dashboard.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", Utility.getSharedPreferences(activity, "staff_name"));
        assertTrue(!Utility.getSharedPreferenceBoolean(activity, "loggedIn"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerIsSaidSoAndTheCardsStillOpen() throws Exception {
        // Shut down before this second build so its request cannot connect and reaches the failure
        // toast. The activity built in openTheDashboard is replaced.
        school.server.shutdown();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> "Failed to connect to server".equals(ShadowToast.getTextOfLatestToast()));
        // The cards must still open their screens when no settings arrived.
        activity.findViewById(R.id.schoolInfoCV).performClick();
        assertEquals(com.ralbera.SchoolInfo.SchoolInfoActivity.class.getName(), opened());
    }
}
