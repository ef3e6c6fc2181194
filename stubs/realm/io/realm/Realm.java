// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

import android.content.Context;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the in-memory store of a configuration, confined to the thread that opened it. One
 * write transaction runs at a time per store; other threads wait for it, including for reads.
 */
public class Realm implements Closeable {
    static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final Thread thread = Thread.currentThread();
    private boolean closed;
    /** True while this handle's beginTransaction has not been committed or cancelled. */
    private boolean writing;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.open(configuration), configuration);
    }

    /**
     * Drops the configuration's store. Fails while any Realm on it is open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        checkUiThread(configuration.allowQueriesOnUiThread, "Queries");
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        checkUiThread(configuration.allowWritesOnUiThread, "Transactions");
        store.begin();
        writing = true;
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
        writing = false;
    }

    /**
     * Commits what transaction does, or undoes all of it when it throws anything.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (store.isWriter()) {
                cancel();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return clazz.cast(store.create(clazz, primaryKeyValue));
    }

    /**
     * Stores the object's graph; an existing primary key fails.
     */
    public void insert(RealmModel object) {
        checkOpen();
        store.insert(object, false);
    }

    /**
     * Stores the object's graph, updating in place the objects whose primary key is already stored.
     */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.insert(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkOpen();
        store.checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.upsert(object, true, done);
        }
    }

    /**
     * A deep, unmanaged copy. Ignored fields keep the values the no-argument constructor gives.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        @SuppressWarnings("unchecked")
        E copy = (E) store.copyOut(realmObject, new IdentityHashMap<>());
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            @SuppressWarnings("unchecked")
            E copy = (E) store.copyOut(object, done);
            copies.add(copy);
        }
        return copies;
    }

    /**
     * Closing inside this handle's own transaction cancels it.
     */
    @Override
    public void close() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed) {
            return;
        }
        if (writing && store.isWriter()) {
            cancel();
        }
        closed = true;
        store.unlisten(listener -> listener.results.realm == this);
        RealmStore.release(store);
    }

    private void cancel() {
        store.cancel();
        writing = false;
    }

    void checkOpen() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static void checkUiThread(boolean allowed, String what) {
        Looper main = Looper.getMainLooper();
        if (!allowed && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException(what + " on the UI thread have been disabled in this RealmConfiguration.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
