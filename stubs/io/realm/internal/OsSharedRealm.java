// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

/** The store version a Realm instance was opened at. */
public final class OsSharedRealm {
    private final long version;

    public OsSharedRealm(long version) {
        this.version = version;
    }

    public Long getVersionID() {
        // Fixed value; Realm reads it live.
        return version;
    }
}
