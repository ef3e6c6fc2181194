// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Called on the registering thread's Looper after a commit that changed the watched class.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
