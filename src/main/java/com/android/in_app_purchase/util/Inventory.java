package com.android.in_app_purchase.util;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * What IabHelper found: the owned purchases and the store details of products, by sku.
 */
public class Inventory {
    /**
     * Keyed by sku: a later entry for the same sku replaces the earlier one.
     */
    Map<String, Purchase> mPurchaseMap = new HashMap<>();
    Map<String, SkuDetails> mSkuMap = new HashMap<>();

    /** The owned purchase of sku, or null. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** The store details of sku, or null when the store gave none. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }
}
