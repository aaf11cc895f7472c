/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist. A plain list until it belongs to a managed
 * object: copying an object into a Realm gives it managed lists, which support where() and
 * sort() (unmanaged lists throw there, as in Realm) and lose objects deleted from the Realm.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    transient RealmStore store;        // set for the list of a managed object
    transient Class<?> elementType;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        for (E object : objects) {
            add(object);
        }
    }

    /** Throws IndexOutOfBoundsException when empty, as Realm does. */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public RealmQuery<E> where() {
        checkManaged();
        RealmQuery<E> query = new RealmQuery<>(null, store, elementType, this);
        query.checkValid();
        return query;
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    /** Unmanaged lists are always valid; managed ones while their Realm is open. */
    public boolean isValid() {
        return store == null || store.isOpen();
    }

    int modCount() {
        return modCount;
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
