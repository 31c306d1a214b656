package com.ralbera.teacherLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralbera.DashboardActivity;
import com.ralbera.R;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TeacherLoginActivityTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        Constants.schoolUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private TeacherLoginActivity logIn(String email, String password, String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        TeacherLoginActivity activity = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email_login)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password_login)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/app_api/login.php", request.getPath());
        assertEquals("email=" + email.replace("@", "%40") + "&password=" + password, request.getBody().readUtf8());
        // The answer reaches the screen through the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void rightPasswordStoresTheStaffAndOpensTheDashboard() throws Exception {
        TeacherLoginActivity activity = logIn("asha@school.test", "secret",
                "{\"status\":\"success\",\"id\":\"7\",\"name\":\"Asha Rao\",\"gender\":\"Female\",\"session_id\":\"18\"}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("7", Utility.getSharedPreferences(activity, "staff_id"));
        assertEquals("Asha Rao", Utility.getSharedPreferences(activity, "staff_name"));
        assertEquals("18", Utility.getSharedPreferences(activity, "Session_Id"));
        assertTrue(Utility.getSharedPreferenceBoolean(activity, "loggedIn"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        TeacherLoginActivity activity = logIn("asha@school.test", "guess",
                "{\"status\":\"fail\",\"message\":\"Invalid email or password\"}");

        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Utility.getSharedPreferenceBoolean(activity, "loggedIn"));
    }
}
