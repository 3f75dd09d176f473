// Stands in for Realm Java (io.realm), which is not served on Maven and whose native core cannot load here.
package io.realm;

/** Marks a class whose objects the Realm stand-in stores. */
public interface RealmModel {
}
