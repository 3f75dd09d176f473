// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String message) {
        super(message);
    }
}
