/*
 * LoginActivity chooses its first screen from a saved preference flag: with no saved domain it
 * starts DomainActivity and finishes itself, and once setIsDomainName(true) has been saved it
 * stays open and shows PINFragment in container_login.
 */
package com.DrataLio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.DrataLio.R;
import com.DrataLio.fragment.PINFragment;
import com.DrataLio.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void firstRunOpensDomainSetup() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DomainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // It also finishes itself, so it does not remain beneath the domain screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedDomainShowsPinLogin() {
        // Only the flag is saved, with no domain URL, and that alone is enough to select the PIN
        // screen.
        new PrefManager(RuntimeEnvironment.getApplication()).setIsDomainName(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_login) instanceof PINFragment);
    }
}
