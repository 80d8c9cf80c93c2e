package com.android.in_app_purchase.util;

public class IabResult {
    public boolean isSuccess() {
        return false;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
