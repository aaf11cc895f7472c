/*
 * Routes Realm's per-model work for five entity classes to each class's paired proxy: expected
 * schema, column info, class-name lookup, object construction, copying, single and bulk inserts,
 * JSON import and detached copies. Each method first resolves the model class, using the proxy's
 * superclass when it is handed a managed object. It then walks a fixed if-chain over the five
 * classes and calls the matching proxy's static method, throwing the base mediator's missing-proxy
 * exception for anything else. The only state held here is the immutable model-class set, while
 * newInstance fills and clears the object context from BaseRealm around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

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

/**
 * Every chain below tests the five model classes with exact equality, so adding or removing a
 * model means changing each chain together with the model set, the schema map and both name
 * lookups. Otherwise one operation would accept a class that another rejects.
 */
@io.realm.annotations.RealmModule
class PlannerSchemaMediator extends RealmProxyMediator {

    /**
     * Fixed set of the model classes this mediator serves, built once when the class loads and
     * shared by every getModelClasses call. It must list exactly the classes handled by the
     * dispatch chains.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 5 matches the number of entries added. This mutable set is used only here,
        // before it is wrapped.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(io.galnovio.ds.planner.v2.entity.Timeslot.class);
        modelClasses.add(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class);
        modelClasses.add(io.galnovio.ds.planner.v2.entity.RealmCString.class);
        modelClasses.add(io.galnovio.ds.planner.v2.entity.Planner.class);
        modelClasses.add(io.galnovio.ds.planner.v2.entity.RealmCLong.class);
        // Callers that receive this set from getModelClasses get the unmodifiable view and cannot
        // add or remove models. The wrapped HashSet is not reachable anywhere else.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, asking each proxy for the schema it expects for its class.
     * The keys are the same five classes as MODEL_CLASSES, so a model left out here would have no
     * expected schema even if the other chains handled it.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(io.galnovio.ds.planner.v2.entity.Timeslot.class, io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class, io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.ds.planner.v2.entity.RealmCString.class, io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.ds.planner.v2.entity.Planner.class, io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.ds.planner.v2.entity.RealmCLong.class, io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column-index holder for one model, built by that model's proxy from the given
     * schema info. The argument must be the model class itself, because equality is exact and a
     * proxy subclass would reach the missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Branch order here and in every other chain is Timeslot, TimeslotProperties,
        // RealmCString, Planner, RealmCLong. The order does not change results, since the tests
        // are exact and cannot overlap.
        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the five. The exception is built by the base mediator
            // and thrown from here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the simple name used for it in the schema. getClazzImpl below is its
     * inverse, so the two must use identical strings: Planner.class gives "Planner" and "Planner"
     * gives back Planner.class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return "Timeslot";
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return "TimeslotProperties";
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return "RealmCString";
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return "Planner";
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return "RealmCLong";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse lookup by name using case-sensitive String.equals. A name such as "planner" matches
     * nothing and ends in the missing-proxy exception built from the name.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("Timeslot")) {
            return io.galnovio.ds.planner.v2.entity.Timeslot.class;
        } else if (className.equals("TimeslotProperties")) {
            return io.galnovio.ds.planner.v2.entity.TimeslotProperties.class;
        } else if (className.equals("RealmCString")) {
            return io.galnovio.ds.planner.v2.entity.RealmCString.class;
        } else if (className.equals("Planner")) {
            return io.galnovio.ds.planner.v2.entity.Planner.class;
        } else if (className.equals("RealmCLong")) {
            return io.galnovio.ds.planner.v2.entity.RealmCLong.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Only Timeslot and Planner report a primary key. isAssignableFrom means a proxy subclass of
     * either also answers true. Any other class, known or unknown, answers false instead of
     * throwing, because this method makes no checkClass call.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return io.galnovio.ds.planner.v2.entity.Timeslot.class.isAssignableFrom(clazz)
      	 || io.galnovio.ds.planner.v2.entity.Planner.class.isAssignableFrom(clazz)
        ;
    }

    /**
     * Creates an empty proxy bound to an existing row. The realm, row, column info, default-value
     * flag and excluded fields are not passed to the proxy constructor; they are placed in the
     * object context first, where the new proxy can read them.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, before the try, so the finally block clears the same
        // instance that was filled.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filling the context must happen before the constructor runs. checkClass comes after
            // it, but a failure there still reaches the finally below.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                // clazz.cast succeeds only if the proxy is an instance of the requested model
                // class, the same proxy-subclasses-model relation the superclass lookups elsewhere
                // depend on.
                return clazz.cast(new io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy());
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                return clazz.cast(new io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy());
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                return clazz.cast(new io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy());
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                return clazz.cast(new io_galnovio_ds_planner_v2_entity_PlannerRealmProxy());
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                return clazz.cast(new io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps this call's values out of the next construction that uses
            // the context, whether the proxy was built or an exception was thrown.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself on every call, not a new set.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored row when update is true. It hands the
     * object to its model's proxy together with that class's column info from the realm's schema.
     * The cache and import flags pass through unchanged, so nested copies made by the proxy share
     * the same cache.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxy instances whose superclass is the model class, so the
        // superclass is taken for them, while an unmanaged object is already of the model class.
        // Either way, the equality tests below then compare against model classes.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            // The column info is cast to the proxy's own ColumnInfo type, which holds when the
            // schema obtained it through createColumnInfo above for the same class.
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.TimeslotColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.planner.v2.entity.Timeslot.class), (io.galnovio.ds.planner.v2.entity.Timeslot) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.TimeslotPropertiesColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class), (io.galnovio.ds.planner.v2.entity.TimeslotProperties) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.planner.v2.entity.RealmCString.class), (io.galnovio.ds.planner.v2.entity.RealmCString) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.PlannerColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.planner.v2.entity.Planner.class), (io.galnovio.ds.planner.v2.entity.Planner) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.copyOrUpdate(realm, (io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.RealmCLongColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.ds.planner.v2.entity.RealmCLong.class), (io.galnovio.ds.planner.v2.entity.RealmCLong) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's insert and returns the proxy's long result unchanged.
     * The caller's cache is passed to the proxy, which is where it is read and filled.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.Timeslot) object, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.TimeslotProperties) object, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.RealmCString) object, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.Planner) object, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.RealmCLong) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a batch by dispatching the first element on its own to learn its class, then handing
     * the rest of the same iterator to that class's proxy. Every remaining element is therefore
     * sent to the first element's proxy. An empty collection inserts nothing, and a one-element
     * collection uses only the first step.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the element count, is shared by the single insert and the bulk
        // insert, so both steps see the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // Advancing the iterator here keeps the first element from being passed to the bulk
            // call a second time.
            object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.Timeslot) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.TimeslotProperties) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.RealmCString) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.Planner) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insert(realm, (io.galnovio.ds.planner.v2.entity.RealmCLong) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
        // Example: for three Planner objects a, b and c, a was written above and the iterator now
        // stands at b, so PlannerRealmProxy.insert receives b and c. With a single element this
        // test fails and nothing more happens.
        if (iterator.hasNext()) {
            // Resolves the class the same way as the ternary above, split into proxy and plain
            // cases, so the proxy chosen here is the one used for the first element.
            if (object instanceof RealmObjectProxy) {
                Class clazz = object.getClass().getSuperclass();
                if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                    io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            } else {
                Class clazz = object.getClass();
                if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                    io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single insert, but through each proxy's insertOrUpdate. The long result
     * is returned unchanged.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.Timeslot) obj, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.TimeslotProperties) obj, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.RealmCString) obj, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.Planner) obj, cache);
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.RealmCLong) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert: the first element is written alone to pick the proxy, and the rest
     * of the iterator goes to that proxy's insertOrUpdate with the shared cache. The empty and
     * single-element cases behave as they do there.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            object = iterator.next();
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.Timeslot) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.TimeslotProperties) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.RealmCString) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.Planner) object, cache);
            } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insertOrUpdate(realm, (io.galnovio.ds.planner.v2.entity.RealmCLong) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
        // Example: for Timeslot objects x and y, x is handled above and
        // TimeslotRealmProxy.insertOrUpdate receives an iterator positioned at y.
        if (iterator.hasNext()) {
            if (object instanceof RealmObjectProxy) {
                Class clazz = object.getClass().getSuperclass();
                if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                    io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            } else {
                Class clazz = object.getClass();
                if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
                    io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
                    io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
                    io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested class from an already parsed JSON object. The
     * update flag goes to the proxy as is, and any JSONException the proxy raises propagates to
     * the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return clazz.cast(io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from a streaming JSON reader. The reader is left
     * wherever the proxy stops reading, and IOException propagates.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links up to maxDepth levels, with the
     * proxy starting at depth 0. The cache is passed through to the proxy, which keeps its
     * per-object copy data there.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // getSuperclass is taken without checking for a proxy, so the argument must be managed. A
        // plain model instance resolves to its own superclass, which matches none of the five and
        // ends in the missing-proxy exception.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotRealmProxy.createDetachedCopy((io.galnovio.ds.planner.v2.entity.Timeslot) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_TimeslotPropertiesRealmProxy.createDetachedCopy((io.galnovio.ds.planner.v2.entity.TimeslotProperties) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCStringRealmProxy.createDetachedCopy((io.galnovio.ds.planner.v2.entity.RealmCString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_PlannerRealmProxy.createDetachedCopy((io.galnovio.ds.planner.v2.entity.Planner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return (E) clazz.cast(io_galnovio_ds_planner_v2_entity_RealmCLongRealmProxy.createDetachedCopy((io.galnovio.ds.planner.v2.entity.RealmCLong) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * None of the five models is embedded, so each known class answers false. An unknown class
     * throws instead of answering, and no checkClass call happens first.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Because isEmbedded is false for every model here, each known class is rejected with the
     * not-embedded exception named by its full class name. An unknown class gets the missing-proxy
     * exception, so this method never performs an update.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed object is a proxy, so its superclass gives the model class. The unmanaged
        // argument is never inspected.
        Class clazz = managedObject.getClass().getSuperclass();

        if (clazz.equals(io.galnovio.ds.planner.v2.entity.Timeslot.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.planner.v2.entity.Timeslot");
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.TimeslotProperties.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.planner.v2.entity.TimeslotProperties");
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCString.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.planner.v2.entity.RealmCString");
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.Planner.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.planner.v2.entity.Planner");
        } else if (clazz.equals(io.galnovio.ds.planner.v2.entity.RealmCLong.class)) {
            throw getNotEmbeddedClassException("io.galnovio.ds.planner.v2.entity.RealmCLong");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true, whatever the state of the mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
