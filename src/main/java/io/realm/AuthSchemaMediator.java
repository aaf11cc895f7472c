/*
 * Maps each of six Realm model classes to its matching proxy class and sends every schema,
 * construction, copy, insert and JSON request to that proxy's static method. Each dispatching
 * method first works out the model class, either from the Class argument or from the object, where
 * a proxy instance is traced back to its superclass. It then walks a fixed chain of exact equality
 * checks in the same order of classes. A class outside the six falls through to the base class's
 * missing-proxy exception. The only shared state is the read-only MODEL_CLASSES set, and
 * newInstance fills and clears BaseRealm's object context around each construction.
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
 * The classes this mediator covers are fixed by the hardcoded branches below, so adding a model
 * means extending MODEL_CLASSES, the schema map and every dispatch chain together; missing one
 * chain leaves that method throwing for the new class.
 */
@RealmModule
class AuthSchemaMediator extends RealmProxyMediator {

    /**
     * Read-only set of the six model classes this mediator serves, built once when the class loads
     * and handed out by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 6 matches the number of entries added below.
        Set<Class<? extends RealmModel>> tmpSet = new HashSet<Class<? extends RealmModel>>(6);
        tmpSet.add(io.galnovio.domain.SimpleSwContent.class);
        tmpSet.add(io.galnovio.domain.AppConfig.class);
        tmpSet.add(io.galnovio.domain.WSUser.class);
        tmpSet.add(io.galnovio.domain.CustomProperties.class);
        tmpSet.add(io.galnovio.domain.player.Team.class);
        tmpSet.add(io.galnovio.domain.app.content.UserGroup.class);
        // Any caller's add or remove on the unmodifiable view throws
        // UnsupportedOperationException, and tmpSet is not kept anywhere else, so the contents
        // cannot change after this point.
        MODEL_CLASSES = Collections.unmodifiableSet(tmpSet);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller that changes the result does not affect
        // later calls; each value is the proxy's own static schema description for that class.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(io.galnovio.domain.SimpleSwContent.class, io_galnovio_domain_SimpleSwContentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.AppConfig.class, io_galnovio_domain_AppConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.WSUser.class, io_galnovio_domain_WSUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.CustomProperties.class, io_galnovio_domain_CustomPropertiesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.player.Team.class, io_galnovio_domain_player_TeamRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.galnovio.domain.app.content.UserGroup.class, io_galnovio_domain_app_content_UserGroupRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Builds the column mapping for one model class from the given schema info by delegating to
     * that class's proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Matching uses equals, so only the six exact model classes reach a proxy; any other
        // class, including a subclass of a model, ends in getMissingProxyClassException.
        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return io_galnovio_domain_SimpleSwContentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return io_galnovio_domain_AppConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return io_galnovio_domain_WSUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The returned strings are schema names and must stay identical to the strings tested in
        // getClazzImpl, because the two methods are inverses: Team.class from the player package
        // gives "Team", and "Team" gives that class back.
        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return "SimpleSwContent";
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return "AppConfig";
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return "WSUser";
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return "CustomProperties";
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return "Team";
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return "UserGroup";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Lookup is by exact, case-sensitive string equality, so "team" does not match "Team" and
        // reaches the missing-proxy exception.
        checkClassName(className);

        if (className.equals("SimpleSwContent")) {
            return io.galnovio.domain.SimpleSwContent.class;
        } else if (className.equals("AppConfig")) {
            return io.galnovio.domain.AppConfig.class;
        } else if (className.equals("WSUser")) {
            return io.galnovio.domain.WSUser.class;
        } else if (className.equals("CustomProperties")) {
            return io.galnovio.domain.CustomProperties.class;
        } else if (className.equals("Team")) {
            return io.galnovio.domain.player.Team.class;
        } else if (className.equals("UserGroup")) {
            return io.galnovio.domain.app.content.UserGroup.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Uses isAssignableFrom, so a subclass of any of the six, such as a proxy instance's
        // class, also counts. Every listed class reports a primary key, and any other class
        // returns false instead of throwing as the equals-based methods do.
        return io.galnovio.domain.SimpleSwContent.class.isAssignableFrom(clazz) ||
                io.galnovio.domain.AppConfig.class.isAssignableFrom(clazz) ||
                io.galnovio.domain.WSUser.class.isAssignableFrom(clazz) ||
                io.galnovio.domain.CustomProperties.class.isAssignableFrom(clazz) ||
                io.galnovio.domain.player.Team.class.isAssignableFrom(clazz) ||
                io.galnovio.domain.app.content.UserGroup.class.isAssignableFrom(clazz);
    }

    /**
     * Creates a proxy object for clazz while the row, column info and realm are held in the object
     * context; baseRealm is typed Object and is cast to BaseRealm.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
                                                ColumnInfo columnInfo, boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context is fetched before the try block so the finally block clears the same
        // instance that was set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default-value flag and excluded fields are stored
            // before any proxy is constructed, so construction happens while they are in place; if
            // baseRealm is not a BaseRealm the cast throws ClassCastException and the finally
            // block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check runs only after the context is set, so a failure here also relies on
            // the finally block to undo that step.
            checkClass(clazz);

            if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                return clazz.cast(new io_galnovio_domain_SimpleSwContentRealmProxy());
            } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                return clazz.cast(new io_galnovio_domain_AppConfigRealmProxy());
            } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                return clazz.cast(new io_galnovio_domain_WSUserRealmProxy());
            } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                return clazz.cast(new io_galnovio_domain_CustomPropertiesRealmProxy());
            } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                return clazz.cast(new io_galnovio_domain_player_TeamRealmProxy());
            } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                return clazz.cast(new io_galnovio_domain_app_content_UserGroupRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means an exception from the class check, the cast or a
            // constructor leaves no realm or row behind in the context for the next object created
            // from it.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared read-only set itself rather than a copy.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is true, through the
     * proxy of the object's model class.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxy instances whose superclass is the model class, so a managed
        // Team resolves to Team, while an unmanaged Team is already its own class. A null obj
        // fails here with NullPointerException, since instanceof is false and getClass is then
        // called on null.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            // The column info is read from the realm's schema and cast to the proxy's own
            // column-info type; the update flag, cache and import flags are passed to the proxy
            // unchanged.
            return (E) clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.SimpleSwContent.class), (io.galnovio.domain.SimpleSwContent) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_AppConfigRealmProxy.AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class), (io.galnovio.domain.AppConfig) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_WSUserRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_WSUserRealmProxy.WSUserColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.WSUser.class), (io.galnovio.domain.WSUser) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_CustomPropertiesRealmProxy.CustomPropertiesColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.CustomProperties.class), (io.galnovio.domain.CustomProperties) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_TeamRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_player_TeamRealmProxy.TeamColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.player.Team.class), (io.galnovio.domain.player.Team) obj, update, cache, flags));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_UserGroupRealmProxy.UserGroupColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.content.UserGroup.class), (io.galnovio.domain.app.content.UserGroup) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its model class's proxy and returns whatever long that proxy's
     * insert returns.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Class resolution works as in copyOrUpdate; the caller's cache map is handed to the proxy
        // unchanged, so entries added by one call are visible to later calls that use the same
        // map.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, (io.galnovio.domain.SimpleSwContent) object, cache);
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return io_galnovio_domain_AppConfigRealmProxy.insert(realm, (io.galnovio.domain.AppConfig) object, cache);
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return io_galnovio_domain_WSUserRealmProxy.insert(realm, (io.galnovio.domain.WSUser) object, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, (io.galnovio.domain.CustomProperties) object, cache);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.insert(realm, (io.galnovio.domain.player.Team) object, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, (io.galnovio.domain.app.content.UserGroup) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection does nothing: the iterator yields no first element, so no class is
        // resolved and no proxy is called.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the single insert of the first element
        // and the bulk insert that follows, so both calls see the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // Only this first element decides which proxy handles the whole collection.
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, (io.galnovio.domain.SimpleSwContent) object, cache);
            } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                io_galnovio_domain_AppConfigRealmProxy.insert(realm, (io.galnovio.domain.AppConfig) object, cache);
            } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                io_galnovio_domain_WSUserRealmProxy.insert(realm, (io.galnovio.domain.WSUser) object, cache);
            } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, (io.galnovio.domain.CustomProperties) object, cache);
            } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                // Example: for a list of three Team objects the first goes through this
                // single-object insert and the other two through the iterator overload below,
                // which continues from the second element because the iterator has already moved
                // past the first.
                io_galnovio_domain_player_TeamRealmProxy.insert(realm, (io.galnovio.domain.player.Team) object, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, (io.galnovio.domain.app.content.UserGroup) object, cache);
            } else {
                // An unknown first element throws before the bulk step, so no later element in the
                // collection is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // The remaining objects share the first object's class
            if (iterator.hasNext()) {
                // The same iterator is handed on, already past the first element, so the first
                // object is not inserted a second time.
                if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                    io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                    io_galnovio_domain_AppConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                    io_galnovio_domain_WSUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                    io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                    io_galnovio_domain_player_TeamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                    io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same class resolution and dispatch as the single-object insert, calling insertOrUpdate on
     * the proxy instead of insert.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.SimpleSwContent) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.AppConfig) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.WSUser) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.CustomProperties) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.Team) obj, cache);
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserGroup) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Mirrors the collection insert above with insertOrUpdate: an empty collection does
        // nothing, and the class of the first element picks the proxy for all of them.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Shared between the call for the first element and the iterator call that follows, sized
        // to the collection.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.SimpleSwContent) object, cache);
            } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.AppConfig) object, cache);
            } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.WSUser) object, cache);
            } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.CustomProperties) object, cache);
            } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.player.Team) object, cache);
            } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, (io.galnovio.domain.app.content.UserGroup) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining objects share the first object's class
            if (iterator.hasNext()) {
                // Reached only when a second element exists; a one-element collection is handled
                // entirely by the call above.
                if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
                    io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
                    io_galnovio_domain_AppConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
                    io_galnovio_domain_WSUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
                    io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
                    io_galnovio_domain_player_TeamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
                    io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
                    throws JSONException {
        // The proxy is chosen by the requested class, not by anything in the JSON; the update flag
        // is passed through unchanged and a JSONException raised by the proxy propagates to the
        // caller.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return clazz.cast(io_galnovio_domain_WSUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is handed to the proxy in whatever position the caller left it, and an
        // IOException raised while reading propagates.
        checkClass(clazz);

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return clazz.cast(io_galnovio_domain_WSUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, the superclass is taken in every case, so the argument is expected
        // to be a proxy instance; a null argument throws NullPointerException here.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            // The proxy is called with a starting depth of 0 and the caller's maxDepth, and the
            // cache map is passed to it unchanged.
            return (E) clazz.cast(io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy((io.galnovio.domain.SimpleSwContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return (E) clazz.cast(io_galnovio_domain_AppConfigRealmProxy.createDetachedCopy((io.galnovio.domain.AppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return (E) clazz.cast(io_galnovio_domain_WSUserRealmProxy.createDetachedCopy((io.galnovio.domain.WSUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return (E) clazz.cast(io_galnovio_domain_CustomPropertiesRealmProxy.createDetachedCopy((io.galnovio.domain.CustomProperties) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return (E) clazz.cast(io_galnovio_domain_player_TeamRealmProxy.createDetachedCopy((io.galnovio.domain.player.Team) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return (E) clazz.cast(io_galnovio_domain_app_content_UserGroupRealmProxy.createDetachedCopy((io.galnovio.domain.app.content.UserGroup) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // All six classes answer false; a class outside them throws rather than answering false,
        // so this cannot be used to test arbitrary classes.
        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            return false;
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every branch throws: none of the six classes is embedded, so a known class gets a
        // not-embedded exception carrying its fully qualified name, and any other class gets the
        // missing-proxy exception; no path returns normally.
        Class<?> clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(io.galnovio.domain.SimpleSwContent.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.SimpleSwContent");
        } else if (clazz.equals(io.galnovio.domain.AppConfig.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.AppConfig");
        } else if (clazz.equals(io.galnovio.domain.WSUser.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.WSUser");
        } else if (clazz.equals(io.galnovio.domain.CustomProperties.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.CustomProperties");
        } else if (clazz.equals(io.galnovio.domain.player.Team.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.player.Team");
        } else if (clazz.equals(io.galnovio.domain.app.content.UserGroup.class)) {
            throw getNotEmbeddedClassException("io.galnovio.domain.app.content.UserGroup");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // A constant true that does not depend on the model classes or any state.
        return true;
    }
}
