/*
 * Maps the FormsData model onto a Realm table row. The persisted columns are a string primary key
 * viewName, the nullable strings formName, criteria, emitter and locale, a nullable integer
 * updatedAt, a required boolean withParent and a list of strings data. A managed instance takes
 * its Realm, row and column keys from the thread-local object context when
 * realm$injectObjectContext runs. After that, every getter and setter goes straight to that row
 * once the Realm has been checked. The static methods move objects in and out of Realm: JSON
 * import, copyOrUpdate (which leads to copy or update), bulk insert and insertOrUpdate through
 * native table calls, and createDetachedCopy back to an unmanaged object. Each of them finds
 * existing rows by viewName and treats a null key as a value to search for.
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
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.forms.FormsData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of FormsData whose values live only in the bound row; the instance itself keeps
 * just proxyState, the column keys and a cached wrapper for the data list.
 */
public class io_galnovio_domain_forms_FormsDataRealmProxy extends FormsData
    implements RealmObjectProxy, io_galnovio_domain_forms_FormsDataRealmProxyInterface {

  /**
   * Holds the column key of each of the eight persisted properties for one schema. The keys are
   * looked up by property name, so they stay right whatever order the columns have in the stored
   * table.
   */
  static final class FormsDataColumnInfo extends ColumnInfo {
    long viewNameColKey;
    long formNameColKey;
    long updatedAtColKey;
    long criteriaColKey;
    long emitterColKey;
    long withParentColKey;
    long localeColKey;
    long dataColKey;

    FormsDataColumnInfo(OsSchemaInfo schemaInfo) {
      // 8 is the number of columns added below; it must change together with them if a property is
      // added or removed.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormsData");
      this.viewNameColKey = addColumnDetails("viewName", "viewName", objectSchemaInfo);
      this.formNameColKey = addColumnDetails("formName", "formName", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.criteriaColKey = addColumnDetails("criteria", "criteria", objectSchemaInfo);
      this.emitterColKey = addColumnDetails("emitter", "emitter", objectSchemaInfo);
      this.withParentColKey = addColumnDetails("withParent", "withParent", objectSchemaInfo);
      this.localeColKey = addColumnDetails("locale", "locale", objectSchemaInfo);
      this.dataColKey = addColumnDetails("data", "data", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean): the base class takes the mutability flag, and copy(src, this) then
     * carries over every key.
     */
    FormsDataColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new FormsDataColumnInfo(this, mutable);
    }

    /**
     * Must assign every key field; a key left out here would stay 0 in copies and send later reads
     * and writes to the wrong column.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final FormsDataColumnInfo src = (FormsDataColumnInfo) rawSrc;
      final FormsDataColumnInfo dst = (FormsDataColumnInfo) rawDst;
      dst.viewNameColKey = src.viewNameColKey;
      dst.formNameColKey = src.formNameColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.criteriaColKey = src.criteriaColKey;
      dst.emitterColKey = src.emitterColKey;
      dst.withParentColKey = src.withParentColKey;
      dst.localeColKey = src.localeColKey;
      dst.dataColKey = src.dataColKey;
    }
  }

  /**
   * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every caller
   * shares one schema description.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set together with proxyState by realm$injectObjectContext; both are null until that runs.
   */
  private FormsDataColumnInfo columnInfo;
  private ProxyState<FormsData> proxyState;
  /**
   * Lazily created wrapper over the native string list, reused by later realmGet$data calls on
   * this same instance.
   */
  private RealmList<String> dataRealmList;
  private static final String NO_ALIAS = "";

  /**
   * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it from
   * the thread-local context. The static methods below set that context right before constructing
   * and clear it after. Ending construction switches the setters from their construction branch to
   * ordinary row writes.
   */
  io_galnovio_domain_forms_FormsDataRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returning early keeps a second call from replacing a state that is already bound to a row.
    if (this.proxyState != null) {
      return;
    }

    // The context carries the Realm, row, column info, default-value flag and excluded field names
    // for the object being built on this thread.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FormsDataColumnInfo) context.getColumnInfo();

    this.proxyState = new ProxyState<FormsData>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public String realmGet$viewName() {
    // Every accessor checks the owning Realm before touching the row, so no read or write reaches
    // a row of a Realm that is no longer usable from here.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.viewNameColKey);
  }

  /**
   * viewName is the primary key, so it can only be given while the object is under construction,
   * and even then nothing is stored here because the key is fixed when the row is created. After
   * construction any call throws, even with the value already stored.
   */
  public void realmSet$viewName(String value) {
    if (!proxyState.isUnderConstruction()) {
      proxyState.getRealm$realm().checkIfValid();
      throw new RealmException("Primary key field 'viewName' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$formName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formNameColKey);
  }

  public void realmSet$formName(String value) {
    // While under construction, a write happens only if the context accepts default values, and it
    // goes through the table with true as the last argument; after construction it is a plain row
    // write. Null clears the column, which the schema allows since formName is not required.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.formNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.formNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.formNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.formNameColKey, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    // The null check must come first because the row read yields a primitive long, which cannot
    // stand for a missing value.
    if (proxyState.getRow$realm().isNull(columnInfo.updatedAtColKey)) {
      return null;
    }
    return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * Same two-branch pattern as the string setters; a null Long clears the column instead of being
   * unboxed.
   */
  public void realmSet$updatedAt(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.updatedAtColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.updatedAtColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$criteria() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.criteriaColKey);
  }

  public void realmSet$criteria(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.criteriaColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.criteriaColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.criteriaColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.criteriaColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$emitter() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emitterColKey);
  }

  public void realmSet$emitter(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.emitterColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.emitterColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.emitterColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.emitterColKey, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$withParent() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.withParentColKey);
  }

  /**
   * withParent is a required boolean, so there is no null branch and each call writes the given
   * value.
   */
  public void realmSet$withParent(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
          row.getTable().setBoolean(columnInfo.withParentColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.withParentColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$locale() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localeColKey);
  }

  public void realmSet$locale(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.localeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.localeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.localeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.localeColKey, value);
  }

  /**
   * Example: the first call wraps the native list and stores the wrapper; a second call returns
   * that same RealmList object without another native lookup.
   */
  public RealmList<String> realmGet$data() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (dataRealmList != null) {
      return dataRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.dataColKey, RealmFieldType.STRING_LIST);
      dataRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
      return dataRealmList;
    }
  }

  /**
   * Under construction the list is left alone when defaults are not accepted or when "data" is
   * among the excluded fields. createOrUpdateUsingJsonObject adds it there when the JSON has a
   * data key, so the list is filled from the JSON afterwards.
   */
  public void realmSet$data(RealmList<String> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("data")) {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.dataColKey, RealmFieldType.STRING_LIST);
    // The stored list is cleared before anything else, so a null value leaves it empty and a
    // non-null one replaces rather than appends. Example: stored [a, b] set to [c, null] ends as
    // [c, null].
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (String item : value) {
      if (item == null) {
        osList.addNull();
      } else {
        osList.addString(item);
      }
    }
  }

  /**
   * Only viewName is marked as the primary key and only withParent as required, which is why the
   * JSON readers below reject null for withParent alone. The 8 matches the number of persisted
   * properties added.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FormsData", false, 8, 0);
    builder.addPersistedProperty("", "viewName", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "formName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "criteria", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "emitter", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("", "withParent", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("", "locale", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedValueListProperty("", "data", RealmFieldType.STRING_LIST, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * The keys are resolved against the given schema, so the result only fits the Realm whose schema
   * was passed in.
   */
  public static FormsDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new FormsDataColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "FormsData";
  }

  /**
   * The same name the schema builder and FormsDataColumnInfo use to find the table.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "FormsData";
  }

  /**
   * With update true, the row whose viewName matches the JSON is reused; otherwise, or when none
   * matches, a new row is created with that key. Fields are then written only for keys present in
   * the JSON: an absent key keeps the stored value and an explicit null writes null. Example:
   * {"viewName":"v1","locale":null} on an existing row v1 clears locale and leaves formName as it
   * was.
   */
  @SuppressWarnings("cast")
  public static FormsData createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(1);
    io_galnovio_domain_forms_FormsDataRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(FormsData.class);
      final FormsDataColumnInfo columnInfo = (FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class);
      long pkColumnKey = columnInfo.viewNameColKey;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is also true for an absent key, so with update on JSON without viewName
      // this searches for a row whose key is null.
      if (json.isNull("viewName")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("viewName"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is cleared in finally so that a failure while constructing does not leave
        // this thread's context pointing at the row.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormsData.class), false, Collections.<String> emptyList());
          obj = new io_galnovio_domain_forms_FormsDataRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Excluding data stops the new object's setter from touching the list while it is created;
      // the JSON array is applied at the end instead.
      if (json.has("data")) {
        excludeFields.add("data");
      }
      if (json.has("viewName")) {
        if (json.isNull("viewName")) {
          obj = (io_galnovio_domain_forms_FormsDataRealmProxy) realm.createObjectInternal(FormsData.class, null, true, excludeFields);
        } else {
          obj = (io_galnovio_domain_forms_FormsDataRealmProxy) realm.createObjectInternal(FormsData.class, json.getString("viewName"), true, excludeFields);
        }
      } else {
        // Reached only when no existing row was reused, so a missing key is fatal only on the
        // create path.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'viewName'.");
      }
    }
    // From here on, obj is either the reused row or the new one; the setters below run after
    // construction and so write directly.
    final io_galnovio_domain_forms_FormsDataRealmProxyInterface objProxy = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) obj;
    if (json.has("formName")) {
      if (json.isNull("formName")) {
        objProxy.realmSet$formName(null);
      } else {
        objProxy.realmSet$formName((String) json.getString("formName"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        objProxy.realmSet$updatedAt(null);
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    if (json.has("criteria")) {
      if (json.isNull("criteria")) {
        objProxy.realmSet$criteria(null);
      } else {
        objProxy.realmSet$criteria((String) json.getString("criteria"));
      }
    }
    if (json.has("emitter")) {
      if (json.isNull("emitter")) {
        objProxy.realmSet$emitter(null);
      } else {
        objProxy.realmSet$emitter((String) json.getString("emitter"));
      }
    }
    // withParent is required: an explicit null throws, while an absent key leaves the stored
    // value.
    if (json.has("withParent")) {
      if (json.isNull("withParent")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'withParent' to null.");
      } else {
        objProxy.realmSet$withParent((boolean) json.getBoolean("withParent"));
      }
    }
    if (json.has("locale")) {
      if (json.isNull("locale")) {
        objProxy.realmSet$locale(null);
      } else {
        objProxy.realmSet$locale((String) json.getString("locale"));
      }
    }
    // Called whether or not the JSON has a data key; the helper gets the key name and the update
    // flag to decide what to write.
    ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$data(), json, "data", update);
    return obj;
  }

  /**
   * Reads one JSON object token by token into a new unmanaged FormsData, then passes it to
   * copyToRealmOrUpdate, so an existing row with the same viewName is updated rather than
   * duplicated. Names not matched below are skipped together with their values.
   */
  @SuppressWarnings("cast")
  public static FormsData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final FormsData obj = new FormsData();
    final io_galnovio_domain_forms_FormsDataRealmProxyInterface objProxy = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) obj;
    reader.beginObject();
    boolean hasViewName = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("viewName")) {
        // peek comes first because nextString cannot read a JSON null; the null is consumed with
        // skipValue before the setter gets null.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$viewName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$viewName(null);
        }
        // Set for a null key as well: a present but null viewName counts, and only an absent one
        // is rejected.
        hasViewName = true;
      } else if (name.equals("formName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$formName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$formName(null);
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$updatedAt(null);
        }
      } else if (name.equals("criteria")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$criteria((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$criteria(null);
        }
      } else if (name.equals("emitter")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$emitter((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$emitter(null);
        }
      } else if (name.equals("withParent")) {
        // Unlike the other fields, a null here is an error, because withParent is required.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$withParent((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'withParent' to null.");
        }
      } else if (name.equals("locale")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$locale((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$locale(null);
        }
      } else if (name.equals("data")) {
        // The helper reads the array from the same reader, so the reader is past the list when the
        // loop goes on.
        objProxy.realmSet$data(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object has been read, so a missing key is reported once the
    // reader is already past endObject.
    if (!hasViewName) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'viewName'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * The context must hold the row while the constructor runs, because injection reads it from
   * there, and is cleared right after so later objects on this thread do not pick it up.
   */
  static io_galnovio_domain_forms_FormsDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormsData.class), false, Collections.<String>emptyList());
    io_galnovio_domain_forms_FormsDataRealmProxy obj = new io_galnovio_domain_forms_FormsDataRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed FormsData for object. That is the object itself if it is already a live
   * proxy of this same Realm file, or a result already cached during this operation. With update
   * true it is the existing row with the same viewName, overwritten from object; otherwise it is a
   * fresh copy.
   */
  public static FormsData copyOrUpdate(Realm realm, FormsDataColumnInfo columnInfo,
      FormsData object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // Frozen objects skip this shortcut and go on through the cache, lookup and copy steps
      // below, even when they come from the same file.
      if (!RealmObject.isFrozen(object)) {
        if (proxy.realmGet$proxyState().getRealm$realm() != null) {
          final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
          // The thread check comes before the path check, so a live object from another thread is
          // rejected even if it belongs to the same file.
          if (otherRealm.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                + " threads cannot be copied into this Realm instance.");
          }
          if (otherRealm.getPath().equals(realm.getPath())) {
            return object;
          }
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    FormsData result = null;
    // The cache maps source objects to their managed results within one operation, so an object
    // reached twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FormsData) cachedRealmObject;
    } else {
      if (update) {
        Table table = realm.getTable(FormsData.class);
        long pkColumnKey = columnInfo.viewNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$viewName();
        if (primaryKeyValue == null) {
          rowIndex = table.findFirstNull(pkColumnKey);
        } else {
          rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
            result = new io_galnovio_domain_forms_FormsDataRealmProxy();
            cache.put(object, (RealmObjectProxy) result);
          } finally {
            objectContext.clear();
          }
        } else {
          // No row has this key, so the update request turns into a plain copy that creates the
          // row.
          update = false;
        }
      }
    }
    if (update) {
      return update(realm, columnInfo, result, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  /**
   * Copies all eight columns, the primary key included, into a new row through OsObjectBuilder. It
   * then wraps the row in a proxy and records it in the cache before returning, so later
   * references to newObject in the same operation get this copy.
   */
  public static FormsData copy(Realm realm, FormsDataColumnInfo columnInfo, FormsData newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FormsData) cachedRealmObject;
    }

    io_galnovio_domain_forms_FormsDataRealmProxyInterface realmObjectSource = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) newObject;

    Table table = realm.getTable(FormsData.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.viewNameColKey, realmObjectSource.realmGet$viewName());
    builder.addString(columnInfo.formNameColKey, realmObjectSource.realmGet$formName());
    builder.addInteger(columnInfo.updatedAtColKey, realmObjectSource.realmGet$updatedAt());
    builder.addString(columnInfo.criteriaColKey, realmObjectSource.realmGet$criteria());
    builder.addString(columnInfo.emitterColKey, realmObjectSource.realmGet$emitter());
    builder.addBoolean(columnInfo.withParentColKey, realmObjectSource.realmGet$withParent());
    builder.addString(columnInfo.localeColKey, realmObjectSource.realmGet$locale());
    builder.addStringList(columnInfo.dataColKey, realmObjectSource.realmGet$data());

    // Create the underlying object and cache it
    Row row = builder.createNewObject();
    io_galnovio_domain_forms_FormsDataRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object without building a proxy and returns the row's object key; an object already
   * managed by this Realm file just returns its own key. An existing row with the same viewName
   * throws through throwDuplicatePrimaryKeyException rather than being updated.
   */
  public static long insert(Realm realm, FormsData object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(FormsData.class);
    long tableNativePtr = table.getNativePtr();
    FormsDataColumnInfo columnInfo = (FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class);
    long pkColumnKey = columnInfo.viewNameColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$viewName();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    // Example: inserting two separate objects with viewName "a" creates the row for the first and
    // throws for the second.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the field writes, under the same object, so callers can map it to its row key.
    cache.put(object, rowIndex);
    // Only non-null values are written here; for a null field the new row keeps what it was
    // created with.
    String realmGet$formName = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$formName();
    if (realmGet$formName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.formNameColKey, rowIndex, realmGet$formName, false);
    }
    Long realmGet$updatedAt = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$updatedAt();
    if (realmGet$updatedAt != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt, false);
    }
    String realmGet$criteria = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$criteria();
    if (realmGet$criteria != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.criteriaColKey, rowIndex, realmGet$criteria, false);
    }
    String realmGet$emitter = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$emitter();
    if (realmGet$emitter != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emitterColKey, rowIndex, realmGet$emitter, false);
    }
    // Written unconditionally because a primitive boolean cannot be null.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.withParentColKey, rowIndex, ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$withParent(), false);
    String realmGet$locale = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$locale();
    if (realmGet$locale != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.localeColKey, rowIndex, realmGet$locale, false);
    }
    RealmList<String> dataList = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$data();
    // A null list writes nothing; null items inside a list become null entries.
    if (dataList != null) {
      OsList dataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataColKey);
      for (String dataItem : dataList) {
        if (dataItem == null) {
          dataOsList.addNull();
        } else {
          dataOsList.addString(dataItem);
        }
      }
    }
    return rowIndex;
  }

  /**
   * Same steps as the single insert over an iterator, with the table, pointer and column info
   * fetched once. An object already in the cache is skipped, so the same instance is written once,
   * while a different object with an existing viewName still throws.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(FormsData.class);
    long tableNativePtr = table.getNativePtr();
    FormsDataColumnInfo columnInfo = (FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class);
    long pkColumnKey = columnInfo.viewNameColKey;
    FormsData object = null;
    while (objects.hasNext()) {
      object = (FormsData) objects.next();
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
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$viewName();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$formName = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$formName();
      if (realmGet$formName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.formNameColKey, rowIndex, realmGet$formName, false);
      }
      Long realmGet$updatedAt = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$updatedAt();
      if (realmGet$updatedAt != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt, false);
      }
      String realmGet$criteria = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$criteria();
      if (realmGet$criteria != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.criteriaColKey, rowIndex, realmGet$criteria, false);
      }
      String realmGet$emitter = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$emitter();
      if (realmGet$emitter != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.emitterColKey, rowIndex, realmGet$emitter, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.withParentColKey, rowIndex, ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$withParent(), false);
      String realmGet$locale = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$locale();
      if (realmGet$locale != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.localeColKey, rowIndex, realmGet$locale, false);
      }
      RealmList<String> dataList = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$data();
      if (dataList != null) {
        OsList dataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataColKey);
        for (String dataItem : dataList) {
          if (dataItem == null) {
            dataOsList.addNull();
          } else {
            dataOsList.addString(dataItem);
          }
        }
      }
    }
  }

  /**
   * Like insert, but a row with the same viewName is reused and overwritten instead of raising an
   * error.
   */
  public static long insertOrUpdate(Realm realm, FormsData object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(FormsData.class);
    long tableNativePtr = table.getNativePtr();
    FormsDataColumnInfo columnInfo = (FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class);
    long pkColumnKey = columnInfo.viewNameColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$viewName();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    // Nulls are written explicitly here because the row may be an old one; skipping them would
    // leave its earlier values behind. Example: stored formName "x" and object formName null ends
    // with formName null.
    String realmGet$formName = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$formName();
    if (realmGet$formName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.formNameColKey, rowIndex, realmGet$formName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.formNameColKey, rowIndex, false);
    }
    Long realmGet$updatedAt = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$updatedAt();
    if (realmGet$updatedAt != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, false);
    }
    String realmGet$criteria = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$criteria();
    if (realmGet$criteria != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.criteriaColKey, rowIndex, realmGet$criteria, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.criteriaColKey, rowIndex, false);
    }
    String realmGet$emitter = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$emitter();
    if (realmGet$emitter != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emitterColKey, rowIndex, realmGet$emitter, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.emitterColKey, rowIndex, false);
    }
    // A primitive boolean always has a value, so it overwrites the stored one each time.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.withParentColKey, rowIndex, ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$withParent(), false);
    String realmGet$locale = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$locale();
    if (realmGet$locale != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.localeColKey, rowIndex, realmGet$locale, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.localeColKey, rowIndex, false);
    }
    // The list is cleared before the new items go in, so a null list on object empties the stored
    // one. Example: stored [a, b] with object list [c] ends as [c].
    OsList dataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataColKey);
    dataOsList.removeAll();
    RealmList<String> dataList = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$data();
    if (dataList != null) {
      for (String dataItem : dataList) {
        if (dataItem == null) {
          dataOsList.addNull();
        } else {
          dataOsList.addString(dataItem);
        }
      }
    }
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate: the same per-object steps, with the cache check so each object
   * instance is written at most once per call.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(FormsData.class);
    long tableNativePtr = table.getNativePtr();
    FormsDataColumnInfo columnInfo = (FormsDataColumnInfo) realm.getSchema().getColumnInfo(FormsData.class);
    long pkColumnKey = columnInfo.viewNameColKey;
    FormsData object = null;
    while (objects.hasNext()) {
      object = (FormsData) objects.next();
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
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$viewName();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$formName = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$formName();
      if (realmGet$formName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.formNameColKey, rowIndex, realmGet$formName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.formNameColKey, rowIndex, false);
      }
      Long realmGet$updatedAt = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$updatedAt();
      if (realmGet$updatedAt != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, realmGet$updatedAt, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, false);
      }
      String realmGet$criteria = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$criteria();
      if (realmGet$criteria != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.criteriaColKey, rowIndex, realmGet$criteria, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.criteriaColKey, rowIndex, false);
      }
      String realmGet$emitter = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$emitter();
      if (realmGet$emitter != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.emitterColKey, rowIndex, realmGet$emitter, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.emitterColKey, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.withParentColKey, rowIndex, ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$withParent(), false);
      String realmGet$locale = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$locale();
      if (realmGet$locale != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.localeColKey, rowIndex, realmGet$locale, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.localeColKey, rowIndex, false);
      }
      OsList dataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataColKey);
      dataOsList.removeAll();
      RealmList<String> dataList = ((io_galnovio_domain_forms_FormsDataRealmProxyInterface) object).realmGet$data();
      if (dataList != null) {
        for (String dataItem : dataList) {
          if (dataItem == null) {
            dataOsList.addNull();
          } else {
            dataOsList.addString(dataItem);
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged FormsData holding the values of a managed one. Any call with currentDepth
   * above maxDepth returns null. The cache maps each managed object to its copy and the smallest
   * depth at which it was reached.
   */
  public static FormsData createDetachedCopy(FormsData realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FormsData unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new FormsData();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (FormsData)cachedObject.object;
      }
      // Example: first reached at depth 3 and now at depth 1, the same copy is filled again and
      // its minDepth drops to 1; reached later at depth 3, it is returned as is.
      unmanagedObject = (FormsData) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    io_galnovio_domain_forms_FormsDataRealmProxyInterface unmanagedCopy = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) unmanagedObject;
    io_galnovio_domain_forms_FormsDataRealmProxyInterface realmSource = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // Copies every field from the source row; all of these reads go through the source proxy's
    // checked getters.
    unmanagedCopy.realmSet$viewName(realmSource.realmGet$viewName());
    unmanagedCopy.realmSet$formName(realmSource.realmGet$formName());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$criteria(realmSource.realmGet$criteria());
    unmanagedCopy.realmSet$emitter(realmSource.realmGet$emitter());
    unmanagedCopy.realmSet$withParent(realmSource.realmGet$withParent());
    unmanagedCopy.realmSet$locale(realmSource.realmGet$locale());

    // Deep copy of data
    unmanagedCopy.realmSet$data(new RealmList<String>());
    unmanagedCopy.realmGet$data().addAll(realmSource.realmGet$data());

    return unmanagedObject;
  }

  /**
   * Writes every column of the existing row realmObject from newObject through OsObjectBuilder,
   * viewName included with the value it was found by, and the data list too. It returns
   * realmObject, so callers keep the proxy that copyOrUpdate created for that row.
   */
  static FormsData update(Realm realm, FormsDataColumnInfo columnInfo, FormsData realmObject,
      FormsData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    io_galnovio_domain_forms_FormsDataRealmProxyInterface realmObjectTarget = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) realmObject;
    io_galnovio_domain_forms_FormsDataRealmProxyInterface realmObjectSource = (io_galnovio_domain_forms_FormsDataRealmProxyInterface) newObject;
    Table table = realm.getTable(FormsData.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.viewNameColKey, realmObjectSource.realmGet$viewName());
    builder.addString(columnInfo.formNameColKey, realmObjectSource.realmGet$formName());
    builder.addInteger(columnInfo.updatedAtColKey, realmObjectSource.realmGet$updatedAt());
    builder.addString(columnInfo.criteriaColKey, realmObjectSource.realmGet$criteria());
    builder.addString(columnInfo.emitterColKey, realmObjectSource.realmGet$emitter());
    builder.addBoolean(columnInfo.withParentColKey, realmObjectSource.realmGet$withParent());
    builder.addString(columnInfo.localeColKey, realmObjectSource.realmGet$locale());
    builder.addStringList(columnInfo.dataColKey, realmObjectSource.realmGet$data());

    // Nothing is written to the row until this call; the add steps above only collect values in
    // the builder.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Example output begins "FormsData = proxy[{viewName:v1},{formName:null}," and the list shows
   * only its size, such as "RealmList<String>[3]". An object that is no longer valid prints
   * "Invalid object".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("FormsData = proxy[");
    stringBuilder.append("{viewName:");
    stringBuilder.append(realmGet$viewName() != null ? realmGet$viewName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{formName:");
    stringBuilder.append(realmGet$formName() != null ? realmGet$formName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{criteria:");
    stringBuilder.append(realmGet$criteria() != null ? realmGet$criteria() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{emitter:");
    stringBuilder.append(realmGet$emitter() != null ? realmGet$emitter() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{withParent:");
    stringBuilder.append(realmGet$withParent());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locale:");
    stringBuilder.append(realmGet$locale() != null ? realmGet$locale() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{data:");
    stringBuilder.append("RealmList<String>[").append(realmGet$data().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Lets the static helpers read the bound Realm and row to decide whether an object is already
   * managed by a given Realm.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hash from the Realm path, table name and object key, so two proxies of the same row hash
   * alike. The key's upper and lower 32 bits are XORed before the int cast: key 5 gives 5, and key
   * 4294967297 gives 4294967296, which casts to 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they have the same class and point at the same object key in the
   * same table of the same Realm file, with the same frozen state and version. Field values are
   * not compared, so two rows with equal fields are still unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    io_galnovio_domain_forms_FormsDataRealmProxy aFormsData = (io_galnovio_domain_forms_FormsDataRealmProxy)o;

    final BaseRealm realm = proxyState.getRealm$realm();
    final BaseRealm otherRealm = aFormsData.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Example: a frozen snapshot and the live Realm fail on the frozen check above, and two frozen
    // snapshots at different versions fail here.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aFormsData.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    if (proxyState.getRow$realm().getObjectKey() != aFormsData.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }

    return true;
  }
}
