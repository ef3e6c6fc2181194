// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * A query value of any supported type. Only the factories the app calls are provided.
 */
public final class RealmAny {
    final Object value;

    private RealmAny(Object value) {
        this.value = value;
    }

    public static RealmAny valueOf(String value) {
        return new RealmAny(value);
    }

    public static RealmAny valueOf(Long value) {
        return new RealmAny(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
