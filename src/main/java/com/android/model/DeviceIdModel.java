package com.android.model;

public class DeviceIdModel {
}
