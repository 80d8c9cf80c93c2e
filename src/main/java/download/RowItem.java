package download;

import android.graphics.Bitmap;

/**
 * One downloaded image.
 */
public class RowItem {
    private Bitmap bitmapImage;

    public RowItem(Bitmap bitmapImage) {
        // Keeps the given reference; the bitmap is not copied.
        this.bitmapImage = bitmapImage;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }
}
