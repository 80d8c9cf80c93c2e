/*
 * Maps StickerModel fields onto the six columns of the class_StickerModel table. Each accessor
 * reads or writes its bound row at a static column position, and validateTable fills those
 * positions after checking the stored schema, so accessors depend on validation having run;
 * initTable creates that schema when it is absent. Static factories build managed objects from a
 * JSONObject, from streamed JSON or from an unmanaged StickerModel. copyOrUpdate chooses between
 * updating the row that already holds the same id and inserting a new one. Equality and hashing
 * depend on where the row lives rather than on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.android.model.StickerModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerModelRealmProxy extends StickerModel
    implements RealmObjectProxy {

    /**
     * Column positions in class_StickerModel, written by validateTable; every accessor reads
     * these, so they hold nothing useful until validateTable has run.
     */
    private static long INDEX_ID;
    private static long INDEX_SHORT_ID;
    private static long INDEX_ENGLISH;
    private static long INDEX_ARABIC;
    private static long INDEX_STICKER_NAME;
    private static long INDEX_STICKER_TYPE;
    /**
     * Maps field name to column position; it is rebuilt by each validateTable call and stays null
     * before the first one.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Unmodifiable, and in the same order in which initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("short_id");
        fieldNames.add("english");
        fieldNames.add("arabic");
        fieldNames.add("sticker_name");
        fieldNames.add("sticker_type");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public int getId() {
        // Each accessor first checks that the owning Realm is still usable, then reads or writes
        // the bound row at the cached column position.
        realm.checkIfValid();
        // Integer fields are stored in long columns and narrowed back to int on read.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        // Widens the int to long because the column stores longs.
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public int getShort_id() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_SHORT_ID);
    }

    @Override
    public void setShort_id(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_SHORT_ID, (long) value);
    }

    @Override
    public String getEnglish() {
        realm.checkIfValid();
        return row.getString(INDEX_ENGLISH);
    }

    @Override
    public void setEnglish(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ENGLISH, value);
    }

    @Override
    public String getArabic() {
        realm.checkIfValid();
        return row.getString(INDEX_ARABIC);
    }

    @Override
    public void setArabic(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ARABIC, value);
    }

    @Override
    public String getSticker_name() {
        realm.checkIfValid();
        return row.getString(INDEX_STICKER_NAME);
    }

    @Override
    public void setSticker_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STICKER_NAME, value);
    }

    @Override
    public String getSticker_type() {
        realm.checkIfValid();
        return row.getString(INDEX_STICKER_TYPE);
    }

    @Override
    public void setSticker_type(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STICKER_TYPE, value);
    }

    /**
     * Creates the table only when it is absent: six columns in FIELD_NAMES order, a search index
     * on id, and id as primary key. An existing table is returned as found, without checking its
     * columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StickerModel")) {
            Table table = transaction.getTable("class_StickerModel");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.INTEGER, "short_id");
            table.addColumn(ColumnType.STRING, "english");
            table.addColumn(ColumnType.STRING, "arabic");
            table.addColumn(ColumnType.STRING, "sticker_name");
            table.addColumn(ColumnType.STRING, "sticker_type");
            // The search index and the primary key are both set here because validateTable rejects
            // a table that lacks either on id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_StickerModel");
    }

    /**
     * Checks that the stored table matches this model and caches its column positions. Any
     * mismatch throws RealmMigrationNeededException carrying the Realm path, which stops the Realm
     * from being used with a stale schema.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StickerModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StickerModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StickerModel");
        // Requires exactly six columns, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Types are read by position 0 to 5 and keyed by name, so the checks below do not depend
        // on column order.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex returns -1 for a name the table lacks, and validation stops at the
            // first such field.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type StickerModel");
            }
            columnIndices.put(fieldName, index);
        }
        // Set only after every name is known to exist, so none of these can be -1; they are
        // written before the type checks below, so a later type mismatch still leaves them
        // updated.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_SHORT_ID = table.getColumnIndex("short_id");
        INDEX_ENGLISH = table.getColumnIndex("english");
        INDEX_ARABIC = table.getColumnIndex("arabic");
        INDEX_STICKER_NAME = table.getColumnIndex("sticker_name");
        INDEX_STICKER_TYPE = table.getColumnIndex("sticker_type");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // id must be both the primary key and indexed, since copyOrUpdate and the JSON update path
        // find rows by looking up this key.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("short_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'short_id'");
        } else if (columnTypes.get("short_id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'short_id'");
        }
        if (!columnTypes.containsKey("english")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'english'");
        } else if (columnTypes.get("english") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'english'");
        }
        if (!columnTypes.containsKey("arabic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'arabic'");
        } else if (columnTypes.get("arabic") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'arabic'");
        }
        if (!columnTypes.containsKey("sticker_name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sticker_name'");
        } else if (columnTypes.get("sticker_name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sticker_name'");
        }
        if (!columnTypes.containsKey("sticker_type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sticker_type'");
        } else if (columnTypes.get("sticker_type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sticker_type'");
        }
    }

    public static String getTableName() {
        return "class_StickerModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has run.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Fills either an existing row or a new one from a JSONObject. With update on and a non-null
     * id that matches a stored row, that row is reused; otherwise a new object is created.
     */
    public static StickerModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        StickerModel obj = null;
        if (update) {
            Table table = realm.getTable(StickerModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup needs a non-null id; findFirstLong returns -1 when no row holds that id,
            // and a new object is then created below.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1) {
                    // Wraps the found row directly rather than copying it, so the setters below
                    // overwrite that row in place.
                    obj = new StickerModelRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(StickerModel.class);
        }
        // Null numbers are skipped, which keeps the current or default value of that column.
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        if (!json.isNull("short_id")) {
            obj.setShort_id(json.getInt("short_id"));
        }
        // For string fields, an absent key leaves the column as it is and an explicit null stores
        // the empty string. For example, {"id":7,"english":null} with update on and row 7 present
        // sets english to "" on row 7 and keeps its other values.
        if (json.has("english")) {
            if (json.isNull("english")) {
                obj.setEnglish("");
            } else {
                obj.setEnglish(json.getString("english"));
            }
        }
        if (json.has("arabic")) {
            if (json.isNull("arabic")) {
                obj.setArabic("");
            } else {
                obj.setArabic(json.getString("arabic"));
            }
        }
        if (json.has("sticker_name")) {
            if (json.isNull("sticker_name")) {
                obj.setSticker_name("");
            } else {
                obj.setSticker_name(json.getString("sticker_name"));
            }
        }
        if (json.has("sticker_type")) {
            if (json.isNull("sticker_type")) {
                obj.setSticker_type("");
            } else {
                obj.setSticker_type(json.getString("sticker_type"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object, then fills it name by name. Unknown names and null numbers fall
     * through to the final skipValue branch, so they leave the defaults in place.
     */
    public static StickerModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        StickerModel obj = realm.createObject(StickerModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
            } else if (name.equals("short_id") && reader.peek() != JsonToken.NULL) {
                obj.setShort_id(reader.nextInt());
            } else if (name.equals("english")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEnglish("");
                    // The null token must still be consumed; otherwise the next nextName call
                    // would meet a value where a name is expected.
                    reader.skipValue();
                } else {
                    obj.setEnglish(reader.nextString());
                }
            } else if (name.equals("arabic")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setArabic("");
                    reader.skipValue();
                } else {
                    obj.setArabic(reader.nextString());
                }
            } else if (name.equals("sticker_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSticker_name("");
                    reader.skipValue();
                } else {
                    obj.setSticker_name(reader.nextString());
                }
            } else if (name.equals("sticker_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSticker_type("");
                    reader.skipValue();
                } else {
                    obj.setSticker_type(reader.nextString());
                }
            } else {
                // Skips the value of any unmatched name, including a whole nested object or array,
                // so the loop stays on names.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that the reader is left just after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed StickerModel for the given object. With update on and a stored row holding
     * the same id, that row is overwritten; otherwise a new row is inserted.
     */
    public static StickerModel copyOrUpdate(Realm realm, StickerModel object, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        // An object that is already bound to a Realm with the same path is returned unchanged,
        // without any copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        StickerModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StickerModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new StickerModelRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the source object against its managed counterpart in the caller's cache
                // before the fields are copied.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this id, so the object is inserted as a new row instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row keyed by the source id and records it in the cache. It then copies every
     * field, writing null strings as empty strings.
     */
    public static StickerModel copy(Realm realm, StickerModel newObject, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        StickerModel realmObject = realm.createObject(StickerModel.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setShort_id(newObject.getShort_id());
        realmObject.setEnglish(newObject.getEnglish() != null ? newObject.getEnglish() : "");
        realmObject.setArabic(newObject.getArabic() != null ? newObject.getArabic() : "");
        realmObject.setSticker_name(newObject.getSticker_name() != null ? newObject.getSticker_name() : "");
        realmObject.setSticker_type(newObject.getSticker_type() != null ? newObject.getSticker_type() : "");
        return realmObject;
    }

    /**
     * Overwrites every field except id, which is the key the row was matched on; null strings
     * become empty strings.
     */
    static StickerModel update(Realm realm, StickerModel realmObject, StickerModel newObject,
            Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setShort_id(newObject.getShort_id());
        realmObject.setEnglish(newObject.getEnglish() != null ? newObject.getEnglish() : "");
        realmObject.setArabic(newObject.getArabic() != null ? newObject.getArabic() : "");
        realmObject.setSticker_name(newObject.getSticker_name() != null ? newObject.getSticker_name() : "");
        realmObject.setSticker_type(newObject.getSticker_type() != null ? newObject.getSticker_type() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A detached or deleted object prints a fixed marker instead of reading its row. A valid
        // one prints like StickerModel =
        // [{id:5},{short_id:2},{english:hi},{arabic:x},{sticker_name:null},{sticker_type:admin}].
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StickerModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{short_id:");
        stringBuilder.append(getShort_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{english:");
        stringBuilder.append(getEnglish());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arabic:");
        stringBuilder.append(getArabic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sticker_name:");
        stringBuilder.append(getSticker_name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sticker_type:");
        stringBuilder.append(getSticker_type());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from where the row lives, namely Realm path, table name and row index, so
        // two proxies of the same row hash alike whatever their field values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: for row index 5 the high half is 0, so 5 is
        // added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain StickerModel that is not bound to a row never equals a proxy, even when it holds
        // the same values.
        if (o == null || getClass() != o.getClass()) return false;
        StickerModelRealmProxy aStickerModel = (StickerModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStickerModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStickerModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aStickerModel.row.getIndex()) return false;

        return true;
    }

}
