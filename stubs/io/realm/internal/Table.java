// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

/** A table as the generated proxies use it: its name and the default-value writes. */
public abstract class Table {
    public abstract String getName();

    public abstract void setLong(long columnKey, long rowKey, long value, boolean isDefault);

    public abstract void setString(long columnKey, long rowKey, String value, boolean isDefault);
}
