/*
 * Passed to executeTransaction, where execute writes the font inside that transaction and ignores
 * the managed copy returned.
 */
package app.model;

import io.realm.Realm;

/**
 * Saves one Font, replacing the stored one with the same id.
 */
public final class SaveFontTransaction implements Realm.Transaction {
    private final Font font;

    public SaveFontTransaction(Font font) {
        this.font = font;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(font);
    }
}
