/*
 * Stand-in for Realm 0.82's io.realm.exceptions.RealmMigrationNeededException: thrown by a proxy's
 * validateTable when the stored table does not match the model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
