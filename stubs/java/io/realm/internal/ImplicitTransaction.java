/*
 * Stand-in for Realm 0.82's io.realm.internal.ImplicitTransaction: the tables of one Realm file. They
 * are read from the file when it is opened, written back at each commit and read again on a rollback,
 * in place, so that rows already handed out see the restored values.
 */
package io.realm.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImplicitTransaction {

    private final String path;
    private Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private boolean inWrite;

    public ImplicitTransaction(String path) {
        this.path = path;
        load();
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** The named table, created empty when absent. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name, this);
            tables.put(name, table);
        }
        return table;
    }

    public boolean isInWriteTransaction() {
        return inWrite;
    }

    public void promoteToWrite() {
        if (inWrite) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        inWrite = true;
    }

    public void commitAndContinueAsRead() {
        checkInWrite();
        File file = new File(path);
        File temp = new File(path + ".tmp");
        file.getParentFile().mkdirs();
        // The tables are saved with Java serialization, not in Realm's own file format, so a file
        // written by Realm itself cannot be read back here.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + path, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Could not write " + path);
        }
        inWrite = false;
    }

    public void rollbackAndContinueAsRead() {
        checkInWrite();
        // A rollback re-reads the last saved file here, while Realm's core drops the uncommitted
        // changes in memory.
        load();
        inWrite = false;
    }

    void checkInWrite() {
        if (!inWrite) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        Map<String, Table> stored = new LinkedHashMap<String, Table>();
        if (new File(path).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
                stored = (Map<String, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + path, e);
            }
        }
        for (Table table : tables.values()) {
            table.restore(stored.remove(table.getName()));
        }
        for (Table table : stored.values()) {
            table.transaction = this;
            tables.put(table.getName(), table);
        }
    }
}
