/*
 * Tests the French word list. Launching FrenchActivity fills the DatabaseHelper table from
 * Dictionary.french_words while a progress dialog shows. The helper's insert, get, list, update
 * and delete calls are then checked directly on a table they share through the application
 * context.
 */
package com.android.dictionary.french;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.AppRun;

import dictionary.Dictionary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrenchActivityTest {

    @Test
    public void fillsTheWordTableBehindItsProgressDialog() {
        Robolectric.buildActivity(FrenchActivity.class).setup();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Loading the whole word list is slow, hence the large limit given to settle before the
        // dialog must have closed.
        AppRun.settle(600000, () -> !progress.isShowing());
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(Dictionary.french_words.length, db.getNotesCount());
        // Row ids start at 1, so id 1 holds the first word of the array.
        assertEquals(Dictionary.french_words[0], db.getNote(1).getWord());

        // a second launch finds the table filled and adds no word again
        Robolectric.buildActivity(FrenchActivity.class).setup();
        // A condition that never holds makes the second launch run for the whole limit, so any
        // words added again would show in the count.
        AppRun.settle(2000, () -> false);
        assertEquals(Dictionary.french_words.length, db.getNotesCount());
    }

    @Test
    public void helperInsertsReadsListsUpdatesAndDeletes() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        long first = db.insertNote("bonjour");
        long second = db.insertNote("merci");
        assertEquals("merci", db.getNote(second).getWord());
        assertEquals(2, db.getNotesCount());
        List<FrenchDatabaseHander> all = db.getAllNotes();
        // getAllNotes lists the newest first: "merci", inserted second, comes before "bonjour".
        assertEquals("[merci, bonjour]", "[" + all.get(0).getWord() + ", " + all.get(1).getWord() + "]");

        FrenchDatabaseHander note = db.getNote(first);
        note.setWord("salut");
        // updateNote returns the number of rows changed, which is one here because only the note
        // with that id matches.
        assertEquals(1, db.updateNote(note));
        assertEquals("salut", db.getNote(first).getWord());
        db.deleteNote(note);
        assertEquals(1, db.getNotesCount());
        assertEquals("merci", db.getAllNotes().get(0).getWord());
    }
}
