package com.android.model;

/**
 * Answer of the saveDeviceToken action: {"status":1,"message":"..."}.
 */
public class DeviceIdModel {
    /**
     * Gson fills fields by name; here status is a number, unlike the other answers.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
