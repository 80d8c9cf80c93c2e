package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.TextView;

import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Main5ActivityTest {

    @Test
    public void showsTheDeviceEmailAndOpensUpgrade() {
        // The com.google account must exist before setup, because the screen reads the address
        // while it starts.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("a@b.c", "com.google"));
        Main5Activity activity = Robolectric.buildActivity(Main5Activity.class).setup().get();
        assertEquals("Email From Device: a@b.c", ((TextView) activity.findViewById(R.id.email_address_view)).getText().toString());
        // The view with this id is the button that opens the upgrade screen.
        activity.findViewById(R.id.ravinder).performClick();
        assertEquals(UpgradeTOPremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
