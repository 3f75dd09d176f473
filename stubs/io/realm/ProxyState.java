// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/** State of a row-backed proxy: under construction, row, realm, accept default value, excluded fields. */
public final class ProxyState<E> {
    public boolean underConstruction = true;
    public Row row;
    public BaseRealm realm;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    private final E model;

    public ProxyState(E model) {
        this.model = model;
    }
}
