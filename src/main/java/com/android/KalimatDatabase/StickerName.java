/*
 * Defines the SQLite table for sticker names as string constants, plus a plain holder for one
 * row's id, name and timestamp. CREATE_TABLE is built from the column constants, so changing a
 * column constant also changes the generated schema.
 */
package com.android.KalimatDatabase;

public class StickerName {
    public static final String TABLE_NAME = "sticker_tb";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_StickerName = "stickerNAme";
    /**
     * The table schema gives this column a default of the current time, so an insert that leaves
     * it out still gets a timestamp.
     */
    public static final String COLUMN_TIMESTAMP = "timestamp";

    private int id;
    private String sticker_name;
    private String timestamp;

    // Create table SQL query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_StickerName + " TEXT,"
                    + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP"
                    + ")";

    public StickerName() {
    }

    public StickerName(int id, String note, String timestamp) {
        this.id = id;
        this.sticker_name = note;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    /**
     * The note accessors read and write sticker_name, so getNote returns the name passed as the
     * constructor's second argument.
     */
    public String getNote() {
        return sticker_name;
    }

    public void setNote(String note) {
        this.sticker_name = note;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
