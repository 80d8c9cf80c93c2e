package com.android.realm;

import android.content.Context;

import com.android.model.StickerModel;

import io.realm.RealmResults;

/**
 * Binds the generic Realm adapter to StickerModel results.
 */
public class RealmBooksAdapter extends RealmModelAdapter<StickerModel> {

    /*
     **********************************************************
     * To use RealmModelAdapter (which extends RealmBaseAdapter)
     * Your adapter must contain RealmResults<T>
     * And the adapter must have a type restriction (<T>) of RealmObject or RealmModel
     *
     * This adapter holds StickerModel results
    ************************************************************
    */

    public RealmBooksAdapter(Context context, RealmResults<StickerModel> realmResults, boolean automaticUpdate) {
        // automaticUpdate is passed straight to the base adapter.
        super(context, realmResults, automaticUpdate);
    }

}
