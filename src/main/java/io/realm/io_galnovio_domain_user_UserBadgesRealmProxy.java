/*
 * Maps the UserBadges model onto a Realm table with a nullable integer primary key idUser, a
 * nullable integer global, and an ordered list of links to Badges rows. Each instance is a live
 * view of one row: field reads and writes go through proxyState and columnInfo, which
 * realm$injectObjectContext copies from a thread-local context that the creating code fills in
 * just before construction and clears just after. The static methods bring outside data into the
 * table: JSON objects and streams, unmanaged objects through copyOrUpdate, copy and update, and
 * bulk writes through insert and insertOrUpdate, which return row keys. All of them pass a
 * per-call cache keyed by source object, so an object reached twice, including through cycles via
 * Badges, maps to a single row. createDetachedCopy goes the other way, building an unmanaged graph
 * down to a given depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.user.Badges;
import io.galnovio.domain.user.UserBadges;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class io_galnovio_domain_user_UserBadgesRealmProxy extends UserBadges
  implements RealmObjectProxy, io_galnovio_domain_user_UserBadgesRealmProxyInterface {

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the column keys for the three persisted fields, resolved against the schema of an opened
   * realm, so field access uses a key instead of a lookup by name.
   */
  static final class UserBadgesColumnInfo extends ColumnInfo {
    long idUserColKey;
    long globalColKey;
    long badgesColKey;

    /**
     * Resolves each column key by property name in the "UserBadges" object schema; super(3) sizes
     * the base storage for exactly these three columns.
     */
    UserBadgesColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserBadges");
      this.idUserColKey = addColumnDetails("idUser", "idUser", objectSchemaInfo);
      this.globalColKey = addColumnDetails("global", "global", objectSchemaInfo);
      this.badgesColKey = addColumnDetails("badges", "badges", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean); copy(src, this) carries over the three keys that the
     * base constructor does not set.
     */
    UserBadgesColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserBadgesColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserBadgesColumnInfo src = (UserBadgesColumnInfo) rawSrc;
      final UserBadgesColumnInfo dst = (UserBadgesColumnInfo) rawDst;
      dst.idUserColKey = src.idUserColKey;
      dst.globalColKey = src.globalColKey;
      dst.badgesColKey = src.badgesColKey;
    }
  }

  private static final String NO_ALIAS = "";

  /**
   * Set together with proxyState by realm$injectObjectContext; every getter and setter depends on
   * it to find columns.
   */
  private UserBadgesColumnInfo columnInfo;
  private ProxyState<UserBadges> proxyState;
  /**
   * Created lazily by realmGet$badges and reused afterwards, so repeated calls return the same
   * RealmList wrapping the row's link list.
   */
  private RealmList<Badges> badgesRealmList;

  /**
   * proxyState must already be set when this body runs, by realm$injectObjectContext reading the
   * context that the creator filled in; a null proxyState here would throw NullPointerException.
   * Marking construction finished switches the setters from their default-value branch to normal
   * writes.
   */
  io_galnovio_domain_user_UserBadgesRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // The early return keeps a second call from replacing state that was already injected.
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local, so construction must happen on the thread that set it and
    // before it is cleared, as newProxyInstance and the update paths do.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (UserBadgesColumnInfo) context.getColumnInfo();

    proxyState = new ProxyState<UserBadges>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$idUser() {
    // Checks that the owning realm is still usable before any row is read; the other accessors do
    // the same.
    proxyState.getRealm$realm().checkIfValid();
    // The column is nullable (isRequired is false in the schema), so a null cell maps to a null
    // Long rather than 0.
    if (proxyState.getRow$realm().isNull(columnInfo.idUserColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.idUserColKey);
  }

  @Override
  public void realmSet$idUser(Long value) {
    // While construction is still running, any value the model assigns to the key is dropped,
    // because the row was already created with its key.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // This is the primary key of the object. Calling this method outside the constructor is not
    // supported
    throw new RealmException("Primary key field 'idUser' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$global() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.globalColKey)) {
      return null;
    }
    // Stored as a long and narrowed to int; values only reach this column from an Integer, so they
    // fit.
    return (int) proxyState.getRow$realm().getLong(columnInfo.globalColKey);
  }

  @Override
  public void realmSet$global(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // During construction, field defaults from the model are written only when the creator asked
      // for them; otherwise the row keeps what it was created with.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The trailing true marks the write as a default value while the object is being built.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.globalColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.globalColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // After construction, null clears the cell and any other value overwrites it.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.globalColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.globalColKey, value);
    }
  }

  @Override
  public RealmList<Badges> realmGet$badges() {
    // The cached wrapper stays valid because it reads through the OsList to the row, not through a
    // snapshot.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (badgesRealmList != null) {
      return badgesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.badgesColKey);
      badgesRealmList = new RealmList<Badges>(Badges.class, osList, proxyState.getRealm$realm());
      return badgesRealmList;
    }
  }

  @Override
  public void realmSet$badges(RealmList<Badges> value) {
    // During construction the list is written only when defaults are accepted and "badges" is not
    // in the exclude list; JSON import excludes it so that it can fill the list itself.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("badges")) {
        return;
      }
      // An unmanaged list may hold unmanaged Badges; each one is copied into this realm first,
      // because only managed rows have object keys to link to. Null items and items already
      // managed are kept as they are.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Badges> original = value;
        value = new RealmList<Badges>();
        for (Badges item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList ulist = proxyState.getRow$realm().getModelList(columnInfo.badgesColKey);
    // Keeps the link list's identity where possible. Example: a stored list of 3 and a new list of
    // 3 get slots 0 to 2 overwritten in place; a new list of 2 takes the else branch, which
    // empties the list and appends 2 links.
    if (value != null && value.size() == ulist.size()) {
      // For lists of equal lengths, each element is set directly
      for (int i = 0, size = value.size(); i < size; i++) {
        RealmModel linkedObject = value.get(i);
        // Throws if the element is not a valid managed object of this realm, since only such an
        // object has a row key to store.
        proxyState.checkValidObject(linkedObject);
        ulist.setRow(i,
            ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // A null value ends with the stored list emptied, not left unchanged.
      ulist.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0, size = value.size(); i < size; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        ulist.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  /**
   * Describes the table this class expects: "UserBadges", not embedded, with capacity for three
   * persisted properties and no computed ones.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserBadges", false, 3, 0);
    // idUser is the primary key, not indexed and not required; global has the same type but is not
    // a key. Both accept null.
    builder.addPersistedProperty("", "idUser", RealmFieldType.INTEGER, true, false, false);
    builder.addPersistedProperty("", "global", RealmFieldType.INTEGER, false, false, false);
    // badges is a list of links to the Badges table.
    builder.addPersistedLinkProperty("", "badges", RealmFieldType.LIST, "Badges");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static UserBadgesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserBadgesColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "UserBadges";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserBadges";
  }

  @SuppressWarnings("cast")
  public static UserBadges createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Collects fields that the model's defaults must not write while a new object is being
    // created.
    final List<String> excludeFields = new ArrayList<String>(1);
    UserBadges obj = null;
    // In update mode an existing row is looked up by idUser. JSONObject.isNull is also true when
    // the key is absent, so a missing idUser searches for the row whose key is null.
    if (update) {
      Table table = realm.getTable(UserBadges.class);
      UserBadgesColumnInfo columnInfo = (UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class);
      long pkColumnKey = columnInfo.idUserColKey;
      long rowIndex = Table.NO_MATCH;
      if (json.isNull("idUser")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstLong(pkColumnKey, json.getLong("idUser"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context is filled just long enough to build a proxy over the found row, with
          // defaults disabled; finally clears it even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserBadges.class), false, Collections.<String> emptyList());
          obj = new io.realm.io_galnovio_domain_user_UserBadgesRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when not updating or when no row matched. A new row is then created with the JSON
    // key, and a missing idUser key is rejected.
    if (obj == null) {
      // Excluding badges keeps model defaults out of the list, because the JSON value will replace
      // it below.
      if (json.has("badges")) {
        excludeFields.add("badges");
      }
      if (json.has("idUser")) {
        if (json.isNull("idUser")) {
          obj = realm.createObjectInternal(UserBadges.class, null, true, excludeFields);
        } else {
          obj = realm.createObjectInternal(UserBadges.class, json.getLong("idUser"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idUser'.");
      }
    }

    final io_galnovio_domain_user_UserBadgesRealmProxyInterface objProxy = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) obj;
    // Only keys present in the JSON are applied. An explicit null clears the field, and an absent
    // key leaves the existing or default value in place.
    if (json.has("global")) {
      if (json.isNull("global")) {
        objProxy.realmSet$global(null);
      } else {
        objProxy.realmSet$global((int) json.getInt("global"));
      }
    }
    if (json.has("badges")) {
      if (json.isNull("badges")) {
        objProxy.realmSet$badges(null);
      } else {
        // A JSON array replaces the whole list: it is cleared, then each element is created or
        // updated as a Badges row, following the same update flag, and appended in array order.
        objProxy.realmGet$badges().clear();
        JSONArray array = json.getJSONArray("badges");
        for (int i = 0; i < array.length(); i++) {
          Badges item = io_galnovio_domain_user_BadgesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$badges().add(item);
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object into an unmanaged UserBadges and then writes it with
   * copyToRealmOrUpdate, so an existing row with the same idUser is updated rather than
   * duplicated.
   */
  @SuppressWarnings("cast")
  public static UserBadges createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final UserBadges obj = new UserBadges();
    final io_galnovio_domain_user_UserBadgesRealmProxyInterface objProxy = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // idUser may be null, and an explicit null still counts as present for the key check after
      // the loop.
      if (name.equals("idUser")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$idUser((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$idUser(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("global")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$global((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$global(null);
        }
      } else if (name.equals("badges")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$badges(null);
        } else {
          // A fresh unmanaged list is set before reading, and each nested object is read by the
          // Badges stream reader and appended in order.
          objProxy.realmSet$badges(new RealmList<Badges>());
          reader.beginArray();
          while (reader.hasNext()) {
            Badges item = io_galnovio_domain_user_BadgesRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$badges().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unknown property names are skipped along with their whole value, so extra JSON fields
        // are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object has been consumed, so the reader has already moved past
    // it when this throws.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idUser'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row in a proxy by filling the thread-local context, constructing, and
   * clearing. Defaults are disabled and no fields are excluded.
   */
  static io_galnovio_domain_user_UserBadgesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserBadges.class), false, Collections.<String> emptyList());
    io.realm.io_galnovio_domain_user_UserBadgesRealmProxy obj = new io.realm.io_galnovio_domain_user_UserBadgesRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the managed UserBadges for object. An unfrozen proxy that already belongs to this
   * realm file is returned unchanged; anything else is resolved from the cache, updated in place
   * when update is true and the key exists, or copied into a new row.
   */
  public static UserBadges copyOrUpdate(Realm realm, UserBadgesColumnInfo columnInfo, UserBadges object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      BaseRealm myContext = objProxy.realmGet$proxyState().getRealm$realm();
      if (myContext != null) {
        // A proxy from a realm on another thread is refused before any path comparison.
        if (myContext.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (myContext.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache holds sources already handled during this call, so shared or cyclic references
    // resolve to the same managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserBadges) cachedRealmObject;
    } else {
      UserBadges realmObject = null;
      // canUpdate drops to false when no row holds the key, so an update request for an unknown
      // key falls through to copy and creates the row.
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(UserBadges.class);
        long pkColumnKey = columnInfo.idUserColKey;
        Number value = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnKey);
        } else {
          rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject = new io.realm.io_galnovio_domain_user_UserBadgesRealmProxy();
            // Cached before update runs so that nested Badges which point back to this source
            // resolve to this proxy instead of recursing.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        } else {
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, columnInfo, realmObject, object, cache, flags);
      } else {
        return copy(realm, columnInfo, object, update, cache, flags);
      }
    }
  }

  /**
   * Creates a new row from newObject's scalar fields, then links its badges. Each list item comes
   * from the cache or from Badges copyOrUpdate with the same update flag and cache.
   */
  public static UserBadges copy(Realm realm, UserBadgesColumnInfo columnInfo,
      UserBadges newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Repeats the cache check because copy can be called directly, not only through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserBadges) cachedRealmObject;
    }

    io_galnovio_domain_user_UserBadgesRealmProxyInterface realmObjectSource = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) newObject;

    Table table = realm.getTable(UserBadges.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idUserColKey, realmObjectSource.realmGet$idUser());
    builder.addInteger(columnInfo.globalColKey, realmObjectSource.realmGet$global());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    io_galnovio_domain_user_UserBadgesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<Badges> badgesList = realmObjectSource.realmGet$badges();
    if (badgesList != null) {
      // The new row's list is cleared before filling, so the result holds exactly the source's
      // items in source order. A null source list leaves it untouched.
      RealmList<Badges> badgesRealmList = realmObjectCopy.realmGet$badges();
      badgesRealmList.clear();
      for (int i = 0; i < badgesList.size(); i++) {
        Badges badgesItem = badgesList.get(i);
        Badges cachebadges = (Badges) cache.get(badgesItem);
        if (cachebadges != null) {
          badgesRealmList.add(cachebadges);
        } else {
          badgesRealmList.add(io_galnovio_domain_user_BadgesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_BadgesRealmProxy.BadgesColumnInfo) realm.getSchema().getColumnInfo(Badges.class), badgesItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row through native table calls without building proxies and returns its
   * object key. A managed, unfrozen object from this realm file just returns its existing key.
   */
  public static long insert(Realm realm, UserBadges object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(UserBadges.class);
    long tableNativePtr = table.getNativePtr();
    UserBadgesColumnInfo columnInfo = (UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class);
    long pkColumnKey = columnInfo.idUserColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      // A non-null key is looked up with its long value; a null key is found through the null
      // search above.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
    }
    // Unlike insertOrUpdate, an existing row with the same key is an error, and
    // throwDuplicatePrimaryKeyException throws instead of reusing that row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the badges are written, so a Badges item that leads back to this object
    // finds its key in the cache.
    cache.put(object, rowIndex);
    Integer realmGet$global = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$global();
    // A null global is not written, leaving the new row's cell as it was created.
    if (realmGet$global != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.globalColKey, rowIndex, realmGet$global, false);
    }

    RealmList<Badges> badgesList = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$badges();
    // Links are appended in list order to the new row's list. Items already in the cache reuse
    // their key; the rest are inserted through Badges insert sharing the same cache.
    if (badgesList != null) {
      OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesColKey);
      for (Badges badgesItem : badgesList) {
        Long cacheItemIndexbadges = cache.get(badgesItem);
        if (cacheItemIndexbadges == null) {
          cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insert(realm, badgesItem, cache);
        }
        badgesOsList.addRow(cacheItemIndexbadges);
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insert that shares one table lookup and one cache across all objects. It returns
   * nothing; the keys written are left in the cache.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserBadges.class);
    long tableNativePtr = table.getNativePtr();
    UserBadgesColumnInfo columnInfo = (UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class);
    long pkColumnKey = columnInfo.idUserColKey;
    // Reassigned for every object before use; it is declared outside the loop only to be reused.
    long rowIndex = Table.NO_MATCH;
    while (objects.hasNext()) {
      RealmModel object = (RealmModel) objects.next();
      // Skips objects already written earlier in the batch or reached through another object's
      // badges, so the same instance in the iterator twice yields one row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        // Objects already managed by this realm are only recorded with their existing key and are
        // not written again.
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      Object primaryKeyValue = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Integer realmGet$global = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$global();
      if (realmGet$global != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.globalColKey, rowIndex, realmGet$global, false);
      }

      RealmList<Badges> badgesList = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$badges();
      if (badgesList != null) {
        OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesColKey);
        for (Badges badgesItem : badgesList) {
          Long cacheItemIndexbadges = cache.get(badgesItem);
          if (cacheItemIndexbadges == null) {
            cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insert(realm, badgesItem, cache);
          }
          badgesOsList.addRow(cacheItemIndexbadges);
        }
      }

    }
  }

  /**
   * Like insert, but a row with the same idUser is reused and overwritten instead of raising a
   * duplicate-key error.
   */
  public static long insertOrUpdate(Realm realm, UserBadges object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(UserBadges.class);
    long tableNativePtr = table.getNativePtr();
    UserBadgesColumnInfo columnInfo = (UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class);
    long pkColumnKey = columnInfo.idUserColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
    }
    // Without an else branch, a found row is simply reused, which makes this an upsert.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
    }
    cache.put(object, rowIndex);
    Integer realmGet$global = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$global();
    if (realmGet$global != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.globalColKey, rowIndex, realmGet$global, false);
    } else {
      // Null is written explicitly because a reused row may still hold an earlier value.
      Table.nativeSetNull(tableNativePtr, columnInfo.globalColKey, rowIndex, false);
    }

    // The list is opened on both new and reused rows, because either may need links replaced.
    OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesColKey);
    RealmList<Badges> badgesList = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$badges();
    // Mirrors realmSet$badges: equal sizes overwrite each slot in place, other sizes empty the
    // list and append. A null source list therefore leaves the stored list empty.
    if (badgesList != null && badgesList.size() == badgesOsList.size()) {
      // For lists of equal lengths, each element is set directly
      int objects = badgesList.size();
      for (int i = 0; i < objects; i++) {
        Badges badgesItem = badgesList.get(i);
        Long cacheItemIndexbadges = cache.get(badgesItem);
        if (cacheItemIndexbadges == null) {
          cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, badgesItem, cache);
        }
        badgesOsList.setRow(i, cacheItemIndexbadges);
      }
    } else {
      badgesOsList.removeAll();
      if (badgesList != null) {
        for (Badges badgesItem : badgesList) {
          Long cacheItemIndexbadges = cache.get(badgesItem);
          if (cacheItemIndexbadges == null) {
            cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, badgesItem, cache);
          }
          badgesOsList.addRow(cacheItemIndexbadges);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate that shares one table lookup and one cache. Each object follows
   * the same upsert rules, and objects already in the cache are skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(UserBadges.class);
    long tableNativePtr = table.getNativePtr();
    UserBadgesColumnInfo columnInfo = (UserBadgesColumnInfo) realm.getSchema().getColumnInfo(UserBadges.class);
    long pkColumnKey = columnInfo.idUserColKey;
    long rowIndex = Table.NO_MATCH;
    while (objects.hasNext()) {
      RealmModel object = (RealmModel) objects.next();
      // Objects handled earlier in the batch, or reached as nested Badges, are not written a
      // second time.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      Object primaryKeyValue = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$idUser());
      }
      cache.put(object, rowIndex);
      Integer realmGet$global = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$global();
      if (realmGet$global != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.globalColKey, rowIndex, realmGet$global, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.globalColKey, rowIndex, false);
      }

      OsList badgesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.badgesColKey);
      RealmList<Badges> badgesList = ((io_galnovio_domain_user_UserBadgesRealmProxyInterface) object).realmGet$badges();
      if (badgesList != null && badgesList.size() == badgesOsList.size()) {
        // For lists of equal lengths, each element is set directly
        int objectscount = badgesList.size();
        for (int i = 0; i < objectscount; i++) {
          Badges badgesItem = badgesList.get(i);
          Long cacheItemIndexbadges = cache.get(badgesItem);
          if (cacheItemIndexbadges == null) {
            cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, badgesItem, cache);
          }
          badgesOsList.setRow(i, cacheItemIndexbadges);
        }
      } else {
        badgesOsList.removeAll();
        if (badgesList != null) {
          for (Badges badgesItem : badgesList) {
            Long cacheItemIndexbadges = cache.get(badgesItem);
            if (cacheItemIndexbadges == null) {
              cacheItemIndexbadges = io_galnovio_domain_user_BadgesRealmProxy.insertOrUpdate(realm, badgesItem, cache);
            }
            badgesOsList.addRow(cacheItemIndexbadges);
          }
        }
      }

    }
  }

  /**
   * Builds an unmanaged copy of realmObject. Depth counts the link hops from the root call, and
   * nothing deeper than maxDepth is copied. Example: maxDepth 0 gives only idUser and global with
   * badges null; maxDepth 1 also copies each Badges at depth 1.
   */
  public static UserBadges createDetachedCopy(UserBadges realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null object or one past the limit yields null, which the caller stores in the parent's
    // field or list.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserBadges unmanagedObject;
    // The cache maps each managed source to its unmanaged copy and the smallest depth at which it
    // was reached, so shared objects are copied once.
    if (cachedObject == null) {
      unmanagedObject = new UserBadges();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (UserBadges) cachedObject.object;
      }
      unmanagedObject = (UserBadges) cachedObject.object;
      // Reached only at a smaller depth than before: the same instance is refilled from here, so
      // links that were cut off earlier at the limit can now be copied.
      cachedObject.minDepth = currentDepth;
    }
    io_galnovio_domain_user_UserBadgesRealmProxyInterface unmanagedCopy = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) unmanagedObject;
    io_galnovio_domain_user_UserBadgesRealmProxyInterface realmSource = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) realmObject;
    // The owning realm is read here but not used afterwards.
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Deep copy of idUser
    unmanagedCopy.realmSet$idUser(realmSource.realmGet$idUser());
    // Deep copy of global
    unmanagedCopy.realmSet$global(realmSource.realmGet$global());
    // Deep copy of badges
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$badges(null);
    } else {
      RealmList<Badges> managedbadgesList = realmSource.realmGet$badges();
      RealmList<Badges> unmanagedbadgesList = new RealmList<Badges>();
      unmanagedCopy.realmSet$badges(unmanagedbadgesList);
      int nextDepth = currentDepth + 1;
      int size = managedbadgesList.size();
      for (int i = 0; i < size; i++) {
        Badges item = io_galnovio_domain_user_BadgesRealmProxy.createDetachedCopy(managedbadgesList.get(i), nextDepth, maxDepth, cache);
        unmanagedbadgesList.add(item);
      }
    }
    return unmanagedObject;
  }

  /**
   * Overwrites the row behind realmObject with every field of newObject in a single builder write
   * and returns realmObject. Each Badges item is resolved from the cache or through Badges
   * copyOrUpdate with update forced to true.
   */
  static UserBadges update(Realm realm, UserBadgesColumnInfo columnInfo, UserBadges realmObject,
      UserBadges newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    io_galnovio_domain_user_UserBadgesRealmProxyInterface realmObjectTarget = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) realmObject;
    io_galnovio_domain_user_UserBadgesRealmProxyInterface realmObjectSource = (io_galnovio_domain_user_UserBadgesRealmProxyInterface) newObject;
    Table table = realm.getTable(UserBadges.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.addInteger(columnInfo.idUserColKey, realmObjectSource.realmGet$idUser());
    builder.addInteger(columnInfo.globalColKey, realmObjectSource.realmGet$global());

    RealmList<Badges> badgesList = realmObjectSource.realmGet$badges();
    // The full list is rebuilt as managed objects first, because the builder stores links, not
    // unmanaged items.
    if (badgesList != null) {
      RealmList<Badges> badgesManagedCopy = new RealmList<Badges>();
      for (int i = 0; i < badgesList.size(); i++) {
        Badges badgesItem = badgesList.get(i);
        Badges cachebadges = (Badges) cache.get(badgesItem);
        if (cachebadges != null) {
          badgesManagedCopy.add(cachebadges);
        } else {
          badgesManagedCopy.add(io_galnovio_domain_user_BadgesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_user_BadgesRealmProxy.BadgesColumnInfo) realm.getSchema().getColumnInfo(Badges.class), badgesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.badgesColKey, badgesManagedCopy);
    } else {
      // A null source list is written as an empty list, so the stored links are cleared.
      builder.addObjectList(columnInfo.badgesColKey, new RealmList<Badges>());
    }

    // The write happens only here; every field added above is applied together to the existing row
    // that matches the key.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash combines realm path, table name and object key, the same identity that equals
    // checks apart from the version.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits. Example: key 5 gives 5, while key 4294967297 (2^32 + 1)
    // gives (2^32 + 1) XOR 1 = 2^32, which casts to 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same proxy class, so a plain UserBadges never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    io_galnovio_domain_user_UserBadgesRealmProxy aUserBadges = (io_galnovio_domain_user_UserBadgesRealmProxy)o;

    BaseRealm otherRealm = aUserBadges.proxyState.getRealm$realm();
    String path = proxyState.getRealm$realm().getPath();
    String otherPath = otherRealm.getPath();
    // Path strings are compared with null handled on both sides; different realm files are never
    // equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen object and a live object for the same row are not equal.
    if (otherRealm.isFrozen() != proxyState.getRealm$realm().isFrozen()) return false;
    // Both realms must also be at the same version, so the same row seen from two different
    // versions compares unequal.
    if (!otherRealm.sharedRealm.getVersionID().equals(proxyState.getRealm$realm().sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aUserBadges.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // After the realm and table match, the object key alone decides equality; field values are not
    // compared.
    if (proxyState.getRow$realm().getObjectKey() != aUserBadges.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
