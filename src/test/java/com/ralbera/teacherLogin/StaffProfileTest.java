/*
 * Stores seven staff preferences, opens StaffProfile and checks that each value is shown behind
 * its label in the expected view.
 */
package com.ralbera.teacherLogin;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralbera.R;
import com.ralbera.utils.Utility;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaffProfileTest {

    @Test
    public void showsTheStoredStaffDetails() {
        // Registers Picasso's provider under the app's authority. Robolectric does not start it by
        // itself, and Picasso takes its context from it when the profile loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralbera.com.squareup.picasso");
        String[][] stored = {{"staff_name", "Asha Rao"}, {"staff_email", "asha@school.test"}, {"staff_contact", "9000000009"},
                {"staff_dob", "1990-04-01"}, {"employee_id", "E7"}, {"shift", "Morning"}, {"account_no", "0042"}};
        for (String[] pair : stored) {
            Utility.setSharedPreference(RuntimeEnvironment.getApplication(), pair[0], pair[1]);
        }
        StaffProfile profile = Robolectric.buildActivity(StaffProfile.class).setup().get();

        // The views are listed in the same order as the stored pairs. The texts are joined line by
        // line and compared as one string, so a single failure shows every mismatch.
        int[] views = {R.id.profile_nameTV, R.id.profileEmailTV, R.id.profileContactTV, R.id.profileDOBTV, R.id.profileEmpIDTV,
                R.id.profileShiftTV, R.id.profileAccTV};
        StringBuilder shown = new StringBuilder();
        for (int view : views) {
            shown.append(((TextView) profile.findViewById(view)).getText()).append('\n');
        }
        assertEquals("Name : Asha Rao\nEmail : asha@school.test\nContact : 9000000009\nDate of Birth : 1990-04-01\n"
                + "Employee ID : E7\nShift : Morning\nAccount : 0042\n", shown.toString());
    }
}
