/*
 * Routes Realm's generic per-class operations to four model types, Question, PersistantAction,
 * EnumAnswer and EnumAction, by comparing the requested Class or class name with each one in turn
 * and calling the matching static method on that type's RealmProxy class. An incoming object is
 * first mapped back to its model class, because a managed instance is a proxy subclass of the
 * model. Most dispatch chains end in a thrown getMissingProxyClassException, so a type outside the
 * four fails at once instead of returning null. The only shared state is the immutable
 * MODEL_CLASSES set, and newInstance fills and then clears the BaseRealm object context around
 * each proxy construction.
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
 * Declares this mediator as a Realm module over the four model classes; every dispatch chain below
 * names the same four, so adding or removing a model means changing all of them together or one
 * method will reject a class that another accepts.
 */
@io.realm.annotations.RealmModule
class SafetyDBSchemaMediator extends RealmProxyMediator {

    /**
     * Built once in the static block and wrapped unmodifiable, so getModelClasses can return this
     * single instance to every caller without copying; because it is backed by a HashSet,
     * iterating it does not follow the order of the add calls.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(io.galnovio.safety.model.Question.class);
        modelClasses.add(io.galnovio.safety.model.PersistantAction.class);
        modelClasses.add(io.galnovio.safety.model.EnumAnswer.class);
        modelClasses.add(io.galnovio.safety.model.EnumAction.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, so a caller may change the result without affecting
        // later calls; each value comes from the static getExpectedObjectSchemaInfo of the
        // matching proxy class.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(io.galnovio.safety.model.Question.class, io_galnovio_safety_model_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.safety.model.PersistantAction.class, io_galnovio_safety_model_PersistantActionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.safety.model.EnumAnswer.class, io_galnovio_safety_model_EnumAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.safety.model.EnumAction.class, io_galnovio_safety_model_EnumActionRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, validates the argument before the chain;
        // the chain itself compares with equals, so only the four exact model classes match and
        // anything else, a proxy subclass included, reaches the final throw.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return io_galnovio_safety_model_QuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return io_galnovio_safety_model_PersistantActionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return io_galnovio_safety_model_EnumAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return io_galnovio_safety_model_EnumActionRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Thrown rather than returned, so a caller of this method never receives null for an
            // unrecognised class.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The names returned here are the keys that getClazzImpl maps back, so the two methods
        // must stay paired: Question.class gives "Question", and "Question" gives back
        // Question.class.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return "Question";
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return "PersistantAction";
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return "EnumAnswer";
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return "EnumAction";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Matching is exact and case-sensitive, so "question" or a fully qualified name matches no
        // branch and throws instead of returning a class.
        checkClassName(className);

        if (className.equals("Question")) {
            return io.galnovio.safety.model.Question.class;
        } else if (className.equals("PersistantAction")) {
            return io.galnovio.safety.model.PersistantAction.class;
        } else if (className.equals("EnumAnswer")) {
            return io.galnovio.safety.model.EnumAnswer.class;
        } else if (className.equals("EnumAction")) {
            return io.galnovio.safety.model.EnumAction.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Unlike the other dispatchers this uses isAssignableFrom, so the model class and any subclass
     * of it, such as its proxy class, count as having a key; EnumAnswer, EnumAction and any
     * unrelated class get false rather than an exception, and a null clazz throws
     * NullPointerException from isAssignableFrom.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return io.galnovio.safety.model.Question.class.isAssignableFrom(clazz) || io.galnovio.safety.model.PersistantAction.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructors below take no arguments, so the realm, row, column info,
        // default-value flag and excluded fields are handed to the new object through this
        // context, which therefore must be filled before construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast here; a value that is not a BaseRealm
            // throws ClassCastException inside the try, and the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            // Checking the class after the context is set means a rejected class also passes
            // through the finally block, leaving the context cleared.
            checkClass(clazz);

            if (clazz.equals(io.galnovio.safety.model.Question.class)) {
                return clazz.cast(new io_galnovio_safety_model_QuestionRealmProxy());
            } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
                return clazz.cast(new io_galnovio_safety_model_PersistantActionRealmProxy());
            } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
                return clazz.cast(new io_galnovio_safety_model_EnumAnswerRealmProxy());
            } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
                return clazz.cast(new io_galnovio_safety_model_EnumActionRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally, whether a branch returned or threw, keeps one call's realm and
            // row from lingering in the context for the next newInstance.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set; an attempt to add to or remove from it throws
        // UnsupportedOperationException.
        return MODEL_CLASSES;
    }

    /**
     * Makes no checkClass call; the class is taken from obj itself. A managed Question is a proxy
     * subclass, so getSuperclass gives Question, while an unmanaged Question is used as it is;
     * both select the Question branch. The column info is fetched from the realm's schema and cast
     * to that proxy's own column-info type, and update, cache and flags are passed through
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Casting obj to the model type succeeds for both managed and unmanaged instances, since a
        // proxy class is a subclass of its model.
        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return clazz.cast(io_galnovio_safety_model_QuestionRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.safety.model.Question.class), (io.galnovio.safety.model.Question) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return clazz.cast(io_galnovio_safety_model_PersistantActionRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_PersistantActionRealmProxy.PersistantActionColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.safety.model.PersistantAction.class), (io.galnovio.safety.model.PersistantAction) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumAnswerRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumAnswerRealmProxy.EnumAnswerColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.safety.model.EnumAnswer.class), (io.galnovio.safety.model.EnumAnswer) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumActionRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumActionRealmProxy.EnumActionColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.safety.model.EnumAction.class), (io.galnovio.safety.model.EnumAction) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Picks the class by the same superclass-or-own-class rule as copyOrUpdate and returns the
     * long produced by that proxy's insert; the caller's cache is handed straight through, so
     * several calls can share one map.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either 
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return io_galnovio_safety_model_QuestionRealmProxy.insert(realm, (io.galnovio.safety.model.Question) object, cache);
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return io_galnovio_safety_model_PersistantActionRealmProxy.insert(realm, (io.galnovio.safety.model.PersistantAction) object, cache);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return io_galnovio_safety_model_EnumAnswerRealmProxy.insert(realm, (io.galnovio.safety.model.EnumAnswer) object, cache);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return io_galnovio_safety_model_EnumActionRealmProxy.insert(realm, (io.galnovio.safety.model.EnumAction) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * An empty collection does nothing and returns without error. Otherwise the first element
     * alone decides the target proxy: it is inserted singly, then the same iterator, already past
     * it, goes to that proxy's bulk insert, so the collection is expected to hold one model class.
     * For [q1, q2, q3] of Question, q1 takes the single insert and q2 and q3 go through the
     * iterator overload.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache, sized to the collection, is shared by the single insert and the bulk insert,
        // so whatever the first call records is present when the remaining elements are processed.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(io.galnovio.safety.model.Question.class)) {
                io_galnovio_safety_model_QuestionRealmProxy.insert(realm, (io.galnovio.safety.model.Question) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
                io_galnovio_safety_model_PersistantActionRealmProxy.insert(realm, (io.galnovio.safety.model.PersistantAction) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
                io_galnovio_safety_model_EnumAnswerRealmProxy.insert(realm, (io.galnovio.safety.model.EnumAnswer) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
                io_galnovio_safety_model_EnumActionRealmProxy.insert(realm, (io.galnovio.safety.model.EnumAction) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A collection with one element stops here and never calls the bulk overload.
            if (iterator.hasNext()) {
                if (clazz.equals(io.galnovio.safety.model.Question.class)) {
                    io_galnovio_safety_model_QuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
                    io_galnovio_safety_model_PersistantActionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
                    io_galnovio_safety_model_EnumAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
                    io_galnovio_safety_model_EnumActionRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate,
     * and the long returned is whatever that proxy returns.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either 
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return io_galnovio_safety_model_QuestionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.Question) obj, cache);
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return io_galnovio_safety_model_PersistantActionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.PersistantAction) obj, cache);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.EnumAnswer) obj, cache);
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.EnumAction) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert step for step: empty input does nothing, the first element
     * picks the proxy and is written alone, and the rest of the iterator goes to that proxy's
     * insertOrUpdate with the same cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>)((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(io.galnovio.safety.model.Question.class)) {
                io_galnovio_safety_model_QuestionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.Question) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
                io_galnovio_safety_model_PersistantActionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.PersistantAction) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
                io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.EnumAnswer) object, cache);
            } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
                io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, (io.galnovio.safety.model.EnumAction) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(io.galnovio.safety.model.Question.class)) {
                    io_galnovio_safety_model_QuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
                    io_galnovio_safety_model_PersistantActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
                    io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
                    io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Parsing is left entirely to the chosen proxy; the update flag passes through unchanged and
     * any JSONException it raises propagates to the caller as declared.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return clazz.cast(io_galnovio_safety_model_QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return clazz.cast(io_galnovio_safety_model_PersistantActionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumActionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from the stream through the chosen proxy, with no update flag, unlike
     * createOrUpdateUsingJsonObject; an IOException from the reader propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return clazz.cast(io_galnovio_safety_model_QuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return clazz.cast(io_galnovio_safety_model_PersistantActionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumActionRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always takes getSuperclass with no instanceof check, so realmObject must be a managed proxy
     * instance; for an unmanaged object the superclass is its parent type rather than its own
     * class, so its own branch would not be chosen. Each proxy starts the copy at depth 0 and
     * receives maxDepth and the shared cache unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return clazz.cast(io_galnovio_safety_model_QuestionRealmProxy.createDetachedCopy((io.galnovio.safety.model.Question) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return clazz.cast(io_galnovio_safety_model_PersistantActionRealmProxy.createDetachedCopy((io.galnovio.safety.model.PersistantAction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumAnswerRealmProxy.createDetachedCopy((io.galnovio.safety.model.EnumAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return clazz.cast(io_galnovio_safety_model_EnumActionRealmProxy.createDetachedCopy((io.galnovio.safety.model.EnumAction) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * All four model classes report false, which agrees with updateEmbeddedObject throwing a
     * not-embedded exception for each of them. There is no checkClass call here, so a null clazz
     * throws NullPointerException at the first equals, and any other class reaches the
     * missing-proxy throw.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * None of the four classes is embedded, so every recognised class throws
     * getNotEmbeddedClassException with its fully qualified name and nothing is ever updated. The
     * class comes from managedObject's superclass, so managedObject is expected to be a proxy
     * instance.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        if (clazz.equals(io.galnovio.safety.model.Question.class)) {
            throw getNotEmbeddedClassException("io.galnovio.safety.model.Question");
        } else if (clazz.equals(io.galnovio.safety.model.PersistantAction.class)) {
            throw getNotEmbeddedClassException("io.galnovio.safety.model.PersistantAction");
        } else if (clazz.equals(io.galnovio.safety.model.EnumAnswer.class)) {
            throw getNotEmbeddedClassException("io.galnovio.safety.model.EnumAnswer");
        } else if (clazz.equals(io.galnovio.safety.model.EnumAction.class)) {
            throw getNotEmbeddedClassException("io.galnovio.safety.model.EnumAction");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true; no argument or state of this mediator affects the result.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
