// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Migration-only API; see DynamicRealm.
 */
public final class RealmSchema {
    private RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        throw unsupported();
    }

    public RealmObjectSchema create(String className) {
        throw unsupported();
    }

    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Migrations are not available in the in-memory Realm stand-in");
    }
}
