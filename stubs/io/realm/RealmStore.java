/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Not part of Realm's API: the "file" behind one Realm path, shared by every Realm
 * instance opened on that path in this JVM, the way the file on a device is.
 *
 * Each model class has a table: the list of its stored (managed) objects. Objects linked from a
 * stored object are stored objects too, so a change to one is seen through every link, as with
 * Realm rows. All access is synchronized on the store.
 *
 * What the store keeps from the last commit serves two things: cancelTransaction (and closing a
 * Realm inside a transaction) undoes everything since, and a managed object changed outside any
 * transaction - which real Realm refuses with an IllegalStateException at the assignment, something
 * plain fields cannot intercept - is caught at the next beginTransaction on the store, undone and
 * reported with the same exception type.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** How long beginTransaction waits for another thread's transaction (real Realm waits forever). */
    private static final long WRITE_WAIT_MS = 10_000;

    static RealmStore forPath(String path) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(path, RealmStore::new);
        }
    }

    final String path;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private long schemaVersion = -1; // -1: no file yet
    /** Bumped on every change; RealmResults re-run their query when it moves. */
    long version;
    int openInstances;
    RealmConfiguration openConfig;
    private Realm writer;
    private Map<Class<?>, List<RealmObject>> committedTables = new LinkedHashMap<>();
    private final IdentityHashMap<RealmObject, Object[]> committedValues = new IdentityHashMap<>();

    private RealmStore(String path) {
        this.path = path;
    }

    // ---- opening: schema version, migration, deleteRealmIfMigrationNeeded ----

    /** Called when the first instance on this path opens (caller holds the lock). */
    void open(RealmConfiguration config) {
        // An empty file stands for the Realm file: deleting it (or its folder) loses the data.
        File file = new File(path);
        if (schemaVersion >= 0 && !file.exists()) {
            reset();
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Could not create the Realm file " + path, e);
        }
        long wanted = config.getSchemaVersion();
        if (schemaVersion >= 0 && schemaVersion != wanted) {
            if (config.deleteRealmIfMigrationNeeded()) {
                reset(); // like Realm's soft-reset mode: any version change wipes the file, migration or not
            } else if (wanted < schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + schemaVersion + ".");
            } else if (config.migration() == null) {
                throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v"
                        + schemaVersion + " to v" + wanted);
            } else {
                config.migration().migrate(new DynamicRealm(config), schemaVersion, wanted);
            }
        }
        schemaVersion = wanted;
    }

    private void reset() {
        deleteAll();
        saveCommitted();
        schemaVersion = -1;
    }

    boolean isOpen() {
        synchronized (this) {
            return openInstances > 0;
        }
    }

    // ---- write transactions ----

    synchronized void begin(Realm realm) {
        if (writer == realm) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        long deadline = System.currentTimeMillis() + WRITE_WAIT_MS;
        while (writer != null) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new IllegalStateException("Another thread has held the write transaction on " + path
                        + " for more than " + WRITE_WAIT_MS + " ms (real Realm would wait forever)");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write transaction", e);
            }
        }
        String changed = changedOutsideTransaction();
        if (changed != null) {
            restoreCommitted();
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction: "
                    + changed + " was changed outside one (undone; real Realm throws at the assignment).");
        }
        writer = realm;
    }

    synchronized void commit(Realm realm) {
        if (writer != realm) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (List<RealmObject> table : new ArrayList<>(tables.values())) {
            for (RealmObject o : new ArrayList<>(table)) {
                adoptLinks(o, done);
            }
        }
        saveCommitted();
        endWrite();
    }

    /** cancelTransaction, or closing the last instance while it is in a transaction. */
    synchronized void rollback(Realm realm) {
        if (writer != realm) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        restoreCommitted();
        endWrite();
    }

    private void endWrite() {
        version++;
        writer = null;
        notifyAll();
    }

    synchronized boolean isWriter(Realm realm) {
        return realm != null && writer == realm;
    }

    synchronized boolean writingOnThisThread() {
        return writer != null && writer.thread == Thread.currentThread();
    }

    /** For writes through a managed object or collection rather than through a Realm. */
    synchronized void checkWritable() {
        if (!writingOnThisThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- tables ----

    private List<RealmObject> rows(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** The stored objects of a class, in insertion order (the live list: hold the lock). */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> table(Class<E> type) {
        return (List<E>) rows(type);
    }

    synchronized boolean isEmpty() {
        return tables.values().stream().allMatch(List::isEmpty);
    }

    synchronized RealmObject findByPrimaryKey(Class<?> type, Field pk, Object key) {
        for (RealmObject o : rows(type)) {
            Object k = ModelInfo.get(o, pk);
            boolean same = k instanceof Number && key instanceof Number
                    ? ((Number) k).longValue() == ((Number) key).longValue()
                    : Objects.equals(k, key);
            if (same) {
                return o;
            }
        }
        return null;
    }

    synchronized void add(RealmObject o) {
        rows(o.getClass()).add(o);
        o.realmStore = this;
        version++;
    }

    // ---- copying in (copyToRealmOrUpdate, insertOrUpdate, createObjectFromJson) ----

    /**
     * Stores an unmanaged object graph. With update, an object whose @PrimaryKey value is already
     * stored overwrites that stored object (all fields, nulls included) instead of adding one;
     * without, that is a RealmPrimaryKeyConstraintException. Objects without a primary key are
     * always added. {@code done} maps each source object to its stored object (cycles, sharing).
     */
    synchronized RealmObject manage(Object src, boolean update, Map<Object, Object> done) {
        if (!(src instanceof RealmObject)) {
            throw new IllegalArgumentException(src.getClass().getName()
                    + " does not extend RealmObject (the only kind of model this stand-in stores)");
        }
        RealmObject obj = (RealmObject) src;
        if (obj.realmStore == this) {
            if (obj.realmDeleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            if (done.put(obj, obj) == null) {
                adoptLinks(obj, done);
            }
            return obj;
        }
        Object prior = done.get(obj);
        if (prior != null) {
            return (RealmObject) prior;
        }
        Class<?> type = obj.getClass();
        openConfig.checkSchema(type);
        ModelInfo info = ModelInfo.of(type);
        RealmObject target = null;
        if (info.primaryKey != null) {
            Object key = ModelInfo.get(obj, info.primaryKey);
            target = findByPrimaryKey(type, info.primaryKey, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = (RealmObject) info.newInstance();
        }
        done.put(obj, target);
        for (Field f : info.fields) {
            Object old = fresh ? null : ModelInfo.get(target, f);
            ModelInfo.set(target, f, copyIn(ModelInfo.get(obj, f), old, f, update, done));
        }
        if (fresh) {
            add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private Object copyIn(Object v, Object old, Field f, boolean update, Map<Object, Object> done) {
        if (v instanceof RealmObject) {
            return manage(v, update, done);
        }
        if (v instanceof RealmList) {
            List<Object> items = new ArrayList<>((RealmList<Object>) v); // v may be the reused list
            RealmList<Object> list = old instanceof RealmList && ((RealmList<?>) old).store == this
                    ? (RealmList<Object>) old : managedList(f);
            list.clear();
            for (Object e : items) {
                list.add(e instanceof RealmObject ? manage(e, update, done) : ModelInfo.copyValue(e));
            }
            return list;
        }
        return ModelInfo.copyValue(v);
    }

    private RealmList<Object> managedList(Field f) {
        RealmList<Object> list = new RealmList<>();
        list.store = this;
        list.elementType = ModelInfo.elementType(f);
        return list;
    }

    /**
     * What real Realm's setters do when an unmanaged object or list is assigned to a managed
     * object: the value is copied in (upserted by primary key). Run on insertOrUpdate /
     * copyToRealmOrUpdate of a managed object and, for every stored object, on commit.
     */
    @SuppressWarnings("unchecked")
    private void adoptLinks(RealmObject o, Map<Object, Object> done) {
        if (o.realmDeleted) {
            return;
        }
        for (Field f : ModelInfo.of(o.getClass()).fields) {
            Object v = ModelInfo.get(o, f);
            if (v instanceof RealmObject && ((RealmObject) v).realmStore != this) {
                ModelInfo.set(o, f, manage(v, true, done));
            } else if (v instanceof RealmList && ((RealmList<?>) v).store != this) {
                ModelInfo.set(o, f, copyIn(v, null, f, true, done));
            } else if (v instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) v;
                for (int i = 0; i < list.size(); i++) {
                    Object e = list.get(i);
                    if (e instanceof RealmObject && ((RealmObject) e).realmStore != this) {
                        list.set(i, manage(e, true, done));
                    }
                }
            }
        }
    }

    // ---- copying out (copyFromRealm) ----

    @SuppressWarnings("unchecked")
    synchronized Object detach(RealmObject managed, Map<Object, Object> done) {
        Object prior = done.get(managed);
        if (prior != null) {
            return prior;
        }
        ModelInfo info = ModelInfo.of(managed.getClass());
        Object copy = info.newInstance();
        done.put(managed, copy);
        for (Field f : info.fields) {
            Object v = ModelInfo.get(managed, f);
            if (v instanceof RealmObject) {
                v = detach((RealmObject) v, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (RealmList<Object>) v) {
                    list.add(e instanceof RealmObject ? detach((RealmObject) e, done) : ModelInfo.copyValue(e));
                }
                v = list;
            } else {
                v = ModelInfo.copyValue(v);
            }
            ModelInfo.set(copy, f, v);
        }
        return copy;
    }

    // ---- deleting ----

    /** Removes the objects and every link to them (lists drop them, single links become null). */
    synchronized void delete(Collection<? extends RealmObject> victims) {
        Set<Object> dead = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : victims) {
            if (o != null && o.realmStore == this && !o.realmDeleted) {
                dead.add(o);
            }
        }
        if (dead.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            table.removeIf(dead::contains);
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                for (Field f : ModelInfo.of(o.getClass()).fields) {
                    Object v = ModelInfo.get(o, f);
                    if (v instanceof RealmObject && dead.contains(v)) {
                        ModelInfo.set(o, f, null);
                    } else if (v instanceof RealmList) {
                        ((RealmList<?>) v).removeIf(dead::contains);
                    }
                }
            }
        }
        for (Object o : dead) {
            ((RealmObject) o).realmDeleted = true;
        }
        version++;
    }

    synchronized void deleteClass(Class<?> type) {
        delete(new ArrayList<>(rows(type)));
    }

    synchronized void deleteAll() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                o.realmDeleted = true;
            }
        }
        tables.clear();
        version++;
    }

    // ---- state at the last commit ----

    private void saveCommitted() {
        committedTables = new LinkedHashMap<>();
        committedValues.clear();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            committedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject o : e.getValue()) {
                List<Field> fields = ModelInfo.of(o.getClass()).fields;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = freeze(ModelInfo.get(o, fields.get(i)));
                }
                committedValues.put(o, values);
            }
        }
    }

    private void restoreCommitted() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                if (!committedValues.containsKey(o)) {
                    o.realmDeleted = true; // added since the commit
                }
            }
        }
        tables.clear();
        for (Map.Entry<Class<?>, List<RealmObject>> e : committedTables.entrySet()) {
            tables.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<RealmObject, Object[]> e : committedValues.entrySet()) {
            RealmObject o = e.getKey();
            o.realmStore = this;
            o.realmDeleted = false;
            List<Field> fields = ModelInfo.of(o.getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                ModelInfo.set(o, fields.get(i), thaw(e.getValue()[i]));
            }
        }
        version++;
    }

    private String changedOutsideTransaction() {
        for (Map.Entry<RealmObject, Object[]> e : committedValues.entrySet()) {
            RealmObject o = e.getKey();
            List<Field> fields = ModelInfo.of(o.getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                if (!same(e.getValue()[i], ModelInfo.get(o, fields.get(i)))) {
                    return o.getClass().getSimpleName() + "." + fields.get(i).getName();
                }
            }
        }
        return null;
    }

    /** A RealmList as it was: the list object and its elements. */
    private static final class ListState {
        final RealmList<Object> list;
        final Object[] items;

        @SuppressWarnings("unchecked")
        ListState(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = list.stream().map(RealmStore::freeze).toArray();
        }
    }

    private static Object freeze(Object v) {
        return v instanceof RealmList ? new ListState((RealmList<?>) v) : ModelInfo.copyValue(v);
    }

    private static Object thaw(Object v) {
        if (v instanceof ListState) {
            ListState s = (ListState) v;
            s.list.clear();
            for (Object item : s.items) {
                s.list.add(thaw(item));
            }
            return s.list;
        }
        return ModelInfo.copyValue(v);
    }

    private static boolean same(Object was, Object now) {
        if (was instanceof ListState) {
            ListState s = (ListState) was;
            if (now != s.list || s.list.size() != s.items.length) {
                return false;
            }
            for (int i = 0; i < s.items.length; i++) {
                if (!same(s.items[i], s.list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (was instanceof byte[]) {
            return now instanceof byte[] && Arrays.equals((byte[]) was, (byte[]) now);
        }
        if (was instanceof String || was instanceof Number || was instanceof Boolean
                || was instanceof Character || was instanceof java.util.Date) {
            return was.equals(now);
        }
        return was == now; // links and anything else: the same object
    }
}
