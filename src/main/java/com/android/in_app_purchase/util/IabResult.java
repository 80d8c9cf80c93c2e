package com.android.in_app_purchase.util;

import com.android.billingclient.api.BillingClient;

/**
 * The outcome of an IabHelper operation: the billing response code and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * response is a billing response code, or -1 for a purchase flow that ended with nothing
     * bought.
     */
    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        // Only BillingResponse.OK counts as success; every other code, -1 included, is a failure.
        return mResponse == BillingClient.BillingResponse.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
