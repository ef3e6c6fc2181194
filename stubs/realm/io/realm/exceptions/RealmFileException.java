// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm.exceptions;

/**
 * Thrown when a store cannot be opened; here only when the encryption key differs from the one the
 * store was created with.
 */
public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
