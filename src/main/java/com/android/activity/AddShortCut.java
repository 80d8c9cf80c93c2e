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
 * Realm is opened in onCreate and used from updatePersonDetails, so realm must be set before that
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
         updatePersonDetails();


    }


    private void addShortCut() {
        Realm realm = RealmController.with(this).getRealm();
        realm.beginTransaction();
        // The object is created inside the open transaction; copyToRealm below is called on an
        // object that Realm already manages.
        StickerModel personDetailsModel = realm.createObject(StickerModel.class);

        personDetailsModel.setId(908786);
        personDetailsModel.setShort_id(90);
        personDetailsModel.setEnglish("Happy");
        personDetailsModel.setArabic("السعيدة");
        personDetailsModel.setSticker_type("Free");


        realm.copyToRealm(personDetailsModel);

        realm.commitTransaction();
    }


    public void updatePersonDetails() {



        // findFirst returns null when no record has english equal to "SHAA": nothing to rename.
        StickerModel personDetailsModel = realm.where(StickerModel.class)
                .equalTo("english", "SHAA")
                .findFirst();
        if (personDetailsModel == null) {
            return;
        }

        // Realm only allows changes to a managed object inside a write transaction.
        realm.beginTransaction();
        personDetailsModel.setEnglish("SHA");
        realm.commitTransaction();
    }


}
