/*
 * Checks that SimpleFragmentPagerAdapter offers Cash Withdrawal, Balance Enquiry and Mini
 * Statement in that order with titles. It also checks that every tab shares one arguments Bundle
 * built from the five constructor strings, and that an out-of-range position gives the first tab
 * without a title.
 */
package com.pelbevik.aepslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbevik.aepslib.adaptors.SimpleFragmentPagerAdapter;
import com.pelbevik.aepslib.fragments.BalanceEnquiry;
import com.pelbevik.aepslib.fragments.CashWithdrawal;
import com.pelbevik.aepslib.fragments.MiniStatementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleFragmentPagerAdapterTest {

    @Test
    public void threeTabsInOrderShareOneArgumentsBundle() {
        // setup() drives the activity through its lifecycle so its fragment manager can be used.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(activity, activity.getSupportFragmentManager(),
                "pw", "AG7001", "DEV1", "CT-1", "FINO");

        assertEquals(3, adapter.getCount());
        Class<?>[] tabs = {CashWithdrawal.class, BalanceEnquiry.class, MiniStatementFragment.class};
        String[] titles = {"Cash Withdrawal", "Balance Enquiry", "Mini Statement"};
        Fragment first = adapter.getItem(0);
        for (int i = 0; i < 3; i++) {
            Fragment tab = adapter.getItem(i);
            assertEquals(tabs[i], tab.getClass());
            assertEquals(titles[i], adapter.getPageTitle(i).toString());
            // assertSame means one Bundle object is shared, so a change through one tab's
            // arguments shows in all.
            assertSame(first.getArguments(), tab.getArguments());
        }
        Bundle args = first.getArguments();
        // Five strings give five entries; agent_id, clientTransactionId and bankVendorType hold
        // the second, fourth and fifth.
        assertEquals(5, args.size());
        assertEquals("AG7001", args.getString("agent_id"));
        assertEquals("CT-1", args.getString("clientTransactionId"));
        assertEquals("FINO", args.getString("bankVendorType"));

        // Position 7 is past all three tabs, yet getItem returns a CashWithdrawal rather than
        // throwing.
        assertEquals(CashWithdrawal.class, adapter.getItem(7).getClass());
        assertNull(adapter.getPageTitle(7));
    }
}
