// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One in-memory store per process: objects kept per class and primary key (the field "id"). Writes
 * go through transactions, one at a time; a commit bumps the store version and refreshes the live
 * results on their own threads.
 */
public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile Context applicationContext;
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static final Map<Class<?>, Map<Object, RealmModel>> store = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private static long version;

    /** Objects written in the open transaction, stored on commit. */
    private List<Map.Entry<Object, RealmModel>> pending;

    private Realm() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            pending = null;
            writeLock.unlock();
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        writeLock.lock();
        pending = new ArrayList<>();
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (store) {
            for (Map.Entry<Object, RealmModel> entry : pending) {
                RealmModel object = entry.getValue();
                store.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(entry.getKey(), object);
            }
            version++;
        }
        pending = null;
        writeLock.unlock();
        synchronized (liveResults) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    results.committed();
                }
            }
        }
    }

    /** Stores the object in place of the one with the same id and returns it. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        insertOrUpdate(object);
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        pending.add(new AbstractMap.SimpleImmutableEntry<>(valueOf(object, "id"), object));
    }

    private void checkInTransaction() {
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static long version() {
        synchronized (store) {
            return version;
        }
    }

    /** The stored objects of a class, in the order they were first stored. */
    @SuppressWarnings("unchecked")
    static <E> List<E> objects(Class<E> clazz) {
        synchronized (store) {
            Map<Object, RealmModel> objects = store.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) objects.values());
        }
    }

    /** Results on a looper thread are refreshed there after each commit. */
    static void register(RealmResults<?> results) {
        synchronized (liveResults) {
            liveResults.add(new WeakReference<>(results));
        }
    }

    /** Reads a model field, named like its column, from the class or its superclasses. */
    static Object valueOf(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared further up, if at all
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage());
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }
}
