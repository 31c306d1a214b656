/*
 * Lets staff compose and submit a homework entry. Class-section data is fetched once, and choosing
 * a class fills the section spinner from it. Choosing a section fetches the subjects for that
 * class and section. Choosing a subject stores its ids, which saveFileToDatabase sends through
 * addHomeWork along with the two dates from a shared date dialog, the description, today's date
 * and the stored staff id. A file is picked through a page shown in a WebView: its chooser opens a
 * system picker, and onActivityResult returns the chosen Uri to the page and keeps the file's
 * display name as the document value.
 */
package com.ralbera.homework;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;
import com.ralbera.classes_section.ClassesSectionData;
import com.ralbera.classes_section.ClassesSectionModal;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeWorkActivity extends AppCompatActivity {

    private Spinner classesHW, sectionHW, subjectHW;
    private TextView datePickerHW, datePickerSM, selectFile;
    private EditText description;
    /**
     * Tells the one shared date dialog which TextView to fill: true for the homework date, false
     * for the submit date. Each click listener sets it just before opening the dialog.
     */
    private boolean isDatePickerHWClicked = false;

    Button saveHW;

    /**
     * Filled once from the classes-section call and never cleared. Both the class rows and the
     * section rows are derived from it.
     */
    private List<ClassesSectionData> classesSectionDataListHW;
    /**
     * classNamesHW stays null until populateClassSpinner runs, which is also when the class
     * spinner first gets an adapter, so the class listener can only read it once it exists.
     */
    private List<String> classNamesHW, sectionNameHW;
    /**
     * Kept as a field because the section listener reads the chosen section name back from it by
     * position.
     */
    private ArrayAdapter<String> sectionHWAdapter;

    /**
     * Replaced on each subject fetch. The subject spinner lists these in order after its "Select"
     * row, which is why the subject listener subtracts one.
     */
    private List<SubjectData> subjectDataListHW; // for list of subject hw
    private List<String> student_SubjectHW; //list of subject hw
    /**
     * All of these are set together from one SubjectData when a subject row is picked, and
     * saveFileToDatabase reads them. A null selectedClass_id marks that no subject is currently
     * chosen.
     */
    private String selectedClass_id, selectedSection_id, selectedSession_id, selectSubject_id,
            selectedSubjectGroup_id, selectedSubjectGroupSubject_id; //request paremeter


    /**
     * Uses the default locale. It formats today's date for the created and evaluation values sent
     * on save.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fixed when the activity is constructed and refreshed only after a save, so the first save
     * uses the date the screen was opened.
     */
    private String currentDate = sdf.format(new Date());

    /**
     * selectedFileNames holds only the picked file's display name. It is set in onActivityResult,
     * cleared by clearFields and sent as the document value.
     */
    private String selectedFileContent, selectedFileNames;

    private ApiSet apiSet;

    ImageView backHW;
    /**
     * Request code for the WebView file chooser; onActivityResult matches results against it.
     */
    private static final int PICK_PDF_REQUEST = 1;
    private static final int REQUEST_CODE_FILE_SELECTION = 101;

    private WebView webViewHw;
    /**
     * The WebView's pending file chooser callback. It is answered once per chooser request, with
     * null when nothing was picked, and then dropped.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);

        // The Retrofit proxy created here serves every network call on this screen, so it must
        // exist before getClassesSection runs below.
        Retrofit retrofit = ApiClient.getClient();
        apiSet = retrofit.create(ApiSet.class);

        // Initialize spinners
        classesHW = findViewById(R.id.classesHW);
        sectionHW = findViewById(R.id.sectionHW);
        subjectHW = findViewById(R.id.subjectHW);

        description = findViewById(R.id.descriptionET);

        // Initialize date pickers
        datePickerHW = findViewById(R.id.datePickerHW);
        datePickerSM = findViewById(R.id.datePickerSM);

        // Initialize file selection TextView
        selectFile = findViewById(R.id.selectDoc);

        saveHW = findViewById(R.id.saveHW);
        backHW = findViewById(R.id.back_homeWork);

        webViewHw = findViewById(R.id.webViewHW);

        backHW.setOnClickListener(v -> {
            finish();
        });

        // Initialize lists
        classesSectionDataListHW = new ArrayList<>();
        subjectDataListHW = new ArrayList<>();
        // Runs asynchronously, so the class spinner has no adapter and no rows until the answer
        // arrives.
        getClassesSection();

        // JavaScript is turned on for the upload page. The two clients below keep web links inside
        // the view and route the page's file input to onShowFileChooser.
        webViewHw.getSettings().setJavaScriptEnabled(true);
        webViewHw.setWebViewClient(new MyWebViewClient());
        webViewHw.setWebChromeClient(new MyWebChromeClient());
        webViewHw.loadUrl(Constants.schoolUrl + "api/app_api/uploadHomeWorkFile.php");

        // Handle class selection
        classesHW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // classNamesHW has the same row order as the adapter, so the position maps
                // straight to a class name, "Select" included.
                String selectedClassNameHW = classNamesHW.get(position);

                // Fetch and populate section spinner based on selected class
                List<String> sectionsHW = getSectionsForClass(selectedClassNameHW);
                populateSectionSpinner(sectionsHW);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        sectionHW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) { // Skip "Select" item
                    String selectedSection = sectionHWAdapter.getItem(position);
                    Log.d("teacher_app_tag", "Selected Section: " + selectedSection);
                    // The section is read back from the adapter and the class is the spinner's
                    // displayed text, so the subject call is made with names, not ids.
                    String selectedClass = classesHW.getSelectedItem().toString();
                    Log.d("teacher_app_tag", "student class and section" + selectedClass+selectedSection);
                    // The answer replaces the subject list asynchronously. Choosing another
                    // section before it arrives starts a second call, and whichever answers last
                    // fills the spinner.
                    getStudentSubject(selectedClass, selectedSection);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        subjectHW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ensure to handle "Select" position
                if (position > 0) {
                    SubjectData selectedSubject = subjectDataListHW.get(position - 1); // Adjust index for "Select" item
                    // All six ids come from the same subject record, so they always describe one
                    // subject; the class and section ids here are the server's, not the names used
                    // to fetch it.
                    selectedClass_id = selectedSubject.getClass_id();
                    selectedSection_id = selectedSubject.getSection_id();
                    selectedSession_id = selectedSubject.getSession_id();
                    selectedSubjectGroup_id = selectedSubject.getSubject_group_id();
                    selectedSubjectGroupSubject_id = selectedSubject.getSubject_group_subject_id();
                    selectSubject_id = selectedSubject.getSubject_id();
                } else {
                    // "Select", also shown after each new subject list, clears the picked subject.
                    selectedClass_id = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });



        // Handle date picker click
        datePickerHW.setOnClickListener(v -> {
            isDatePickerHWClicked = true;
            showDatePickerDialog();
        });

        datePickerSM.setOnClickListener(v -> {
            isDatePickerHWClicked = false;
            showDatePickerDialog();
        });

        // Save reads the current widgets and stored ids; without a chosen subject it only shows a
        // warning.
        saveHW.setOnClickListener(v -> saveFileToDatabase());
    }

    /**
     * Sends the class and section names. On success the subject list is replaced; on any failure
     * it is emptied, so the spinner drops the previous section's subjects.
     */
    private void getStudentSubject(String classesName, String sectionName){
        apiSet.student_subject(classesName, sectionName).enqueue(new Callback<SubjectModal>() {
            @Override
            public void onResponse(Call<SubjectModal> call, Response<SubjectModal> response) {
                // An HTTP error, an empty body, or a body without a subject list each take the
                // else branch.
                if (response.isSuccessful() && response.body() != null && response.body().getSubjectData() != null) {
                    subjectDataListHW.clear(); // Clear previous data
                    subjectDataListHW.addAll(response.body().getSubjectData()); // Add new data
                    //select hw subject
                    populateSubjectSpinner();
                    Log.d("teacher_app_tag", "onResponse: Successfull fech");
                } else {
                    // Handle case where response is not successful or body is null
                    Toast.makeText(HomeWorkActivity.this, "No subjects available", Toast.LENGTH_SHORT).show();
                    subjectDataListHW.clear(); // Clear data in case of error
                    populateSubjectSpinner(); // Clear spinner in case of error
                }
            }

            @Override
            public void onFailure(Call<SubjectModal> call, Throwable t) {
                Toast.makeText(HomeWorkActivity.this, "Failed to retrieve subjects", Toast.LENGTH_SHORT).show();
                subjectDataListHW.clear();
                populateSubjectSpinner();
            }
        });

    }

    /**
     * Builds a fresh adapter each time. With an empty list it shows only "Select", leaving nothing
     * to pick.
     */
    private void populateSubjectSpinner() {
        List<String> subjectNames = new ArrayList<>();
        subjectNames.add("Select"); // Adding a default value at the start
        for (SubjectData subject : subjectDataListHW) {
            // One row per subject, repeated names included, so row n stands for subject n - 1.
            subjectNames.add(subject.getSubject_name());
        }

        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjectNames);
        subjectAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item); // Custom dropdown layout
        subjectHW.setAdapter(subjectAdapter);
        // All three spinners open their dropdown shifted down by the same dropdown_height
        // dimension.
        subjectHW.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }


    /**
     * Appends to the shared list rather than replacing it, so it relies on running only once, from
     * onCreate.
     */
    private void getClassesSection(){
        apiSet.classesSection().enqueue(new Callback<ClassesSectionModal>() {
            @Override
            public void onResponse(Call<ClassesSectionModal> call, Response<ClassesSectionModal> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getClassesSectionData() != null) {
                    classesSectionDataListHW.addAll(response.body().getClassesSectionData());
                    populateClassSpinner(); // Populate class spinner after data is fetched
                } else {
                    Toast.makeText(HomeWorkActivity.this, "Failed to retrieve class-section data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassesSectionModal> call, Throwable t) {
                // Any transport failure is reported as a missing connection, and the class spinner
                // is left without an adapter.
                Toast.makeText(HomeWorkActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Row 0 is "Select" and row n is entry n - 1, so a class listed in several entries appears
     * once per entry.
     */
    private void populateClassSpinner() {
        // Prepare the list of class names for the spinner
        classNamesHW = new ArrayList<>();
        classNamesHW.add("Select"); // Add a default "Select" option
        for (ClassesSectionData data : classesSectionDataListHW) {
            classNamesHW.add(data.getClasses());
        }

        // Create a custom adapter for the class spinner
        ArrayAdapter<String> classHWAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, classNamesHW);
        classHWAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item); // Custom dropdown layout
        classesHW.setAdapter(classHWAdapter);

        // Adjust dropdown offset
        classesHW.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    /**
     * Collects the sections text of every entry whose class name matches exactly, after a leading
     * "Select". For class "5" with one entry holding "A, B", it returns ["Select", "A, B"].
     */
    private List<String> getSectionsForClass(String className) {
        List<String> sectionsHW = new ArrayList<>();
        sectionsHW.add("Select");
        for (ClassesSectionData data : classesSectionDataListHW) {
            if (data.getClasses().equals(className)) {
                sectionsHW.add(data.getSections()); // Comma-separated sections, split later
            }
        }
        return sectionsHW;
    }

    /**
     * Splits each string on commas and trims each piece, so ["Select", "A, B"] becomes the rows
     * Select, A, B. "Select" has no comma and stays row 0, which the section listener skips.
     */
    private void populateSectionSpinner(List<String> sections) {
        List<String> individualSections = new ArrayList<>();
        for (String section : sections) {
            String[] individualSectionArray = section.split(",");
            for (String individualSection : individualSectionArray) {
                individualSections.add(individualSection.trim()); // Trim to remove extra spaces
            }
        }

        // Create adapter
        sectionHWAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, individualSections);
        sectionHWAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        sectionHW.setAdapter(sectionHWAdapter);
        sectionHW.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }


    // Show DatePickerDialog method
    private void showDatePickerDialog() {
        // The dialog opens on today's date each time, not on the date already shown in the field.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year1, monthOfYear, dayOfMonth) -> {
                    // Update the TextView with the selected date
                    Calendar selectedDate = Calendar.getInstance();
                    // Calendar and DatePickerDialog both count months from zero, so the month
                    // passes through unchanged and formatting gives the usual yyyy-MM-dd text.
                    selectedDate.set(year1, monthOfYear, dayOfMonth);
                    Date date = selectedDate.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String formattedDate = sdf.format(date);
                    if (isDatePickerHWClicked) {
                        datePickerHW.setText(formattedDate);
                    } else {
                        datePickerSM.setText(formattedDate);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }


    private void openFileSelection() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");  // Set type to all files
        startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION);
    }


    private void saveFileToDatabase() {
        // Both dates are the texts shown in their fields and are sent exactly as shown.
        String HomeWorkDate = datePickerHW.getText().toString();
        String SubmitDate = datePickerSM.getText().toString();
        String descp = description.getText().toString();
        // Read from shared preferences under the key staff_id.
        String staffID = Utility.getSharedPreferences(getApplicationContext(), "staff_id");
        Log.d("teacher_app_tag", "saveFileToDatabase: " + staffID);

        // Only these four ids are checked. They are set together when a subject is picked, and
        // clearing selectedClass_id on "Select" is enough to fail this check.
        if (selectedClass_id != null && selectedSection_id != null && selectedSession_id != null && selectedSubjectGroup_id != null) {

            // Built only for the log; the request below uses the separate arguments.
            String result = selectedClass_id + ": " + selectedSection_id + ":" + selectedSession_id + ": " + selectedSubjectGroup_id + ": " + selectSubject_id + ": " + HomeWorkDate + ": " + HomeWorkDate + ": " + SubmitDate + ": " + descp + ": " + currentDate + ": " + currentDate + ": " + selectedFileNames + " : " + staffID + " : " + staffID;
            Log.d("teacher_app_tag", "saveFileToDatabase: " + result);
            // The argument order must match addHomeWork: the homework date is sent as both
            // homework and publish date, the subject group subject id fills the subjectGroupID
            // slot, today's date serves as both created_at and evaluation_date, and the staff id
            // goes in both staff_id and created_id.
            // addHomeWork's answer tells the user whether it was saved.
            addHomeWork(selectedClass_id, selectedSection_id, selectedSession_id, HomeWorkDate, HomeWorkDate, SubmitDate, selectedSubjectGroupSubject_id, selectSubject_id, descp, currentDate, currentDate, selectedFileNames, staffID, staffID);

        } else {
            Toast.makeText(this, "Please fill the detail", Toast.LENGTH_SHORT).show();
            // Nothing was saved, so what was entered stays for another try.
            return;
        }

        // Clear fields and reset spinner selections
        clearFields();
        // This runs as soon as the request is queued, before the server answers, so the form is
        // emptied whatever the outcome. The call already holds its values.
        selectedClass_id = null;
        selectedSection_id = null;
        selectedSession_id = null;
        selectedSubjectGroup_id = null;
        // Refreshes today's date for the next save.
        currentDate = sdf.format(new Date());

    }



    /**
     * Passes its fourteen arguments to the ApiSet call unchanged and in the same order. The result
     * reaches the user only as a toast.
     */
    private void addHomeWork(String classID, String sectionID, String sessionID, String homeworkDate,
                             String publishDate, String submitDate, String subjectGroupID, String subject_id,
                             String desp, String created_at, String evaluation_date, String document,
                             String staff_id, String created_id) {
        apiSet.addHomeWork(classID, sectionID, sessionID, homeworkDate, publishDate, submitDate, subjectGroupID, subject_id,
                        desp, created_at, evaluation_date, document, staff_id, created_id)
                .enqueue(new Callback<AddHomeworkData>() {
                    @Override
                    public void onResponse(Call<AddHomeworkData> call, Response<AddHomeworkData> response) {
                        // Gson writes a missing body as the text null, so this log line appears
                        // for every answer.
                        Log.d("teacher_app_tag", "api response in app " + new Gson().toJson(response.body()));

                        if (response.isSuccessful()) {
                            AddHomeworkData addHomeworkData = response.body();
                            if (addHomeworkData == null) {
                                Toast.makeText(HomeWorkActivity.this, "Failed to save homework", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String status = addHomeworkData.getStatus();
                            String message = addHomeworkData.getMessage();
                            // A refusal shows the server's own message.
                            Toast.makeText(HomeWorkActivity.this, "success".equals(status) ? "Save Data Successfully.." : message, Toast.LENGTH_SHORT).show();
                        } else {
                            // Handle unsuccessful response
                            Log.e("ContentValues", "Unsuccessful response: " + response.message());
                            Toast.makeText(HomeWorkActivity.this, "Failed to save homework", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddHomeworkData> call, Throwable t) {
                        // Every transport failure is reported as a missing connection.
                        Toast.makeText(HomeWorkActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                });
    }



    // Helper method to clear fields
    private void clearFields() {
        datePickerHW.setText("");
        datePickerSM.setText("");
        selectFile.setText("");
        description.setText("");
        // Row 0 of each spinner is its "Select" entry, which the listeners treat as nothing
        // chosen.
        classesHW.setSelection(0);
        sectionHW.setSelection(0);
        subjectHW.setSelection(0);
        // Dropping the name means the next save sends no document unless another file is picked.
        selectedFileNames = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the WebView chooser uses this request code; results for other codes are ignored
        // here.
        if (requestCode == PICK_PDF_REQUEST) {
            // With no pending callback the result has nowhere to go, so the file name is not
            // recorded either.
            if (filePathCallback == null) {
                return;
            }
            Uri[] results = null;
            // A cancelled pick or missing data leaves results null, which tells the page no file
            // was chosen. The previously stored name is kept in that case.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        // Only the single Uri in the data string is returned to the page.
                        results = new Uri[]{Uri.parse(dataString)};

                        Uri selectedFileUri = Uri.parse(dataString);
                        String selectedFileName = getFileNameFromUri(selectedFileUri);

                        Log.d("SelectedFile", "Selected file: " + selectedFileName);
                        selectedFileNames = selectedFileName;
                    }
                }
            }
            // The callback is answered and then cleared, so each chooser request gets exactly one
            // answer.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Prefers the provider's display name for content Uris. Otherwise, or if that lookup fails, it
     * takes the text after the last slash of the path, so /docs/notes.pdf gives notes.pdf.
     */
    private String getFileNameFromUri(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the column is absent; any exception from this
                    // lookup falls through to the path fallback below.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Log.e("Error", "Error getting file name from URI: " + e.getMessage());
            }
        }
        if (result == null) {
            result = uri.getPath();
            // With no slash in the path, the whole path is kept as the name.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }


    /**
     * Decides for each navigation whether the WebView loads the link itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load these four schemes in place.
            if (url.startsWith("file://") || url.startsWith("content://") || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            } else {
                try {
                    // Any other scheme is offered to other apps. If none can open it,
                    // startActivity throws and the user sees a toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HomeWorkActivity.this, "Error opening link", Toast.LENGTH_SHORT).show();
                }
                // True tells the WebView not to load the link itself, even when opening it
                // elsewhere failed.
                return true;
            }
        }
    }


    /**
     * Turns the page's file input into a system picker whose result onActivityResult sends back.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Request permissions if necessary
            if (ContextCompat.checkSelfPermission(HomeWorkActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The permission request is asynchronous, and the picker opens without waiting for
                // its answer.
                ActivityCompat.requestPermissions(HomeWorkActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

            // Keep the callback to deliver the chosen file
            HomeWorkActivity.this.filePathCallback = filePathCallback;

            // Create an intent for picking a file
            Intent contentSelectionIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);  // Use ACTION_OPEN_DOCUMENT
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any file type may be picked.
            contentSelectionIntent.setType("*/*");

            Intent[] intentArray = {contentSelectionIntent};

            // Create a chooser intent
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // Uses the same request code that onActivityResult checks. Returning true tells the
            // WebView that the callback will be answered there.
            startActivityForResult(chooserIntent, PICK_PDF_REQUEST);
            return true;
        }
    }
}
