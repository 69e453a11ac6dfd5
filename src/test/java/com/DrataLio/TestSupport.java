package com.DrataLio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.DrataLio.controller.AppController;
import com.DrataLio.utils.PrefManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Waits for the stand-in server's answers, which come back on the main looper; saves a returning user. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the stand-in server around each test, with the data of its file. */
    public static ExternalResource standIn() {
        return new ExternalResource() {
            private StandInServer server;

            @Override
            protected void before() throws Exception {
                server = StandInServer.fromSettings();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Saves what domain setup (the stand-in's "demo" domain) and a login leave behind, then starts
     * the application again, as a returning user's next run does.
     */
    public static void returningUser(String loginId, String password) {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        prefManager.setDomainName(AppController.FINALdomainMain + "demo/");
        prefManager.setIsDomainName(true);
        prefManager.setCompanyDetail("{\"StatusCode\":\"0\",\"Data\":[{\"MsrNo\":\"1001\","
                + "\"CompanyName\":\"Demo Retail Services\",\"CompanyLogo\":\"images/demo-logo.png\"}]}");
        prefManager.setLoginDetail(loginId, password, "", "", "", "", "", "", "", "", false);
        RuntimeEnvironment.getApplication().onCreate();
    }
}
