/*
 * Stand-in for the Play billing client 1.x (no registry serves 1.x; the Play billing service is not rebuilt).
 * It answers OK and holds no purchases: every query lists none and a purchase flow ends with nothing bought.
 * Only a test's own call puts a purchase there: BillingClient.addPurchaseForTest(context, sku), for tests only.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The purchases that tests gave, per application (so each test's application starts with none). */
    private static final Map<Context, List<Purchase>> TEST_PURCHASES = new WeakHashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * For tests only: the Google account of this application owns sku from now on (as a subscription);
     * queries list it and a purchase flow for it succeeds. Returns the purchase (its order id and token).
     */
    public static Purchase addPurchaseForTest(Context context, String sku) {
        synchronized (TEST_PURCHASES) {
            List<Purchase> purchases = purchases(context);
            Purchase purchase = new Purchase(sku, "GPA.TEST-" + (purchases.size() + 1), "test-token-" + sku + "-" + (purchases.size() + 1),
                    System.currentTimeMillis(), true);
            purchases.add(purchase);
            return purchase;
        }
    }

    private static List<Purchase> purchases(Context context) {
        Context application = context.getApplicationContext();
        List<Purchase> purchases = TEST_PURCHASES.get(application);
        if (purchases == null) {
            purchases = new ArrayList<>();
            TEST_PURCHASES.put(application, purchases);
        }
        return purchases;
    }

    private List<Purchase> owned() {
        synchronized (TEST_PURCHASES) {
            return new ArrayList<>(purchases(context));
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Calls back at once on the calling thread, unlike the real client, which binds to the Play
     * service and answers later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
    }

    /**
     * The type is ignored: in-app and subscription queries list the same purchases.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, owned());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(BillingResponse.OK, owned());
    }

    /** The stand-in has no product catalogue: it answers OK with no details. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(BillingResponse.OK, Collections.<SkuDetails>emptyList());
    }

    /** Starts the flow; its end goes to the PurchasesUpdatedListener: the owned purchase, or nothing bought. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Purchase purchase : owned()) {
            if (purchase.getSku().equals(params.getSku())) {
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                return BillingResponse.OK;
            }
        }
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
