/*
 * Opens MainActivity for a returning member and checks the wallet content: the locked balance
 * arrives asynchronously and is shown with a rupee sign, the downline transfer card starts
 * FundRequestActivity with code 110, and the credit wallet report card starts WebViewActivity with
 * code 167. The second test destroys the screen before the balance comes back and expects the text
 * to be set anyway.
 */
package com.DrataLio.fragment;

import static com.DrataLio.TestSupport.returningUser;
import static com.DrataLio.TestSupport.standIn;
import static com.DrataLio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.DrataLio.R;
import com.DrataLio.activity.FundRequestActivity;
import com.DrataLio.activity.MainActivity;
import com.DrataLio.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyWalletFragmentTest {
    @Rule
    public final ExternalResource stub = standIn();

    @Test
    public void showsLockedBalanceAndCardsOpenTheirScreens() {
        returningUser("9876500003", "meena@123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView locked = activity.findViewById(R.id.locakedBalanceTv);
        // The text stays empty until the balance response is applied, so an empty view means no
        // answer yet.
        waitFor(() -> locked.getText().length() > 0);
        // The amount appears as returned, with the rupee sign in front and no space.
        assertEquals("₹1200.50", locked.getText().toString());

        activity.findViewById(R.id.downline_fund_transferCard).performClick();
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FundRequestActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(110, transfer.getIntExtra("Frag_Type", 0));

        activity.findViewById(R.id.Card_credit_wallet_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(167, report.getIntExtra("Frag_Type", 0));
    }

    @Test
    public void balanceArrivingAfterTheScreenClosedIsStillShown() {
        returningUser("9876500003", "meena@123");
        // Only create and start run, so the screen is never resumed before being torn down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        TextView locked = controller.get().findViewById(R.id.locakedBalanceTv);
        // The screen is stopped and destroyed before the balance can arrive, and the view
        // reference kept above is what the test later reads.
        controller.stop().destroy();
        waitFor(() -> locked.getText().length() > 0);
        assertEquals("₹1200.50", locked.getText().toString());
    }
}
