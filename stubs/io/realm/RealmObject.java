// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/** Base class of the stored models. */
public abstract class RealmObject implements RealmModel {

    /** A plain object is always valid; a row-backed proxy is valid while it has a row. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).realmGet$proxyState().row != null;
    }
}
