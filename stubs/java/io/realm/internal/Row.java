/*
 * Stand-in for Realm 0.82's io.realm.internal.Row: one row of a Table, read and written by column index.
 */
package io.realm.internal;

public interface Row {

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    Table getTable();

    long getIndex();
}
