package com.android.activity;

import android.content.Context;

class WhitelistCheck {
    static boolean isWhitelisted(Context context, String identifier) {
        return false;
    }
}
