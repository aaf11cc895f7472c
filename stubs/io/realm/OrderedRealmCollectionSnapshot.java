/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. What RealmResults.createSnapshot returns: a fixed list of the objects, which keeps
 * deleted ones (then no longer valid) instead of shrinking.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {

    private final List<E> items;

    OrderedRealmCollectionSnapshot(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }
}
