package com.android.model;

public class LoginModel {
}
