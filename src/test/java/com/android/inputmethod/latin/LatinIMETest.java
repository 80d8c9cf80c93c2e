package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.AppRun;
import com.android.extra.Global;
import com.android.model.StickerModel;
import com.kalimat.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LatinIMETest {

    private static View panel(LatinIME ime) {
        View panel = ime.onCreateInputView();
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 700);
        return panel;
    }

    @Test
    public void tappedShortcutTypesItsArabicWordIntoTheField() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StickerModel shortcut = new StickerModel();
        shortcut.setId(1);
        shortcut.setEnglish("Happy");
        shortcut.setArabic("سعيد");
        realm.copyToRealm(shortcut);
        realm.commitTransaction();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(app);
        app.setContentView(field);

        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        RecyclerView shortcuts = (RecyclerView) panel(ime).findViewById(R.id.shortcut_list);

        View row = shortcuts.getChildAt(0);
        assertEquals("[Happy, سعيد]", AppRun.texts(row).toString());
        row.performClick();
        assertEquals("سعيد", field.getText().toString());
    }

    @Test
    public void panelShowsTheSavedThemeAndTheDownloadedStickers() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREF_NAME, 0).edit()
                .putString(Global.theme_pos, "4").putString(Global.theme_Name, "theme05_peach.png").commit();
        File set = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.kalimat.android/cache/Cats");
        set.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(set, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        View panel = panel(Robolectric.buildService(LatinIME.class).create().get());

        assertEquals(0xFFFFE0B2, ((BitmapDrawable) panel.getBackground()).getBitmap().getPixel(1, 1));
        RecyclerView stickers = (RecyclerView) panel.findViewById(R.id.sticker_list);
        assertEquals(2, stickers.getAdapter().getItemCount());
        ((CheckBox) stickers.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        stickers.getAdapter().notifyDataSetChanged();
        panel.layout(0, 0, 1080, 700);
        assertTrue(((CheckBox) stickers.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }
}
