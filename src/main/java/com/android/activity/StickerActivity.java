package com.android.activity;

import android.support.v7.app.AppCompatActivity;

public class StickerActivity extends AppCompatActivity {
    public static String path;
}
