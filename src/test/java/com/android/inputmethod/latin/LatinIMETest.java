/*
 * Runs the keyboard service LatinIME under Robolectric with native graphics, opening its window on
 * a plain EditText as the system would. The first test seeds 19 Realm shortcuts and reads the
 * panel colour. It then picks a theme and adds a shortcut through ThemeActivity, ParmetersActivity
 * and NavigationDrawerActivity. Reopening the keyboard shows both changes, the fixed panel height,
 * and a tap that types the shortcut's Arabic text. The second test seeds the theme preference and
 * sticker files and checks the sticker list.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.AppRun;
import com.android.activity.NavigationDrawerActivity;
import com.android.activity.ParmetersActivity;
import com.android.activity.ThemeActivity;
import com.android.extra.Global;
import com.android.model.StickerModel;
import com.android.realm.Prefs;
import com.kalimat.android.R;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LatinIMETest {

    /** Opens the keyboard on the field as Android does, and gives its panel as laid out in the keyboard's window. */
    private static View open(LatinIME ime, EditText field) {
        EditorInfo info = new EditorInfo();
        // Only the first opening sets a token; later openings reuse the window, which already has
        // one.
        if (ime.getWindow().getWindow().getAttributes().token == null) {
            // The system's window token; attachToken would also need a display area Robolectric lacks.
            ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        }
        // Hiding first means each call starts from a hidden window, so a second opening in the
        // same test goes through showWindow again.
        ime.hideWindow();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.showWindow(true);
        AppRun.settle(200, () -> false);
        return (View) ime.getWindow().findViewById(R.id.shortcut_list).getParent();
    }

    private static int background(View panel) {
        // Pixel (1, 1) lies inside the bitmap away from its edge and gives the theme image's ARGB
        // colour. The cast requires the panel background to be a BitmapDrawable.
        return ((BitmapDrawable) panel.getBackground()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void eachOpeningShowsTheCurrentThemeAndShortcutsInAPanelOfFixedHeight() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Ids 1 to 19 make 19 rows, and the shortcut added through the dialog below makes 20, at
        // position 19.
        for (int i = 1; i < 20; i++) {
            StickerModel shortcut = new StickerModel();
            shortcut.setId(i);
            shortcut.setEnglish("Word" + i);
            shortcut.setArabic("سعيد");
            realm.copyToRealm(shortcut);
        }
        realm.commitTransaction();
        Prefs.with(RuntimeEnvironment.getApplication()).setPreLoad(true);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(app);
        app.setContentView(field);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        assertEquals(0xFF80CBC4, background(open(ime, field)));

        RecyclerView themes = (RecyclerView) Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_list);
        // Position 4 is the same choice the second test saves as "theme05_peach.png", hence the
        // same colour 0xFFFFE0B2 later.
        themes.getChildAt(4).findViewById(R.id.sticker_image).performClick();
        ParmetersActivity parameters = Robolectric.buildActivity(ParmetersActivity.class).setup().get();
        parameters.findViewById(R.id.change).performClick();
        // The Intent started by the change button builds the next activity, whose save button
        // opens the dialog read below.
        Robolectric.buildActivity(NavigationDrawerActivity.class, shadowOf(parameters).getNextStartedActivity()).setup().get()
                .findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.shortCut)).setText("Hello");
        ((EditText) dialog.findViewById(R.id.arbic)).setText("مرحبا بك");
        dialog.findViewById(R.id.done).performClick();
        AppRun.settle(500, () -> false);

        View panel = open(ime, field);
        assertEquals(0xFFFFE0B2, background(panel));
        // The expected height is 260 dp in pixels: at density 1.0 that is 260 and at 2.0 it is
        // 520, rounded to the nearest pixel.
        assertEquals(Math.round(260 * panel.getResources().getDisplayMetrics().density), panel.getHeight());
        RecyclerView shortcuts = (RecyclerView) panel.findViewById(R.id.shortcut_list);
        assertEquals(20, shortcuts.getAdapter().getItemCount());
        // Only laid-out rows have view holders, so the list is scrolled and settled before
        // position 19 is looked up.
        shortcuts.scrollToPosition(19);
        AppRun.settle(200, () -> false);
        View row = shortcuts.findViewHolderForAdapterPosition(19).itemView;
        assertEquals("[Hello, مرحبا بك]", AppRun.texts(row).toString());
        row.performClick();
        // Tapping the row puts its Arabic text, not the English shortcut, into the field.
        assertEquals("مرحبا بك", field.getText().toString());
    }

    @Test
    public void panelShowsTheSavedThemeAndTheDownloadedStickers() throws Exception {
        // These are the two values ThemeActivity saves for a tap at position 4, so the panel gets
        // the theme without opening the picker.
        RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREF_NAME, 0).edit()
                .putString(Global.theme_pos, "4").putString(Global.theme_Name, "theme05_peach.png").commit();
        // Two 8 by 8 PNGs go into a "Cats" folder under the app's external cache, and the sticker
        // list shows one item per file.
        File set = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.kalimat.android/cache/Cats");
        set.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(set, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        View panel = open(Robolectric.buildService(LatinIME.class).create().get(), new EditText(Robolectric.buildActivity(Activity.class).setup().get()));

        assertEquals(0xFFFFE0B2, background(panel));
        RecyclerView stickers = (RecyclerView) panel.findViewById(R.id.sticker_list);
        assertEquals(2, stickers.getAdapter().getItemCount());
        ((CheckBox) stickers.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        // Rebinding after the click checks that the ticked state is kept by the adapter, not only
        // by the clicked view.
        stickers.getAdapter().notifyDataSetChanged();
        AppRun.settle(200, () -> false);
        assertTrue(((CheckBox) stickers.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
    }
}
