/*
 * Keeps one SQLite table of sticker set names on the device and lets callers count, insert and
 * read its rows. The open helper creates the table from StickerName.CREATE_TABLE the first time
 * the database is opened. Each method opens the database lazily through getReadableDatabase or
 * getWritableDatabase. insertStickerName adds a row without looking for an existing one, so a
 * caller can ask CheckDultipleStickerName first to avoid storing the same name twice.
 */
package com.android.KalimatDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The names of the downloaded sticker sets, in the sticker_tb table described by StickerName.
 */
public class DB_Helper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "sticker_db";

    public DB_Helper(Context context) {
        // The null cursor factory gives default cursors. Raising DATABASE_VERSION makes
        // SQLiteOpenHelper call onUpgrade, which here changes nothing.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so a changed CREATE_TABLE never
        // reaches installs that already have the table.
        db.execSQL(StickerName.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * How many rows hold this sticker set name.
     */
    public int CheckDultipleStickerName(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows whose name equals the argument exactly, passed as a bound parameter; 0 means
        // the name is new. The long count is cast to int.
        return (int) DatabaseUtils.queryNumEntries(db, StickerName.TABLE_NAME,
                StickerName.COLUMN_StickerName + " = ?", new String[]{name});
    }

    public long insertStickerName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StickerName.COLUMN_StickerName, name);
        // Returns the new row id, or -1 if SQLite could not insert the row.
        return db.insert(StickerName.TABLE_NAME, null, values);
    }

    /**
     * The row with this id, or null if there is none.
     */
    public StickerName getStickerName(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(StickerName.TABLE_NAME,
                new String[]{StickerName.COLUMN_ID, StickerName.COLUMN_StickerName, StickerName.COLUMN_TIMESTAMP},
                StickerName.COLUMN_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are read by position in the projection order above: 0 is the id, 1 the name,
            // 2 the timestamp.
            return new StickerName(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        } finally {
            // Closing in finally releases the cursor on both the null return and the found path.
            cursor.close();
        }
    }
}
