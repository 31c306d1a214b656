/*
 * Lets a teacher add a lesson plan for one timetable slot. The launching intent supplies
 * subject-group ids, date and times, and the lesson spinner is filled from the server. Picking a
 * lesson loads its topics, and picking a topic sets the topic and session ids that a save needs.
 * An embedded WebView shows a server upload page; its file input is served by this activity
 * through onShowFileChooser and onActivityResult, which also record the picked file's name. Save
 * sends the ids, form text and attachment name to the server and then clears the form.
 */
package com.ralbera.teacherLesson;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddLessonPlanActivity extends AppCompatActivity {

    ImageView backLesson;
    Spinner lessonSp, topicSp;
    EditText subTopicEt, presentationEt, teachingEt, generalEt, attachmentEt;
    Button saveSyllabus;
    private WebView webView;
    private static final int READ_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 101;
    private ApiSet apiSet;
    /**
     * Server lessons in spinner order: lessonSp item p (p ≥ 1) is entry p − 1, because item 0 is
     * the "Select" placeholder.
     */
    private List<LessonNameData> lessonNameDataList;
    /**
     * Topics from the latest topic answer, mapped to topicSp with the same offset of one.
     */
    private List<TopicNameData> topicNameDataList;
    private ArrayAdapter<String> lessonNameAdapter;
    private ArrayAdapter<String> topicNameAdapter;
    /**
     * Taken from the launching intent and sent unchanged with every save. Each is null if its
     * extra is missing.
     */
    private String Subject_group_subject_id, Subject_group_class_section_id;
    private String setDate;
    private String timeFrom;
    private String timeTo;
    /**
     * Set only when a topic is picked, and cleared on a lesson change or after a save. A save
     * requires both.
     */
    private String topicID, sessionID;
    /**
     * Display name of the file last picked in the WebView chooser, or null. It is sent as the
     * plan's attachment.
     */
    private String AttachmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_plan);
        backLesson = findViewById(R.id.back_addLesson);
        lessonSp = findViewById(R.id.lessonSP);
        topicSp = findViewById(R.id.topicSP);

        subTopicEt = findViewById(R.id.subTopicET);
        teachingEt = findViewById(R.id.teachingET);
        generalEt = findViewById(R.id.generalET);
        presentationEt = findViewById(R.id.presentationET);

        saveSyllabus = findViewById(R.id.saveSyllabusBtn);

        Retrofit retrofit = ApiClient.getClient();
        apiSet = retrofit.create(ApiSet.class);
        lessonNameDataList = new ArrayList<>();
        topicNameDataList = new ArrayList<>();
        webView = findViewById(R.id.webViewLP);
        // MyWebChromeClient answers the page's file input by opening a system chooser.
        // MyWebViewClient decides which links stay in the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(Constants.schoolUrl + "api/app_api/add_Lesson_UploadFile.php");

        backLesson.setOnClickListener(v -> finish());

        saveSyllabus.setOnClickListener(v -> SaveFileDatabase());

        Intent intent = getIntent();
        if (intent != null) {
            Subject_group_subject_id = intent.getStringExtra("Subject_group_subject_id");
            Subject_group_class_section_id = intent.getStringExtra("Subject_group_class_section_id");
            setDate = intent.getStringExtra("date");
            timeFrom = intent.getStringExtra("timeFrom");
            timeTo = intent.getStringExtra("timeTo");

            // Lessons are requested only here, because the request needs the two subject-group ids
            // the intent carries.
            getLessonName();
        }

        lessonSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and is ignored, so the previous topic ids stay.
                // For example, position 2 maps to lessonNameDataList.get(1).
                if (position > 0) {
                    LessonNameData selectLesson = lessonNameDataList.get(position - 1);

                    String lessonID = selectLesson.getLesson_id();
                    // Each lesson choice fetches its topics, and a topic of the previous lesson no
                    // longer counts until one of the new topics is picked.
                    topicID = null;
                    sessionID = null;
                    getTopicName(lessonID);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        topicSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same offset: position 3 is topicNameDataList.get(2). Picking "Select" again
                // keeps the earlier ids.
                if (position > 0) {
                    TopicNameData selectTopicName = topicNameDataList.get(position - 1);
                    topicID = selectTopicName.getTopic_id();
                    sessionID = selectTopicName.getSession_id();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Keeps web, file and content links inside the WebView and hands every other scheme to apps
     * through ACTION_VIEW.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("file://") || url.startsWith("content://") || url.startsWith("http://") || url.startsWith("https://")) {
                // Allow the default WebView behavior for file, content, and http links
                return false;
            } else {
                // Hand non-web links, such as mailto: or tel:, to other apps
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // No app took the link or parsing failed. The WebView still does not load it,
                    // since true is returned.
                    Toast.makeText(AddLessonPlanActivity.this, "Error opening link", Toast.LENGTH_SHORT).show();
                }
                return true; // Consume the click event
            }
        }
    }

    /**
     * Replaces the page's file input with a system "Choose file" chooser for any MIME type. The
     * callback is stored so onActivityResult can hand the picked file back to the page.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The permission request does not wait for its answer; the chooser opens in the same
            // call either way.
            if (ContextCompat.checkSelfPermission(AddLessonPlanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AddLessonPlanActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

            AddLessonPlanActivity.this.filePathCallback = filePathCallback;

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");

            Intent[] intentArray = new Intent[]{contentSelectionIntent};

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
            // Returning true tells the WebView this activity will deliver the result through the
            // stored callback.
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending chooser request there is nothing to answer.
            if (filePathCallback == null) return;
            Uri[] results = null;
            // On a cancel or an empty result, results stays null, which tells the page no file was
            // chosen. AttachmentName then keeps any earlier pick.
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};

                    // Extract the file name from the selected URI
                    Uri selectedFileUri = Uri.parse(dataString);
                    String selectedFileName = getFileNameFromUri(selectedFileUri);
                    Log.d("SelectedFile", "Selected file: " + selectedFileName);
                    AttachmentName = selectedFileName;
                }
            }
            // The stored callback is answered once per chooser and then dropped. A later result
            // with no pending request therefore returns early above.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;

        }
    }

    /**
     * Request code for the chooser started in onShowFileChooser and matched in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    private ValueCallback<Uri[]> filePathCallback;

    @SuppressLint("Range")
    private String getFileNameFromUri(Uri uri) {
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                // Handle exceptions
                Log.e("Error", "Error getting file name from URI: " + e.getMessage());
            }
        }
        if (fileName == null) {
            fileName = uri.getPath();
            // lastIndexOf gives -1 when the path has no slash, and then the whole path is kept.
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }

    /**
     * Requests the lessons for the intent's subject group and section and fills the spinner on a
     * successful answer. The list is appended to, not cleared, so it relies on this running once
     * per activity.
     */
    private void getLessonName() {
        apiSet.Lesson_Name(Subject_group_subject_id, Subject_group_class_section_id).enqueue(new Callback<LessonNameModal>() {
            @Override
            public void onResponse(Call<LessonNameModal> call, Response<LessonNameModal> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LessonNameModal lessonNameModal = response.body();
                    if (lessonNameModal.getLesson_name() != null) {
                        lessonNameDataList.addAll(lessonNameModal.getLesson_name());
                        populateLessonNameSpinner();
                    } else {
                        // Handle the case where the lesson names are missing
                        populateLessonNameSpinner();
                        Toast.makeText(AddLessonPlanActivity.this, "No lesson names found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Handle unsuccessful response
                    Toast.makeText(AddLessonPlanActivity.this, "Failed to retrieve lesson names", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LessonNameModal> call, Throwable t) {
                Toast.makeText(AddLessonPlanActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the labels with "Select" first, so label i + 1 is lesson i, and installs a fresh
     * adapter on lessonSp.
     */
    private void populateLessonNameSpinner() {
        List<String> lessonNames = new ArrayList<>();
        lessonNames.add("Select");
        for (LessonNameData lessonNameData : lessonNameDataList) {
            lessonNames.add(lessonNameData.getLessonName());
        }

        lessonNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lessonNames);
        lessonNameAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        lessonSp.setAdapter(lessonNameAdapter);
        lessonSp.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    /**
     * Loads the topics for one lesson. Every outcome rebuilds the topic spinner, so a failure or
     * an empty answer leaves only "Select" and no topics from the previous lesson.
     */
    private void getTopicName(String LessonId) {
        apiSet.Topic_Name(LessonId).enqueue(new Callback<TopicNameModal>() {
            @Override
            public void onResponse(Call<TopicNameModal> call, Response<TopicNameModal> response) {
                // The list is cleared on every answer so spinner positions map only to the new
                // lesson's topics.
                if (response.isSuccessful() && response.body() != null && response.body().getTopic_name() != null) {
                    topicNameDataList.clear();
                    topicNameDataList.addAll(response.body().getTopic_name());
                    populateTopicNameSpinner();
                } else {
                    topicNameDataList.clear();
                    populateTopicNameSpinner();
                    Toast.makeText(AddLessonPlanActivity.this, "No Topic Name Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TopicNameModal> call, Throwable t) {
                topicNameDataList.clear();
                populateTopicNameSpinner();
                Toast.makeText(AddLessonPlanActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same layout as the lesson spinner: the placeholder first, then one label per topic in list
     * order.
     */
    private void populateTopicNameSpinner() {
        List<String> topicName = new ArrayList<>();
        topicName.add("Select");
        for (TopicNameData topicNameData : topicNameDataList) {
            topicName.add(topicNameData.getTopicName());
        }

        topicNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, topicName);
        topicNameAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        topicSp.setAdapter(topicNameAdapter);
        topicSp.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    private void SaveFileDatabase() {
        // The staff id stored in shared preferences serves as the plan's creator.
        String created_by = Utility.getSharedPreferences(getApplicationContext(), "staff_id");
        String sub_topic = subTopicEt.getText().toString();
        String teaching_method = teachingEt.getText().toString();
        String general_objective = generalEt.getText().toString();
        String presentation = presentationEt.getText().toString();

        // Both ids come only from a picked topic. The text fields may be empty and are sent as
        // typed.
        if (topicID != null && sessionID != null) {
            Log.d("teacher_app_tag", "SaveFileDatabase: " + topicID + " .. " + sessionID + " .. " + created_by + " .. " + created_by + " .. " + setDate + " .. " + timeFrom + " .. " + timeTo + " .. " + presentation + " .. " + AttachmentName + " .. " + sub_topic + " .. " + teaching_method + " .. " + general_objective);
            // created_by is sent as both creator and created_for. addLessonPlan's answer tells the
            // user whether it was saved.
            addLessonPlan(topicID, sessionID, created_by, created_by, setDate, timeFrom, timeTo, presentation, AttachmentName, sub_topic, teaching_method, general_objective);

        } else {
            Toast.makeText(this, "Fill the details..", Toast.LENGTH_SHORT).show();
            // Nothing was saved, so what was typed stays.
            return;
        }
        // setDate, timeFrom and timeTo, which only the launching intent sets, stay for the next
        // save from this screen.
        ClearField();
    }

    /**
     * Runs as soon as the save is queued, before the server answers, whatever that answer turns
     * out to be. Selecting item 0 on both spinners loads nothing, since placeholder positions are
     * ignored.
     */
    private void ClearField() {
        lessonSp.setSelection(0);
        topicSp.setSelection(0);
        topicID = null;
        sessionID = null;
        AttachmentName = null;
        subTopicEt.setText("");
        presentationEt.setText("");
        teachingEt.setText("");
        generalEt.setText("");
    }

    /**
     * Sends the whole plan as one request. Arguments go to the API in this order, and created_by
     * and created_for carry the same value from SaveFileDatabase.
     */
    private void addLessonPlan(String topic_id, String session_id, String created_by, String created_for, String date, String time_from, String time_to, String presentation, String attachment, String sub_topic, String teaching_method, String general_objective) {
        // Lecture video fields, comments and attendee are sent empty; status is "0"
        apiSet.addLessonPlan(topic_id, session_id, created_by, created_for, date, time_from, time_to, presentation, attachment, "", "", sub_topic, teaching_method, general_objective, "", "", "0").enqueue(new Callback<AddLessonData>() {
            @Override
            public void onResponse(Call<AddLessonData> call, Response<AddLessonData> response) {
                // A successful status with no body still counts as a failed save.
                if (response.isSuccessful()) {
                    AddLessonData apiResponse = response.body();
                    if (apiResponse == null) {
                        Toast.makeText(AddLessonPlanActivity.this, "Failed to save lesson plan", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any status other than "success", including null, counts as a refusal.
                    String status = apiResponse.getStatus();
                    String message = apiResponse.getMessage();
                    // A refusal shows the server's own message.
                    Toast.makeText(AddLessonPlanActivity.this, "success".equals(status) ? "Save Data Successfully.." : message, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e(TAG, "Unsuccessful response: " + response.message());
                    Toast.makeText(AddLessonPlanActivity.this, "Failed to save lesson plan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddLessonData> call, Throwable t) {
                // Network or conversion failure. The form has already been cleared by then.
                Toast.makeText(AddLessonPlanActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
