package com.android.activity;

import android.content.Context;

/**
 * Whether WhatsApp already holds a sticker set of this app.
 */
class WhitelistCheck {

    /**
     * False where WhatsApp is not installed. WhatsApp is not part of this project and no way of
     * asking it is written here, so an installed WhatsApp is not asked either: the set counts as
     * not yet added, which is what the set screen assumes before it sends the set to WhatsApp.
     */
    static boolean isWhitelisted(Context context, String identifier) {
        // This is the only answer given, so callers always take the set as not yet added.
        return false;
    }
}
