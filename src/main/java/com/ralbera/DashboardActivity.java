/*
 * Builds the teacher's home screen: it shows the staff name, gender and photo from shared
 * preferences, sends a tap on each dashboard card or drawer menu item to its feature screen, and
 * offers a logout confirmation. onCreate binds views first, then attaches listeners and fills the
 * drawer header, because both of those steps dereference the fields set while binding. It also
 * starts one background request for SMS settings and notification templates and writes the first
 * entry of each into shared preferences.
 */
package com.ralbera;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralbera.SchoolInfo.SchoolInfoActivity;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.attendance.AttendanceActivity;
import com.ralbera.exam_module.ExamGroupActivity;
import com.ralbera.homework.HomeWorkActivity;
import com.ralbera.notification.NotificationList;
import com.ralbera.sms_notification.NotificationData;
import com.ralbera.sms_notification.SMSData;
import com.ralbera.sms_notification.SMSNotificationModel;
import com.ralbera.teacherLesson.TeacherLessonActivity;
import com.ralbera.teacherLogin.StaffProfile;
import com.ralbera.teacherLogin.TeacherLoginActivity;
import com.ralbera.teacherTimetable.TeacherTimetableActivity;
import com.ralbera.uploadContent.UploadContentActivity;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The card fields and staffImage stay null until FindViewID runs, so any code that touches them
 * must run after it in onCreate.
 */
public class DashboardActivity extends AppCompatActivity {
    private static final String TAG = "teacher_app_tag";

    //variable declaration
    CardView attendanceCv,homeWorkCv,timetableCv,uploadCv,lessonPlanCv, schoolInfoCv;

    Button logout;
    private DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageButton navigationButton;
    ImageView drawerImage;
    TextView nameHeader,nameTV,genderTV;
    ImageView staffImage;


    /**
     * Field initializers run when the activity object is constructed, before onCreate, so each
     * DashboardActivity instance builds its own ApiSet proxy from the shared Retrofit client.
     */
    Retrofit retrofit = ApiClient.getClient();
    ApiSet apiSet = retrofit.create(ApiSet.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        //call the method
        FindViewID();

        // setListener and setNavigation both assume FindViewID has already filled every view
        // field; swapping this order would throw a NullPointerException on the first
        // setOnClickListener or getHeaderView call.
        setListener();

        setNavigation();

        // Only enqueues the request; onCreate returns before the response arrives.
        smsNotification();

    }

    /**
     * Every id looked up here must exist in activity_dashboard, or the field stays null and later
     * listener setup fails.
     */
    private void FindViewID() {
        //connect the variable with java code
        staffImage=findViewById(R.id.studentProfile_profileImageview);
        logout=findViewById(R.id.btn_logout);
        attendanceCv=findViewById(R.id.attendanceCV);
        homeWorkCv=findViewById(R.id.homeworkCV);
        uploadCv=findViewById(R.id.uploadCV);
        timetableCv=findViewById(R.id.timetableCV);
        lessonPlanCv=findViewById(R.id.lessonCV);
        schoolInfoCv=findViewById(R.id.schoolInfoCV);
        drawerLayout=findViewById(R.id.drawer_layout);
        navigationView=findViewById(R.id.navigation_view);
        navigationButton=findViewById(R.id.nav_button);
        nameTV=findViewById(R.id.name);
        genderTV=findViewById(R.id.gender);

        //get shared preference data
        boolean mainLog = Utility.getSharedPreferenceBoolean(getApplicationContext(), "loggedIn");
        // The login flag is read only for this log line and does not gate access to the screen.
        Log.d(TAG,"DashBoard: "+mainLog);
        //set data
        nameTV.setText("Name : "+Utility.getSharedPreferences(getApplicationContext(),"staff_name"));
        genderTV.setText("Gender : "+ Utility.getSharedPreferences(getApplicationContext(),"staff_gender"));

    }

    private void setListener() {

        // Opens the drawer from its start edge, which is left in left-to-right layouts, matching
        // the GravityCompat.START gravity used to close it elsewhere.
        navigationButton.setOnClickListener(v -> {
            drawerLayout.openDrawer(GravityCompat.START);
        });
        staffImage.setOnClickListener(v ->{
            Intent i=new Intent(this, StaffProfile.class);
            startActivity(i);
        });
        attendanceCv.setOnClickListener(v -> {
            Intent i=new Intent(this, AttendanceActivity.class);
            startActivity(i);
        });

        homeWorkCv.setOnClickListener(v -> {
            Intent i=new Intent(this, HomeWorkActivity.class);
            startActivity(i);
        });

        uploadCv.setOnClickListener(v -> {
            Intent i=new Intent(this, UploadContentActivity.class);
            startActivity(i);
        });

        timetableCv.setOnClickListener(v -> {
            Intent i=new Intent(this, TeacherTimetableActivity.class);
            startActivity(i);
        });

        // The last three cards use the shorter one-line form, but they behave the same as the
        // lambdas above: each tap starts one new activity and leaves the dashboard on the back
        // stack.
        lessonPlanCv.setOnClickListener(v -> startActivity(new Intent(this, TeacherLessonActivity.class)));
        schoolInfoCv.setOnClickListener(v -> startActivity(new Intent(this, SchoolInfoActivity.class)));
        logout.setOnClickListener(v -> logoutDialog());
    }

    private void setNavigation() {
        //navigation data
        View headerLayout = navigationView.getHeaderView(0); // Gets the header layout
        nameHeader = headerLayout.findViewById(R.id.nav_nameTV);
        String staffName = Utility.getSharedPreferences(getApplicationContext(), "staff_name");
        Log.d(TAG,"setNavigation: "+staffName);
        nameHeader.setText(staffName);
        //set image on drawer and staff profile
        drawerImage=headerLayout.findViewById(R.id.navDrawer_image);
        try {
            String imageUrl = Utility.getSharedPreferences(this,"image");
            // The stored value is a path relative to Constants.schoolUrl; for example, an image
            // value of "uploads/t1.jpg" becomes schoolUrl followed by "uploads/t1.jpg". When no
            // image is stored, both views keep whatever drawable the layout gives them.
            if (imageUrl != null) {
                Picasso.get()
                        .load(Constants.schoolUrl+imageUrl)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.nav_profile) // optional placeholder
                        .into(drawerImage);
                // The same URL is loaded a second time so the dashboard's profile image matches
                // the drawer header.
                Picasso.get()
                        .load(Constants.schoolUrl+imageUrl)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.nav_profile) // optional placeholder
                        .into(staffImage);

            }
        } catch (Exception e) {
            // Any exception raised while setting up the loads is rethrown unchecked, which ends
            // onCreate with a crash instead of a missing image.
            throw new RuntimeException(e);
        }
        // Each branch starts one screen and then closes the drawer; navHome starts another
        // DashboardActivity on top of this one rather than returning to it.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            int itemId = menuItem.getItemId();

            if (itemId == R.id.navHome) {
                Intent dashboard = new Intent(this, DashboardActivity.class);
                startActivity(dashboard);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navProfile) {
                Intent i = new Intent(this, StaffProfile.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navNotice) {
                Intent i = new Intent(this, NotificationList.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navAttendance) {
                Intent i = new Intent(this, AttendanceActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navHomeWork) {
                Intent i = new Intent(this, HomeWorkActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navDownloadCenter) {
                Intent i = new Intent(this, UploadContentActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navTimeTable) {
                Intent i = new Intent(this, TeacherTimetableActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navLesson) {
                Intent i = new Intent(this, TeacherLessonActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navMarks) {
                Intent i = new Intent(this, ExamGroupActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navSchoolInfo) {
                Intent i = new Intent(this, SchoolInfoActivity.class);
                startActivity(i);
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (itemId == R.id.navLogout) {
                // Logout only shows the dialog, so the user can still cancel.
                logoutDialog();
            }

            // Close the drawer after an item is clicked
            drawerLayout.closeDrawers();
            // Returning false tells NavigationView not to mark the tapped item as selected, so no
            // item stays highlighted after navigation.
            return false;
        });
    }

    private void logoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With cancelable set to false, a back press or an outside touch does not dismiss the
        // dialog; only Yes or No closes it.
        builder.setCancelable(false);
        builder.setMessage("Do you want to logout ?");
        builder.setTitle("");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            // Clearing the preferences removes the staff name, the image path and the SMS and
            // template values stored by smsNotification, so the next login starts from an empty
            // store.
            Utility.clearSharedPreferences(this);
            Intent logout = new Intent(this, TeacherLoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
            // TeacherLoginActivity in the task, and finish() then removes this dashboard, so Back
            // does not return to it.
            logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            logout.putExtra("EXIT", true);
            startActivity(logout);
            finish();
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void smsNotification() {
        // The lists are local and captured by the callback, so every call starts from empty lists.
        List<SMSData> smsData=new ArrayList<>();
        List<NotificationData> notificationData=new ArrayList<>();
        apiSet.getSmsNotification().enqueue(new Callback<SMSNotificationModel>() {
            @Override
            public void onResponse(Call<SMSNotificationModel> call, Response<SMSNotificationModel> response) {
                // An unsuccessful HTTP status or an empty body is ignored silently; only a
                // transport failure reaches onFailure and shows a toast.
                if (response.isSuccessful() && response.body()!=null){
                    SMSNotificationModel smsNotificationModel=response.body();
                    smsData.addAll(smsNotificationModel.getSmsData());
                    notificationData.addAll(smsNotificationModel.getNotificationData());
                    Log.d(TAG, "onResponse: response notification"+notificationData.size());
                    if (smsData != null && !smsData.isEmpty()){
                        Log.d(TAG, "onResponse: if sms");
                        // Only index 0 is kept; if the server returns three SMS entries, the
                        // values from the first overwrite earlier saves and the other two are
                        // dropped.
                        Utility.setSharedPreference(DashboardActivity.this, "username", smsData.get(0).getUsername());
                        Utility.setSharedPreference(DashboardActivity.this,"password", smsData.get(0).getPassword());
                        Utility.setSharedPreference(DashboardActivity.this,"api_id", smsData.get(0).getApiId());
                        Utility.setSharedPreference(DashboardActivity.this,"sender_id", smsData.get(0).getSenderId());
                    }else {
                        Log.d(TAG, "onResponse: SMS Data is null");
                    }
                    if (notificationData != null && !notificationData.isEmpty()){
                        Log.d(TAG, "onResponse: if notification");
                        // only the first template is stored
                        NotificationData data = notificationData.get(0);
                        Log.d(TAG, "onResponse: "+data.getTemplate());
                        // The template id and text are saved under the keys read back at the end
                        // of smsNotification.
                        Utility.setSharedPreference(DashboardActivity.this,"template_id", data.getTemplateId());
                        Utility.setSharedPreference(DashboardActivity.this,"template", data.getTemplate());

                    }
                    else {
                        Log.d(TAG, "onResponse: SMS Data is null");
                    }

                }
            }

            @Override
            public void onFailure(Call<SMSNotificationModel> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.getMessage());
                // The callback runs on Android's main thread, so showing a toast from here needs
                // no thread switch.
                Toast.makeText(DashboardActivity.this, "Failed to connect to server", Toast.LENGTH_SHORT).show();
            }
        });

        // Because enqueue is asynchronous, these reads run before onResponse has stored anything
        // on this launch and return the values saved by an earlier response, or nothing on the
        // very first run.
        String templateId = Utility.getSharedPreferences(getApplicationContext(),"template_id");
        String message = Utility.getSharedPreferences(getApplicationContext(),"template");
        Log.d(TAG,"Login api: "+message+" Temp: "+templateId);

    }


}
