/*
 * Stand-in for Realm 0.82's io.realm.RealmQuery: equality conditions over a model's table.
 */
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<String, Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A second condition on the same field replaces the first here, whereas Realm applies both
        // together.
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        conditions.put(fieldName, (long) value);
        return this;
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<Long> found = find();
        return found.isEmpty() ? null : realm.get(clazz, found.get(0));
    }

    /** A live view: it runs the query again each time it is read. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    Realm getRealm() {
        return realm;
    }

    Class<E> getModelClass() {
        return clazz;
    }

    List<Long> find() {
        realm.checkIfValid();
        Table table = realm.getTable(clazz);
        List<Long> found = new ArrayList<Long>();
        for (long i = 0; i < table.size(); i++) {
            if (matches(table, i)) {
                found.add(i);
            }
        }
        return found;
    }

    private boolean matches(Table table, long rowIndex) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            long column = table.getColumnIndex(condition.getKey());
            if (column == -1) {
                // Unknown fields are found only while rows are tested, so an empty table never
                // throws here; Realm checks the field name in equalTo.
                throw new IllegalArgumentException("Field '" + condition.getKey() + "' does not exist.");
            }
            Object value = table.getColumnType(column) == ColumnType.INTEGER
                    ? (Object) table.getUncheckedRow(rowIndex).getLong(column)
                    : table.getUncheckedRow(rowIndex).getString(column);
            if (!value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
