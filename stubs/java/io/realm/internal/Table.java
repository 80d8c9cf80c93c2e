/*
 * Stand-in for Realm 0.82's io.realm.internal.Table: a table of typed columns held in memory by its
 * ImplicitTransaction and saved with it. Writes to a row need the transaction to be in write mode.
 */
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serializable only so that ImplicitTransaction can save it; Realm's Table wraps native core
 * memory and is not serializable.
 */
public class Table implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = -1;
    private final List<Object[]> rows = new ArrayList<Object[]>();
    transient ImplicitTransaction transaction;

    Table(String name, ImplicitTransaction transaction) {
        this.name = name;
        this.transaction = transaction;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        for (int i = 0; i < rows.size(); i++) {
            Object[] grown = new Object[columnNames.size()];
            System.arraycopy(rows.get(i), 0, grown, 0, grown.length - 1);
            grown[grown.length - 1] = defaultValue(type);
            rows.set(i, grown);
        }
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /** The index of the named column, or -1. */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    /** The primary key's column index, or -1 when the table has none. */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    /** The index of the first row whose column holds value, or -1. */
    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (((Long) rows.get(i)[(int) columnIndex]) == value) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a row of default values (0, "") and returns its index. */
    public long addEmptyRow() {
        // With a primary key, this stub adds the row even when another row already holds the
        // default key (0 or ""), unlike Realm, whose addEmptyRow throws a RealmException for that
        // duplicate.
        transaction.checkInWrite();
        Object[] row = new Object[columnNames.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(columnTypes.get(i));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public Row getUncheckedRow(final long index) {
        return new Row() {
            @Override
            public long getLong(long columnIndex) {
                return (Long) rows.get((int) index)[(int) columnIndex];
            }

            @Override
            public void setLong(long columnIndex, long value) {
                if (columnIndex == primaryKey) {
                    long found = findFirstLong(columnIndex, value);
                    if (found != -1 && found != index) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                }
                set(columnIndex, value);
            }

            @Override
            public String getString(long columnIndex) {
                return (String) rows.get((int) index)[(int) columnIndex];
            }

            @Override
            public void setString(long columnIndex, String value) {
                if (value == null) {
                    throw new IllegalArgumentException("Null String is not allowed.");
                }
                set(columnIndex, value);
            }

            private void set(long columnIndex, Object value) {
                transaction.checkInWrite();
                rows.get((int) index)[(int) columnIndex] = value;
            }

            @Override
            public Table getTable() {
                return Table.this;
            }

            @Override
            public long getIndex() {
                return index;
            }
        };
    }

    /** Takes the rows of the stored copy of this table; with none stored, the table is left empty. */
    void restore(Table stored) {
        rows.clear();
        if (stored != null) {
            rows.addAll(stored.rows);
        }
    }

    private static Object defaultValue(ColumnType type) {
        return type == ColumnType.INTEGER ? (Object) 0L : "";
    }
}
