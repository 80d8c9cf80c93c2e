package com.android.extra;

import android.content.Context;

public class ImageUtility1 {
    public ImageUtility1(Context context, String stickerName, String fileName) {
    }

    public String compressImage(String filePath) {
        return filePath;
    }
}
