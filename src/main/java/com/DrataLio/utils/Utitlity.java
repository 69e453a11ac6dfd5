/*
 * Gathers small helpers the screens call: a non-cancelable progress dialog, a connectivity check,
 * snackbar and toast messages, random ids, hiding the keyboard and the device's local IPv4
 * address. Some are static; the rest are reached through a shared instance that getInstance
 * creates on first use and that holds no state.
 */
package com.DrataLio.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Helpers shared by the screens: progress dialog, network check, messages, keyboard and ids.
 */
public class Utitlity {
    private static Utitlity instance;

    public static Utitlity getInstance() {
        if (instance == null) {
            instance = new Utitlity();
        }
        return instance;
    }

    public ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static boolean CheckNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network counts only when one is active and connected; with no active network the
        // answer is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showSnackBar(String message, Activity activity) {
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // snackbar.
        Snackbar.make(activity.findViewById(android.R.id.content), message + "", Snackbar.LENGTH_LONG).show();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public String guidNubmer() {
        return UUID.randomUUID().toString();
    }

    public static void hideKeyboard(Activity activity) {
        // Only the focused view's window token can close the keyboard; with nothing focused there
        // is nothing to hide.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The first IPv4 address of this device that is not a loopback one, or "" when there is none. */
    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in the order the system lists them and returns
            // the first match, so with several networks that order decides the result; any failure
            // is logged and gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
