// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

/** A stored row as the generated proxies use it (table, row key, column reads and writes). */
public interface Row {
    Table getTable();

    long getObjectKey();

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    String getString(long columnKey);

    long getLong(long columnKey);
}
