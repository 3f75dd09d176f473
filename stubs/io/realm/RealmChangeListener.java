// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

/** Called on the thread that registered it after a transaction changed the watched results. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
