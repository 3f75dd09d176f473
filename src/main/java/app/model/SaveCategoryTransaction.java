/*
 * Runs through Realm's executeTransaction. execute copies the topic in, and the managed copy it
 * returns is thrown away.
 */
package app.model;

import io.realm.Realm;

/**
 * Saves one QuoteTopic, replacing the stored one with the same id.
 */
public final class SaveCategoryTransaction implements Realm.Transaction {
    private final QuoteTopic topic;

    public SaveCategoryTransaction(QuoteTopic topic) {
        this.topic = topic;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(topic);
    }
}
