// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Live, read-only query results: every read runs the query again, and iterator() walks a snapshot
 * taken when it is created, so loops may delete what they visit.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    final Class<?> type;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;

    RealmResults(Realm realm, Class<?> type, Predicate<Object> filter, Comparator<Object> order) {
        this.realm = realm;
        this.type = type;
        this.filter = filter;
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        realm.checkOpen();
        return (List<E>) realm.store.find(type, filter, order);
    }

    E first() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkWrite();
        List<E> rows = rows();
        for (E row : rows) {
            if (!((RealmObject) row).realm$deleted) {
                ((RealmObject) row).deleteFromRealm();
            }
        }
        return !rows.isEmpty();
    }

    /**
     * Sets a boolean field, by its Java name, on every object in the results.
     */
    public void setBoolean(String fieldName, boolean value) {
        realm.store.checkWrite();
        Field field = RealmStore.model(type).field(fieldName);
        if (field.getType() != boolean.class && field.getType() != Boolean.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a boolean field.");
        }
        for (E row : rows()) {
            RealmStore.set(field, row, value);
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Change listeners can only be added on a thread with a Looper.");
        }
        realm.store.listen(this, listener, new Handler(looper));
    }

    public void removeAllChangeListeners() {
        realm.store.unlisten(listener -> listener.results == this);
    }
}
