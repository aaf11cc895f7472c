/*
 * Dispatches schema and object operations for the two models, KeyValueEntry and KeyValueDict, to
 * the matching static methods of their proxy classes. Each branch is chosen by comparing a
 * resolved model class with equals. Methods that receive an object resolve its class first: a
 * RealmObjectProxy instance maps to its superclass, and any other instance maps to its own class.
 * The insert methods for collections route every element by the class of the first one. For a
 * class that is neither model, every class-taking method except hasPrimaryKeyImpl ends in an
 * exception. The set of models is fixed when the class loads.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class SchemaMediator extends RealmProxyMediator {

    /**
     * The two model classes this mediator serves. The set is wrapped as unmodifiable, and
     * getModelClasses returns this same instance, so a caller's add or remove throws
     * UnsupportedOperationException instead of changing it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 2 matches the two classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(io.galnovio.ds.keyvalue.model.KeyValueEntry.class);
        modelClasses.add(io.galnovio.ds.keyvalue.model.KeyValueDict.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new mutable map is built on each call, keyed by the same two classes as MODEL_CLASSES.
        // Each value is the schema that the class's proxy expects.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        map.put(io.galnovio.ds.keyvalue.model.KeyValueEntry.class, io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(io.galnovio.ds.keyvalue.model.KeyValueDict.class, io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Dispatch uses equals, so only the exact model class matches. A proxy subclass passed
        // here reaches the exception branch, unlike in hasPrimaryKeyImpl.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The returned short names must stay identical to the strings accepted by getClazzImpl. For
     * example, KeyValueDict.class gives "KeyValueDict", and that name gives back
     * KeyValueDict.class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return "KeyValueEntry";
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return "KeyValueDict";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // The comparison is exact and case-sensitive, so a name such as "keyvalueentry" matches
        // neither branch.
        if (className.equals("KeyValueEntry")) {
            return io.galnovio.ds.keyvalue.model.KeyValueEntry.class;
        } else if (className.equals("KeyValueDict")) {
            return io.galnovio.ds.keyvalue.model.KeyValueDict.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom also accepts a proxy subclass of either model. Both models report a
        // primary key, and any other class gets false here rather than an exception.
        return io.galnovio.ds.keyvalue.model.KeyValueEntry.class.isAssignableFrom(clazz) || io.galnovio.ds.keyvalue.model.KeyValueDict.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The shared object context is filled with the realm, row, column info and field options
        // before the proxy is constructed. The finally block clears it on every exit.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set runs before checkClass, so a rejected class would leave the context populated if
            // the clear were not in finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
                // clazz.cast returns the proxy typed as E. This succeeds because the proxy is an
                // instance of the model class it was just compared against.
                return clazz.cast(new io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy());
            } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
                return clazz.cast(new io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed KeyValueEntry is a RealmObjectProxy, so getSuperclass yields
        // KeyValueEntry.class. An unmanaged KeyValueEntry resolves to its own class. Both take
        // this branch.
        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            // The model's column info is read from the realm's schema and cast to the proxy's own
            // column-info type. It is passed on together with update, cache and flags.
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.KeyValueEntryColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.keyvalue.model.KeyValueEntry.class), (io.galnovio.ds.keyvalue.model.KeyValueEntry) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.KeyValueDictColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.keyvalue.model.KeyValueDict.class), (io.galnovio.ds.keyvalue.model.KeyValueDict) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            // The long result comes straight from the proxy's insert. The caller's cache map is
            // forwarded, so calls that share a map also share its entries.
            return io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insert(realm, (io.galnovio.ds.keyvalue.model.KeyValueEntry) object, cache);
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insert(realm, (io.galnovio.ds.keyvalue.model.KeyValueDict) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map, sized to the collection, is passed to both insert calls below. Entries recorded
        // while inserting the first element are therefore present while the rest are inserted.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips the whole block: nothing is inserted and nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
    
            if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
                io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insert(realm, (io.galnovio.ds.keyvalue.model.KeyValueEntry) object, cache);
            } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
                io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insert(realm, (io.galnovio.ds.keyvalue.model.KeyValueDict) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // next() has already consumed the first element, so the proxy's iterator-based insert
            // receives the second element onwards. A one-element collection stops here.
            if (iterator.hasNext()) {
                // the remaining elements are routed by the clazz of the first element
                // only the same clazz variants should reach to this method
                if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
                    io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
                    io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // This mirrors insert(Realm, RealmModel, Map) in its class resolution and its return of
        // the proxy's long result, but calls insertOrUpdate.
        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.keyvalue.model.KeyValueEntry) obj, cache);
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.keyvalue.model.KeyValueDict) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in insert above, one cache serves the first element and the remaining ones, and an
        // empty collection does nothing.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
    
            if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
                io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.keyvalue.model.KeyValueEntry) object, cache);
            } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
                io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.keyvalue.model.KeyValueDict) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator resumes after the first element, which was already handled individually
            // above.
            if (iterator.hasNext()) {
                // the remaining elements are routed by the clazz of the first element
                // only the same clazz variants should reach to this method
                if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
                    io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
                    io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // json and update go unchanged to the proxy of the requested class. The cast back to E
        // matches because the branch has compared clazz to that model.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader goes to the chosen proxy unchanged. Any IOException from reading propagates
        // to the caller.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The superclass is taken unconditionally, so realmObject is expected to be a proxy
        // instance. The copy starts at depth 0, with maxDepth and cache passed through.
        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueEntryRealmProxy.createDetachedCopy((io.galnovio.ds.keyvalue.model.KeyValueEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return clazz.cast(io_galnovio_ds_keyvalue_model_KeyValueDictRealmProxy.createDetachedCopy((io.galnovio.ds.keyvalue.model.KeyValueDict) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Neither model is embedded, so both branches answer false. Any other class throws rather
        // than returning false.
        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject (Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // Every path throws. Either model gets getNotEmbeddedClassException with its fully
        // qualified name, and any other class gets the missing proxy exception.
        if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueEntry.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.keyvalue.model.KeyValueEntry");
        } else if (clazz.equals(io.galnovio.ds.keyvalue.model.KeyValueDict.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.keyvalue.model.KeyValueDict");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
