// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm.internal;

/**
 * No class implements this here: stored objects are instances of the model classes themselves, so
 * the models' "this instanceof RealmObjectProxy" guards stay false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
