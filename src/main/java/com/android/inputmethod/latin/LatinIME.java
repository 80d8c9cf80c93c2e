package com.android.inputmethod.latin;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.android.adpter.StickerKeyboardAdpter;
import com.android.extra.Global;
import com.android.model.StickerModel;
import com.android.model.stickerSelection;
import com.android.realm.ShortCutsKeyboardAdapter;
import com.kalimat.android.R;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's keyboard: its panel lists the stored shortcuts and the downloaded stickers over the
 * background saved by the theme screen; a tapped shortcut types its Arabic word.
 */
public class LatinIME extends InputMethodService {

    /** The running keyboard, through which appendText types. */
    static LatinIME keyboard;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set while the service lives and cleared in onDestroy, so appendText does nothing with no
        // keyboard running.
        keyboard = this;
    }

    @Override
    public void onDestroy() {
        keyboard = null;
        super.onDestroy();
    }

    /** Holds the panel, which is made afresh each time the keyboard opens on a field. */
    private FrameLayout frame;

    @Override
    public View onCreateInputView() {
        // Stays empty until onStartInputView fills it.
        frame = new FrameLayout(this);
        return frame;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Inflated against its parent, the panel keeps the layout's height.
        frame.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.input_view, frame, false);

        // The saved theme, or the first background, which the theme screen ticks when none is saved.
        SharedPreferences prefs = getSharedPreferences(Global.PREF_NAME, MODE_PRIVATE);
        try {
            // The asset list is sorted because its order is not fixed, so names[0] is the same
            // file every time.
            String[] names = getAssets().list("background");
            Arrays.sort(names);
            InputStream istr = getAssets().open("background/" + prefs.getString(Global.theme_Name, names[0]));
            view.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(istr)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RecyclerView shortcutList = (RecyclerView) view.findViewById(R.id.shortcut_list);
        // Three shortcuts per row.
        shortcutList.setLayoutManager(new GridLayoutManager(this, 3));
        shortcutList.setAdapter(new ShortCutsKeyboardAdapter(this, "1", 0, Realm.getDefaultInstance().where(StickerModel.class).findAll()));

        // The sticker download keeps each set's images in cache/<sticker_name>/.
        ArrayList<Uri> uri_list = new ArrayList<>();
        ArrayList<stickerSelection> sticker_list = new ArrayList<>();
        // listFiles gives null when the cache folder is missing, and then no stickers are listed.
        File[] folders = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + getPackageName() + "/cache").listFiles();
        if (folders != null) {
            // Sorting folders and files keeps sticker order the same on every open.
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] files = folder.listFiles();
                // Entries that are not folders give null and are skipped.
                if (files == null) {
                    continue;
                }
                Arrays.sort(files);
                for (File file : files) {
                    // Only plain files become stickers; subfolders are skipped.
                    if (file.isFile()) {
                        stickerSelection sticker = new stickerSelection();
                        sticker.setStickerName(folder.getName());
                        // The position is the index in sticker_list, the same index as the file's
                        // Uri in uri_list, so both lists stay parallel.
                        sticker.setStickerPostion("" + sticker_list.size());
                        sticker_list.add(sticker);
                        uri_list.add(Uri.fromFile(file));
                    }
                }
            }
        }
        RecyclerView stickerList = (RecyclerView) view.findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(new StickerKeyboardAdpter(this, uri_list, sticker_list));
        frame.addView(view);
    }

    /**
     * Types the text into the field the running keyboard is attached to; without one nothing happens.
     */
    public static void appendText(String text) {
        if (keyboard != null && keyboard.getCurrentInputConnection() != null) {
            // A newCursorPosition of 1 leaves the cursor just after the typed text.
            keyboard.getCurrentInputConnection().commitText(text, 1);
        }
    }
}
