/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist.
 *
 * As with real Realm: getInstance returns one instance per thread and path, reference counted by
 * close(); all instances on a path share one store (RealmStore), so what one writes the next
 * reads; data outlives close() for the life of the JVM, like a file on the device. Writes need a
 * write transaction on the calling thread, an instance may only be used on the thread that opened
 * it, and one thread writes at a time (another thread's beginTransaction waits).
 *
 * Differences: the file at the path stays empty (deleting it still loses the data); readers on
 * other threads see a transaction's changes before it commits; findAllAsync runs synchronously;
 * sorting by strings approximates Realm core's order for ASCII (letters case-insensitively, upper
 * case first, after digits and punctuation).
 */
package io.realm;

import android.content.Context;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsSharedRealm;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Realm implements Closeable {

    private static final ThreadLocal<Map<String, Realm>> OPEN_ON_THREAD = ThreadLocal.withInitial(HashMap::new);
    private static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;

    /** Public in real Realm too; the app reads {@code isSyncRealm} and {@code path} from it. */
    public final OsSharedRealm sharedRealm;
    private final RealmConfiguration configuration;
    final RealmStore store;
    final Thread thread = Thread.currentThread();
    private int references;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.sharedRealm = new OsSharedRealm(configuration.getPath());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static Context applicationContext() {
        return applicationContext;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (config == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(config);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String path = configuration.getPath();
        RealmStore store = RealmStore.forPath(path);
        Map<String, Realm> onThread = OPEN_ON_THREAD.get();
        synchronized (store) {
            if (store.openInstances > 0 && !store.openConfig.equals(configuration)) {
                throw new IllegalArgumentException(configuration.differenceFrom(store.openConfig));
            }
            Realm realm = onThread.get(path);
            if (realm == null) {
                if (store.openInstances == 0) {
                    store.open(configuration);
                }
                realm = new Realm(configuration, store);
                onThread.put(path, realm);
                store.openInstances++;
                store.openConfig = configuration;
            }
            realm.references++;
            return realm;
        }
    }

    /** This thread's open instance on the store, or null. */
    static Realm openOnThread(RealmStore store) {
        RealmConfiguration config = store.openConfig;
        return config == null ? null : OPEN_ON_THREAD.get().get(config.getPath());
    }

    // ---- instance state ----

    void checkIfValid() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!store.isWriter(this)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    boolean isOpen() {
        return !closed;
    }

    /** Releases one reference; the last one closes the instance (and undoes an open transaction). */
    @Override
    public void close() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed || --references > 0) {
            return; // real Realm only logs a warning for an extra close
        }
        closed = true;
        OPEN_ON_THREAD.get().remove(configuration.getPath());
        synchronized (store) {
            if (store.isWriter(this)) {
                store.rollback(this);
            }
            if (--store.openInstances == 0) {
                store.openConfig = null;
            }
        }
    }

    public boolean isClosed() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        return closed;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    public void refresh() {
        checkIfValid();
        if (store.isWriter(this)) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        store.begin(this);
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit(this);
    }

    public void cancelTransaction() {
        checkIfValid();
        store.rollback(this);
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.isWriter(this);
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        configuration.checkSchema(clazz);
        return new RealmQuery<>(this, store, clazz, null);
    }

    // ---- writes ----

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkHasPrimaryKey(object.getClass());
        return (E) store.manage(object, true, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<>(0);
        }
        checkInTransaction();
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            checkHasPrimaryKey(object.getClass());
            stored.add((E) store.manage(object, true, done));
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        store.manage(object, true, new IdentityHashMap<>());
    }

    /** A new managed object holding the constructor's defaults and the given primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        configuration.checkSchema(clazz);
        ModelInfo info = ModelInfo.of(clazz);
        Field pk = info.primaryKey;
        if (pk == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' does not have a primary key defined, so a primary key value cannot be given.");
        }
        Object key = primaryKeyValue;
        if (key instanceof Number && pk.getType() == Long.class) {
            key = ((Number) key).longValue();
        } else if (key instanceof Number && pk.getType() == Integer.class) {
            key = ((Number) key).intValue();
        }
        Object created = info.newInstance();
        ModelInfo.set(created, pk, key);
        return (E) store.manage(created, false, new IdentityHashMap<>()); // throws if the key is taken
    }

    /** Fills a new object from the JSON (keys are field names) and adds it, as a create: no upsert. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        if (clazz == null || json == null) {
            return null;
        }
        configuration.checkSchema(clazz);
        try {
            Object unmanaged = ModelInfo.of(clazz).fromJson(json);
            return (E) store.manage(unmanaged, false, new IdentityHashMap<>());
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        configuration.checkSchema(clazz);
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteAll();
    }

    // ---- detaching ----

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        RealmObject managed = checkValidObjectForDetach(realmObject);
        return (E) managed.realmStore.detach(managed, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            RealmObject managed = checkValidObjectForDetach(object);
            copies.add((E) managed.realmStore.detach(managed, done));
        }
        return copies;
    }

    private static RealmObject checkValidObjectForDetach(RealmModel object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged()
                || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (RealmObject) object;
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (ModelInfo.of(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }
}
