/*
 * Checks the theme picker under Robolectric. The grid has three columns and 13 themes, and the
 * first cell starts ticked. A tap on a cell's image moves the tick there and stores that theme's
 * file name in the shared preferences. A freshly built activity then reads the choice back and
 * ticks the same cell.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.AppRun;
import com.android.extra.Global;
import com.kalimat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /** Positions of the shown cells whose tick is visible. */
    private static String ticked(RecyclerView grid) {
        // Positions are appended as digits with no separator, so one tick gives "4". Only the
        // laid-out children are visited, not all 13 items.
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.tick).getVisibility() == View.VISIBLE) {
                ticked.append(grid.getChildAdapterPosition(grid.getChildAt(i)));
            }
        }
        return ticked.toString();
    }

    @Test
    public void tappedThemeIsSavedAndTicked() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.theme_list);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals("0", ticked(grid));

        // Child 4 is position 4, and its theme is stored as "theme05_peach.png", so theme names
        // count from one while positions count from zero.
        grid.getChildAt(4).findViewById(R.id.sticker_image).performClick();
        AppRun.settle(() -> ticked(grid).equals("4"));
        assertEquals("4", ticked(grid));
        SharedPreferences prefs = activity.getSharedPreferences(Global.PREF_NAME, 0);
        assertEquals("theme05_peach.png", prefs.getString(Global.theme_Name, null));

        // A second activity reads the same preferences, so its grid shows the saved tick without
        // any tap.
        RecyclerView reopened = (RecyclerView) Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.theme_list);
        assertEquals("4", ticked(reopened));
    }
}
