/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only the members the app calls exist. Conditions are AND-ed (and() only reads
 * better); field names are checked against the model class and the value type against the
 * field's type, as Realm does. Sorting puts nulls first in ascending order, like Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Each condition becomes a Java predicate that reads a model field by reflection. In evaluate(),
 * under the store's lock, these predicates are tested one object at a time against the RealmList
 * or the store's whole table for the class, and the matches are sorted by a comparator chained
 * over the sort fields in the order they were added. Real Realm runs its queries in its native
 * core engine instead. findFirst, count and max each call evaluate() again, while findAll hands
 * the query to RealmResults, which calls evaluate() whenever its rows are stale.
 */
public class RealmQuery<E> {

    private enum Kind { INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, DATE, OTHER }

    private final Realm realm;          // null for a query on a RealmList
    private final RealmStore store;
    private final Class<?> type;
    private final RealmList<E> list;    // null: the whole table of type
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, RealmStore store, Class<?> type, RealmList<E> list) {
        this.realm = realm;
        this.store = store;
        this.type = type;
        this.list = list;
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, Kind.STRING, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, Kind.INTEGER, v -> sameInteger(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, Kind.INTEGER, v -> sameInteger(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, Kind.BOOLEAN, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, Kind.STRING, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return condition(fieldName, Kind.INTEGER, v -> v != null && ((Number) v).longValue() > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Kind.DATE, v -> v != null && !((Date) v).before(value));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return condition(fieldName, Kind.DATE, v -> v != null && !((Date) v).after(value));
    }

    /** An empty or null array matches nothing (Realm's alwaysFalse). */
    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            return alwaysFalse();
        }
        List<String> accepted = Arrays.asList(values);
        return condition(fieldName, Kind.STRING, accepted::contains);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        if (values == null || values.length == 0) {
            return alwaysFalse();
        }
        return condition(fieldName, Kind.INTEGER, v -> Arrays.stream(values).anyMatch(x -> sameInteger(v, x)));
    }

    public RealmQuery<E> and() {
        checkValid();
        return this;
    }

    private RealmQuery<E> alwaysFalse() {
        checkValid();
        conditions.add(o -> false);
        return this;
    }

    private RealmQuery<E> condition(String fieldName, Kind kind, Predicate<Object> test) {
        checkValid();
        Field f = field(fieldName, kind);
        conditions.add(o -> test.test(ModelInfo.get(o, f)));
        return this;
    }

    private static boolean sameInteger(Object fieldValue, Number value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        return ((Number) fieldValue).longValue() == value.longValue();
    }

    private Field field(String name, Kind expected) {
        if (type == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found.");
        }
        Field f = ModelInfo.of(type).field(name);
        Kind actual = kindOf(f.getType());
        if (expected != null && actual != expected) {
            throw new IllegalArgumentException("Field '" + name + "': type mismatch - " + actual
                    + " field queried with a " + expected + " value.");
        }
        return f;
    }

    private static Kind kindOf(Class<?> t) {
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) {
            return Kind.INTEGER;
        }
        if (t == boolean.class || t == Boolean.class) {
            return Kind.BOOLEAN;
        }
        if (t == String.class) {
            return Kind.STRING;
        }
        if (t == float.class || t == Float.class) {
            return Kind.FLOAT;
        }
        if (t == double.class || t == Double.class) {
            return Kind.DOUBLE;
        }
        return t == Date.class ? Kind.DATE : Kind.OTHER;
    }

    // ---- sorting ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkValid();
        if (kindOf(field(fieldName, null).getType()) == Kind.OTHER) {
            throw new IllegalArgumentException("Sorting is not supported on field '" + fieldName + "' (links and lists).");
        }
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        sort(fieldName1, sortOrder1);
        return sort(fieldName2, sortOrder2);
    }

    /** For RealmResults.sort: the new order comes first, the previous one breaks ties. */
    RealmQuery<E> withLeadingSort(String fieldName, Sort sortOrder) {
        RealmQuery<E> q = new RealmQuery<>(realm, store, type, list);
        q.conditions.addAll(conditions);
        q.sort(fieldName, sortOrder);
        q.sortFields.addAll(sortFields);
        q.sortOrders.addAll(sortOrders);
        return q;
    }

    private Comparator<E> comparator() {
        Comparator<E> result = null;
        for (int i = 0; i < sortFields.size(); i++) {
            Field f = field(sortFields.get(i), null);
            Comparator<E> c = (a, b) -> compareValues(ModelInfo.get(a, f), ModelInfo.get(b, f));
            if (sortOrders.get(i) == Sort.DESCENDING) {
                c = c.reversed();
            }
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof String) {
            return compareStrings((String) a, (String) b);
        }
        if (a instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Double || a instanceof Float) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }

    /** Approximates Realm core's string order: punctuation, digits, then letters as A a B b ... */
    private static int compareStrings(String a, String b) {
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            int d = Integer.compare(weight(a.charAt(i)), weight(b.charAt(i)));
            if (d != 0) {
                return d;
            }
        }
        return Integer.compare(a.length(), b.length());
    }

    private static int weight(char c) {
        if (c >= 'A' && c <= 'Z') {
            return 1000 + (c - 'A') * 2;
        }
        if (c >= 'a' && c <= 'z') {
            return 1001 + (c - 'a') * 2;
        }
        if (c >= '0' && c <= '9') {
            return 500 + (c - '0');
        }
        return c < 128 ? c : 2000 + c;
    }

    // ---- running ----

    void checkValid() {
        if (realm != null) {
            realm.checkIfValid();
        } else if (!store.isOpen()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    boolean isValid() {
        return realm != null ? realm.isOpen() : store.isOpen();
    }

    RealmStore store() {
        return store;
    }

    /** Changes with the list when the query runs on a RealmList (the store's version covers tables). */
    int listModCount() {
        return list == null ? 0 : list.modCount();
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        checkValid();
        synchronized (store) {
            List<E> base = list != null ? list : (List<E>) store.table(type);
            List<E> out = new ArrayList<>();
            for (E e : base) {
                if (e != null && conditions.stream().allMatch(c -> c.test(e))) {
                    out.add(e);
                }
            }
            if (!sortFields.isEmpty()) {
                out.sort(comparator());
            }
            return out;
        }
    }

    public RealmResults<E> findAll() {
        checkValid();
        return new RealmResults<>(this);
    }

    /** Runs synchronously: the results are loaded at once. */
    public RealmResults<E> findAllAsync() {
        // Real Realm throws IllegalStateException for an async query on a thread without a Looper,
        // but this stub never checks the thread and returns the same results findAll gives.
        return findAll();
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /** Long for integer fields, Double or Float for floating ones; null when there is no value. */
    public Number max(String fieldName) {
        checkValid();
        Field f = field(fieldName, null);
        Kind kind = kindOf(f.getType());
        if (kind != Kind.INTEGER && kind != Kind.DOUBLE && kind != Kind.FLOAT) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch - a number field is expected.");
        }
        Number best = null;
        for (E e : evaluate()) {
            Number v = (Number) ModelInfo.get(e, f);
            if (v != null && (best == null || compareValues(v, best) > 0)) {
                best = v;
            }
        }
        if (best == null) {
            return null;
        }
        if (kind == Kind.INTEGER) {
            return Long.valueOf(best.longValue());
        }
        if (kind == Kind.DOUBLE) {
            return Double.valueOf(best.doubleValue());
        }
        return Float.valueOf(best.floatValue());
    }
}
