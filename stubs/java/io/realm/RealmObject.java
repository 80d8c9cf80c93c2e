/*
 * Stand-in for Realm 0.82's io.realm.RealmObject (no registry serves Realm 0.8x, which also needs its
 * native core): the base class of the app's models. An unmanaged object keeps its own fields; a managed
 * one is a <Model>RealmProxy whose accessors read and write its row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    /** True for an object that a Realm manages, while its Realm is usable on this thread. */
    public boolean isValid() {
        return realm != null && row != null && realm.isUsable();
    }
}
