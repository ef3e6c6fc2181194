// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Base class of the stored models. A stored (managed) object is the model instance kept by its
 * store, so plain field reads and writes reach the stored data; the transient fields below are
 * skipped by Gson, by Java serialization and by the store's own field lists.
 */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while it is unmanaged. */
    transient RealmStore realm$store;
    transient long realm$row;
    transient boolean realm$deleted;

    /**
     * Deletes this object and removes every link to it: it leaves each RealmList that held it and
     * single links to it become null. Needs a write transaction on the calling thread.
     */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }
}
