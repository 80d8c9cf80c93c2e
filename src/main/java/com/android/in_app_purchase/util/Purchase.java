package com.android.in_app_purchase.util;

public class Purchase {
    public boolean isAutoRenewing() {
        return false;
    }

    public String getToken() {
        return null;
    }

    public String getOrderId() {
        return null;
    }

    public long getPurchaseTime() {
        return 0;
    }

    public int getPurchaseState() {
        return 0;
    }

    public String getDeveloperPayload() {
        return null;
    }
}
