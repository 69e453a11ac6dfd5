/*
 * Gathers shared constants: server base URLs, download links for biometric device apps, Android
 * permission names, a broadcast action key, user-facing validation messages and Volley request
 * settings. As interface fields they are implicitly public static final.
 */
package com.pelbevik.aepslib.utils;

public interface Constant {

    String FAILURE_CODE = "1";
    /**
     * Retrofit requires a base URL to end with "/" so that relative paths such as "balanceenquiry"
     * are appended after "customer/".
     */
    String BASEURL = "https://services.aeps-gateway.example:8443/AEPSAPI/customer/";
    String AEPSFino = "https://red.aeps-gateway.example/AEPSAPI/customer/";
    String AEPSICICI = "https://red.aeps-gateway.example/AEPSAPI/customer/";
    String MANTRA_LINK = "https://portal.aeps-gateway.example:9090/Demo/APK/mantra.apk";
    String MORPHO_LINK = "https://portal.aeps-gateway.example:9090/Demo/APK/morpho.apk";


    /**
     * These strings equal the android.permission constants of the same meaning, so they can be
     * passed straight to permission requests.
     */
    String WRITE_EXTERNAL_STOARAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    String READ_EXTERNAL_STOARAGE = "android.permission.READ_EXTERNAL_STORAGE";
    String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    String FILTER_ACTION_KEY_FOREGROUND = "FOREGROUND_RECEIVER_ACTION";

    String SELECT_BANK_NAME = "Please select bank name.";
    String CHECK_AGENT = "Please check agent consent clause.";
    String CHECK_CUSTOMER = "Please customer agent consent clause.";
    String INVALID_ADHAAR = "Invalid ADHAAR No.";
    String INVALID_MOBILE = "Invalid Mobile No.";
    String ERROR_AMOUNT = "Amount must be 100 to 10000 Rs.";
    String INVALID_AMOUNT = "Invalid amount.";
    String SELECT_BIOMETRIC_DEVICE = "Please select any biometric device.";
    String SOMETHING_WANT_WRONG = "Something went wrong due to some technical issue.Please try Again";
    String PERMISSION_ALLOWED = "Please allow permissions.";

    //Volley Data
    int VOLLEY_TIMEOUT_MS = 150000;
    /**
     * 150000 ms is 150 seconds per attempt. When these values are passed to a Volley retry policy,
     * 0 retries means each request is tried only once, so the backoff multiplier of 1 never
     * stretches a retry.
     */
    int VOLLEY_MAX_RETRIES = 0;
    float VOLLEY_BACKOFF_MULT = 1f;
}
