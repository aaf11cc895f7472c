/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist. An object is managed once it sits in a store
 * (objects returned by queries and copyToRealmOrUpdate are); objects the app builds itself, and
 * those copyFromRealm returns, are unmanaged. The two fields are transient and declared here, so
 * serialization and the app's Gson exclusion of RealmObject's own fields leave them out.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realmStore;
    transient boolean realmDeleted;

    /** Needs a write transaction on this thread; links to the object are removed too. */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        synchronized (store) {
            if (realmDeleted || !store.isOpen()) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            store.checkWritable();
            store.delete(java.util.Collections.singletonList(this));
        }
    }

    /** Unmanaged objects are always valid; managed ones until deleted or their Realm is closed. */
    public final boolean isValid() {
        RealmStore store = realmStore;
        return store == null || (!realmDeleted && store.isOpen());
    }

    /** The Realm that holds this object, open on this thread; null when unmanaged. */
    public Realm getRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            return null;
        }
        Realm realm = Realm.openOnThread(store);
        if (realm == null) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        return realm;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }
}
