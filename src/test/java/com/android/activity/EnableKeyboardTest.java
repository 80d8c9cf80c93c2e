package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EnableKeyboardTest {

    @Test
    public void stepTwoOpensOnlyOnceTheKeyboardIsEnabledInSettings() {
        EnableKeyboard activity = Robolectric.buildActivity(EnableKeyboard.class).setup().get();
        LinearLayout step1 = (LinearLayout) activity.findViewById(R.id.layout_EnableSetting);
        LinearLayout step2 = (LinearLayout) activity.findViewById(R.id.layout_ChooseInput);
        TextView text1 = (TextView) activity.findViewById(R.id.enable_settings_textView);
        assertTrue(step1.isEnabled());
        // Step two is disabled but performClick still runs its listener, which answers with the
        // toast.
        assertFalse(step2.isEnabled());
        assertEquals(Color.WHITE, text1.getCurrentTextColor());

        step2.performClick();
        assertEquals("Please enable keyboard first.", ShadowToast.getTextOfLatestToast());
        // Runs the posted re-arm of the click debounce; without it the next click would be
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        step1.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Information!", shadowOf(dialog).getTitle().toString());
        // Ok opens the input method settings for a result, so the screen learns when the user
        // comes back.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());

        // The user turns the keyboard on in the system settings and comes back.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An enabled input method of this package is what the screen's check must find.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                "com.kalimat.android", "com.android.inputmethod.latin.LatinIME", "Kalimat", "")));
        // Coming back from settings makes the screen check again and move the highlight from step
        // one to step two.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(step1.isEnabled());
        assertTrue(step2.isEnabled());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.choose_input_textView)).getCurrentTextColor());
        // A finished step's text turns #c0d32c, while the active step stays white.
        assertEquals(Color.parseColor("#c0d32c"), text1.getCurrentTextColor());

        shadowOf(Looper.getMainLooper()).idle();
        // The unchanged toast count proves that step two, now enabled, shows no warning.
        int toasts = ShadowToast.shownToastCount();
        step2.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // ButterKnife's click debounce is static: let it re-arm for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
