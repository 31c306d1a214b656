/*
 * Converts a 12-hour time such as "2:05 PM" into 24-hour "HH:mm" form ("14:05"), logging and
 * returning null when the text can't be parsed.
 */
package com.ralbera.teacherTimetable;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeConverter {
    public static String convertTo24HourFormat(String time12Hour) {
        try {
            // Locale.US fixes the AM/PM markers to English so parsing doesn't depend on the device
            // language; "12:30 AM" becomes "00:30".
            SimpleDateFormat inputFormat = new SimpleDateFormat("h:mm a", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.US);

            // Parse the input time
            Date date = inputFormat.parse(time12Hour);

            // Format the parsed date to 24-hour time format
            return outputFormat.format(date);
        } catch (ParseException e) {
            // Handle parsing exceptions
           Log.e("teacher_app_tag","Error parsing time: " + time12Hour, e);
            return null;
        }
    }
}
