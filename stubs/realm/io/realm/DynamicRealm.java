// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Migration-only API. The in-memory store never needs a migration, so nothing here works.
 */
public final class DynamicRealm {
    private DynamicRealm() {
    }

    public RealmSchema getSchema() {
        throw RealmSchema.unsupported();
    }

    public void delete(String className) {
        throw RealmSchema.unsupported();
    }
}
