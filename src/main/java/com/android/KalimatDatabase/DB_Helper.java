package com.android.KalimatDatabase;

import android.content.Context;

public class DB_Helper {
    public DB_Helper(Context context) {
    }

    public int CheckDultipleStickerName(String name) {
        return 0;
    }

    public long insertStickerName(String name) {
        return 0;
    }

    public StickerName getStickerName(long id) {
        return null;
    }
}
