/*
 * Launches RealmActivity to check three things. It stores five sample StickerModel rows only once
 * and shows their English and Arabic texts in its RecyclerView. It also logs, under the "toEdit"
 * tag, a message holding the text typed before the button tap.
 */
package com.android.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.AppRun;
import com.android.model.StickerModel;
import com.kalimat.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealmActivityTest {

    @Test
    public void storesSamplesOnceListsThemAndLogsTheNamedOne() {
        RealmActivity activity = Robolectric.buildActivity(RealmActivity.class).setup().get();
        AppRun.settle(500, () -> false);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(5, list.getAdapter().getItemCount());
        List<String> texts = AppRun.texts(list);
        // The list of texts is the failure message, so a missing word shows what was found
        // instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Happy", "السعيدة", "Smart", "ذكي")));

        Robolectric.buildActivity(RealmActivity.class).setup();
        // After a second launch the table still holds five rows, so the samples were not added
        // twice.
        assertEquals(5, Realm.getDefaultInstance().where(StickerModel.class).findAll().size());

        ((EditText) activity.findViewById(R.id.edit)).setText("Joy");
        activity.findViewById(R.id.button).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("toEdit");
        // The newest entry for the tag is the one this click wrote.
        assertTrue(logs.get(logs.size() - 1).msg, logs.get(logs.size() - 1).msg.contains("Joy"));
    }
}
