/*
 * Checks that FundRequestActivity chooses its title and fragment from the int "Frag_Type" extra.
 * Code 1081 shows the QR transfer fragment and passes on the intent's "code" extra, while code 110
 * shows the downline transfer fragment with an empty "code" argument even when the intent carries
 * one.
 */
package com.DrataLio.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.fragment.FundTransferFragment;
import com.DrataLio.fragment.FundTransferQRCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FundRequestActivityTest {

    private FundRequestActivity open(Intent intent) {
        return Robolectric.buildActivity(FundRequestActivity.class, intent).setup().get();
    }

    /**
     * "Frag_Type" is put as an int; each test adds any further extras to the returned intent.
     */
    private Intent intent(int fragType) {
        return new Intent(RuntimeEnvironment.getApplication(), FundRequestActivity.class).putExtra("Frag_Type", fragType);
    }

    @Test
    public void qrTransferHandsOnItsCode() {
        FundRequestActivity activity = open(intent(1081).putExtra("code", "QR-42"));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_fundRequest);
        assertEquals(FundTransferQRCodeFragment.class, fragment.getClass());
        // The QR code from the intent reaches the fragment unchanged as its "code" argument.
        assertEquals("QR-42", fragment.getArguments().getString("code"));
        assertEquals("Fund Transfer", activity.getTitle().toString());
    }

    @Test
    public void downlineTransferIsTitledAndGetsNoCode() {
        FundRequestActivity activity = open(intent(110).putExtra("code", "QR-42"));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_fundRequest);
        assertEquals("Downline Fund Transfer", activity.getTitle().toString());
        assertEquals(FundTransferFragment.class, fragment.getClass());
        // The argument holds an empty string, not null, so the activity puts the key for this code
        // but drops the intent's value.
        assertEquals("", fragment.getArguments().getString("code"));
        // prinPDF is called with no assertion after it; the test only needs it to complete without
        // throwing.
        activity.prinPDF();
    }
}
