/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist.
 *
 * Live like Realm's: size() and get() re-run the query after any change to the store (and on
 * every access inside a write transaction on this thread), so deleting while looping by index
 * skips objects just as on a device; iterator() walks a snapshot, as Realm's iterators do.
 * Read-only: add/remove throw UnsupportedOperationException.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion;
    private int seenListModCount;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        RealmStore store = query.store();
        synchronized (store) {
            if (rows == null || seenVersion != store.version || seenListModCount != query.listModCount()
                    || store.writingOnThisThread()) {
                rows = query.evaluate();
                seenVersion = store.version;
                seenListModCount = query.listModCount();
            } else {
                query.checkValid();
            }
            return rows;
        }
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
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public boolean isValid() {
        return query.isValid();
    }

    /** Throws IndexOutOfBoundsException when empty, as Realm does. */
    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query.withLeadingSort(fieldName, sortOrder));
    }

    /** Deletes every object in the results; true when there was at least one. */
    public boolean deleteAllFromRealm() {
        RealmStore store = query.store();
        synchronized (store) {
            List<E> current = rows();
            if (current.isEmpty()) {
                return false;
            }
            store.checkWritable();
            List<RealmObject> victims = new ArrayList<>();
            for (E e : current) {
                victims.add((RealmObject) e);
            }
            store.delete(victims);
            return true;
        }
    }

    /** A fixed copy of the current results; deleting its objects does not shrink it. */
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(new ArrayList<>(rows()));
    }
}
