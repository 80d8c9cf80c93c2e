package com.android.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.AppRun;
import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

    @Test
    public void aboutShowsTitleAndCard() {
        AboutApp activity = Robolectric.buildActivity(AboutApp.class).setup().get();
        // Only visible, non-empty TextViews count, in layout order, so any text added to the
        // screen changes this list.
        assertEquals("[About App, Kalimat: Arabic shortcut keyboard]", AppRun.texts(activity.getWindow().getDecorView()).toString());
    }

    @Test
    public void demoShowsTheEmojiImage() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.ImageView01);
        // The width shows the image was really decoded, not just that a drawable was set.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
