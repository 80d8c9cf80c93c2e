package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.android.extra.Global;
import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

    /** Opens the screen, checks that expected is checked, picks choice and presses Done. */
    private static void choose(int expected, int choice) {
        LanguageSelectActivity activity = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(expected)).isChecked());
        activity.findViewById(choice).performClick();
        activity.findViewById(R.id.done).performClick();
        // Done saves the choice and closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choiceIsSavedOnDoneAndCheckedOnReturn() {
        // Each call opens a new screen, so the expected checked button proves the saved choice is
        // read back.
        choose(R.id.radio_english, R.id.radio_french);
        assertEquals("french", RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREF_NAME, 0).getString(Global.LANG_TYPE, null));
        // The stored values differ in case: french is lower case, Arabic is capitalised.
        choose(R.id.radio_french, R.id.radio_arbaic);
        assertEquals("Arabic", RuntimeEnvironment.getApplication().getSharedPreferences(Global.PREF_NAME, 0).getString(Global.LANG_TYPE, null));
        // Ends back on English, the choice shown when nothing is saved.
        choose(R.id.radio_arbaic, R.id.radio_english);
    }
}
