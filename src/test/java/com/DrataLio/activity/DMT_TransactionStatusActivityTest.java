/*
 * Checks the money-transfer receipt screen by building it from an intent that carries a transfer
 * JSON, a beneficiary JSON and a separate beneficiary name, then reading its views back. The
 * status word inside the transfer JSON selects the button label, the status colour and the icon.
 * The member code, full name and email on the receipt come from the profile saved in preferences
 * before each test, and the bank fields come from the beneficiary JSON. The last test checks only
 * that the second status activity inflates a LinearLayout as its root view.
 */
package com.DrataLio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrataLio.R;
import com.DrataLio.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DMT_TransactionStatusActivityTest {
    /**
     * Holds all four keys the receipt reads, so no lookup fails and every later field gets filled.
     */
    private static final String BENEFICIARY = "{\"mobile\":\"9000000001\",\"bank\":\"State Bank\",\"account\":\"001122334455\",\"ifsc\":\"SBIN0000001\"}";

    /** The profile is saved as TPIN login saves it. */
    @Before
    public void loggedIn() {
        // Runs before every test; the receipt later shows the member ID, first and last name
        // joined by one space, and the email from this saved login.
        new PrefManager(RuntimeEnvironment.getApplication()).setLoginDetail("9876500001", "asha@123", "5001", "RT5001", "Asha", "Verma",
                "asha@example.com", "9876500001", "{\"FirstName\":\"Asha\",\"LastName\":\"Verma\",\"EmailID\":\"asha@example.com\","
                        + "\"MemberID\":\"RT5001\",\"MsrNo\":\"5001\"}", "", true);
    }

    private DMT_TransactionStatusActivity open(String status, String beneficiary) {
        // The status word goes into both Message and Data.Status; for "Success" Message becomes
        // "Transfer Success", which is the text txt_Status is expected to show.
        String transfer = "{\"Message\":\"Transfer " + status + "\",\"Data\":{\"Status\":\"" + status + "\",\"DateTime\":\"17/12/2026 10:15\","
                + "\"Amount\":\"1500.00\",\"OperatorReference\":\"OPR778\",\"APITransID\":\"TX9001\"}}";
        // The extra keys are spelled exactly as the activity reads them, including
        // "beneficiryDetail"; the shown beneficiary name comes from "benename", not from the JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DMT_TransactionStatusActivity.class)
                .putExtra("Frag_Type", transfer).putExtra("beneficiryDetail", beneficiary).putExtra("benename", "Kiran Rao");
        // setup() runs create, start and resume, so every view is filled before the test reads it.
        return Robolectric.buildActivity(DMT_TransactionStatusActivity.class, intent).setup().get();
    }

    private static String text(DMT_TransactionStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The colour is compared as the resolved int from getColor, and the icon as the resource ID
     * the drawable was inflated from, which Robolectric's drawable shadow records.
     */
    private static void assertStatus(DMT_TransactionStatusActivity activity, String button, int color, int icon) {
        assertEquals(button, text(activity, R.id.btn_trans));
        assertEquals(activity.getColor(color), ((TextView) activity.findViewById(R.id.txt_Status)).getCurrentTextColor());
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void successfulTransferFillsTheReceiptAndDoneCloses() {
        DMT_TransactionStatusActivity activity = open("Success", BENEFICIARY);
        assertStatus(activity, "Done", R.color.colorGreen, R.drawable.ic_success_24dp);
        assertEquals("Transfer Success", text(activity, R.id.txt_Status));
        assertEquals("1500.00", text(activity, R.id.txt_AMT));
        assertEquals("TX9001", text(activity, R.id.txt_tr_ID));
        assertEquals("RT5001", text(activity, R.id.txt_code));
        assertEquals("Asha Verma", text(activity, R.id.txt_kiosk));
        assertEquals("asha@example.com", text(activity, R.id.txt_email));
        assertEquals("Kiran Rao", text(activity, R.id.txt_benef_name));
        assertEquals("SBIN0000001", text(activity, R.id.txt_ifsc_code));

        // The printer click has no assertion; the test only needs it to complete without throwing.
        activity.findViewById(R.id.iv_printer).performClick();
        ((Button) activity.findViewById(R.id.btn_trans)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingAndFailedTransfersOfferATryAgain() {
        // Pending maps to orange and Failure to red, and both relabel the button "Try Again"
        // instead of "Done".
        assertStatus(open("Pending", BENEFICIARY), "Try Again", R.color.colorOranget, R.drawable.ic_pending_24dp);
        assertStatus(open("Failure", BENEFICIARY), "Try Again", R.color.colorRed, R.drawable.ic_failed_24dp);
    }

    @Test
    public void beneficiaryLackingAKeyShowsToastAndLeavesLaterFieldsUnset() {
        // This JSON lacks "bank" and "ifsc"; org.json's getString throws a JSONException with the
        // message "No value for bank", and that message becomes the toast. The phone and
        // beneficiary name are still set but the account number stays blank, so the failing key is
        // read after the phone number and before the account number.
        DMT_TransactionStatusActivity activity = open("Success", "{\"mobile\":\"9000000001\",\"account\":\"001122334455\"}");
        assertEquals("No value for bank", ShadowToast.getTextOfLatestToast());
        assertEquals("9000000001", text(activity, R.id.txt_phone));
        assertEquals("Kiran Rao", text(activity, R.id.txt_benef_name));
        assertEquals("", text(activity, R.id.txt_ac_num));
    }

    @Test
    public void transferStatusScreenOpensOnItsTransfer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DmtTransferStatusActivity.class)
                .putExtra("Frag_Type", "{\"Status\":\"Success\",\"Amount\":\"1500.00\"}");
        DmtTransferStatusActivity activity = Robolectric.buildActivity(DmtTransferStatusActivity.class, intent).setup().get();
        // Only the class of the content frame's first child is checked, so this test proves the
        // screen inflates its layout from this intent and nothing more.
        assertEquals(LinearLayout.class, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getClass());
    }
}
