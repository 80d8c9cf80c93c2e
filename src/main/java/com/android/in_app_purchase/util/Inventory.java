package com.android.in_app_purchase.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}
