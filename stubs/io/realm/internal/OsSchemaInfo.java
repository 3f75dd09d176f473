// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/** The schemas of all stored classes, by internal class name. */
public final class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> schemas = new HashMap<>();

    public OsSchemaInfo(OsObjectSchemaInfo... infos) {
        for (OsObjectSchemaInfo info : infos) {
            schemas.put(info.name, info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return schemas.get(className);
    }
}
