// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Migration-only API; see DynamicRealm.
 */
public final class DynamicRealmObject {
    private DynamicRealmObject() {
    }

    public String getString(String fieldName) {
        throw RealmSchema.unsupported();
    }

    public void set(String fieldName, Object value) {
        throw RealmSchema.unsupported();
    }
}
