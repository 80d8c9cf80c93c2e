/*
 * Stand-in for Realm 0.82's io.realm.internal.RealmObjectProxy: the marker of generated proxies.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
