package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.AppRun;
import com.android.extra.Global;
import com.kalimat.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences the screen writes the login data to.
     */
    private final SharedPreferences sh = app.getSharedPreferences(Global.PREF_NAME, 0);
    /**
     * The server answers the login request, and calls records whether any request came.
     */
    @Rule
    public final StubServer server = new StubServer();

    private SettingActivity loginWithGoogle() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.login_google).performClick();
        // Waits for the first toast, since login ends with one whether it succeeds or not.
        AppRun.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private String loginStatus(SettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.login_status)).getText().toString();
    }

    @Test
    public void loginStoresTheServersUserIdAndShowsTheAccount() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("a@b.c", "com.google"));
        SettingActivity activity = loginWithGoogle();
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // The user id is the one the server answered, stored as a string.
        assertEquals("1", sh.getString(Global.user_id, null));
        assertEquals("a@b.c", sh.getString(Global.Linked_email, null));
        assertEquals("Logged in as a@b.c", loginStatus(activity));
        // A new screen reads the stored email back, so the status survives reopening.
        assertEquals("Logged in as a@b.c", loginStatus(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void withoutGoogleAccountNobodyLogsIn() {
        // Only an account of type com.google counts, so this one does not.
        shadowOf(AccountManager.get(app)).addAccount(new Account("a@b.c", "com.other"));
        SettingActivity activity = loginWithGoogle();
        assertEquals("No Google account on this device. Please add one first", ShadowToast.getTextOfLatestToast());
        assertFalse(sh.contains(Global.user_id));
        assertEquals("Not logged in", loginStatus(activity));
        // No Google account means no request is sent.
        assertTrue(server.calls.isEmpty());
    }
}
