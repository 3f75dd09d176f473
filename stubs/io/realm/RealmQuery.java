// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Filters (equalTo) and orders (sort) the stored objects of one class by their field values. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> sorts = new ArrayList<>();

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    /** The first sort given orders first; later ones order within equal values. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sorts.add(new Object[]{fieldName, sortOrder});
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        filters.add(new Object[]{fieldName, value});
        return this;
    }

    /** Runs the query on the current store. */
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E object : Realm.objects(clazz)) {
            boolean matches = true;
            for (Object[] filter : filters) {
                matches &= Objects.equals(plain(Realm.valueOf(object, (String) filter[0])), plain(filter[1]));
            }
            if (matches) {
                rows.add(object);
            }
        }
        // Stable sorts, last key first, so the first key decides.
        for (int i = sorts.size() - 1; i >= 0; i--) {
            String fieldName = (String) sorts.get(i)[0];
            int sign = sorts.get(i)[1] == Sort.DESCENDING ? -1 : 1;
            rows.sort((a, b) -> sign * compare(Realm.valueOf(a, fieldName), Realm.valueOf(b, fieldName)));
        }
        return Collections.unmodifiableList(rows);
    }

    private static Object plain(Object value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte ? Long.valueOf(((Number) value).longValue()) : value;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return ((Comparable<Object>) plain(a)).compareTo(plain(b));
    }
}
