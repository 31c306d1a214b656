/*
 * Lets a user fill in a content upload form (content type, class, section, title, note, upload and
 * publish dates) and sends it to the server through the Retrofit ApiSet. Class names are fetched
 * on create, and choosing a class fetches its sections; each spinner's "Select" entry sits at
 * position 0, so the data lists are read at position - 1. A file is picked through a page loaded
 * in an embedded WebView: its file input opens a system chooser, and the result both answers the
 * page's callback and sets filePath to a server folder plus the file's display name. Saving checks
 * class, section and both dates, queues the request with the stored session id, and resets the
 * form at once.
 */
package com.ralbera.uploadContent;

import android.Manifest;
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
import android.webkit.WebSettings;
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
import com.ralbera.classes_section.ClassesData;
import com.ralbera.classes_section.ClassesModal;
import com.ralbera.classes_section.SectionData;
import com.ralbera.classes_section.SectionModal;
import com.ralbera.utils.Constants;
import com.ralbera.utils.Utility;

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

public class UploadContentActivity extends AppCompatActivity {
    ImageView backUpload;

    /**
     * The two date views hold the chosen dates only as text; saving reads that text back, so empty
     * text means no date was chosen.
     */
    TextView datePickerUd, datePickerPd, selectDocs;
    /**
     * Tells the shared date dialog callback which view to fill: true for the upload-date view,
     * false for the publish-date view; each view's click listener sets it just before opening the
     * dialog.
     */
    private boolean isDatePickerUcClicked = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String currentDate = sdf.format(new Date());
    private ApiSet apiSet;
    Spinner contentUc, classesUc, sectionUc;
    EditText titleUc, noteUc;
    Button saveContent;

    /**
     * Rows behind the spinners: row i sits at spinner position i + 1 because position 0 is
     * "Select"; contentTypeDataList is filled only by getContentType.
     */
    List<ContentTypeData> contentTypeDataList;
    List<ClassesData> classesDataList;
    List<SectionData> sectionDataList;

    private ArrayAdapter<String> classAdapter;
    private ArrayAdapter<String> contentAdapter;
    /**
     * Both ids stay null until a real item is picked, and saveFileToDatabase refuses to send while
     * either is null.
     */
    private String selectedClassId;
    private String selectedSectionId;
    /**
     * Set after a file pick and cleared by clearFields; it is not part of the save check.
     */
    private String filePath;
    private String selectedContentType;
    private String sessionId;
    private WebView webView;
    /**
     * The page's pending file callback, held from onShowFileChooser until onActivityResult answers
     * it once and nulls it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Used both as the chooser's activity request code and as the storage permission request code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_REQUEST_CODE = 102;

    /**
     * Wires the views, starts the classes request, loads the upload page and attaches listeners;
     * every spinner listener acts only on positions above 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_content);

        // Built once here; every network call in this activity goes through this apiSet.
        Retrofit retrofit = ApiClient.getClient();
        apiSet = retrofit.create(ApiSet.class);

        contentTypeDataList = new ArrayList<>();
        classesDataList = new ArrayList<>();
        sectionDataList = new ArrayList<>();

        datePickerUd = findViewById(R.id.datePickerUD);
        datePickerPd = findViewById(R.id.datePickerPD);
        selectDocs = findViewById(R.id.selectDocsUC);
        contentUc = findViewById(R.id.contentUC);
        classesUc = findViewById(R.id.classesUC);
        sectionUc = findViewById(R.id.sectionUC);
        titleUc = findViewById(R.id.titleUC);
        noteUc = findViewById(R.id.descriptionETUC);
        saveContent = findViewById(R.id.saveUC);
        backUpload = findViewById(R.id.back_upload);
        backUpload.setOnClickListener( v -> finish() );

        // The content spinner is filled locally right away, while the class spinner fills only
        // when the classes request answers.
        populateContentSpinner();
        getClassesName();

        webView = findViewById(R.id.webViewUC);
        WebSettings webSettings = webView.getSettings();
        // The upload page needs JavaScript; its file input reaches
        // MyWebChromeClient.onShowFileChooser.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.loadUrl(Constants.schoolUrl +"api/app_api/test_upload.php");

        // Read once here, so every save from this activity instance sends this value.
        sessionId = Utility.getSharedPreferences(this, "Session_Id");
        Log.d("teacher_app_tag", " session id present outside button : " + (sessionId != null));

        contentUc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skip if the first item (Select) is selected
                if (position > 0) {
                    // Turns the label into a key: "Study Material" becomes "study material" and
                    // then "study_material"; "Other Download" becomes "other_download".
                    selectedContentType = parent.getItemAtPosition(position).toString().toLowerCase().replace(" ", "_");
                    Log.d("teacher_app_tag", "onItemClick: " + selectedContentType);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        classesUc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long row_id) {
                if (position > 0) {
                    // Offset for the "Select" entry: position 3 reads classesDataList index 2.
                    ClassesData selectClass = classesDataList.get(position - 1);
                    selectedClassId = selectClass.getId();
                    // A section of the previous class does not count for this one.
                    selectedSectionId = null;
                    Log.d("teacher_app_tag", "onItemSelected: " + selectedClassId);
                    // getSectionName is given the class name shown in the spinner, not its id.
                    String selectedClass = classAdapter.getItem(position);
                    Log.d("teacher_app_tag", "onItemSelected: " + selectedClass);
                    getSectionName(selectedClass);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sectionUc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Same offset as for classes; it holds only while sectionDataList matches the
                    // adapter on sectionUc, which populateSectionSpinner rebuilds from that list.
                    SectionData selectSection = sectionDataList.get(position - 1);
                    selectedSectionId = selectSection.getId();
                    Log.d("teacher_app_tag", "onItemSelected: " + selectedSectionId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        datePickerUd.setOnClickListener(v -> {
            isDatePickerUcClicked = true;
            showDatePickerDialog();
        });

        datePickerPd.setOnClickListener(v -> {
            isDatePickerUcClicked = false;
            showDatePickerDialog();
        });

        saveContent.setOnClickListener(v -> saveFileToDatabase());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser started by MyWebChromeClient uses this request code.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending page callback there is nothing to answer, and filePath is left as it
            // was.
            if (filePathCallback == null) return;

            // Null results, on cancel or missing data, tell the WebView the pick was cancelled;
            // filePath then keeps its previous value.
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    // Only the single URI from getDataString is used, and the save request later
                    // carries only the path string built from its name, e.g. "notes.pdf" gives
                    // "uploads/school_content/material/notes.pdf".
                    results = new Uri[]{Uri.parse(dataString)};

                    // Retrieve file name
                    String fileName = getFileNameFromUri(Uri.parse(dataString));
                    Log.d("SelectedFile", "Selected file: " + fileName);

                    // Build full file path
                    filePath = "uploads/school_content/material/" + fileName;
                }
            }

            // Answered, then nulled, so a later result with no pending pick is dropped at the null
            // check.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    // Helper method to get file name from Uri
    private String getFileNameFromUri(Uri uri) {
        // For content URIs the display name comes from the content resolver; if that is not a
        // content URI, the query throws, or no name comes back, the last path segment is used
        // instead.
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                // The exception is only logged; result stays null and the path fallback below
                // runs.
                Log.e("Error", "Error getting file name from URI: " + e.getMessage());
            }
        }
        if (result == null) {
            // E.g. the path "/storage/files/report.pdf" cuts to "report.pdf"; a path with no slash
            // is kept whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    private void showDatePickerDialog() {
        // The dialog opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, selectedYear, selectedMonth, selectedDay) -> {
            Calendar selectedDateCalendar = Calendar.getInstance();
            // The picked month is zero-based like Calendar.MONTH, so it goes straight in; index 2
            // formats as "03" in MM.
            selectedDateCalendar.set(selectedYear, selectedMonth, selectedDay);
            Date selectedDate = selectedDateCalendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String formattedDate = dateFormat.format(selectedDate);
            // The flag set by whichever view was clicked decides which text gets the date.
            if (isDatePickerUcClicked) {
                datePickerUd.setText(formattedDate);
            } else {
                datePickerPd.setText(formattedDate);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void getContentType() {
        apiSet.contentTypes().enqueue(new Callback<ContentTypeModal>() {
            @Override
            public void onResponse(Call<ContentTypeModal> call, Response<ContentTypeModal> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getContent_type() != null) {
                        contentTypeDataList.addAll(response.body().getContent_type());
                    }else{
                        Toast.makeText( UploadContentActivity.this, "Content not found..", Toast.LENGTH_SHORT ).show();
                    }
                } else {
                    // Handle unsuccessful response
                    Toast.makeText(UploadContentActivity.this, "Failed to retrieve class-section data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ContentTypeModal> call, Throwable t) {
            }
        });
    }

    /**
     * Fixed labels; position 0 "Select" is ignored by the content listener, and any label added
     * here gets its key from that listener's lowercase-and-underscore conversion.
     */
    private void populateContentSpinner() {
        List<String> contentType = new ArrayList<>();
        contentType.add("Select");
        contentType.add("Assignments");
        contentType.add("Study Material");
        contentType.add("Syllabus");
        contentType.add("Other Download");

        contentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, contentType);
        contentAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        contentUc.setAdapter(contentAdapter);

        contentUc.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    private void getClassesName(){
        // Appends without clearing; it is called only from onCreate, so the list starts empty.
        apiSet.student_classes().enqueue(new Callback<ClassesModal>() {
            @Override
            public void onResponse(Call<ClassesModal> call, Response<ClassesModal> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStudentClasses() != null) {
                    classesDataList.addAll(response.body().getStudentClasses());
                    // The spinner is rebuilt only after the list is filled, so positions and rows
                    // line up.
                    populateClassSpinner();
                } else {
                    // Handle unsuccessful response
                    Toast.makeText(UploadContentActivity.this, "Failed to retrieve class-section data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ClassesModal> call, Throwable t) {
                Toast.makeText(UploadContentActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * classAdapter is kept as a field because the class listener reads the chosen name back from
     * it.
     */
    private void populateClassSpinner() {
        List<String> classNames = new ArrayList<>();
        classNames.add("Select");
        for (ClassesData data : classesDataList) {
            classNames.add(data.getClassName());
        }

        classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, classNames);
        classAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        classesUc.setAdapter(classAdapter);

        classesUc.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    private void getSectionName(String className){
        // The class name is sent as the request's argument.
        apiSet.student_section(className).enqueue(new Callback<SectionModal>() {
            @Override
            public void onResponse(Call<SectionModal> call, Response<SectionModal> response) {
                // Cleared on every answer so sections of the previously chosen class are not kept
                // and the position - 1 lookup in the section listener lines up with the new
                // spinner entries.
                if (response.isSuccessful() && response.body() != null && response.body().getStudentSection() != null) {
                    sectionDataList.clear();
                    sectionDataList.addAll(response.body().getStudentSection());
                    populateSectionSpinner();
                } else {
                    // Handle unsuccessful response
                    sectionDataList.clear();
                    // Failure paths still rebuild the spinner with only "Select", so sections of
                    // another class cannot be picked.
                    populateSectionSpinner();
                    Toast.makeText(UploadContentActivity.this, "Failed to retrieve section data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SectionModal> call, Throwable t) {
                // Same reset as an unsuccessful answer, for a request that never reached the
                // server.
                sectionDataList.clear();
                populateSectionSpinner();
                Toast.makeText(UploadContentActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the spinner from sectionDataList, the same list the section listener reads.
     */
    private void populateSectionSpinner() {
        List<String> sectionNames = new ArrayList<>();
        sectionNames.add("Select");
        for (SectionData section : sectionDataList) {
            sectionNames.add(section.getSection_name());
        }

        // A new adapter starts the spinner at position 0, which the section listener ignores, so
        // selectedSectionId stays null until a section is picked.
        ArrayAdapter<String> sectionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sectionNames);
        sectionAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        sectionUc.setAdapter(sectionAdapter);

        // Set DropdownVerticalOffset
        sectionUc.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.dropdown_height));
    }

    private void saveFileToDatabase() {
        // Title, note, content type and file are read or passed as they are; only class, section
        // and the two dates are required below.
        String title = titleUc.getText().toString();
        String uploadDate = datePickerUd.getText().toString();
        String publishDate = datePickerPd.getText().toString();
        String note = noteUc.getText().toString();
        // Read from shared preferences on each save and passed on unchecked.
        String createdBy = Utility.getSharedPreferences(getApplicationContext(), "staff_id");

        if (selectedClassId != null && selectedSectionId != null && uploadDate != null && !uploadDate.isEmpty() && publishDate != null && !publishDate.isEmpty()) {
            Log.d("teacher_app_tag", "session id present in save file : " + (sessionId != null));

            // Built only for the log line.
            String result = title + " : " + selectedContentType + " : " + selectedClassId + " : " + selectedSectionId + " : " + filePath + " : " + createdBy + " : " + note + " : " + uploadDate + " : " + publishDate;
            Log.d("teacher_app_tag", "saveFileToDatabase: " + result);

            // addUploadContent's answer tells the user whether it was saved.
            addUploadContent(title, selectedContentType, selectedClassId, selectedSectionId, filePath, createdBy, note, uploadDate, publishDate, sessionId);
        } else {
            // If data is not fully available, show a toast message
            Toast.makeText(UploadContentActivity.this, "Please fill in the details", Toast.LENGTH_SHORT).show();
            // Nothing was saved, so what was entered stays for another try.
            return;
        }

        // Clear fields
        clearFields();
        // clearFields runs right after the request is queued, before the server answers, so the
        // form is empty even if the save later fails. Resetting spinners to position 0 never
        // reaches the listeners' positive branch, so the ids must be nulled here for the next save
        // check to catch them.
        selectedContentType = null;
        selectedClassId = null;
        selectedSectionId = null;
    }


    /**
     * The request is queued asynchronously; its outcome is shown to the user when it answers.
     */
    private void addUploadContent(String title, String type, String class_id, String cls_sec_id, String filePath, String created_by, String note, String uploadDate, String publishDate, String sessionId) {
        // Arguments must follow the order of ApiSet.addUploadContent's parameters.
        apiSet.addUploadContent(title, type, class_id, cls_sec_id, filePath, created_by, note, uploadDate, publishDate, sessionId).enqueue(new Callback<AddUploadContentData>() {
            @Override
            public void onResponse(Call<AddUploadContentData> call, Response<AddUploadContentData> response) {
                // True for a 2xx HTTP status; the body's own status still decides the message
                // below.
                if (response.isSuccessful()) {
                    AddUploadContentData responseBody = response.body();
                    // A status of exactly "success" shows a fixed text; any other status shows the
                    // server's message.
                    if (responseBody != null) {
                        // A refusal shows the server's own message.
                        Toast.makeText(UploadContentActivity.this, "success".equals(responseBody.getStatus()) ? "Save Data Successfully.." : responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UploadContentActivity.this, "Failed to save content", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx answers are logged with the HTTP reason phrase.
                    Log.e("teacher_app_tag", "Unsuccessful response: " + response.message());
                    Toast.makeText(UploadContentActivity.this, "Failed to save content", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddUploadContentData> call, Throwable t) {
                // Network or parsing failures end up here, not in onResponse.
                Log.e("teacher_app_tag", "Failed to upload file: " + t.getMessage());
                Toast.makeText(UploadContentActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties every form input and filePath; the WebView page is not reloaded, so its own file
     * input is left as it was.
     */
    private void clearFields(){
        datePickerUd.setText("");
        datePickerPd.setText("");
        selectDocs.setText("");
        noteUc.setText("");
        titleUc.setText("");
        // Position 0 is skipped by each listener, so these calls do not clear the selected ids.
        classesUc.setSelection(0);
        sectionUc.setSelection(0);
        contentUc.setSelection(0);
        filePath = null;
    }

    /**
     * Returning false lets the WebView load file, content, http and https URLs itself; any other
     * scheme, such as "mailto:" or "tel:", is handed to an ACTION_VIEW intent.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("file://") || url.startsWith("content://")) {
                return false;
            }

            // Open URLs in the same WebView
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }

            // Handle other types of URLs by opening them in external browsers or apps
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // With no app to handle the URL, startActivity throws ActivityNotFoundException,
                // which is caught below.
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(UploadContentActivity.this, "Error opening link", Toast.LENGTH_SHORT).show();
            }

            // True tells the WebView not to load the URL itself.
            return true;
        }
    }

    /**
     * Turns the page's file input into a system chooser and holds the page's callback until
     * onActivityResult answers it.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Check for read storage permission
            if (ContextCompat.checkSelfPermission(UploadContentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                ActivityCompat.requestPermissions(UploadContentActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, FILE_CHOOSER_RESULT_CODE);
            }

            Intent intentSelectFile = new Intent(Intent.ACTION_GET_CONTENT);
            intentSelectFile.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type; CATEGORY_OPENABLE keeps the list to content that can be opened as a
            // stream.
            intentSelectFile.setType("*/*"); // Set the data type string

            Intent[] intentArray;
            intentArray = new Intent[1];
            intentArray[0] = intentSelectFile;

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intentSelectFile);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // The callback is stored after the chooser starts; the result only arrives later in
            // onActivityResult, so the field is set by then.
            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
            UploadContentActivity.this.filePathCallback = filePathCallback;
            // True tells the WebView this app will call filePathCallback itself.
            return true;
        }
    }

}
