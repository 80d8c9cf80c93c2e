package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.android.AppRun;
import com.android.StickerPack;
import com.kalimat.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void listsTheSetsAndATapOpensOne() {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.sticker_list);
        // Waits for both set rows; up to ten seconds, because the list comes over HTTP.
        AppRun.settle(10000, () -> list.getChildCount() == 2);
        // Each set row shows its name, then Free or Premium.
        assertEquals(Arrays.asList("Sticker Sets", "Smileys", "Free", "Hearts", "Premium"),
                AppRun.texts(activity.getWindow().getDecorView()));

        // Row 1 is the Hearts set.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerImageActivity.class.getName(), intent.getComponent().getClassName());
        // Every detail of the tapped set is passed as a string extra.
        assertEquals(Arrays.asList("2", "Hearts", "1", "hearts.png"), Arrays.asList(intent.getStringExtra("sticker_id"),
                intent.getStringExtra("sticker_name"), intent.getStringExtra("sticker_status"), intent.getStringExtra("tray_icon")));
        // The set also travels as a Parcelable pack carrying the same id and name.
        StickerPack pack = intent.getParcelableExtra(StickerImageActivity.EXTRA_STICKER_PACK_DATA);
        assertEquals(Arrays.asList("2", "Hearts"), Arrays.asList(pack.identifier, pack.name));
    }
}
