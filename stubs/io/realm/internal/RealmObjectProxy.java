// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

import io.realm.ProxyState;

/** Implemented by the generated row-backed proxies: u() binds the object context, r() gives the state. */
public interface RealmObjectProxy {
    void u();

    ProxyState<?> r();
}
