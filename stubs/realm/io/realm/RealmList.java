// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a model. Unmanaged, it is a plain list. Managed (held by a stored object), writes
 * need a write transaction, and unmanaged objects added to it are stored first (updated in place
 * when one with the same primary key exists).
 */
public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, adopt(object));
    }

    @Override
    public void add(int location, E object) {
        E stored = adopt(object);
        items.add(location, stored);
        modCount++;
    }

    @Override
    public E remove(int location) {
        checkWrite();
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        checkWrite();
        modCount++;
        items.clear();
    }

    /**
     * Deletes every object of this managed list from the store, which also empties the list.
     */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkWrite();
        List<E> objects = new ArrayList<>(items);
        for (E object : objects) {
            if (object instanceof RealmObject && !((RealmObject) object).realm$deleted) {
                ((RealmObject) object).deleteFromRealm();
            }
        }
        items.clear();
        modCount++;
        return !objects.isEmpty();
    }

    /** Drops a deleted object from this list. */
    void unlink(Object object) {
        if (items.removeIf(item -> item == object)) {
            modCount++;
        }
    }

    @SuppressWarnings("unchecked")
    private E adopt(E object) {
        checkWrite();
        return store == null ? object : (E) store.adopt(object);
    }

    private void checkWrite() {
        if (store != null) {
            store.checkWrite();
        }
    }
}
