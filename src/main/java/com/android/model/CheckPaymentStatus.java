package com.android.model;

public class CheckPaymentStatus {
}
