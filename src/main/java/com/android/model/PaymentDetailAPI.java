package com.android.model;

public class PaymentDetailAPI {
}
