/*
 * Stand-in for the Play billing client 1.x (see BillingClient): listener interface.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
