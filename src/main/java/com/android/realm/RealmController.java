package com.android.realm;

import android.app.Activity;

import com.android.model.StickerModel;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads the stored shortcuts from the default Realm.
 */
public class RealmController {

    private final Realm realm;

    /**
     * Each controller holds its own default Realm instance, which can only be used on the thread
     * that created it.
     */
    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Activity activity) {
        return new RealmController();
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        realm.refresh();
    }

    /**
     * Every stored shortcut.
     */
    public RealmResults<StickerModel> getBooks() {
        return realm.where(StickerModel.class).findAll();
    }

    /**
     * The stored shortcut with this English word, or null.
     */
    public StickerModel getBook(String english) {
        // findFirst gives null when no row has this English word, and the first match when several
        // do.
        return realm.where(StickerModel.class).equalTo("english", english).findFirst();
    }
}
