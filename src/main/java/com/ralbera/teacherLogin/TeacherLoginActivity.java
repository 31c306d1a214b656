/*
 * Decides at start between the dashboard and the login form using the stored "loggedIn" flag, so
 * the form appears only when no earlier login succeeded. A login sends the trimmed email and the
 * password as typed. On an accepted answer, saveStaff writes every staff field to preferences
 * before openDashboard runs, and the other screens read those keys later. Refusals and transport
 * failures both leave the user on the form with a toast.
 */
package com.ralbera.teacherLogin;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbera.DashboardActivity;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.databinding.ActivityTeacherLoginBinding;
import com.ralbera.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A staff member already logged in goes straight to the dashboard; otherwise the
 * email and password are checked by the server and, once accepted, the staff record is stored.
 */
public class TeacherLoginActivity extends AppCompatActivity {

    private ActivityTeacherLoginBinding binding;
    private ApiSet apiSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before inflating the layout, so a returning user never sees the form. On this
        // path binding and apiSet stay null, and no listener is set that could use them.
        if (Utility.getSharedPreferenceBoolean(this, "loggedIn")) {
            openDashboard();
            // Skips the inflation below. openDashboard has already started the dashboard and
            // finished this screen.
            return;
        }
        binding = ActivityTeacherLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        apiSet = ApiClient.getClient().create(ApiSet.class);

        binding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed but the password is not, so leading or trailing spaces in a
        // password are sent as typed.
        String email = binding.etEmailLogin.getText().toString().trim();
        String password = binding.etPasswordLogin.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Enter email and password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden again in both callbacks.
        binding.progressBar.setVisibility(VISIBLE);
        apiSet.login(email, password).enqueue(new Callback<LoginModal>() {
            @Override
            public void onResponse(Call<LoginModal> call, Response<LoginModal> response) {
                binding.progressBar.setVisibility(GONE);
                LoginModal staff = response.body();
                // All three checks are needed. An HTTP error may come with no body, and a body
                // whose status is anything other than exactly "success" is a refusal.
                if (response.isSuccessful() && staff != null && "success".equals(staff.getStatus())) {
                    // Runs before openDashboard so the stored staff fields are in place when the
                    // dashboard starts and reads them.
                    saveStaff(staff);
                    openDashboard();
                } else {
                    // Shows the server's own message when a body came back, otherwise the HTTP
                    // reason phrase of the response.
                    String message = staff != null ? staff.getMessage() : response.message();
                    Toast.makeText(TeacherLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModal> call, Throwable t) {
                binding.progressBar.setVisibility(GONE);
                // The cause goes only to the log; the user sees a fixed message.
                Log.d("teacher_app_tag", "login onFailure: " + t.getMessage());
                Toast.makeText(TeacherLoginActivity.this, "Failed to connect to server", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the staff record under the keys the other screens read.
     */
    private void saveStaff(LoginModal staff) {
        // These keys must match the readers. The profile screen reads all of them except
        // "staff_id" and "Session_Id", and the lesson screen reads "staff_id".
        Utility.setSharedPreference(this, "staff_id", staff.getId());
        Utility.setSharedPreference(this, "staff_name", staff.getName());
        Utility.setSharedPreference(this, "staff_gender", staff.getGender());
        Utility.setSharedPreference(this, "staff_email", staff.getEmail());
        Utility.setSharedPreference(this, "staff_contact", staff.getContact_no());
        Utility.setSharedPreference(this, "staff_dob", staff.getDob());
        Utility.setSharedPreference(this, "employee_id", staff.getEmployee_id());
        Utility.setSharedPreference(this, "father_name", staff.getFather_name());
        Utility.setSharedPreference(this, "mother_name", staff.getMother_name());
        Utility.setSharedPreference(this, "shift", staff.getShift());
        Utility.setSharedPreference(this, "account_no", staff.getBank_account_no());
        Utility.setSharedPreference(this, "image", staff.getImage());
        // Capitalized, unlike the other keys, so readers must use "Session_Id" exactly.
        Utility.setSharedPreference(this, "Session_Id", staff.getSession_id());
        // Set last, after every field, so the flag becomes true only once the whole record is
        // written.
        Utility.setSharedPreferenceBoolean(this, "loggedIn", true);
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        // Removes the login screen from the back stack, so Back from the dashboard does not return
        // here.
        finish();
    }
}
