package com.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user's run needs: letting the app work, reading the screen, looking at it. */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper, delayed work included, until done holds or the time is up. */
    public static void settle(long millis, BooleanSupplier done) {
        // The deadline is checked only after each 50 ms idle, so a call can overrun millis by one
        // step plus the sleep.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idleFor moves the looper clock on, so messages posted up to 50 ms ahead run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                // The real sleep gives background threads, such as HTTP calls, time to post their
                // results to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops waiting at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void settle(BooleanSupplier done) {
        // The default wait is five seconds.
        settle(5000, done);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the order is depth first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a size of 0, which a window not yet
        // laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // png must have a parent folder, since getParentFile is null for a bare file name; an
        // existing folder is fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
