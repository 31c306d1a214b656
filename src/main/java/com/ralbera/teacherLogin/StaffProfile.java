/*
 * Fills the profile screen from preferences written at login, one labelled line per stored key,
 * and loads the photo from the school server. The text needs no network call. A key that was never
 * stored shows as its label followed by nothing, since Utility returns "" for it.
 */
package com.ralbera.teacherLogin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbera.R;
import com.ralbera.databinding.ActivityStaffProfileBinding;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;
import com.squareup.picasso.Picasso;

/**
 * Shows the staff record stored at login.
 */
public class StaffProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStaffProfileBinding binding = ActivityStaffProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backProfileIV.setOnClickListener(v -> finish());

        binding.profileNameTV.setText("Name : " + stored("staff_name"));
        binding.profileGenderTV.setText("Gender : " + stored("staff_gender"));
        binding.profileEmailTV.setText("Email : " + stored("staff_email"));
        binding.profileContactTV.setText("Contact : " + stored("staff_contact"));
        binding.profileDOBTV.setText("Date of Birth : " + stored("staff_dob"));
        binding.profileEmpIDTV.setText("Employee ID : " + stored("employee_id"));
        binding.profileFatherTV.setText("Father : " + stored("father_name"));
        binding.profileMotherTV.setText("Mother : " + stored("mother_name"));
        binding.profileShiftTV.setText("Shift : " + stored("shift"));
        binding.profileAccTV.setText("Account : " + stored("account_no"));

        // The URL is schoolUrl plus the stored relative path. With no stored image it is just the
        // server root. fit() waits for the view's measured size before decoding, and the
        // placeholder shows while loading.
        Picasso.get()
                .load(Constants.schoolUrl + stored("image"))
                .fit()
                .centerInside()
                .placeholder(R.drawable.nav_profile)
                .into(binding.staffProfileImage);
    }

    /**
     * Keeps each line above down to a label and a key. Each key must match what the login screen
     * stored.
     */
    private String stored(String key) {
        return Utility.getSharedPreferences(this, key);
    }
}
