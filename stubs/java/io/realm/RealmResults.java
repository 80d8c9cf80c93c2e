/*
 * Stand-in for Realm 0.82's io.realm.RealmResults: the objects a query finds, kept live (a row added
 * later shows in it).
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.getRealm().get(query.getModelClass(), query.find().get(location));
    }

    @Override
    public int size() {
        return query.find().size();
    }
}
