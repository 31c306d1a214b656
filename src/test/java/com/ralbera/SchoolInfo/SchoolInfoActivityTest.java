/*
 * Drives SchoolInfoActivity under Robolectric, with the FakeSchool rule giving the reply to
 * school_info.php. One test checks that the name and the three labelled fields appear. The other
 * sets no reply, expects a "No Data found" toast, and then checks that the back button still
 * finishes the activity.
 */
package com.ralbera.SchoolInfo;

import static com.ralbera.FakeSchool.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralbera.FakeSchool;
import com.ralbera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolInfoActivityTest {

    @Rule
    public FakeSchool school = new FakeSchool();

    private SchoolInfoActivity activity;

    /**
     * Reads the current text of a TextView on the screen under test, so activity must already be
     * built.
     */
    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSchoolsNameAddressPhoneAndEmail() throws Exception {
        school.answer("school_info.php", "{\"name\":\"Green Valley School\",\"address\":\"12 Hill Road\","
                + "\"phone\":\"0712345678\",\"email\":\"office@example.org\"}");
        activity = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        // The reply arrives asynchronously, so the test waits on the name first and then reads the
        // other three fields directly, each with its "Label : " prefix.
        waitFor(() -> shown(R.id.schoolNameTV).equals("Green Valley School"));
        assertEquals("Address : 12 Hill Road", shown(R.id.schoolAddressTV));
        assertEquals("Phone : 0712345678", shown(R.id.schoolPhoneTV));
        assertEquals("Email : office@example.org", shown(R.id.schoolEmailTV));
    }

    @Test
    public void aFailedAnswerShowsNoDataFoundAndBackStillCloses() throws Exception {
        // No school_info.php reply is set in this test, which is what leads to the "No Data found"
        // toast.
        activity = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        waitFor(() -> "No Data found".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.back_schoolInfo).performClick();
        assertTrue(activity.isFinishing());
    }
}
