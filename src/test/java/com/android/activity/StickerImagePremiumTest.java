package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.extra.Global;
import com.android.in_app_purchase.util.Constants;
import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sticker screen's premium gate asks the billing stand-in through IabHelper. */
@RunWith(RobolectricTestRunner.class)
public class StickerImagePremiumTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StickerImageActivity openPremiumSet() {
        // Offline: the screen asks the server for nothing, the gate alone is looked at.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.getSharedPreferences(Global.PREF_NAME, 0).edit().putString(Global.user_id, "1").commit();
        Intent intent = new Intent(app, StickerImageActivity.class).putExtra("sticker_id", "1")
                .putExtra("sticker_name", "Premium set").putExtra("sticker_status", "1");
        StickerImageActivity activity = Robolectric.buildActivity(StickerImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutPurchasePremiumSetsAreRefused() {
        StickerImageActivity activity = openPremiumSet();
        assertFalse(activity.mSubscribedToDelaroy);
        activity.findViewById(R.id.download).performClick();
        assertEquals("Please Upgrade to Premium", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void purchaseGivenByTheTestUnlocksPremium() {
        BillingClient.addPurchaseForTest(app, Constants.SKU_DELAROY_YEARLY);
        assertTrue(openPremiumSet().mSubscribedToDelaroy);
    }
}
