/*
 * On creation, gets the Realm from RealmController and renames the first stored sticker whose
 * english value is one literal to another. A private helper can insert one fixed sticker record
 * inside its own write transaction.
 */
package com.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.model.StickerModel;
import com.android.realm.RealmController;
import com.kalimat.android.R;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Realm is opened in onCreate and used from updateShortCut, so realm must be set before that
 * call.
 */
public class AddShortCut extends AppCompatActivity {

    RecyclerView recycleview;
    ImageView back_im;
    RecyclerView shortcutList;

    ArrayList<StickerModel> books = new ArrayList<>();

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_short_cut);

        realm = RealmController.with(this).getRealm();
         updateShortCut();


    }


    /**
     * Inserts a free sticker with fixed ids and words. createObject and copyToRealm both run
     * between beginTransaction and commitTransaction, since Realm rejects writes made outside a
     * transaction.
     */
    private void addShortCut() {
        Realm realm = RealmController.with(this).getRealm();
        realm.beginTransaction();
        StickerModel shortcutModel = realm.createObject(StickerModel.class);

        // The ids are constants and nothing here checks for an existing record, so each call
        // stores another record with the same values.
        shortcutModel.setId(908786);
        shortcutModel.setShort_id(90);
        shortcutModel.setEnglish("Happy");
        shortcutModel.setArabic("السعيدة");
        shortcutModel.setSticker_type("Free");


        realm.copyToRealm(shortcutModel);

        realm.commitTransaction();
    }


    public void updateShortCut() {



        // findFirst returns null when no record has english equal to "SHAA": nothing to rename.
        StickerModel shortcutModel = realm.where(StickerModel.class)
                .equalTo("english", "SHAA")
                .findFirst();
        if (shortcutModel == null) {
            return;
        }

        // The setter changes a managed object, so it must run inside the write transaction, and
        // the change is stored on commit. For example, a record with english "SHAA" becomes "SHA";
        // later records with "SHAA" are left as they are.
        realm.beginTransaction();
        shortcutModel.setEnglish("SHA");
        realm.commitTransaction();
    }


}
