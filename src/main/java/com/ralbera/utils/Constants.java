package com.ralbera.utils;

/**
 * Server addresses. Both are settings: the system properties "school.url" and "sms.url" point
 * them at a server, and the defaults are this machine.
 */
public class Constants {

    /**
     * The school server's root, ending in "/"; the app's API and upload pages live under
     * schoolUrl + "api/app_api/", staff images under it too.
     */
    public static String schoolUrl = System.getProperty("school.url", "http://localhost:8080/");

    /**
     * The SMS gateway that AttendanceActivity calls with GET.
     */
    public static String smsUrl = System.getProperty("sms.url", "http://localhost:8080/sms");
}
