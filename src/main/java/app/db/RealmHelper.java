/*
 * Wraps a single quote save in Realm's synchronous transaction on the calling thread. If the copy
 * throws, the transaction is cancelled and the exception is rethrown.
 */
package app.db;

import app.model.QuoteModel;

import io.realm.Realm;

/**
 * Realm writes shared by the quote jobs.
 */
public final class RealmHelper {
    /**
     * Saves the quote in its own transaction, replacing the stored one with the same id. A failure
     * is not caught here.
     */
    public static void saveQuote(Realm realm, QuoteModel quote) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(quote));
    }
}
