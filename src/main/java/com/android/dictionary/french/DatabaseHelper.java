/*
 * Stores words in a single SQLite table whose name, columns and CREATE statement come from
 * FrenchDatabaseHander, which also serves as the row object passed in and out. insertNote returns
 * the new row id, and getNote uses that id to read the row back. getAllNotes lists rows newest
 * first. getNotesCount lets a caller check whether the table is empty, as FrenchActivity does
 * before filling it. Each method opens the database itself, so callers pass only values or row
 * objects.
 */
package com.android.dictionary.french;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "french_db";


    public DatabaseHelper(Context context){
        // SQLiteOpenHelper creates the file on the first getReadableDatabase or
        // getWritableDatabase call and runs onCreate then; raising DATABASE_VERSION makes it call
        // onUpgrade on an existing file instead.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet, so later edits to CREATE_TABLE
            // reach only fresh installs.
            db.execSQL(FrenchDatabaseHander.CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Returns the row id SQLite assigns, or -1 if the insert fails; the id column autoincrements,
     * so each new word gets a larger id than any before it.
     */
    public long insertNote(String word) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FrenchDatabaseHander.COLUMN_WORD,word);

        // insert row
        long id = db.insert(FrenchDatabaseHander.TABLE_NAME, null, values);

        // close db connection
        db.close();

        // return newly inserted row id
        return id;
    }


      /**
     * getting a single note by id
     * */
    public FrenchDatabaseHander getNote(long id) {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects by the id column with a bound argument, so the numeric id is passed as its
        // string form, e.g. 42 becomes "42".
        Cursor cursor = db.query(FrenchDatabaseHander.TABLE_NAME,
                new String[]{FrenchDatabaseHander.COLUMN_ID, FrenchDatabaseHander.COLUMN_WORD},
                FrenchDatabaseHander.COLUMN_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        // prepare note object
        FrenchDatabaseHander note = new FrenchDatabaseHander(
                cursor.getInt(cursor.getColumnIndex(FrenchDatabaseHander.COLUMN_ID)),
                cursor.getString(cursor.getColumnIndex(FrenchDatabaseHander.COLUMN_WORD)));

        // close the cursor
        cursor.close();

        return note;
    }

    /**
     * Rows are ordered by id descending, so the most recently inserted word is first in the
     * returned list; an empty table gives an empty list.
     */
    public List<FrenchDatabaseHander> getAllNotes() {
        List<FrenchDatabaseHander> words = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + FrenchDatabaseHander.TABLE_NAME +" ORDER BY " +
                FrenchDatabaseHander.COLUMN_ID + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Each row becomes a fresh object filled through its setters, since the loop
                // reuses the same cursor for every row.
                FrenchDatabaseHander note = new FrenchDatabaseHander();
                note.setId(cursor.getInt(cursor.getColumnIndex(FrenchDatabaseHander.COLUMN_ID)));
                note.setWord(cursor.getString(cursor.getColumnIndex(FrenchDatabaseHander.COLUMN_WORD)));
                words.add(note);
            } while (cursor.moveToNext());
        }

        // close cursor and db connection
        cursor.close();
        db.close();

        // return notes list
        return words;
    }

    public int getNotesCount() {
        // The count comes from fetching every row and reading cursor.getCount, so an empty table
        // gives 0.
        String countQuery = "SELECT  * FROM " + FrenchDatabaseHander.TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();


        // return count
        return count;
    }


    /**
     * Only the word is written; the id selects the row. The return value is the number of rows
     * changed, which is 0 when no row has that id.
     */
    public int updateNote(FrenchDatabaseHander note) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FrenchDatabaseHander.COLUMN_WORD, note.getWord());

        // updating row
        return db.update(FrenchDatabaseHander.TABLE_NAME, values, FrenchDatabaseHander.COLUMN_ID + " = ?",
                new String[]{String.valueOf(note.getId())});
    }

    /**
     * Deletes by id alone; the word in the object is ignored.
     */
    public void deleteNote(FrenchDatabaseHander note) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(FrenchDatabaseHander.TABLE_NAME, FrenchDatabaseHander.COLUMN_ID + " = ?",
                new String[]{String.valueOf(note.getId())});
        db.close();
    }

}
