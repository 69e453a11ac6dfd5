/*
 * Checks PINFragment on LoginActivity for a saved user. open() saves the user, registers Picasso's
 * provider, builds the screen and waits until googleLink is hidden, which marks the startup
 * response as applied. Typing the fourth PIN digit with the terms box checked starts the login:
 * the right PIN saves the profile and starts MainActivity, a wrong one shows the server's message,
 * and a new device gets a dialog that leads to MobileVerifyFragment. Logout asks for confirmation,
 * clears the saved user and resets domainMain to FINALdomainMain, and a failing server shows its
 * HTTP status text.
 */
package com.DrataLio.fragment;

import static com.DrataLio.TestSupport.returningUser;
import static com.DrataLio.TestSupport.snackbar;
import static com.DrataLio.TestSupport.standIn;
import static com.DrataLio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DrataLio.R;
import com.DrataLio.activity.LoginActivity;
import com.DrataLio.activity.MainActivity;
import com.DrataLio.activity.WebViewActivity;
import com.DrataLio.controller.AppController;
import com.DrataLio.utils.PrefManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PINFragmentTest {
    @Rule
    public final ExternalResource stub = standIn();

    private LoginActivity open(String loginId, String password) {
        returningUser(loginId, password);
        Robolectric.setupContentProvider(PicassoProvider.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty social links are hidden once the startup response is applied, so a hidden
        // googleLink shows that the page is ready.
        waitFor(() -> activity.findViewById(R.id.googleLink).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * rightPinOpensMainWithLoginSaved never presses fb_PIN, so entering the fourth digit starts
     * the login; the box is checked first so its state is in place by then.
     */
    private void enterPin(LoginActivity activity, String pin, boolean agree) {
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(agree);
        int[] boxes = {R.id.ed_Pin1, R.id.ed_Pin2, R.id.ed_Pin3, R.id.ed_Pin4};
        // Each box gets one character, so "1234" puts 1, 2, 3 and 4 into boxes one to four, and
        // the PIN must have at least four characters.
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
        }
    }

    @Test
    public void rightPinOpensMainWithLoginSaved() {
        LoginActivity activity = open("9876500001", "asha@123");
        enterPin(activity, "1234", true);
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PrefManager prefManager = new PrefManager(activity);
        // "Name_" holds the first and last name joined by a space.
        assertEquals("Asha Verma", prefManager.getString("Name_"));
        // The profile JSON is saved as text, so a raw substring check finds the member ID.
        assertTrue(prefManager.getString("CompletedProfile_").contains("\"MemberID\":\"RT5001\""));
        assertEquals("1001", AppController.resellerMsrNo);
    }

    @Test
    public void wrongPinShowsServersMessage() {
        LoginActivity activity = open("9876500001", "asha@123");
        enterPin(activity, "9999", true);
        waitFor(() -> "Invalid TPIN.".equals(snackbar(activity)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newDeviceAsksToVerifyMobile() {
        LoginActivity activity = open("9876500002", "ravi@123");
        enterPin(activity, "4321", true);
        // The latest dialog may first be one without okTv, such as the progress dialog, so the
        // wait also checks for the OK button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okTv) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textTv)).getText().toString().contains("verify your mobile"));
        dialog.findViewById(R.id.okTv).performClick();
        // OK swaps the login container to MobileVerifyFragment and changes the title.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_login) instanceof MobileVerifyFragment);
        assertEquals("Verify Mobile", activity.getTitle().toString());
    }

    @Test
    public void uncheckedTermsStopTheLogin() {
        LoginActivity activity = open("9876500001", "asha@123");
        enterPin(activity, "1234", false);
        // The snackbar is read right after the click without waiting, so the terms check runs
        // synchronously before any request.
        activity.findViewById(R.id.fb_PIN).performClick();
        assertEquals("Please check Terms & Conditions", snackbar(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptySocialLinksAreHiddenAndLinksOpen() {
        LoginActivity activity = open("9876500001", "asha@123");
        // Social links with empty URLs are hidden, while the heading stays visible because at
        // least one link remains.
        assertEquals(View.GONE, activity.findViewById(R.id.instaLink).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.skypeLink).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.connectTitle).getVisibility());

        activity.findViewById(R.id.fbLink).performClick();
        // A social link opens a view intent with its saved URL.
        assertEquals("https://facebook.example.com/demo", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.txt_ForgotTPIN).performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), forgot.getComponent().getClassName());
        // Forgot TPIN opens the web screen with code 145, the FORGOT page that WebViewActivityTest
        // checks.
        assertEquals(145, forgot.getIntExtra("Frag_Type", 0));
    }

    @Test
    public void serverErrorsShowTheirStatus() {
        returningUser("9876500001", "asha@123");
        // the saved domain's server is down for maintenance
        AppController.domainMain = AppController.FINALdomainMain + "down/";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The progress dialog shown for the startup request is kept, because the PIN login below
        // reuses the same dialog object.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The heading stays visible even when the startup request fails.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.connectTitle).getVisibility());

        // With the server failing, logout shows the status snackbar instead of the confirmation,
        // so a request is made before any question is asked.
        activity.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> "Service Unavailable".equals(snackbar(activity)));

        enterPin(activity, "1234", true);
        // The progress dialog is already showing straight after the fourth digit, before any wait.
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // A failed login leaves the user on the login screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmedLogoutClearsPreferencesAndCloses() {
        LoginActivity activity = open("9876500001", "asha@123");
        activity.findViewById(R.id.btn_logout).performClick();
        // The confirmation appears only after an asynchronous step, so the test waits for its
        // message.
        waitFor(() -> "Do you want to Logout?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes Sure", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // Logout clears the saved user, and the missing key then reads back as an empty string.
        assertEquals("", new PrefManager(activity).getString("userID_"));
        // The domain static returns to its starting value.
        assertEquals(AppController.FINALdomainMain, AppController.domainMain);
    }
}
