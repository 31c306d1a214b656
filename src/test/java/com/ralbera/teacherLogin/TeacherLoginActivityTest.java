/*
 * Checks the staff login screen against the scripted server. The email and password are posted as
 * form fields, and on success the staff details go into shared preferences with the loggedIn flag
 * and the dashboard starts. A refused login shows the server's message, and an empty field or an
 * unreachable server is reported without leaving the screen. A stored loggedIn flag skips the form
 * altogether.
 */
package com.ralbera.teacherLogin;

import static com.ralbera.FakeSchool.form;
import static com.ralbera.FakeSchool.settle;
import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralbera.DashboardActivity;
import com.ralbera.FakeSchool;
import com.ralbera.R;
import com.ralbera.utils.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TeacherLoginActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    /**
     * Fills both fields and taps login. The wait ends on a toast or on the screen finishing, which
     * covers both success and refusal.
     */
    private TeacherLoginActivity logIn(String email, String password) throws Exception {
        TeacherLoginActivity activity = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email_login)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password_login)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void rightPasswordStoresTheStaffAndOpensTheDashboard() throws Exception {
        school.answer("login.php", "{\"status\":\"success\",\"id\":\"7\",\"name\":\"Asha Rao\",\"gender\":\"Female\","
                + "\"email\":\"asha@school.test\",\"bank_account_no\":\"0042\",\"image\":\"uploads/7.jpg\",\"session_id\":\"18\"}");
        // A password with a space and an ampersand checks that form encoding carries it to the
        // server unchanged.
        TeacherLoginActivity activity = logIn("asha@school.test", "se cret&");

        Map<String, String> sent = form(school.sent("login.php").get(0));
        assertEquals("asha@school.test", sent.get("email"));
        assertEquals("se cret&", sent.get("password"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", Utility.getSharedPreferences(activity, "staff_id"));
        assertEquals("Asha Rao", Utility.getSharedPreferences(activity, "staff_name"));
        assertEquals("0042", Utility.getSharedPreferences(activity, "account_no"));
        assertEquals("uploads/7.jpg", Utility.getSharedPreferences(activity, "image"));
        // The session id is stored under "Session_Id", a different key from the one the server
        // uses.
        assertEquals("18", Utility.getSharedPreferences(activity, "Session_Id"));
        assertTrue(Utility.getSharedPreferenceBoolean(activity, "loggedIn"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        school.answer("login.php", "{\"status\":\"fail\",\"message\":\"Invalid email or password\"}");
        TeacherLoginActivity activity = logIn("asha@school.test", "guess");

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing and leaves the loggedIn flag unset.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Utility.getSharedPreferenceBoolean(activity, "loggedIn"));
    }

    @Test
    public void anEmptyFieldSendsNothingAndAnUnreachableServerIsSaidSo() throws Exception {
        // An empty password is refused before any request. settle gives a late request time to
        // show up before the empty check.
        TeacherLoginActivity activity = logIn("asha@school.test", "");
        assertEquals("Enter email and password", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(school.sent("login.php").isEmpty());

        // Shutting down the fake server makes the next request fail to connect, and the screen
        // must stay open to show it.
        school.server.shutdown();
        ((EditText) activity.findViewById(R.id.et_password_login)).setText("secret");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Failed to connect to server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStaffAlreadyLoggedInSkipsTheForm() {
        // With the flag set before creation, the screen starts the dashboard and finishes. It
        // never inflates the form, so the login button is absent.
        Utility.setSharedPreferenceBoolean(RuntimeEnvironment.getApplication(), "loggedIn", true);
        TeacherLoginActivity activity = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();

        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.btn_login));
    }
}
