package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.realm.Prefs;
import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParmetersActivityTest {

    @Test
    public void rowsOpenThemeAndShortcutEditor() {
        ParmetersActivity activity = Robolectric.buildActivity(ParmetersActivity.class).setup().get();
        activity.findViewById(R.id.theme).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Idles so the click debounce re-arms before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.change).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), editor.getComponent().getClassName());
        // Opening the shortcut editor also finishes this screen.
        assertTrue(activity.isFinishing());

        // The shortcuts are stored already, so the editor reads them from Realm.
        Prefs.with(RuntimeEnvironment.getApplication()).setPreLoad(true);
        // The editor is built from the very intent that was sent, so its extras alone decide
        // whether the Add button shows.
        TextView add = (TextView) Robolectric.buildActivity(NavigationDrawerActivity.class, editor).setup().get().findViewById(R.id.save);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("Add", add.getText().toString());
    }
}
