/*
 * Main_Aeps_Activity, for a logged-in member, fetches that member's keys asynchronously and, when
 * the external package is installed, starts it for result with "bcid", "saltkey" and "clientrefid"
 * extras. The returned extras fill the status panel: respcode "00" turns the status green, while
 * "91" turns it red, a "txnamount" of "0" hides the amount row, and RESULT_CANCELED leaves the
 * panel as it was. A member without a BC ID gets a snackbar and nothing is started, and a device
 * without the package gets an install dialog.
 */
package com.DrataLio.fragment;

import static com.DrataLio.TestSupport.returningUser;
import static com.DrataLio.TestSupport.snackbar;
import static com.DrataLio.TestSupport.standIn;
import static com.DrataLio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.DrataLio.R;
import com.DrataLio.activity.Main_Aeps_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MicroATM_Mahagram_FragmentTest {
    @Rule
    public final ExternalResource stub = standIn();

    /**
     * Registers the package with the shadow package manager so a lookup by name finds it; only the
     * package name of the started component is checked later.
     */
    private static void installMicroAtmApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.egram.microatm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A logged-in member with the MicroATM app installed opens the screen, which starts the app. */
    private static Main_Aeps_Activity openUntilMicroAtmStarts() {
        installMicroAtmApp();
        returningUser("9876500001", "asha@123");
        Main_Aeps_Activity activity = Robolectric.buildActivity(Main_Aeps_Activity.class).setup().get();
        // peek leaves the intent queued, so each test can still take it with
        // getNextStartedActivityForResult.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return activity;
    }

    @Test
    public void startsMicroAtmWithTheKeysAndShowsASuccess() {
        Main_Aeps_Activity activity = openUntilMicroAtmStarts();
        ShadowActivity shadow = shadowOf(activity);

        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("org.egram.microatm", request.getComponent().getPackageName());
        // The three keys belong to the first saved member and come from the member data the screen
        // fetched.
        assertEquals("BC5001", request.getStringExtra("bcid"));
        assertEquals("salt-5001", request.getStringExtra("saltkey"));
        assertEquals("REF5001", request.getStringExtra("clientrefid"));

        Intent result = new Intent().putExtra("respcode", "00").putExtra("requesttxn", "Cash withdrawal")
                .putExtra("msg", "Successful").putExtra("txnamount", "500").putExtra("amount", "4500.00");
        // receiveResult hands the result to the activity's onActivityResult as the answer to this
        // exact request.
        shadow.receiveResult(request, Activity.RESULT_OK, result);
        TextView status = activity.findViewById(R.id.txt_tr_status_top_msg);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_Rl).getVisibility());
        // The status line is the "requesttxn" and "msg" extras joined by a space, and the "amount"
        // extra becomes the balance.
        assertEquals("Cash withdrawal Successful", status.getText().toString());
        assertEquals(activity.getColor(R.color.colorGreen), status.getCurrentTextColor());
        assertEquals("4500.00", ((TextView) activity.findViewById(R.id.txt_balance)).getText().toString());

        activity.findViewById(R.id.iv_printer).performClick();
        activity.findViewById(R.id.btn_trans).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureIsRedAndAZeroAmountHidesItsRow() {
        Main_Aeps_Activity activity = openUntilMicroAtmStarts();

        // Here "requesttxn" ends with a space, yet the expected line has a single space before
        // "Issuer unavailable", so no double space appears.
        Intent result = new Intent().putExtra("respcode", "91").putExtra("requesttxn", "Balance enquiry ")
                .putExtra("msg", "Issuer unavailable").putExtra("txnamount", "0");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        TextView status = activity.findViewById(R.id.txt_tr_status_top_msg);
        assertEquals("Balance enquiry Issuer unavailable", status.getText().toString());
        assertEquals(activity.getColor(R.color.red), status.getCurrentTextColor());
        // A "txnamount" of "0" hides the whole amount row instead of showing a zero.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tansamt).getVisibility());
    }

    @Test
    public void leavingTheAppWithBackShowsNoResult() {
        Main_Aeps_Activity activity = openUntilMicroAtmStarts();
        // The visibility is recorded before the result arrives, because a cancel must leave it
        // unchanged.
        int hidden = activity.findViewById(R.id.main_Rl).getVisibility();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(hidden, activity.findViewById(R.id.main_Rl).getVisibility());
    }

    @Test
    public void memberWithoutBcIdIsTold() {
        installMicroAtmApp();
        // This member has no BC ID, so the screen stops at the snackbar.
        returningUser("9876500003", "meena@123");
        Main_Aeps_Activity activity = Robolectric.buildActivity(Main_Aeps_Activity.class).setup().get();
        waitFor(() -> "BC(agent id)not register yet.".equals(snackbar(activity)));
        // Nothing was started for result, so the external app never opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void missingAppOffersTheInstall() {
        // No package is installed in this test, so the lookup fails.
        returningUser("9876500001", "asha@123");
        Main_Aeps_Activity activity = Robolectric.buildActivity(Main_Aeps_Activity.class).setup().get();
        // The dialog appears only after the asynchronous fetch; String.valueOf turns a missing
        // title into text so the comparison cannot throw.
        waitFor(() -> "Get Service".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("MicroATM Service not installed. Click OK to download .", shadowOf(dialog).getMessage().toString());
    }
}
