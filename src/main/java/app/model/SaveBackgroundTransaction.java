/*
 * Realm calls execute inside its write transaction. The managed object returned by
 * copyToRealmOrUpdate is dropped, so callers keep only their unmanaged Background.
 */
package app.model;

import io.realm.Realm;

/**
 * Saves one Background, replacing the stored one with the same id.
 */
public final class SaveBackgroundTransaction implements Realm.Transaction {
    private final Background background;

    public SaveBackgroundTransaction(Background background) {
        this.background = background;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(background);
    }
}
