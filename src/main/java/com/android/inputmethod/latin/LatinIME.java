package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;

public class LatinIME extends InputMethodService {
    public static void appendText(String text) {
    }
}
