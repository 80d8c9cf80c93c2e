package com.android.realm;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;

/**
 * A RecyclerView adapter whose rows come from a Realm adapter.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RealmBaseAdapter<T> realmBaseAdapter;

    /**
     * setRealmAdapter must be called first, since realmBaseAdapter stays null until then.
     */
    public T getItem(int position) {
        return realmBaseAdapter.getItem(position);
    }

    public RealmBaseAdapter<T> getRealmAdapter() {
        return realmBaseAdapter;
    }

    /**
     * Swaps the source without notifying the RecyclerView of any change.
     */
    public void setRealmAdapter(RealmBaseAdapter<T> realmAdapter) {
        realmBaseAdapter = realmAdapter;
    }
}
