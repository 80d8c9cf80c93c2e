/*
 * Defines the SQLite table name, its two columns and its CREATE statement. It also acts as the
 * plain id-and-word row object that DatabaseHelper reads and writes.
 */
package com.android.dictionary.french;

public class FrenchDatabaseHander {

    public static final String TABLE_NAME = "french_tb";

    // Column names
    public static final String COLUMN_ID = "freq";
    public static final String COLUMN_WORD = "word";

    // Table create statement
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_WORD + " TEXT"
                    + ")";


    /**
     * Mirrors the autoincrement primary-key column named by COLUMN_ID, and stays 0 until it is set
     * from a row.
     */
    private int id;
    private String word;
    private String freq;

    public FrenchDatabaseHander() {
    }

    /**
     * Used by DatabaseHelper.getNote to build an object from a single fetched row.
     */
    public FrenchDatabaseHander(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String Word) {
       word = Word;
    }

    public void setId(int id) {
         this.id = id;
    }


}
