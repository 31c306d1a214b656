package com.ralbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.utils.Constants;

import org.junit.rules.ExternalResource;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tests' fake school server and SMS gateway on a loopback port: each endpoint answers the
 * body a test gives it, or 404, and every request is recorded as "path body" (GET: the path with
 * its query).
 */
public class FakeSchool extends ExternalResource {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        ShadowToast.reset();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(path + " " + request.getBody().readUtf8());
                }
                String answer = answers.get(path.replaceFirst("\\?.*", ""));
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        server.start();
        Constants.schoolUrl = server.url("/").toString();
        Constants.smsUrl = server.url("/sms").toString();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** Answers calls to api/app_api/{endpoint} with the body given. */
    public FakeSchool answer(String endpoint, String body) {
        answers.put("/api/app_api/" + endpoint, body);
        return this;
    }

    /** Answers calls to the SMS gateway with the body given. */
    public FakeSchool answerSms(String body) {
        answers.put("/sms", body);
        return this;
    }

    /** Every request sent to a path ending in the name, "path body", in the order they came. */
    public List<String> sent(String name) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (request.split("[? ]")[0].endsWith("/" + name)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** The decoded form fields (or query parameters) of one recorded request. */
    public static Map<String, String> form(String request) throws Exception {
        String raw = request.contains("?") ? request.substring(request.indexOf('?') + 1).trim() : request.substring(request.indexOf(' ') + 1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** Runs the main looper until the condition holds; the app's callbacks arrive through it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets answers already on their way arrive, for checks that nothing more was sent. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out, as the next frame would, and returns the row view at the position. */
    public static View row(RecyclerView list, int position) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the spinner row showing the text and lets its listener run. */
    public static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no spinner row " + text);
    }

    /** Opens the date field's picker, sets the day and presses OK. */
    public static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page's file chooser as the page would and answers it; returns what the page was given. */
    public static Uri[] chooseFile(Activity activity, WebView page, Uri file, int result) {
        Uri[][] given = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> given[0] = uris, null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, result, new Intent().setData(file));
        return given[0];
    }

    /** Lets the content resolver answer the document's display name. */
    public static void nameDocument(Activity activity, Uri document, String name) {
        MatrixCursor names = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        names.addRow(new Object[]{name});
        shadowOf(activity.getContentResolver()).setCursor(document, new BaseCursor() {
            @Override public boolean moveToFirst() { return names.moveToFirst(); }
            @Override public int getColumnIndex(String column) { return names.getColumnIndex(column); }
            @Override public String getString(int column) { return names.getString(column); }
            @Override public void close() { }
        });
    }
}
