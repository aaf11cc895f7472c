/*
 * Connects Realm's generic persistence calls to eight model classes: each method receives a model
 * class, a class name or an instance, works out which of the eight it is, and forwards to the
 * matching static method of that model's proxy class. Anything outside the eight gets the base
 * class's missing-proxy exception. Class identity is compared with equals, so an instance is first
 * reduced to its model class by taking the superclass when it is a RealmObjectProxy. The only
 * shared state is the read-only MODEL_CLASSES set and the object context that newInstance fills
 * before building a proxy and clears afterwards. Batch inserts route the whole collection by the
 * class of its first element.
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

/**
 * Registers the class as a Realm module and supplies the RealmProxyMediator hooks. Every if-else
 * chain below lists the same eight classes, as do the schema map and MODEL_CLASSES, so adding or
 * removing a model means editing all of them, both name tables and, for keyed models,
 * hasPrimaryKeyImpl.
 */
@RealmModule
class CheckinSchemaMediator extends RealmProxyMediator {

    /**
     * Fixed set of model types this mediator handles, built once when the class loads. It is
     * read-only, so getModelClasses can hand the same instance to every caller.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Eight entries are added, one per model class. A HashSet keeps a class only once, so a
        // repeated line would leave the count unchanged.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(io.galnovio.planner.data.entity.RealmCString.class);
        modelClasses.add(io.galnovio.planner.data.entity.Detectors.class);
        modelClasses.add(io.galnovio.planner.data.entity.DetectorsAudio.class);
        modelClasses.add(io.galnovio.planner.data.entity.RealmCLong.class);
        modelClasses.add(io.galnovio.planner.data.entity.CheckinStatus.class);
        modelClasses.add(io.galnovio.planner.data.entity.Checkin.class);
        modelClasses.add(io.galnovio.planner.data.entity.LocalCheckinInfo.class);
        modelClasses.add(io.galnovio.planner.data.entity.Validators.class);
        // Wrapping in unmodifiableSet makes add or remove on the published set throw
        // UnsupportedOperationException. The local modelClasses reference goes out of scope here,
        // so nothing else holds the backing set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call, pairing each model class with the object schema its proxy
     * expects, so a caller may change the returned map without affecting later calls. The keys are
     * the same eight classes as MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each value comes from the proxy's own static getExpectedObjectSchemaInfo, so the column
        // layout is defined there, not in this map.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(io.galnovio.planner.data.entity.RealmCString.class, io_galnovio_planner_data_entity_RealmCStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.Detectors.class, io_galnovio_planner_data_entity_DetectorsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.DetectorsAudio.class, io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.RealmCLong.class, io_galnovio_planner_data_entity_RealmCLongRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.CheckinStatus.class, io_galnovio_planner_data_entity_CheckinStatusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.Checkin.class, io_galnovio_planner_data_entity_CheckinRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.LocalCheckinInfo.class, io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.planner.data.entity.Validators.class, io_galnovio_planner_data_entity_ValidatorsRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column metadata for one model by letting its proxy read the given schema info.
     * copyOrUpdate below downcasts each model's column info to that proxy's own ColumnInfo type,
     * so the proxy named here and the one cast there must be the same.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass from the base class runs before any branch, so whatever it rejects never
        // reaches the dispatch.
        checkClass(clazz);

        // Starts as null, but every path below either assigns it or throws, so null is never
        // returned.
        ColumnInfo columnInfo = null;
        // Branch order does not matter: each test is an exact equals on a distinct class, so
        // Checkin and CheckinStatus, for instance, can never both match.
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            columnInfo = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            columnInfo = io_galnovio_planner_data_entity_DetectorsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            columnInfo = io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            columnInfo = io_galnovio_planner_data_entity_RealmCLongRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            columnInfo = io_galnovio_planner_data_entity_CheckinStatusRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            columnInfo = io_galnovio_planner_data_entity_CheckinRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            columnInfo = io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            columnInfo = io_galnovio_planner_data_entity_ValidatorsRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // A class that passes checkClass but is not equal to one of the eight ends here,
            // including a subclass of a model, because the tests use equals rather than
            // isAssignableFrom.
            throw getMissingProxyClassException(clazz);
        }
        return columnInfo;
    }

    /**
     * Maps a model class to the name stored for it. Each name is the class's simple Java name, and
     * getClazzImpl holds the reverse mapping, so a rename must be made in both tables. For
     * example, Detectors.class gives "Detectors", and getClazzImpl("Detectors") gives
     * Detectors.class back.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Same null-then-assign pattern as createColumnInfo; no branch leaves it null.
        String realmClassName = null;
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            realmClassName = "RealmCString";
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            realmClassName = "Detectors";
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            realmClassName = "DetectorsAudio";
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            realmClassName = "RealmCLong";
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            realmClassName = "CheckinStatus";
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            realmClassName = "Checkin";
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            realmClassName = "LocalCheckinInfo";
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            realmClassName = "Validators";
        } else {
            throw getMissingProxyClassException(clazz);
        }
        return realmClassName;
    }

    /**
     * Inverse of getSimpleClassNameImpl. Comparison is exact and case-sensitive, so "checkin" or
     * "Checkin " with a trailing space falls through to the exception rather than matching
     * Checkin.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Runs before any comparison. A null className that got past it would throw
        // NullPointerException at the first equals call.
        checkClassName(className);

        Class<? extends RealmModel> clazz = null;
        if (className.equals("RealmCString")) {
            clazz = io.galnovio.planner.data.entity.RealmCString.class;
        } else if (className.equals("Detectors")) {
            clazz = io.galnovio.planner.data.entity.Detectors.class;
        } else if (className.equals("DetectorsAudio")) {
            clazz = io.galnovio.planner.data.entity.DetectorsAudio.class;
        } else if (className.equals("RealmCLong")) {
            clazz = io.galnovio.planner.data.entity.RealmCLong.class;
        } else if (className.equals("CheckinStatus")) {
            clazz = io.galnovio.planner.data.entity.CheckinStatus.class;
        } else if (className.equals("Checkin")) {
            clazz = io.galnovio.planner.data.entity.Checkin.class;
        } else if (className.equals("LocalCheckinInfo")) {
            clazz = io.galnovio.planner.data.entity.LocalCheckinInfo.class;
        } else if (className.equals("Validators")) {
            clazz = io.galnovio.planner.data.entity.Validators.class;
        } else {
            // The exception is built from the name string rather than a class, using the base
            // class's String overload.
            throw getMissingProxyClassException(className);
        }
        return clazz;
    }

    /**
     * Reports whether a class has a primary key. Only CheckinStatus, Checkin and LocalCheckinInfo
     * answer true; the other five models, and any unrelated class, answer false without throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Unlike the equals chains elsewhere, isAssignableFrom also accepts subclasses. A proxy
        // class of Checkin, whose superclass is Checkin, therefore yields true just as
        // Checkin.class does.
        return io.galnovio.planner.data.entity.CheckinStatus.class.isAssignableFrom(clazz) || io.galnovio.planner.data.entity.Checkin.class.isAssignableFrom(clazz) || io.galnovio.planner.data.entity.LocalCheckinInfo.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for a row. The realm, row, column info, default-value flag and
     * excluded field list are stored in the shared object context first, and only then is the
     * proxy's no-argument constructor called. The values reach the new object through that context
     * rather than through constructor parameters.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and reused for both set and clear, so the two calls act on
        // the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Must happen before any proxy is constructed. The cast of baseRealm throws
            // ClassCastException for anything that is not a BaseRealm, and that exception still
            // passes through the finally block.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Called inside the try, after set, so a class rejected here still has the context
            // cleared by finally.
            checkClass(clazz);

            if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_RealmCStringRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_DetectorsRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_DetectorsAudioRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_RealmCLongRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_CheckinStatusRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_CheckinRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy());
            } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
                return clazz.cast(new io_galnovio_planner_data_entity_ValidatorsRealmProxy());
            } else {
                // An unknown class throws while the context is still set; the finally block then
                // clears it.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally resets the context whether a proxy was returned or an exception
            // was thrown. The values for this row are therefore not left in place for the next
            // newInstance call.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared read-only set itself, not a copy. A caller that needs a modifiable
        // set must copy it first.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm or updates it through the model's proxy. The update flag,
     * cache and import flags are passed through unchanged, together with the column info looked up
     * from the realm's schema and downcast to that proxy's own ColumnInfo type.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Proxy instances and plain model instances both resolve to the model class here, so a
        // managed Checkin and a new Checkin take the same branch.
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            // The cast of obj to the model type matches because clazz was derived from obj itself
            // and has just been compared with that type.
            return clazz.cast(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.RealmCString.class), (io.galnovio.planner.data.entity.RealmCString) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_DetectorsRealmProxy.DetectorsColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.Detectors.class), (io.galnovio.planner.data.entity.Detectors) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.DetectorsAudioColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.DetectorsAudio.class), (io.galnovio.planner.data.entity.DetectorsAudio) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCLongRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCLongRealmProxy.RealmCLongColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.RealmCLong.class), (io.galnovio.planner.data.entity.RealmCLong) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinStatusRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_CheckinStatusRealmProxy.CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.CheckinStatus.class), (io.galnovio.planner.data.entity.CheckinStatus) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_CheckinRealmProxy.CheckinColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.Checkin.class), (io.galnovio.planner.data.entity.Checkin) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.LocalCheckinInfo.class), (io.galnovio.planner.data.entity.LocalCheckinInfo) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_ValidatorsRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_ValidatorsRealmProxy.ValidatorsColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.planner.data.entity.Validators.class), (io.galnovio.planner.data.entity.Validators) obj, update, cache, flags));
        } else {
            // An object whose model class is not one of the eight, such as a non-proxy subclass of
            // a model, is rejected here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through its proxy and returns the long that the proxy's insert
     * returns. The caller's cache map is passed on unchanged, so calls made with the same map all
     * see the same entries.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Same class resolution as copyOrUpdate: a RealmObjectProxy is reduced to its superclass,
        // anything else is used as is. A null object throws NullPointerException at getClass,
        // because null fails the instanceof test.
        Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            return io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, (io.galnovio.planner.data.entity.RealmCString) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return io_galnovio_planner_data_entity_DetectorsRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Detectors) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insert(realm, (io.galnovio.planner.data.entity.DetectorsAudio) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return io_galnovio_planner_data_entity_RealmCLongRealmProxy.insert(realm, (io.galnovio.planner.data.entity.RealmCLong) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insert(realm, (io.galnovio.planner.data.entity.CheckinStatus) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return io_galnovio_planner_data_entity_CheckinRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Checkin) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insert(realm, (io.galnovio.planner.data.entity.LocalCheckinInfo) object, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return io_galnovio_planner_data_entity_ValidatorsRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Validators) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a batch using one cache map for both per-class calls. The first element goes through
     * the single-object insert. The same iterator, already past that element, is then handed to
     * the proxy's iterator overload for the rest.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized from the collection's size, which is read once here before iteration
        // starts.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: nothing is inserted, no class is checked, and the
        // unused cache is discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The class of this one element decides the routing for the whole batch. Callers must
            // therefore pass a collection of a single model type; a Checkin followed by Detectors
            // objects would send the Detectors to Checkin's iterator insert.
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Same eight-way routing as the single-object insert, but the long it returns is
            // discarded.
            if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
                io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, (io.galnovio.planner.data.entity.RealmCString) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
                io_galnovio_planner_data_entity_DetectorsRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Detectors) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
                io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insert(realm, (io.galnovio.planner.data.entity.DetectorsAudio) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
                io_galnovio_planner_data_entity_RealmCLongRealmProxy.insert(realm, (io.galnovio.planner.data.entity.RealmCLong) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
                io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insert(realm, (io.galnovio.planner.data.entity.CheckinStatus) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
                io_galnovio_planner_data_entity_CheckinRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Checkin) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
                io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insert(realm, (io.galnovio.planner.data.entity.LocalCheckinInfo) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
                io_galnovio_planner_data_entity_ValidatorsRealmProxy.insert(realm, (io.galnovio.planner.data.entity.Validators) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection this test is false and the work ends after the single
            // insert. With three Checkin objects, one goes through the branch above and the other
            // two through Checkin's iterator insert.
            if (iterator.hasNext()) {
                // Reuse the clazz from above since all the objects are of the same class
                if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
                    io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
                    io_galnovio_planner_data_entity_DetectorsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
                    io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
                    io_galnovio_planner_data_entity_RealmCLongRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
                    io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
                    io_galnovio_planner_data_entity_CheckinRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
                    io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
                    io_galnovio_planner_data_entity_ValidatorsRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update counterpart of insert, with the same class resolution and the
     * same hand-off of the caller's cache. The returned long comes straight from the proxy.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // A proxy instance resolves to its model superclass, so an object already managed by a
        // realm routes the same way as a new instance of that model.
        Class<? extends RealmModel> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            return io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.RealmCString) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return io_galnovio_planner_data_entity_DetectorsRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Detectors) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.DetectorsAudio) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return io_galnovio_planner_data_entity_RealmCLongRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.RealmCLong) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.CheckinStatus) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return io_galnovio_planner_data_entity_CheckinRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Checkin) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.LocalCheckinInfo) obj, cache);
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return io_galnovio_planner_data_entity_ValidatorsRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Validators) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch form of insertOrUpdate, built like the batch insert. The first element's class picks
     * the proxy, the single-object call handles that element, and the proxy's iterator overload
     * handles the remainder.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Both the single-object call and the iterator call receive this same map instance.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Empty input returns without touching the realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // A null first element throws NullPointerException here, before anything is written.
            Class<? extends RealmModel> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
                io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.RealmCString) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
                io_galnovio_planner_data_entity_DetectorsRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Detectors) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
                io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.DetectorsAudio) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
                io_galnovio_planner_data_entity_RealmCLongRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.RealmCLong) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
                io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.CheckinStatus) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
                io_galnovio_planner_data_entity_CheckinRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Checkin) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
                io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.LocalCheckinInfo) object, cache);
            } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
                io_galnovio_planner_data_entity_ValidatorsRealmProxy.insertOrUpdate(realm, (io.galnovio.planner.data.entity.Validators) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held exactly one element, since the iterator is then
            // exhausted.
            if (iterator.hasNext()) {
                // Reuse the clazz from above since all the objects are of the same class
                if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
                    io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
                    io_galnovio_planner_data_entity_DetectorsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
                    io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
                    io_galnovio_planner_data_entity_RealmCLongRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
                    io_galnovio_planner_data_entity_CheckinStatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
                    io_galnovio_planner_data_entity_CheckinRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
                    io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
                    io_galnovio_planner_data_entity_ValidatorsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from a JSONObject through the proxy for clazz. The update flag
     * is passed through as given, and a JSONException raised while reading fields propagates to
     * the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // The proxy's result is cast back to E. The branch is chosen by equals on clazz, so the
        // requested type and the proxy's model type are the same.
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCLongRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinStatusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_ValidatorsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from a JsonReader through the proxy for clazz. The reader is handed over as
     * is, and an IOException raised while reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is passed anywhere, so a rejected class leaves the stream
        // untouched by this method.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCLongRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinStatusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_ValidatorsRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy through the proxy, passing the caller's maxDepth and cache map on
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is always
        // generated by RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        // The superclass is taken directly, without the instanceof check that copyOrUpdate and
        // insert use.
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            // The literal 0 is the current depth passed alongside maxDepth, so each top-level
            // detached copy begins counting from zero.
            return clazz.cast(io_galnovio_planner_data_entity_RealmCStringRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.RealmCString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.Detectors) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_DetectorsAudioRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.DetectorsAudio) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_RealmCLongRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.RealmCLong) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinStatusRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.CheckinStatus) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_CheckinRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.Checkin) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.LocalCheckinInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return clazz.cast(io_galnovio_planner_data_entity_ValidatorsRealmProxy.createDetachedCopy((io.galnovio.planner.data.entity.Validators) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every branch returns false, so none of the eight models is embedded. Unlike
     * hasPrimaryKeyImpl, a class outside the eight throws instead of returning false.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * isEmbedded is false for all eight models, so every known class throws the not-embedded
     * exception naming its fully qualified class, and any other class throws the missing-proxy
     * exception. No branch returns normally.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDest, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because managedDest is always
        // generated by RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedDest.getClass().getSuperclass();
        // The branch is chosen from managedDest's class alone; unmanagedSrc is not inspected.
        if (clazz.equals(io.galnovio.planner.data.entity.RealmCString.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.RealmCString");
        } else if (clazz.equals(io.galnovio.planner.data.entity.Detectors.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.Detectors");
        } else if (clazz.equals(io.galnovio.planner.data.entity.DetectorsAudio.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.DetectorsAudio");
        } else if (clazz.equals(io.galnovio.planner.data.entity.RealmCLong.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.RealmCLong");
        } else if (clazz.equals(io.galnovio.planner.data.entity.CheckinStatus.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.CheckinStatus");
        } else if (clazz.equals(io.galnovio.planner.data.entity.Checkin.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.Checkin");
        } else if (clazz.equals(io.galnovio.planner.data.entity.LocalCheckinInfo.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.LocalCheckinInfo");
        } else if (clazz.equals(io.galnovio.planner.data.entity.Validators.class)) {
            throw getNotEmbeddedClassException("io.galnovio.planner.data.entity.Validators");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true unconditionally to the base class; no state is read.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
