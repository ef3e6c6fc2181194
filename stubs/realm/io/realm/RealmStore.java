// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

import android.os.Handler;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmFileException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The in-memory data of one configuration: a table per model class holding the stored instances in
 * insertion order, indexed by primary key. Persisted fields are a model's instance fields, except
 * static, final, transient and @Ignore ones. All access goes through one lock, which a write
 * transaction holds from begin to commit or cancel, so writes are serialised and readers on other
 * threads wait for them. A transaction records every stored object's field values when it begins,
 * which is what cancel restores.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    private final byte[] encryptionKey;
    private int openCount;

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long lastRow;
    private volatile Thread writer;
    private Undo undo;
    /** Who links to each stored object: RealmLists, or {holder, field} pairs; null when stale. */
    private Map<Object, List<Object>> backlinks;

    private RealmStore(RealmConfiguration configuration) {
        encryptionKey = configuration.encryptionKey;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.computeIfAbsent(configuration.path, path -> new RealmStore(configuration));
        if (!Arrays.equals(store.encryptionKey, configuration.encryptionKey)) {
            throw new RealmFileException("Realm file decryption failed: " + configuration.path);
        }
        store.openCount++;
        return store;
    }

    static synchronized void release(RealmStore store) {
        store.openCount--;
    }

    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.path);
        if (store != null && store.openCount > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                    + "Remember to close() all the instances of the Realm before deleting its file: " + configuration.path);
        }
        STORES.remove(configuration.path);
        return true;
    }

    // ---- transactions

    void begin() {
        if (isWriter()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        writer = Thread.currentThread();
        undo = new Undo();
        backlinks = null;
    }

    boolean isWriter() {
        return writer == Thread.currentThread();
    }

    void checkWrite() {
        if (!isWriter()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void commit() {
        checkWrite();
        Set<Class<?>> changed;
        try {
            changed = settle();
        } catch (RuntimeException | Error e) {
            cancel();
            throw e;
        }
        end();
        for (Listener listener : listeners) {
            if (changed.contains(listener.results.type)) {
                listener.handler.post(() -> {
                    if (listeners.contains(listener)) {
                        listener.listener.onChange(listener.results);
                    }
                });
            }
        }
    }

    void cancel() {
        checkWrite();
        try {
            undo.restore();
        } finally {
            end();
        }
    }

    private void end() {
        undo = null;
        backlinks = null;
        writer = null;
        lock.unlock();
    }

    /**
     * Before a commit: stores the unmanaged objects that plain field writes linked to stored ones,
     * drops links to deleted objects, and returns the classes whose objects changed.
     */
    private Set<Class<?>> settle() {
        for (Table table : new ArrayList<>(tables.values())) {
            for (RealmObject object : new ArrayList<>(table.rows.values())) {
                for (Field field : table.model.fields) {
                    Object value = get(field, object);
                    if (value instanceof RealmObject && ((RealmObject) value).realm$store != this) {
                        set(field, object, upsert(value, true, new IdentityHashMap<>()));
                    } else if (value instanceof RealmObject && ((RealmObject) value).realm$deleted) {
                        set(field, object, null);
                    } else if (value instanceof RealmList && ((RealmList<?>) value).store != this) {
                        set(field, object, fill(object, field, (RealmList<?>) value, true, new IdentityHashMap<>()));
                    } else if (value instanceof RealmList) {
                        for (Object item : new ArrayList<>(((RealmList<?>) value).items)) {
                            if (item instanceof RealmObject && ((RealmObject) item).realm$deleted) {
                                ((RealmList<?>) value).unlink(item);
                            }
                        }
                    }
                }
            }
        }
        Set<Class<?>> changed = new HashSet<>();
        for (Table table : tables.values()) {
            Map<Long, RealmObject> before = undo.rows.getOrDefault(table, Collections.emptyMap());
            if (!before.keySet().equals(table.rows.keySet())) {
                changed.add(table.model.type);
                continue;
            }
            for (RealmObject object : table.rows.values()) {
                if (!undo.unchanged(table.model, object)) {
                    changed.add(table.model.type);
                    break;
                }
            }
        }
        return changed;
    }

    // ---- reads

    private <T> T locked(Supplier<T> action) {
        lock.lock();
        try {
            return action.get();
        } finally {
            lock.unlock();
        }
    }

    List<Object> find(Class<?> type, Predicate<Object> filter, Comparator<Object> order) {
        return locked(() -> {
            List<Object> rows = new ArrayList<>();
            Table table = tables.get(type);
            if (table != null) {
                for (RealmObject object : table.rows.values()) {
                    if (filter.test(object)) {
                        rows.add(object);
                    }
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return rows;
        });
    }

    /** Deep copy of a valid stored object; shared and cyclic references stay shared. */
    Object copyOut(Object object, Map<Object, Object> done) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realm$store != this
                || ((RealmObject) object).realm$deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return locked(() -> copy(object, done));
    }

    private Object copy(Object value, Map<Object, Object> done) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : ((RealmList<?>) value).items) {
                if (!(item instanceof RealmObject) || !((RealmObject) item).realm$deleted) {
                    list.items.add(copy(item, done));
                }
            }
            return list;
        }
        if (!(value instanceof RealmObject)) {
            return detach(value);
        }
        if (((RealmObject) value).realm$deleted) {
            return null;
        }
        Object copy = done.get(value);
        if (copy == null) {
            copy = instantiate(value.getClass());
            done.put(value, copy);
            for (Field field : model(value.getClass()).fields) {
                set(field, copy, copy(get(field, value), done));
            }
        }
        return copy;
    }

    // ---- writes (the caller holds the transaction, and with it the lock)

    void insert(RealmModel object, boolean update) {
        checkWrite();
        upsert(object, update, new IdentityHashMap<>());
    }

    Object create(Class<?> type, Object primaryKey) {
        checkWrite();
        Field key = model(type).key;
        if (key == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no primary key.");
        }
        Object object = instantiate(type);
        Object value = primaryKey;
        if (value instanceof Number && (key.getType() == Long.class || key.getType() == long.class)) {
            value = ((Number) value).longValue();
        } else if (value instanceof Number && (key.getType() == Integer.class || key.getType() == int.class)) {
            value = ((Number) value).intValue();
        }
        set(key, object, value);
        return upsert(object, false, new IdentityHashMap<>());
    }

    /** Stores a value for a managed RealmList: objects are upserted by key, other values copied. */
    Object adopt(Object value) {
        checkWrite();
        backlinks = null;
        return value instanceof RealmObject ? upsert(value, true, new IdentityHashMap<>()) : detach(value);
    }

    /**
     * Stores an unmanaged object and everything it links to, returning the stored instance. An
     * object whose primary key is stored updates that instance in place (or fails unless update);
     * one without a key always becomes a new object.
     */
    Object upsert(Object value, boolean update, Map<Object, Object> done) {
        if (!(value instanceof RealmObject)) {
            throw new IllegalArgumentException("Only RealmObject subclasses can be stored here: " + value);
        }
        RealmObject source = (RealmObject) value;
        if (source.realm$store == this) {
            if (source.realm$deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            }
            return source;
        }
        if (source.realm$store != null) {
            throw new IllegalArgumentException("Objects which belong to another Realm cannot be stored here.");
        }
        Object stored = done.get(source);
        if (stored != null) {
            return stored;
        }
        Table table = table(source.getClass());
        Object key = table.model.key == null ? null : keyOf(get(table.model.key, source));
        RealmObject target = table.model.key == null ? null : table.byKey.get(key);
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        if (target == null) {
            target = (RealmObject) instantiate(source.getClass());
            target.realm$store = this;
            target.realm$row = ++lastRow;
            table.rows.put(target.realm$row, target);
            if (table.model.key != null) {
                table.byKey.put(key, target);
            }
        }
        done.put(source, target);
        backlinks = null;
        for (Field field : table.model.fields) {
            Object fieldValue = get(field, source);
            if (fieldValue instanceof RealmObject) {
                fieldValue = upsert(fieldValue, update, done);
            } else if (fieldValue instanceof RealmList) {
                fieldValue = fill(target, field, (RealmList<?>) fieldValue, update, done);
            } else if (fieldValue == null && RealmList.class.isAssignableFrom(field.getType())) {
                fieldValue = fill(target, field, new RealmList<>(), update, done);
            } else {
                fieldValue = detach(fieldValue);
            }
            set(field, target, fieldValue);
        }
        return target;
    }

    /** The stored object's managed list for field, refilled with the stored forms of source's items. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> fill(RealmObject owner, Field field, RealmList<?> source, boolean update,
                                   Map<Object, Object> done) {
        Object current = get(field, owner);
        RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).store == this
                && current != source ? (RealmList<Object>) current : new RealmList<>();
        List<Object> items = new ArrayList<>(source.items);
        list.store = this;
        list.items.clear();
        for (Object item : items) {
            list.items.add(item instanceof RealmObject ? upsert(item, update, done) : detach(item));
        }
        return list;
    }

    void delete(RealmObject object) {
        checkWrite();
        if (object.realm$deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        Table table = tables.get(object.getClass());
        table.rows.remove(object.realm$row);
        if (table.model.key != null && !table.byKey.remove(keyOf(get(table.model.key, object)), object)) {
            table.byKey.values().removeIf(stored -> stored == object);
        }
        object.realm$deleted = true;
        List<Object> links = backlinks().remove(object);
        if (links != null) {
            for (Object link : links) {
                if (link instanceof RealmList) {
                    ((RealmList<?>) link).unlink(object);
                } else if (get((Field) ((Object[]) link)[1], ((Object[]) link)[0]) == object) {
                    set((Field) ((Object[]) link)[1], ((Object[]) link)[0], null);
                }
            }
        }
    }

    private Map<Object, List<Object>> backlinks() {
        if (backlinks == null) {
            backlinks = new IdentityHashMap<>();
            for (Table table : tables.values()) {
                for (RealmObject object : table.rows.values()) {
                    for (Field field : table.model.fields) {
                        Object value = get(field, object);
                        if (value instanceof RealmObject) {
                            backlinks.computeIfAbsent(value, target -> new ArrayList<>()).add(new Object[]{object, field});
                        } else if (value instanceof RealmList) {
                            for (Object item : ((RealmList<?>) value).items) {
                                if (item instanceof RealmObject) {
                                    backlinks.computeIfAbsent(item, target -> new ArrayList<>()).add(value);
                                }
                            }
                        }
                    }
                }
            }
        }
        return backlinks;
    }

    private Table table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new Table(model(t)));
    }

    // ---- change listeners

    void listen(RealmResults<?> results, RealmChangeListener<?> listener, Handler handler) {
        listeners.add(new Listener(results, listener, handler));
    }

    void unlisten(Predicate<Listener> which) {
        listeners.removeIf(which);
    }

    static final class Listener {
        final RealmResults<?> results;
        final RealmChangeListener<Object> listener;
        final Handler handler;

        @SuppressWarnings("unchecked")
        Listener(RealmResults<?> results, RealmChangeListener<?> listener, Handler handler) {
            this.results = results;
            this.listener = (RealmChangeListener<Object>) listener;
            this.handler = handler;
        }
    }

    // ---- models

    static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    /** The persisted fields of a model class, by Java field name. */
    static final class Model {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field key;

        Model(Class<?> type) {
            if (!RealmObject.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm.");
            }
            this.type = type;
            for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.putIfAbsent(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + type.getSimpleName() + "'.");
            }
            return field;
        }
    }

    private static final class Table {
        final Model model;
        final Map<Long, RealmObject> rows = new LinkedHashMap<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();

        Table(Model model) {
            this.model = model;
        }
    }

    /** Field values of every stored object when a transaction began; list fields as ListState. */
    private final class Undo {
        final Map<Table, Map<Long, RealmObject>> rows = new HashMap<>();
        final Map<Table, Map<Object, RealmObject>> keys = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();

        Undo() {
            for (Table table : tables.values()) {
                rows.put(table, new LinkedHashMap<>(table.rows));
                keys.put(table, new HashMap<>(table.byKey));
                for (RealmObject object : table.rows.values()) {
                    Object[] state = new Object[table.model.fields.size()];
                    for (int i = 0; i < state.length; i++) {
                        Object value = get(table.model.fields.get(i), object);
                        state[i] = value instanceof RealmList ? new ListState((RealmList<?>) value) : value;
                    }
                    values.put(object, state);
                }
            }
        }

        boolean unchanged(Model model, RealmObject object) {
            Object[] state = values.get(object);
            for (int i = 0; i < state.length; i++) {
                Object value = get(model.fields.get(i), object);
                boolean same = state[i] instanceof ListState
                        ? ((ListState) state[i]).sameAs(value)
                        : value == state[i] || !(value instanceof RealmObject) && Objects.deepEquals(value, state[i]);
                if (!same) {
                    return false;
                }
            }
            return true;
        }

        void restore() {
            for (Table table : tables.values()) {
                for (RealmObject object : table.rows.values()) {
                    if (!values.containsKey(object)) {
                        object.realm$deleted = true;
                    }
                }
                table.rows.clear();
                table.byKey.clear();
                table.rows.putAll(rows.getOrDefault(table, Collections.emptyMap()));
                table.byKey.putAll(keys.getOrDefault(table, Collections.emptyMap()));
            }
            for (Map.Entry<RealmObject, Object[]> entry : values.entrySet()) {
                RealmObject object = entry.getKey();
                List<Field> fields = model(object.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    Object value = entry.getValue()[i];
                    set(fields.get(i), object, value instanceof ListState ? ((ListState) value).restore() : value);
                }
                object.realm$deleted = false;
            }
        }
    }

    private static final class ListState {
        final RealmList<?> list;
        final List<Object> items;

        ListState(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list.items);
        }

        boolean sameAs(Object value) {
            if (value != list || list.items.size() != items.size()) {
                return false;
            }
            for (int i = 0; i < items.size(); i++) {
                Object item = list.items.get(i);
                if (item != items.get(i) && (item instanceof RealmObject || !Objects.equals(item, items.get(i)))) {
                    return false;
                }
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        RealmList<?> restore() {
            ((RealmList<Object>) list).items.clear();
            ((RealmList<Object>) list).items.addAll(items);
            return list;
        }
    }

    // ---- reflection helpers

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object instantiate(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor.", e);
        }
    }

    /** Integral keys compare by value whatever their boxed type. */
    private static Object keyOf(Object value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte
                ? (Object) ((Number) value).longValue() : value;
    }

    /** Mutable values are not shared between stored objects and the objects given or handed out. */
    private static Object detach(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }
}
