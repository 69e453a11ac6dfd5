/*
 * HistoryActivity maps the int "Frag_Type" extra to a title and a fragment in container_recharge.
 * Code 104 gives the passbook, a TransactionHistoryFragment that receives the same code back as an
 * int argument, and code 117 gives a DMTHistoryFragment with "historyType" set to "Self". An
 * unrecognised code such as 999 leaves the container empty without failing.
 */
package com.DrataLio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.DrataLio.R;
import com.DrataLio.fragment.DMTHistoryFragment;
import com.DrataLio.fragment.TransactionHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity open(int fragType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("Frag_Type", fragType);
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * findFragmentById returns null when the activity added nothing to the container.
     */
    private Fragment shown(HistoryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_recharge);
    }

    @Test
    public void passbookShowsTransactionHistoryWithItsCode() {
        HistoryActivity activity = open(104);
        assertEquals("My Passbook", activity.getTitle().toString());
        Fragment fragment = shown(activity);
        assertEquals(TransactionHistoryFragment.class, fragment.getClass());
        // The code is passed on under the same "Frag_Type" key, as an int.
        assertEquals(104, fragment.getArguments().getInt("Frag_Type"));
    }

    @Test
    public void ownDmtHistoryIsOfTypeSelf() {
        Fragment fragment = shown(open(117));
        assertEquals(DMTHistoryFragment.class, fragment.getClass());
        assertEquals("Self", fragment.getArguments().getString("historyType"));
    }

    @Test
    public void unknownCodeShowsNoFragment() {
        // Opening with an unknown code neither throws nor adds a fragment.
        assertNull(shown(open(999)));
    }
}
