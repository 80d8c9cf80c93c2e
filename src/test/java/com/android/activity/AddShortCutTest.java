package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.model.StickerModel;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddShortCutTest {

    @Test
    public void renamesShaaToSha() {
        // with no "SHAA" stored the screen opens and stores nothing
        Robolectric.buildActivity(AddShortCut.class).setup();
        // This instance is on the test thread, the same one the activity used, so it sees what the
        // activity committed.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(StickerModel.class).findAll().size());

        StickerModel model = new StickerModel();
        model.setId(7);
        model.setEnglish("SHAA");
        model.setArabic("شكرا");
        realm.beginTransaction();
        realm.copyToRealm(model);
        realm.commitTransaction();

        // The second launch, with SHAA now stored, does the rename.
        Robolectric.buildActivity(AddShortCut.class).setup();

        assertNull(realm.where(StickerModel.class).equalTo("english", "SHAA").findFirst());
        // The Arabic word moves over unchanged with the renamed shortcut.
        assertEquals("شكرا", realm.where(StickerModel.class).equalTo("english", "SHA").findFirst().getArabic());
    }
}
