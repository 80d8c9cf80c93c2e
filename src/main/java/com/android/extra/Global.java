/*
 * Holds shared static strings: base addresses that other code extends with paths, and short names
 * such as PREF_NAME. The fields are public and not final, so any code can reassign them at
 * runtime.
 */
package com.android.extra;

public class Global {

    public static String PREF_NAME = "Keyboard";
    public static String LANG_TYPE = "lang_type";
    /**
     * These base paths end in a slash, so a file name can be appended directly.
     */
    public static String Image_URL = "https://app.example/api/stickers/";
    public static String WhatsApp_Image_URL = "https://app.example/api/stickers-w/";
    public static String TRAYICON_BASEURL = "https://app.example/api/tray_icon/";
    public static String inputView_value = "inputView_value";
    public static String theme_Name = "THEME_NAME";
    public static String theme_pos = "THEME_POS";
    /**
     * SaveDeviceIdAPI appends "api.php?action=saveDeviceToken" to this, which relies on the
     * trailing slash.
     */
    public static String URL = "https://app.example/api/";
    public static String user_id = "http://app.example/api/";
    public static String payment_data = "payment_data";
    public static String payment_status= "Payment_Status";
    public static String Linked_email= "Linked_Email";
    public static String payment_email= "Payment_EMAIL";
    public static String purchaseToken= "purchaseToken";

    public static String previous_downloads= "previous_downloads";
    public static String current_downloads= "current_downloads";
    public static String current_order_id= "current_order_id";
    public static String previous_over_id= "previous_over_id";

}
