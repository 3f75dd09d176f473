// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.internal;

/** A stored row as the generated proxies use it (table, row key, column reads and writes). */
public interface Row {
    Table j();

    long C();

    void g(long columnKey, String value);

    void w(long columnKey, long value);

    String u(long columnKey);

    long t(long columnKey);
}
