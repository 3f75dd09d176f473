// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

/** Column indices of one class, filled in by the generated proxies' column info. */
public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    /** Returns the index of the column internalName in the class schema. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo schemaInfo) {
        return schemaInfo.columns.indexOf(internalName);
    }

    /** Copies the column indices of src into dst. */
    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
