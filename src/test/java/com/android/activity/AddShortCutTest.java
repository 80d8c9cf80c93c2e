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
        Realm realm = Realm.getDefaultInstance();
        StickerModel model = new StickerModel();
        model.setId(7);
        model.setEnglish("SHAA");
        model.setArabic("شكرا");
        realm.beginTransaction();
        realm.copyToRealm(model);
        realm.commitTransaction();

        Robolectric.buildActivity(AddShortCut.class).setup();

        assertNull(realm.where(StickerModel.class).equalTo("english", "SHAA").findFirst());
        assertEquals("شكرا", realm.where(StickerModel.class).equalTo("english", "SHA").findFirst().getArabic());
    }
}
