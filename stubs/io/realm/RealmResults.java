// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live query results. On a looper thread they are refreshed there after each commit and then tell
 * their listeners, if the rows changed; elsewhere they re-run the query when read after a commit.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> rows;
    private long version;
    private boolean refreshPosted;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        load();
        if (handler != null) {
            Realm.register(this);
        }
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    private List<E> current() {
        if (handler == null && version != Realm.version()) {
            load();
        }
        return rows;
    }

    private boolean load() {
        long v = Realm.version();
        List<E> old = rows;
        rows = query.run();
        version = v;
        return !rows.equals(old);
    }

    /** Called on the writing thread after a commit; refreshes on this results' own thread. */
    void committed() {
        synchronized (this) {
            if (refreshPosted) {
                return;
            }
            refreshPosted = true;
        }
        handler.post(() -> {
            synchronized (this) {
                refreshPosted = false;
            }
            if (load()) {
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(this);
                }
            }
        });
    }
}
