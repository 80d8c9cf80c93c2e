package com.android.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a downloaded sticker image of a set so that the keyboard can show it.
 */
public class ImageUtility1 {
    private static final int MAX_SIZE = 256;
    private final String stickerName;
    private final String fileName;

    public ImageUtility1(Context context, String stickerName, String fileName) {
        this.stickerName = stickerName;
        this.fileName = fileName;
    }

    /**
     * Scales the image at filePath down to at most MAX_SIZE pixels a side, keeping its shape, and
     * writes it back to the same file as PNG. Returns the path, or null if the file is no image.
     */
    public String compressImage(String filePath) {
        // decodeFile gives null for a missing, unreadable or non-image file.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            Log.e("ImageUtility1", "not an image: " + stickerName + "/" + fileName);
            return null;
        }
        // Never enlarges: scale is at most 1. For 1024x512, scale = 256/1024 = 0.25, so the result
        // is 256x128; a 100x50 image keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, ...) keeps thin images at least one pixel wide. For 2000x3, scale 0.128
        // would round the height 0.384 to 0, so it becomes 1.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try {
            // Overwrites the original file, so the full-size image is gone afterwards.
            FileOutputStream out = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 80 has no effect.
            scaled.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }
}
