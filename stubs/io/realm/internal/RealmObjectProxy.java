// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

import io.realm.ProxyState;

/**
 * Implemented by the generated row-backed proxies: realm$injectObjectContext() binds the object
 * context, realmGet$proxyState() gives the state.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();
}
