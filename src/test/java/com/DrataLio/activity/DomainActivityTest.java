/*
 * Drives the domain setup screen: type a domain, press verify, and wait for the asynchronous
 * answer before asserting. On the success path the launcher LoginActivity starts the domain screen
 * on a first run; after verification, the domain URL and reseller number are written to
 * AppController's static fields, the URL and company detail are saved in preferences, and the next
 * login screen shows the company name. Each failure leaves "domainName_" empty and shows either
 * the server's message or the HTTP status text in a snackbar. An empty field produces an inline
 * error, and having no network produces a retry dialog.
 */
package com.DrataLio.activity;

import static com.DrataLio.TestSupport.snackbar;
import static com.DrataLio.TestSupport.standIn;
import static com.DrataLio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.DrataLio.R;
import com.DrataLio.controller.AppController;
import com.DrataLio.utils.PrefManager;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DomainActivityTest {
    /**
     * JUnit applies the standIn() rule around every test in this class.
     */
    @Rule
    public final ExternalResource stub = standIn();

    /**
     * Builds a fresh screen, types the domain and presses verify, then returns at once; each
     * caller waits for the outcome itself.
     */
    private DomainActivity submit(String domain) {
        DomainActivity activity = Robolectric.buildActivity(DomainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_domain)).setText(domain);
        activity.findViewById(R.id.fb_VerifyLoginID).performClick();
        return activity;
    }

    /** The app from its launcher: a first run sets up the domain and reaches the TPIN login. */
    @Test
    public void knownDomainReachesLoginWithDomainAndCompanySaved() {
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent the launcher started is reused, so the domain screen opens with whatever
        // extras the login screen gave it.
        Intent domainSetup = shadowOf(launcher).getNextStartedActivity();
        DomainActivity activity = Robolectric.buildActivity(DomainActivity.class, domainSetup).setup().get();
        ((EditText) activity.findViewById(R.id.edt_domain)).setText("demo.example.com");
        activity.findViewById(R.id.fb_VerifyLoginID).performClick();
        // Verification finishes asynchronously; the started intent and the saved values can be
        // read only after the screen has finished.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        PrefManager prefManager = new PrefManager(activity);
        // The verified URL replaces the static domainMain, and the same string is saved under
        // "domainName_".
        assertEquals("http://127.0.0.1:8089/demo/", AppController.domainMain);
        assertEquals(AppController.domainMain, prefManager.getString("domainName_"));
        assertTrue(prefManager.getCompanyDetail().contains("Demo Retail Services"));
        assertEquals("1001", AppController.resellerMsrNo);

        // Picasso gets its context from this provider, which Robolectric does not start by itself,
        // so it is registered before the login screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The terms line ends with the company name taken from the company detail saved during
        // verification.
        assertTrue(((TextView) login.findViewById(R.id.iagreetv)).getText().toString().endsWith("Demo Retail Services"));
    }

    @Test
    public void unknownDomainShowsTheServersMessage() {
        DomainActivity activity = submit("nobody.example.com");
        // The snackbar text is the message the server returns for an unknown domain, and nothing
        // gets saved.
        waitFor(() -> "Invalid domain.".equals(snackbar(activity)));
        assertTrue(new PrefManager(activity).getString("domainName_").isEmpty());
    }

    @Test
    public void serverErrorShowsItsStatus() {
        // the server that checks domains is down for maintenance
        AppController.domainMain = AppController.FINALdomainMain + "down/";
        DomainActivity activity = submit("demo.example.com");
        // On an error response the snackbar shows the HTTP status text instead of a server
        // message.
        waitFor(() -> "Service Unavailable".equals(snackbar(activity)));
        assertTrue(new PrefManager(activity).getString("domainName_").isEmpty());
    }

    @Test
    public void emptyFieldShowsError() {
        DomainActivity activity = submit("");
        TextInputLayout input = activity.findViewById(R.id.input_Domain);
        // An empty domain never reaches the network; the error comes from the string resource and
        // is set on the TextInputLayout, not on the EditText.
        assertEquals(activity.getString(R.string.error_verifyDomain), input.getError().toString());
    }

    @Test
    public void offlineShowsRetryDialogAndCancelCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline; the check runs on the click itself, so the
        // dialog is already showing without any wait.
        shadowOf(manager).setActiveNetworkInfo(null);
        DomainActivity activity = submit("demo.example.com");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.retryTv));
        // Cancelling the retry dialog closes the whole screen.
        dialog.findViewById(R.id.cancelTv).performClick();
        assertTrue(activity.isFinishing());
    }
}
