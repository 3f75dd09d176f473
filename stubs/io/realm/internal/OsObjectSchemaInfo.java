// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/** Schema of one class: its internal name and its column names in order. */
public final class OsObjectSchemaInfo {
    final String name;
    final List<String> columns;

    OsObjectSchemaInfo(String name, List<String> columns) {
        this.name = name;
        this.columns = columns;
    }

    public static final class Builder {
        private final String internalClassName;
        private final List<String> columns;

        public Builder(String publicClassName, String internalClassName, boolean embedded, int persistedCount, int computedCount) {
            this.internalClassName = internalClassName;
            this.columns = new ArrayList<>(persistedCount);
        }

        /** Adds a persisted property; the flags are primary key, indexed and required. */
        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            // Only the internal name is kept and the type and flags are dropped, unlike Realm,
            // which records them in the schema.
            columns.add(internalName);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(internalClassName, columns);
        }
    }
}
