package com.android.activity;

import android.support.v7.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
}
