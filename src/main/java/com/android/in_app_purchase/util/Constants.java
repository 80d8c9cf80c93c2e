/*
 * Groups static string constants, two purchase product identifiers and an encoded public key, in
 * one class.
 */
package com.android.in_app_purchase.util;

public class Constants {
    public static final String SKU_DELAROY_YEARLY = "kalimat_yearly_test";
    public static final String SKU_DELAROY_Weekly = "kalimat_yearly_test";
    public static final  String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
