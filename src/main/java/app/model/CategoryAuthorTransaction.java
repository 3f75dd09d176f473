/*
 * Realm.executeTransaction calls execute inside an open write transaction. The managed copy that
 * execute creates is discarded.
 */
package app.model;

import io.realm.Realm;

/**
 * Saves one Author, replacing the stored one with the same id.
 */
public final class CategoryAuthorTransaction implements Realm.Transaction {
    private final Author author;

    public CategoryAuthorTransaction(Author author) {
        this.author = author;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(author);
    }
}
