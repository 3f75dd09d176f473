/*
 * Holds the category until Realm runs execute inside a write transaction. The managed copy
 * returned by copyToRealmOrUpdate is not kept.
 */
package app.model;

import io.realm.Realm;

/**
 * Saves one BackgroundCategory, replacing the stored one with the same id.
 */
public final class CategoryBackgroundTransaction implements Realm.Transaction {
    private final BackgroundCategory category;

    public CategoryBackgroundTransaction(BackgroundCategory category) {
        this.category = category;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(category);
    }
}
