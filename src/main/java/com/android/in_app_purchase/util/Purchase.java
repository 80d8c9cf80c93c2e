package com.android.in_app_purchase.util;

/**
 * An owned product, as IabHelper reports it. The billing client lists only completed purchases
 * (state 0, purchased) and carries no developer payload.
 */
public class Purchase {
    String mSku;
    String mOrderId;
    String mToken;
    long mPurchaseTime;
    boolean mIsAutoRenewing;

    /**
     * Reads every value once here from the billing client's purchase.
     */
    Purchase(com.android.billingclient.api.Purchase p) {
        mSku = p.getSku();
        mOrderId = p.getOrderId();
        mToken = p.getPurchaseToken();
        mPurchaseTime = p.getPurchaseTime();
        mIsAutoRenewing = p.isAutoRenewing();
    }

    public String getSku() {
        return mSku;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    public String getToken() {
        return mToken;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    /**
     * Always 0, as the billing client lists only completed purchases.
     */
    public int getPurchaseState() {
        return 0;
    }

    /**
     * Always empty, as the billing client carries no payload.
     */
    public String getDeveloperPayload() {
        return "";
    }
}
