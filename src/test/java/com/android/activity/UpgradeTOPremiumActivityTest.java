/*
 * Drives the premium purchase screen against a StubServer rule and Robolectric toasts. openAndBuy
 * can store a user id and email first, then opens the screen, checks its status line, taps
 * subscribe and waits for a toast. Each test then reads the toast, the status text and what the
 * server recorded. A purchase exists only when a test adds one with
 * BillingClient.addPurchaseForTest, so a test that adds none sees the purchase fail.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.android.AppRun;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.extra.Global;
import com.android.in_app_purchase.util.Constants;
import com.kalimat.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTOPremiumActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubServer server = new StubServer();

    /**
     * When loggedIn is false nothing is written, so the screen opens without a user id.
     */
    private UpgradeTOPremiumActivity openAndBuy(boolean loggedIn) {
        if (loggedIn) {
            app.getSharedPreferences(Global.PREF_NAME, 0).edit().putString(Global.user_id, "7")
                    .putString(Global.Linked_email, "a@b.c").commit();
        }
        UpgradeTOPremiumActivity activity = Robolectric.buildActivity(UpgradeTOPremiumActivity.class).setup().get();
        // When logged in, the status line fills after setup, so the wait lasts until it starts
        // with "Premium". When logged out, the condition is true at once.
        AppRun.settle(() -> !loggedIn || status(activity).startsWith("Premium"));
        assertEquals(loggedIn ? "Premium: not purchased" : "Not logged in: no premium", status(activity));
        activity.findViewById(R.id.subscribe).performClick();
        // Every test ends in a toast (failure, success or login prompt), so waiting for any toast
        // covers all three.
        AppRun.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String status(UpgradeTOPremiumActivity activity) {
        return ((TextView) activity.findViewById(R.id.payment_status_view)).getText().toString();
    }

    @Test
    public void unpaidBillingEndsWithoutPurchase() {
        openAndBuy(true);
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // No insertPayment entry in the server's calls means nothing was reported for the
        // unfinished purchase.
        assertFalse(server.calls.contains("insertPayment"));
    }

    @Test
    public void purchaseGivenByTheTestIsRecordedOnTheServer() {
        Purchase purchase = BillingClient.addPurchaseForTest(app, Constants.SKU_DELAROY_YEARLY);
        UpgradeTOPremiumActivity activity = openAndBuy(true);
        // openAndBuy returns as soon as any toast shows, so the active status is awaited
        // separately before the toast and the status are compared.
        AppRun.settle(() -> status(activity).startsWith("Premium: active"));
        assertEquals("Purchase successful. You are now Premium", ShadowToast.getTextOfLatestToast());
        assertEquals("Premium: active (order " + purchase.getOrderId() + ")", status(activity));
        // Each entry in payments holds the fields of one payment request, and index 0 is the one
        // this purchase sent.
        Map<String, String> payment = server.payments.get(0);
        assertEquals("7", payment.get("user_id"));
        assertEquals(purchase.getOrderId(), payment.get("order_id"));
        assertEquals(purchase.getPurchaseToken(), payment.get("purchase_token"));
        assertEquals("a@b.c", payment.get("payment_email"));
    }

    @Test
    public void withoutLoginNothingIsBought() {
        BillingClient.addPurchaseForTest(app, Constants.SKU_DELAROY_YEARLY);
        openAndBuy(false);
        assertEquals("Please Login First.Go to App Settings and click on the Login with google", ShadowToast.getTextOfLatestToast());
        // An empty calls list means that without a login the screen made no server request at all.
        assertTrue(server.calls.isEmpty());
    }
}
