package com.android.billingclient.api;

public class Purchase {
    public String getOrderId() {
        return null;
    }

    public String getSku() {
        return null;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public long getPurchaseTime() {
        return 0;
    }
}
