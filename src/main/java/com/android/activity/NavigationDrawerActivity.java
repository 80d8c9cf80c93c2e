/*
 * Shows a three-column shortcut grid and a navigation drawer. The grid is filled from the local
 * Realm store, or, on a first connected run, from a server call whose results are saved to Realm.
 * onCreate binds views, reads the "check" extra, builds the grid adapter with that value, starts
 * the fetch if needed, and then sets up the drawer. Both the network callback and the add-shortcut
 * dialog write to Realm and then refresh the shared grid adapter. A Prefs preload flag, set after
 * a non-empty fetch, decides between loading locally and fetching.
 */
package com.android.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hjf.downloader.R;

import com.android.adpter.NavigaiationAdpter;
import com.android.apiInterface.ApiClient;
import com.android.apiInterface.ApiInterface;
import com.android.extra.ProgressBarHandler;
import com.android.model.ShortCuts;
import com.android.model.StickerModel;
import com.android.realm.MyApplication;
import com.android.realm.Prefs;
import com.android.realm.RealmBooksAdapter;
import com.android.realm.RealmController;
import com.android.realm.ShortCutsAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationDrawerActivity extends AppCompatActivity {
    StickerModel book;
    /**
     * Holds the models parsed from the server response until each one is copied into Realm.
     */
    ArrayList<StickerModel> books = new ArrayList<>();
    /**
     * The last Realm result set passed to setRealmAdapter.
     */
    RealmResults<StickerModel> books1;
    ImageView back_im, back_im1;
    TextView add;
    TextView title1;
    Button done;

    @BindView(R.id.title)
    TextView title;
    RecyclerView recycleview;
    RecyclerView shortcutList;
    DrawerLayout drawer;
    private ShortCutsAdapter adapter;
    EditText shortCut, arabic;
    ProgressBarHandler progressBarHandler;
    /**
     * Copy of the "check" intent extra, where "1" hides the add control. It is handed to
     * ShortCutsAdapter, so it must be resolved before the grid is built.
     */
    String check = "";
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.kalimat.android.R.layout.activity_navigation_drawer);
        ButterKnife.bind(this);
        // ViewInitialize must run first, because the later steps use add, shortcutList,
        // recycleview, realm and progressBarHandler, which it assigns.
        ViewInitialize();
        AddButtonHideShow();
        // Runs after AddButtonHideShow so the adapter gets the resolved check value. It also runs
        // before API and the preload branch, since both end in setRealmAdapter on this adapter.
        shortcutRecycleViewSetup();
        API();
        SetupNavigationDarwer();
        // Once a fetch has been stored, the grid is filled from Realm instead of the network.
        if (Prefs.with(this).getPreLoad()) {
            RealmController.with(this).refresh();
            setRealmAdapter(RealmController.with(this).getBooks());
        }
        // The back icon toggles the start drawer instead of leaving the screen.
        back_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShortCut(NavigationDrawerActivity.this);
            }
        });
    }

    private void SetupNavigationDarwer() {
        RecyclerView.LayoutManager recylerViewLayoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(recylerViewLayoutManager);
        NavigaiationAdpter sa = new NavigaiationAdpter(this);
        recycleview.setAdapter(sa);
    }

    /**
     * A missing extra behaves like "1": the add control is hidden and check becomes "1". Any other
     * value, such as the "2" sent from ParmetersActivity, shows the control.
     */
    private void AddButtonHideShow() {
        Intent i = getIntent();
        if (i.hasExtra("check")) {
            check = i.getStringExtra("check");
            if (check.equals("1")) {
                add.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.VISIBLE);
            }
        } else {
            add.setVisibility(View.GONE);
            check = "1";
        }
    }

    /**
     * Fetches only when connected and when no earlier fetch was stored. The progress indicator
     * shown here is hidden by either callback in setRealmData.
     */
    private void API() {
        if (MyApplication.getInstance().isConnected()) {
            Log.e("value", "" + Prefs.with(this).getPreLoad());
            if (!Prefs.with(this).getPreLoad()) {
                progressBarHandler.show();
                setRealmData();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Available. Please check it", Toast.LENGTH_SHORT).show();
        }
    }

    private void ViewInitialize() {
        drawer = (DrawerLayout) findViewById(com.kalimat.android.R.id.drawer_layout);
        recycleview = (RecyclerView) findViewById(com.kalimat.android.R.id.recycleview);
        shortcutList = (RecyclerView) findViewById(com.kalimat.android.R.id.shortcut_list);
        back_im = (ImageView) findViewById(com.kalimat.android.R.id.back_im);
        add = (TextView) findViewById(com.kalimat.android.R.id.save);
        realm = RealmController.with(this).getRealm();
        progressBarHandler = new ProgressBarHandler(this);
    }

    /**
     * Wraps the Realm results in a RealmBooksAdapter and hands it to the grid adapter created in
     * shortcutRecycleViewSetup, so that setup must already have run.
     */
    public void setRealmAdapter(RealmResults<StickerModel> books) {
        books1 = books;
        RealmBooksAdapter realmAdapter = new RealmBooksAdapter(this.getApplicationContext(), books, true);
        adapter.setRealmAdapter(realmAdapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the shortcut list asynchronously. When the status is "1", it converts each entry to
     * a StickerModel, saves them to Realm, marks preload as done and refreshes the grid.
     */
    private void setRealmData() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ShortCuts> call = apiService.getShortCuts("fetchKeyboardDetail");
        call.enqueue(new Callback<ShortCuts>() {
            @Override
            public void onResponse(Call<ShortCuts> call, Response<ShortCuts> response) {
                if (response != null) {

                    // A null body, a missing field or a non-numeric id throws into the catch
                    // below, which hides the indicator and shows the server-down toast.
                    try {
                        if (response.body().getResponse().getStatus().equals("1")) {
                            for (int i = 0; i < response.body().getResponse().getData().size(); i++) {
                                book = new StickerModel();
                                // The local id is the index plus one plus the current time in
                                // milliseconds, truncated to int by the cast; for the first entry
                                // that is 1 plus the current time.
                                book.setId((int) (i + 1 + System.currentTimeMillis()));
                                // The server id arrives as a string and is stored as an int in
                                // short_id.
                                book.setShort_id(Integer.parseInt(response.body().getResponse().getData().get(i).getId()));
                                try {
                                    // The Arabic text arrives URL-encoded and is decoded as UTF-8.
                                    // If decoding throws, the model is added without an Arabic
                                    // value.
                                    String str = URLDecoder.decode(response.body().getResponse().getData().get(i).getArabic_correspondant(), "UTF-8");
                                    book.setArabic(str);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                book.setEnglish(response.body().getResponse().getData().get(i).getShortcut());
                                books.add(book);
                            }
                            // Each model is copied in its own transaction.
                            for (StickerModel b : books) {
                                realm.beginTransaction();
                                realm.copyToRealm(b);
                                realm.commitTransaction();
                            }
                            // Preload is marked done only when at least one entry was saved, so an
                            // empty list leads to another fetch on the next launch.
                            if (books.size() > 0) {
                                Prefs.with(NavigationDrawerActivity.this).setPreLoad(true);
                                RealmController.with(NavigationDrawerActivity.this).refresh();
                                setRealmAdapter(RealmController.with(NavigationDrawerActivity.this).getBooks());
                            }
                        }
                        // A status other than "1" ends here with the indicator hidden and no
                        // message.
                        progressBarHandler.hide();
                    } catch (Exception e) {
                        progressBarHandler.hide();
                        Toast.makeText(NavigationDrawerActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShortCuts> call, Throwable t) {
                // Nothing is stored on failure, so the preload flag stays false and the next
                // launch fetches again.
                Toast.makeText(NavigationDrawerActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
                progressBarHandler.hide();

            }
        });
    }


    private void shortcutRecycleViewSetup() {
        // ShortCutsAdapter receives check at construction, after AddButtonHideShow has set it.
        RecyclerView.LayoutManager recylerViewLayoutManager = new GridLayoutManager(this, 3);
        shortcutList.setLayoutManager(recylerViewLayoutManager);
        adapter = new ShortCutsAdapter(this, check);
        shortcutList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(com.kalimat.android.R.id.drawer_layout);
        // Back closes an open drawer first; the activity is left only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a full-width, centred dialog for a user shortcut. The Done handler checks, in order,
     * that the shortcut is not empty, that the Arabic text is not empty, and that the Arabic text
     * passes isArabic. Only then is a model saved with sticker_type "user".
     */
    private void addShortCut(Context c) {
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.kalimat.android.R.layout.add_edit_shortcuts_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        arabic = (EditText) dialog.findViewById(com.kalimat.android.R.id.arbic);
        shortCut = (EditText) dialog.findViewById(com.kalimat.android.R.id.shortCut);
        title1 = (TextView) dialog.findViewById(R.id.title);
        title1.setText("Add ShortCut");
        back_im1 = (ImageView) dialog.findViewById(com.kalimat.android.R.id.back_im);
        back_im1.setVisibility(View.GONE);
        done = (Button) dialog.findViewById(com.kalimat.android.R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shortCut.getText().toString().equals("")) {
                    Toast.makeText(NavigationDrawerActivity.this, "Please enter the shortcut", Toast.LENGTH_SHORT).show();
                } else if (arabic.getText().toString().equals("")) {
                    Toast.makeText(NavigationDrawerActivity.this, "Please enter the Arabic word", Toast.LENGTH_SHORT).show();
                } else if (isArabic(arabic.getText().toString())) {
                    Realm realm = RealmController.with(NavigationDrawerActivity.this).getRealm();
                    realm.beginTransaction();
                    StickerModel shortcutModel = realm.createObject(StickerModel.class);
                    // The id is the current stored count plus the time in milliseconds, cast to
                    // int.
                    shortcutModel.setId((int) (RealmController.with(NavigationDrawerActivity.this).getBooks().size() + System.currentTimeMillis()));
                    shortcutModel.setEnglish(shortCut.getText().toString());
                    shortcutModel.setArabic(arabic.getText().toString());
                    shortcutModel.setSticker_type("user");
                    realm.copyToRealm(shortcutModel);
                    realm.commitTransaction();
                    dialog.dismiss();
                    // The grid is notified after the commit so it picks up the new row.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(NavigationDrawerActivity.this, "This word is not Arabic", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    private boolean isArabic(String text) {
        // Surrounding whitespace and every space character are removed before the check.
        String textWithoutSpace = text.trim().replaceAll(" ", "");
        for (int i = 0; i < textWithoutSpace.length(); ) {
            int c = textWithoutSpace.codePointAt(i);
            // Walks the text by code point, and each one must fall in 0x0600–0x06E0, 0xFE70–0xFEFF
            // or 1536–1791 (0x0600–0x06FF, which contains the first range). For example, "abc"
            // fails at 0x61, and text that is empty after stripping returns true.
            if (c >= 0x0600 && c <= 0x06E0)
                i += Character.charCount(c);
            else if (c >= 0xFE70 && c <= 0xFEFF)
                i += Character.charCount(c);
            else if (c >= 1536 && c <= 1791)
                i += Character.charCount(c);
            else return false;
        }
        return true;
    }

    /**
     * Returns the name of the first account of type "com.google", or null when there is none.
     */
    public String getEmailID(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    private static Account getAccount(AccountManager accountManager) {
        // Takes index 0 of the returned array, so with several accounts the choice follows
        // AccountManager's order.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }


}
