/*
 * Runs billing through the Play billing client. startSetup creates and connects the client.
 * queryInventoryAsync and launchSubscriptionPurchaseFlow then run one at a time under a busy flag
 * that flagStartAsync sets and flagEndAsync clears. Inventory results are posted to the main
 * thread. Purchase results come back through the client's update listener into purchaseFinished,
 * which answers the listener that launchSubscriptionPurchaseFlow stored. disposeWhenFinished ends
 * the connection.
 */
package com.android.in_app_purchase.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * In-app billing through the Play billing client: setup, the inventory of owned subscriptions (and the
 * store details of asked products) and the subscription purchase flow. Results arrive on the main thread.
 * The public key is kept for the callers but not used: purchases come from the billing client as they are.
 */
public class IabHelper {

    static final String TAG = "IabHelper";
    boolean mDebugLog = false;
    /**
     * Set by disposeWhenFinished; once it is true, a posted inventory result no longer reaches its
     * listener.
     */
    boolean mDisposed = false;
    /**
     * True from flagStartAsync until flagEndAsync; starting another operation in between throws
     * IabAsyncInProgressException.
     */
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";
    Context mContext;
    BillingClient mBillingClient;
    /**
     * Listener of the purchase flow now running; purchaseFinished takes and clears it, so each
     * flow is answered at most once.
     */
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Bound to the main looper, so inventory results reach the listener on the UI thread whichever
     * thread asked for them.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * base64PublicKey is ignored; the application context is kept instead of ctx, so the helper
     * holds no activity.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        // mBillingClient is null until this line, so every other call needs startSetup first; the
        // store's purchase results come back through this listener.
        mBillingClient = BillingClient.newBuilder(mContext).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> purchases) {
                purchaseFinished(responseCode, purchases);
            }
        }).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Only OK counts as success; any other code reaches the listener as a failure
                // carrying that code.
                listener.onIabSetupFinished(new IabResult(responseCode,
                        responseCode == BillingClient.BillingResponse.OK ? "Setup successful." : "Billing unavailable."));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged: nothing reconnects, and later calls go to the same disconnected
                // client.
                logDebug("Billing service disconnected.");
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(null, listener);
    }

    /** The owned subscriptions, and the store details of skus (when not null). */
    public void queryInventoryAsync(List<String> skus, final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        final Inventory inv = new Inventory();
        // Owned subscriptions are read synchronously; one-time products are not queried, so the
        // inventory never lists them.
        com.android.billingclient.api.Purchase.PurchasesResult owned = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        // A one-element array, so the details callback inside the anonymous class can replace the
        // code.
        final int[] response = {owned.getResponseCode()};
        if (owned.getPurchasesList() != null) {
            for (com.android.billingclient.api.Purchase p : owned.getPurchasesList()) {
                inv.addPurchase(new Purchase(p));
            }
        }
        // Details are requested only for a non-null sku list and when the owned query returned OK;
        // otherwise the owned query's code is reported.
        if (skus != null && response[0] == BillingClient.BillingResponse.OK) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skus).setType(BillingClient.SkuType.SUBS);
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    response[0] = responseCode;
                    if (skuDetailsList != null) {
                        for (SkuDetails details : skuDetailsList) {
                            inv.addSkuDetails(details);
                        }
                    }
                }
            });
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The busy flag is cleared here on the main thread, even after dispose, so a new
                // operation can start only once this posted result has run.
                flagEndAsync();
                if (!mDisposed) {
                    listener.onQueryInventoryFinished(new IabResult(response[0],
                            response[0] == BillingClient.BillingResponse.OK ? "Inventory refresh successful." : "Error refreshing inventory."), inv);
                }
            }
        });
    }

    /** Buys the subscription sku; listener hears the purchase, or a failure when nothing was bought. */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        // Stored before launching, so purchaseFinished finds it whether the client answers through
        // the update listener or the launch fails just below.
        mPurchaseListener = listener;
        logDebug("Launching purchase flow for subscription " + sku);
        int response = mBillingClient.launchBillingFlow(act, BillingFlowParams.newBuilder().setSku(sku).setType(BillingClient.SkuType.SUBS).build());
        if (response != BillingClient.BillingResponse.OK) {
            purchaseFinished(response, null);
        }
    }

    /**
     * Example: OK with a null or empty list gives code -1, a null purchase and "Nothing was
     * bought."; a USER_CANCELED flow keeps its own code. When there are several purchases, only
     * the first is reported.
     */
    void purchaseFinished(int responseCode, List<com.android.billingclient.api.Purchase> purchases) {
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // Without a stored listener no flow of this helper is waiting, so the busy flag is left as
        // it is.
        if (listener == null) {
            return;
        }
        flagEndAsync();
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Success"), new Purchase(purchases.get(0)));
        } else {
            listener.onIabPurchaseFinished(new IabResult(responseCode == BillingClient.BillingResponse.OK ? -1 : responseCode,
                    "Nothing was bought."), null);
        }
    }

    public void disposeWhenFinished() {
        logDebug("Disposing.");
        // The connection ends at once without waiting: a running inventory result is dropped, and
        // a running purchase is never reported because its listener is cleared.
        mDisposed = true;
        mPurchaseListener = null;
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
    }

    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
