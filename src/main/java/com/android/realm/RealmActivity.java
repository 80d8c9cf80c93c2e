/*
 * Shows stored shortcut entries, each an English word with Arabic text, in a vertical list read
 * from Realm. On first launch it writes five sample entries and then sets a preference flag, so
 * later launches skip that step. The button looks up the entry matching the typed text and logs
 * it. The list adapter is created before the Realm results are attached, and the controller
 * refresh runs before the results are read.
 */
package com.android.realm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.model.StickerModel;
import com.kalimat.android.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RealmActivity extends AppCompatActivity {

    private Realm realm;
    private ShortCutsAdapter adapter;
    private RecyclerView recycler;
    private LayoutInflater inflater;

    @BindView(R.id.button)
    Button button;

    @BindView(R.id.edit)
    EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realm);

        ButterKnife.bind(this);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The Realm instance is kept because setRealmData writes to it directly.
        realm = RealmController.with(this).getRealm();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the entry by the typed text and writes its string form to the error log
                // under the tag toEdit.
                Log.e("toEdit", RealmController.with(RealmActivity.this).getBook(edit.getText().toString()).toString());

            }
        });

        // Must run before setRealmAdapter below, which calls into the adapter that this creates.
        setupRecycler();

        // The flag stays false until setRealmData has committed all five entries, so the samples
        // are written only while the stored preference is unset.
        if (!Prefs.with(this).getPreLoad()) {
            setRealmData();
        }

        RealmController.with(this).refresh(); //calls an update to the data

        setRealmAdapter(RealmController.with(this).getBooks());
    }

    /**
     * Wraps the results in a RealmBooksAdapter with automatic update on and hands it to the list
     * adapter, whose item count comes from this wrapper.
     */
    public void setRealmAdapter(RealmResults<StickerModel> books){

        RealmBooksAdapter realmAdapter = new RealmBooksAdapter(getApplicationContext(), books, true);

        // Set the data and tell the RecyclerView to draw
        adapter.setRealmAdapter(realmAdapter);
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {

        // use a linear layout manager since the cards are vertically scrollable
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        // Creates the adapter that setRealmAdapter later fills (check "1": rows without the edit icon).
        adapter = new ShortCutsAdapter(this, "1");
        recycler.setAdapter(adapter);

    }


    private void setRealmData() {

        ArrayList<StickerModel> books = new ArrayList<>();

        StickerModel book = new StickerModel();
        // Ids come from the clock plus 1 to 5, cast to int, so the five entries written in one
        // call get distinct ids; a clock value of 1000 gives ids 1001 to 1005.
        book.setId((int) (System.currentTimeMillis() + 1));
        book.setArabic("السعيدة");
        book.setEnglish("Happy");

        books.add(book);

        book = new StickerModel();
        book.setId((int) (System.currentTimeMillis() + 2));
        book.setArabic("ذكي");

        book.setEnglish("Smart");
        books.add(book);
       book = new StickerModel();
        book.setId((int) (System.currentTimeMillis() + 3));
        book.setArabic("القاتل");

        book.setEnglish("Killer");
        books.add(book);

        book = new StickerModel();
        book.setId((int) (System.currentTimeMillis() + 4));
        book.setArabic("فرح");

        book.setEnglish("Joy");
        books.add(book);

        book = new StickerModel();
        book.setId((int) (System.currentTimeMillis() + 5));
        book.setArabic("الانتقال السريع ل");

        book.setEnglish("Jump");
        books.add(book);

        // Each entry is copied in its own transaction, so entries committed before a failing one
        // stay stored.
        for (StickerModel b : books) {
            // Persist your data easily
            realm.beginTransaction();
            realm.copyToRealm(b);
            realm.commitTransaction();
        }

        // Reached only after every copy has committed.
        Prefs.with(this).setPreLoad(true);
    }

}
