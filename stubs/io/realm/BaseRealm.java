// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.List;

/** What Realm instances share: open/closed state, plus the members the generated proxies read. */
public abstract class BaseRealm {
    /** Object context that a proxy binds to in realm$injectObjectContext(); only generated proxies read it. */
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();

    public final OsSharedRealm sharedRealm = new OsSharedRealm(Realm.version());
    private volatile boolean closed;

    BaseRealm() {
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** All instances share the one in-memory store of this process, under the default name. */
    public String getPath() {
        return "default.realm";
    }

    public boolean isFrozen() {
        return false;
    }

    /** Realm, row, column info, accept-default-value flag and excluded fields for a proxy. */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;
    }
}
