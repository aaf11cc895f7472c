/*
 * Maps the AppConfig model onto a Realm table of 19 columns whose primary key is the string column
 * id. Each instance is a proxy bound to one row: a thread-local object context supplies the realm,
 * row and column keys while the proxy is built, and every realmGet$/realmSet$ pair reads or writes
 * that row through the keys held in AppConfigColumnInfo. Static helpers bring data in from JSON
 * objects, JSON streams and unmanaged objects, either through OsObjectBuilder (copyOrUpdate, copy,
 * update) or by writing straight to the native table (insert, insertOrUpdate). These helpers take
 * a cache keyed by source object, so a source met twice in one call is handled once.
 * createDetachedCopy turns a managed row back into a plain AppConfig, and equals and hashCode
 * identify a proxy by Realm path, table name and object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.AppConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so it can stand in for an AppConfig anywhere, while routing every field
 * access to the bound row instead of the superclass fields.
 */
public class io_galnovio_domain_AppConfigRealmProxy extends AppConfig
  implements RealmObjectProxy, io_galnovio_domain_AppConfigRealmProxyInterface {

  /**
   * Holds one native column key per persisted property, so lookups by name happen once per schema
   * and accessors then use plain long keys. The 19 fields must stay in step with the 19 properties
   * declared in createExpectedObjectSchemaInfo.
   */
  static final class AppConfigColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column, also used by every lookup that finds an existing row by id.
     */
    long idColKey;
    long isPlayerColKey;
    long projectIdColKey;
    long appIdColKey;
    long secretColKey;
    long basePathColKey;
    long loginPlayerColKey;
    long tokenPlayerColKey;
    long sessionIDPlayerColKey;
    long userIdColKey;
    long loginColKey;
    long sessionIDColKey;
    long spaceIdColKey;
    long tokenColKey;
    long langColKey;
    /**
     * Key of the only column declared required, which is why it is read and written as a primitive
     * boolean with no null branch.
     */
    long useColKey;
    long refreshTokenColKey;
    long tokenWsColKey;
    long settingsColKey;

    /**
     * Resolves each key by property name from the AppConfig entry of the live schema, so the keys
     * reflect the actual table layout on disk rather than any fixed ordering.
     */
    AppConfigColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity passed up is the number of addColumnDetails calls that follow; adding or
      // removing a property means changing both.
      super(19);
      // The name looked up here has to match getSimpleClassName and ClassNameHelper, or the schema
      // entry will not be found.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppConfig");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.isPlayerColKey = addColumnDetails("isPlayer", "isPlayer", objectSchemaInfo);
      this.projectIdColKey = addColumnDetails("projectId", "projectId", objectSchemaInfo);
      this.appIdColKey = addColumnDetails("appId", "appId", objectSchemaInfo);
      this.secretColKey = addColumnDetails("secret", "secret", objectSchemaInfo);
      this.basePathColKey = addColumnDetails("basePath", "basePath", objectSchemaInfo);
      this.loginPlayerColKey = addColumnDetails("loginPlayer", "loginPlayer", objectSchemaInfo);
      this.tokenPlayerColKey = addColumnDetails("tokenPlayer", "tokenPlayer", objectSchemaInfo);
      this.sessionIDPlayerColKey = addColumnDetails("sessionIDPlayer", "sessionIDPlayer", objectSchemaInfo);
      this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
      this.loginColKey = addColumnDetails("login", "login", objectSchemaInfo);
      this.sessionIDColKey = addColumnDetails("sessionID", "sessionID", objectSchemaInfo);
      this.spaceIdColKey = addColumnDetails("spaceId", "spaceId", objectSchemaInfo);
      this.tokenColKey = addColumnDetails("token", "token", objectSchemaInfo);
      this.langColKey = addColumnDetails("lang", "lang", objectSchemaInfo);
      this.useColKey = addColumnDetails("use", "use", objectSchemaInfo);
      this.refreshTokenColKey = addColumnDetails("refreshToken", "refreshToken", objectSchemaInfo);
      this.tokenWsColKey = addColumnDetails("tokenWs", "tokenWs", objectSchemaInfo);
      this.settingsColKey = addColumnDetails("settings", "settings", objectSchemaInfo);
    }

    /**
     * Builds a copy of an existing instance; the superclass constructor handles the shared
     * column-detail state and the mutable flag, and copy(src, this) fills in the typed key fields
     * that the superclass cannot see.
     */
    AppConfigColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new AppConfigColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if either argument is a ColumnInfo of another model,
      // so callers must pair instances of this class only.
      final AppConfigColumnInfo src = (AppConfigColumnInfo) rawSrc;
      final AppConfigColumnInfo dst = (AppConfigColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.isPlayerColKey = src.isPlayerColKey;
      dst.projectIdColKey = src.projectIdColKey;
      dst.appIdColKey = src.appIdColKey;
      dst.secretColKey = src.secretColKey;
      dst.basePathColKey = src.basePathColKey;
      dst.loginPlayerColKey = src.loginPlayerColKey;
      dst.tokenPlayerColKey = src.tokenPlayerColKey;
      dst.sessionIDPlayerColKey = src.sessionIDPlayerColKey;
      dst.userIdColKey = src.userIdColKey;
      dst.loginColKey = src.loginColKey;
      dst.sessionIDColKey = src.sessionIDColKey;
      dst.spaceIdColKey = src.spaceIdColKey;
      dst.tokenColKey = src.tokenColKey;
      dst.langColKey = src.langColKey;
      dst.useColKey = src.useColKey;
      dst.refreshTokenColKey = src.refreshTokenColKey;
      dst.tokenWsColKey = src.tokenWsColKey;
      dst.settingsColKey = src.settingsColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads, so every call to getExpectedObjectSchemaInfo returns the same
   * instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Set only by realm$injectObjectContext from the thread's object context; every accessor relies
   * on it to translate a property into a column key.
   */
  private AppConfigColumnInfo columnInfo;
  /**
   * Carries the realm, the row, the default-value flag and the exclude list for this proxy; it is
   * null until realm$injectObjectContext runs.
   */
  private ProxyState<io.galnovio.domain.AppConfig> proxyState;

  /**
   * Marks construction as done so later setter calls take the normal write path; proxyState must
   * already be set when this runs, and every place in this class that creates a proxy sets the
   * thread's object context first.
   */
  io_galnovio_domain_AppConfigRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local, so it must be filled on the same thread just before the proxy
    // is constructed and cleared after, as newProxyInstance and copyOrUpdate do.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AppConfigColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<io.galnovio.domain.AppConfig>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Whether setter calls made during construction should write their values into the row; the
    // setters check this before anything else while the proxy is under construction.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
  }

  public void realmSet$id(String value) {
    // Setter calls during construction come from field initialisation in the model, so they are
    // dropped here instead of being treated as a change of key.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary key fields are not allowed to be changed after they have been set.
    proxyState.getRealm$realm().checkIfValid();
    // Any call after construction ends here, after the validity check, so an invalid Realm raises
    // its own error first and a valid one always gets this exception; ids can only be set when the
    // row is created.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public Boolean realmGet$isPlayer() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.isPlayerColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPlayerColKey);
  }

  /**
   * Writes in two phases: while the proxy is under construction, values go through the table with
   * the final flag set to true and only if defaults are accepted; afterwards the Realm is checked
   * for validity and the row is written directly.
   */
  public void realmSet$isPlayer(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      // When defaults are not accepted, values assigned during construction are discarded and the
      // row keeps whatever was written into it when it was created.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction the write is routed through the row's table and object key, not
      // through the row's own setters.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // A null Boolean becomes a stored null rather than false, so a later read returns null
        // again.
        row.getTable().setNull(columnInfo.isPlayerColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setBoolean(columnInfo.isPlayerColKey, row.getObjectKey(), value, true);
      return;
    }
    // From here on the setter works on a fully built proxy, so the Realm must be open and used
    // from its own thread before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isPlayerColKey);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isPlayerColKey, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$projectId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.projectIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.projectIdColKey);
  }

  /**
   * Same two-phase write as realmSet$isPlayer for a nullable integer column: a null becomes a
   * stored null and a value is written as a long.
   */
  public void realmSet$projectId(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.projectIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.projectIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.projectIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.projectIdColKey, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$appId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.appIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.appIdColKey);
  }

  /**
   * Two-phase write for the appId column, null clearing the cell and any other value stored as a
   * long.
   */
  public void realmSet$appId(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.appIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.appIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.appIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.appIdColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$secret() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secretColKey);
  }

  /**
   * Two-phase string write: under construction it goes through the table only if defaults are
   * accepted; afterwards it is validity-checked and written to the row, with null stored as a null
   * cell.
   */
  public void realmSet$secret(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.secretColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.secretColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.secretColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.secretColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$basePath() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.basePathColKey);
  }

  /**
   * Two-phase string write for basePath, following the same null handling as the other string
   * setters.
   */
  public void realmSet$basePath(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.basePathColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.basePathColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.basePathColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.basePathColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$loginPlayer() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginPlayerColKey);
  }

  /**
   * Two-phase string write for loginPlayer; a null clears the cell rather than storing an empty
   * string.
   */
  public void realmSet$loginPlayer(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.loginPlayerColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.loginPlayerColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.loginPlayerColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.loginPlayerColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$tokenPlayer() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenPlayerColKey);
  }

  /**
   * Two-phase string write for tokenPlayer with null stored as null.
   */
  public void realmSet$tokenPlayer(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tokenPlayerColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.tokenPlayerColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tokenPlayerColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.tokenPlayerColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$sessionIDPlayer() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIDPlayerColKey);
  }

  /**
   * Two-phase string write for sessionIDPlayer with null stored as null.
   */
  public void realmSet$sessionIDPlayer(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sessionIDPlayerColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.sessionIDPlayerColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sessionIDPlayerColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sessionIDPlayerColKey, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.userIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.userIdColKey);
  }

  /**
   * Two-phase write for userId; null clears the cell, any other value is stored as a long.
   */
  public void realmSet$userId(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.userIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.userIdColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$login() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginColKey);
  }

  /**
   * Two-phase string write for login with null stored as null.
   */
  public void realmSet$login(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.loginColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.loginColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.loginColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.loginColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$sessionID() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionIDColKey);
  }

  /**
   * Two-phase string write for sessionID with null stored as null.
   */
  public void realmSet$sessionID(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sessionIDColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.sessionIDColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sessionIDColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sessionIDColKey, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$spaceId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.spaceIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.spaceIdColKey);
  }

  /**
   * Two-phase write for spaceId; null clears the cell, any other value is stored as a long.
   */
  public void realmSet$spaceId(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spaceIdColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.spaceIdColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spaceIdColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.spaceIdColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$token() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenColKey);
  }

  /**
   * Two-phase string write for token with null stored as null.
   */
  public void realmSet$token(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tokenColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.tokenColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tokenColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.tokenColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$lang() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.langColKey);
  }

  /**
   * Two-phase string write for lang with null stored as null.
   */
  public void realmSet$lang(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.langColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.langColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.langColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.langColKey, value);
  }

  @SuppressWarnings("cast")
  public boolean realmGet$use() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.useColKey);
  }

  /**
   * Takes a primitive, so there is no null branch in either phase; the construction-time and later
   * writes otherwise follow the other setters.
   */
  public void realmSet$use(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Under construction the value is written through the table with the final flag true, like
      // the other construction-time writes.
      row.getTable().setBoolean(columnInfo.useColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // After construction the value is written directly to the row once the Realm has passed its
    // validity check.
    proxyState.getRow$realm().setBoolean(columnInfo.useColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$refreshToken() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.refreshTokenColKey);
  }

  /**
   * Two-phase string write for refreshToken with null stored as null.
   */
  public void realmSet$refreshToken(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.refreshTokenColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.refreshTokenColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.refreshTokenColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.refreshTokenColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$tokenWs() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenWsColKey);
  }

  /**
   * Two-phase string write for tokenWs with null stored as null.
   */
  public void realmSet$tokenWs(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tokenWsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.tokenWsColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tokenWsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.tokenWsColKey, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$settings() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.settingsColKey);
  }

  /**
   * Two-phase string write for settings with null stored as null.
   */
  public void realmSet$settings(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.settingsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.settingsColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.settingsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.settingsColKey, value);
  }

  @SuppressWarnings("all")
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The two counts are the 19 persisted properties added below and zero computed properties.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AppConfig", false, 19, 0);
    // The three flags after the type are primary key, indexed and required; id is the only primary
    // key, which the lookups by id elsewhere depend on.
    builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
    builder.addPersistedProperty("", "isPlayer", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("", "projectId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "appId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "secret", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "basePath", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "loginPlayer", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "tokenPlayer", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "sessionIDPlayer", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "userId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "login", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "sessionID", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "spaceId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "token", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "lang", RealmFieldType.STRING, false, false, false);
    // use is the only property marked required; that matches its primitive accessors and the null
    // rejections in both JSON readers.
    builder.addPersistedProperty("", "use", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "refreshToken", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "tokenWs", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "settings", RealmFieldType.STRING, false, false, false);
    // The built description is kept in expectedObjectSchemaInfo and never rebuilt.
    return builder.build();
  }

  /**
   * Returns the instance built at class load, not a fresh copy.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Creates column info bound to the given schema; the schema must contain an AppConfig class or
   * the lookup in the constructor has nothing to resolve.
   */
  public static AppConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AppConfigColumnInfo(schemaInfo);
  }

  /**
   * Must return the same name used for the schema lookup and for the builder in
   * createExpectedObjectSchemaInfo.
   */
  public static String getSimpleClassName() {
    return "AppConfig";
  }

  /**
   * Exposes the internal table class name as a compile-time constant, matching getSimpleClassName.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "AppConfig";
  }

  @SuppressWarnings("cast")
  public static io.galnovio.domain.AppConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // An empty list is passed on, so no fields are excluded when a new object is created.
    final List<String> excludeFields = Collections.<String> emptyList();
    io.galnovio.domain.AppConfig obj = null;
    // The existing-row search happens only with update set; without it a matching id goes on to
    // createObjectInternal.
    if (update) {
      Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
      AppConfigColumnInfo columnInfo = (AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is missing, so with update set and no id key
      // this looks for a row whose id is null.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
      }
      // When a row matches, a proxy is built over it by filling the thread's object context first,
      // which realm$injectObjectContext then reads.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The default-value flag is false here, so setter calls made while the existing-row
          // proxy is being built do not overwrite stored values.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class), false, Collections.<String> emptyList());
          obj = new io.realm.io_galnovio_domain_AppConfigRealmProxy();
        } finally {
          // Clearing in finally keeps a failed construction from leaving the context set for the
          // next proxy created on this thread.
          objectContext.clear();
        }
      }
    }
    // Reached when update was off or no row matched; a new row is created, which needs the id key
    // to be present.
    if (obj == null) {
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      // A JSON null id creates a row with a null primary key instead of failing.
      if (json.isNull("id")) {
        obj = realm.createObjectInternal(io.galnovio.domain.AppConfig.class, null, true, excludeFields);
      } else {
        obj = realm.createObjectInternal(io.galnovio.domain.AppConfig.class, json.getString("id"), true, excludeFields);
      }
    }
    // Writes go through the proxy interface so each value takes the proxy's setter path with its
    // validity check and null handling.
    final io_galnovio_domain_AppConfigRealmProxyInterface objProxy = (io_galnovio_domain_AppConfigRealmProxyInterface) obj;
    // Three cases per property: key absent leaves the column alone, JSON null stores null, and any
    // other value is read as the column's type.
    if (json.has("isPlayer")) {
      if (json.isNull("isPlayer")) {
        objProxy.realmSet$isPlayer(null);
      } else {
        objProxy.realmSet$isPlayer((boolean) json.getBoolean("isPlayer"));
      }
    }
    // Integer properties are read with getLong and boxed, so the nullable Long setter gets either
    // null or the number.
    if (json.has("projectId")) {
      if (json.isNull("projectId")) {
        objProxy.realmSet$projectId(null);
      } else {
        objProxy.realmSet$projectId((long) json.getLong("projectId"));
      }
    }
    if (json.has("appId")) {
      if (json.isNull("appId")) {
        objProxy.realmSet$appId(null);
      } else {
        objProxy.realmSet$appId((long) json.getLong("appId"));
      }
    }
    // String properties follow the same absent, null or value pattern, with getString supplying
    // the value.
    if (json.has("secret")) {
      if (json.isNull("secret")) {
        objProxy.realmSet$secret(null);
      } else {
        objProxy.realmSet$secret((java.lang.String) json.getString("secret"));
      }
    }
    if (json.has("basePath")) {
      if (json.isNull("basePath")) {
        objProxy.realmSet$basePath(null);
      } else {
        objProxy.realmSet$basePath((java.lang.String) json.getString("basePath"));
      }
    }
    if (json.has("loginPlayer")) {
      if (json.isNull("loginPlayer")) {
        objProxy.realmSet$loginPlayer(null);
      } else {
        objProxy.realmSet$loginPlayer((java.lang.String) json.getString("loginPlayer"));
      }
    }
    if (json.has("tokenPlayer")) {
      if (json.isNull("tokenPlayer")) {
        objProxy.realmSet$tokenPlayer(null);
      } else {
        objProxy.realmSet$tokenPlayer((java.lang.String) json.getString("tokenPlayer"));
      }
    }
    if (json.has("sessionIDPlayer")) {
      if (json.isNull("sessionIDPlayer")) {
        objProxy.realmSet$sessionIDPlayer(null);
      } else {
        objProxy.realmSet$sessionIDPlayer((java.lang.String) json.getString("sessionIDPlayer"));
      }
    }
    if (json.has("userId")) {
      if (json.isNull("userId")) {
        objProxy.realmSet$userId(null);
      } else {
        objProxy.realmSet$userId((long) json.getLong("userId"));
      }
    }
    if (json.has("login")) {
      if (json.isNull("login")) {
        objProxy.realmSet$login(null);
      } else {
        objProxy.realmSet$login((java.lang.String) json.getString("login"));
      }
    }
    if (json.has("sessionID")) {
      if (json.isNull("sessionID")) {
        objProxy.realmSet$sessionID(null);
      } else {
        objProxy.realmSet$sessionID((java.lang.String) json.getString("sessionID"));
      }
    }
    if (json.has("spaceId")) {
      if (json.isNull("spaceId")) {
        objProxy.realmSet$spaceId(null);
      } else {
        objProxy.realmSet$spaceId((long) json.getLong("spaceId"));
      }
    }
    if (json.has("token")) {
      if (json.isNull("token")) {
        objProxy.realmSet$token(null);
      } else {
        objProxy.realmSet$token((java.lang.String) json.getString("token"));
      }
    }
    if (json.has("lang")) {
      if (json.isNull("lang")) {
        objProxy.realmSet$lang(null);
      } else {
        objProxy.realmSet$lang((java.lang.String) json.getString("lang"));
      }
    }
    // The required column has no null case: an explicit JSON null raises IllegalArgumentException
    // after the row has already been created or found.
    if (json.has("use")) {
      if (json.isNull("use")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'use' to null.");
      } else {
        objProxy.realmSet$use((boolean) json.getBoolean("use"));
      }
    }
    if (json.has("refreshToken")) {
      if (json.isNull("refreshToken")) {
        objProxy.realmSet$refreshToken(null);
      } else {
        objProxy.realmSet$refreshToken((java.lang.String) json.getString("refreshToken"));
      }
    }
    if (json.has("tokenWs")) {
      if (json.isNull("tokenWs")) {
        objProxy.realmSet$tokenWs(null);
      } else {
        objProxy.realmSet$tokenWs((java.lang.String) json.getString("tokenWs"));
      }
    }
    if (json.has("settings")) {
      if (json.isNull("settings")) {
        objProxy.realmSet$settings(null);
      } else {
        objProxy.realmSet$settings((java.lang.String) json.getString("settings"));
      }
    }
    // Returns the managed object, which is either the reused row's proxy or the newly created one.
    return obj;
  }

  @SuppressWarnings("cast")
  public static io.galnovio.domain.AppConfig createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain model instance, not a proxy, so its setters hold values in memory and setting id
    // here is allowed.
    final io.galnovio.domain.AppConfig obj = new io.galnovio.domain.AppConfig();
    final io_galnovio_domain_AppConfigRealmProxyInterface objProxy = (io_galnovio_domain_AppConfigRealmProxyInterface) obj;
    // Tracks whether an id name appeared at all, since a missing id is rejected only after the
    // object has been consumed.
    boolean hasId = false;
    // The reader must be positioned at the start of an object; the loop reads name and value pairs
    // until the object ends.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // A null token must still be consumed, so the null branch calls skipValue before storing
        // null; without it the next nextName call would meet the null.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((java.lang.String) reader.nextString());
        } else {
          // Consumes the JSON null so the reader moves on to the next name.
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        // Set for both a string and a null id, so {"id":null} passes the later check.
        hasId = true;
      } else if (name.equals("isPlayer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isPlayer((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$isPlayer(null);
        }
      } else if (name.equals("projectId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$projectId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$projectId(null);
        }
      } else if (name.equals("appId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$appId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$appId(null);
        }
      } else if (name.equals("secret")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$secret((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$secret(null);
        }
      } else if (name.equals("basePath")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$basePath((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$basePath(null);
        }
      } else if (name.equals("loginPlayer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$loginPlayer((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$loginPlayer(null);
        }
      } else if (name.equals("tokenPlayer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tokenPlayer((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$tokenPlayer(null);
        }
      } else if (name.equals("sessionIDPlayer")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sessionIDPlayer((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$sessionIDPlayer(null);
        }
      } else if (name.equals("userId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$userId(null);
        }
      } else if (name.equals("login")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$login((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$login(null);
        }
      } else if (name.equals("sessionID")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sessionID((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$sessionID(null);
        }
      } else if (name.equals("spaceId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$spaceId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$spaceId(null);
        }
      } else if (name.equals("token")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$token((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$token(null);
        }
      } else if (name.equals("lang")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$lang((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$lang(null);
        }
      } else if (name.equals("use")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$use((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          // The null is consumed before throwing, but the exception still leaves the reader inside
          // the object.
          throw new IllegalArgumentException("Trying to set non-nullable field 'use' to null.");
        }
      } else if (name.equals("refreshToken")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$refreshToken((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$refreshToken(null);
        }
      } else if (name.equals("tokenWs")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$tokenWs((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$tokenWs(null);
        }
      } else if (name.equals("settings")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$settings((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$settings(null);
        }
      } else {
        // Names with no matching property are skipped together with their value, so extra JSON
        // fields are ignored.
        reader.skipValue();
      }
    }
    // Closes the object before validating, so the reader is past the object when the id check
    // runs.
    reader.endObject();
    // A stream object with no id name at all is rejected, even though every other property is
    // optional.
    if (!hasId) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The managed result comes from copyToRealmOrUpdate, so a row with the same id is updated
    // rather than duplicated.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Wraps an existing row in a new proxy by placing realm, row and column info in the thread's
   * object context just for the constructor call.
   */
  static io_galnovio_domain_AppConfigRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The default-value flag is false, so no construction-time setter call can overwrite the row's
    // stored values.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class), false, Collections.<String>emptyList());
    io.realm.io_galnovio_domain_AppConfigRealmProxy obj = new io.realm.io_galnovio_domain_AppConfigRealmProxy();
    // Cleared right after construction so the next proxy on this thread does not pick up this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed AppConfig for the given object. A live managed object from the same Realm
   * file is returned as is; otherwise, with update set and a row of the same id present, that row
   * is overwritten through update, and in every other case a new row is made by copy.
   */
  public static io.galnovio.domain.AppConfig copyOrUpdate(Realm realm, AppConfigColumnInfo columnInfo,
      io.galnovio.domain.AppConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects skip this shortcut and are copied like unmanaged ones.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // A live object from a Realm on another thread cannot be read here, so it is rejected
        // instead of copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so it is returned without
        // any copy.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched before the lookup so the same context can be set around building a proxy for an
    // existing row.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source already handled in this call returns its earlier result, so the same object reached
    // twice is not copied twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (io.galnovio.domain.AppConfig) cachedRealmObject;
    }

    io.galnovio.domain.AppConfig realmObject = null;
    // Starts as the caller's update flag and is turned off when no row has the source's id, which
    // sends the call to copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
      long pkColumnKey = columnInfo.idColKey;
      String value = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$id();
      long objKey = Table.NO_MATCH;
      // A null id is looked up as a null primary key; for example, id "a" with no matching row
      // gives NO_MATCH and a plain copy.
      if (value == null) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        objKey = table.findFirstString(pkColumnKey, value);
      }
      // No existing row means there is nothing to update, so the object is inserted as new.
      if (objKey == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The proxy for the found row is built under a context holding the given column info and
          // a false default-value flag.
          objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.io_galnovio_domain_AppConfigRealmProxy();
          // Cached before update runs, so later lookups of the same source in this call return
          // this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the found row; copy creates a new one and still receives the original
    // update flag.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row holding every property of newObject and returns a proxy over it. All 19
   * values are gathered into one OsObjectBuilder, so the row is created with its values in a
   * single native call rather than one write per column.
   */
  public static io.galnovio.domain.AppConfig copy(Realm realm, AppConfigColumnInfo columnInfo,
      io.galnovio.domain.AppConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Checked again here because copy can be called directly, not only through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (io.galnovio.domain.AppConfig) cachedRealmObject;
    }

    io_galnovio_domain_AppConfigRealmProxyInterface realmObjectSource = (io_galnovio_domain_AppConfigRealmProxyInterface) newObject;
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    // The builder collects values by column key and receives the import flags from the caller.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
    // Nullable Boolean and Long values are passed through boxed, so a null source value is handed
    // to the builder as null.
    builder.addBoolean(columnInfo.isPlayerColKey, realmObjectSource.realmGet$isPlayer());
    builder.addInteger(columnInfo.projectIdColKey, realmObjectSource.realmGet$projectId());
    builder.addInteger(columnInfo.appIdColKey, realmObjectSource.realmGet$appId());
    builder.addString(columnInfo.secretColKey, realmObjectSource.realmGet$secret());
    builder.addString(columnInfo.basePathColKey, realmObjectSource.realmGet$basePath());
    builder.addString(columnInfo.loginPlayerColKey, realmObjectSource.realmGet$loginPlayer());
    builder.addString(columnInfo.tokenPlayerColKey, realmObjectSource.realmGet$tokenPlayer());
    builder.addString(columnInfo.sessionIDPlayerColKey, realmObjectSource.realmGet$sessionIDPlayer());
    builder.addInteger(columnInfo.userIdColKey, realmObjectSource.realmGet$userId());
    builder.addString(columnInfo.loginColKey, realmObjectSource.realmGet$login());
    builder.addString(columnInfo.sessionIDColKey, realmObjectSource.realmGet$sessionID());
    builder.addInteger(columnInfo.spaceIdColKey, realmObjectSource.realmGet$spaceId());
    builder.addString(columnInfo.tokenColKey, realmObjectSource.realmGet$token());
    builder.addString(columnInfo.langColKey, realmObjectSource.realmGet$lang());
    // The required column always receives a primitive value, since its getter cannot return null.
    builder.addBoolean(columnInfo.useColKey, realmObjectSource.realmGet$use());
    builder.addString(columnInfo.refreshTokenColKey, realmObjectSource.realmGet$refreshToken());
    builder.addString(columnInfo.tokenWsColKey, realmObjectSource.realmGet$tokenWs());
    builder.addString(columnInfo.settingsColKey, realmObjectSource.realmGet$settings());

    // createNewObject returns the new row, which newProxyInstance wraps in a proxy.
    io_galnovio_domain_AppConfigRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // The source is mapped to its copy so any later reference to it in the same call reuses this
    // row.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Inserts one object by writing straight to the native table and returns its object key, without
   * building a managed proxy. It fails if a row with the same id already exists, and a live object
   * from this same Realm file returns its existing key without writing.
   */
  public static long insert(Realm realm, io.galnovio.domain.AppConfig object, Map<RealmModel, Long> cache) {
    // Frozen proxies are not taken as already stored and are inserted like unmanaged objects.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    // The native table pointer is read once and reused for every column write below.
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    long tableNativePtr = table.getNativePtr();
    AppConfigColumnInfo columnInfo = (AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    // A null id is searched as a null key, so only one row with a null id can be inserted.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A new row is created already holding the primary key, so the key column is never written
    // separately afterwards.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // An existing row with this id raises the duplicate-key exception instead of being
      // overwritten; insertOrUpdate is the variant that reuses the row.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is recorded before the columns are filled, so the cache maps the source to its row
    // even while the writes below are still running.
    cache.put(object, rowIndex);
    // Nullable values are written only when present; a null leaves the new row's column as
    // created.
    Boolean realmGet$isPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$isPlayer();
    if (realmGet$isPlayer != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, realmGet$isPlayer, false);
    }
    Long realmGet$projectId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$projectId();
    if (realmGet$projectId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.projectIdColKey, rowIndex, realmGet$projectId, false);
    }
    Long realmGet$appId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$appId();
    if (realmGet$appId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.appIdColKey, rowIndex, realmGet$appId, false);
    }
    String realmGet$secret = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$secret();
    if (realmGet$secret != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
    }
    String realmGet$basePath = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$basePath();
    if (realmGet$basePath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.basePathColKey, rowIndex, realmGet$basePath, false);
    }
    String realmGet$loginPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$loginPlayer();
    if (realmGet$loginPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, realmGet$loginPlayer, false);
    }
    String realmGet$tokenPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenPlayer();
    if (realmGet$tokenPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, realmGet$tokenPlayer, false);
    }
    String realmGet$sessionIDPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionIDPlayer();
    if (realmGet$sessionIDPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, realmGet$sessionIDPlayer, false);
    }
    Long realmGet$userId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
    }
    String realmGet$login = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$login();
    if (realmGet$login != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
    }
    String realmGet$sessionID = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionID();
    if (realmGet$sessionID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, realmGet$sessionID, false);
    }
    Long realmGet$spaceId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$spaceId();
    if (realmGet$spaceId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, realmGet$spaceId, false);
    }
    String realmGet$token = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$token();
    if (realmGet$token != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenColKey, rowIndex, realmGet$token, false);
    }
    String realmGet$lang = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$lang();
    if (realmGet$lang != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.langColKey, rowIndex, realmGet$lang, false);
    }
    // The required column is written unconditionally from the primitive getter.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.useColKey, rowIndex, ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$use(), false);
    String realmGet$refreshToken = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$refreshToken();
    if (realmGet$refreshToken != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
    }
    String realmGet$tokenWs = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenWs();
    if (realmGet$tokenWs != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, realmGet$tokenWs, false);
    }
    String realmGet$settings = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$settings();
    if (realmGet$settings != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.settingsColKey, rowIndex, realmGet$settings, false);
    }
    // The returned value is the object key of the new row.
    return rowIndex;
  }

  /**
   * Inserts many objects with the same rules as the single-object insert, but resolves the table,
   * native pointer and column info once for the whole iteration.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // All objects are cast to AppConfig, so the iterator must yield only this type.
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    long tableNativePtr = table.getNativePtr();
    AppConfigColumnInfo columnInfo = (AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class);
    long pkColumnKey = columnInfo.idColKey;
    io.galnovio.domain.AppConfig object = null;
    while (objects.hasNext()) {
      object = (io.galnovio.domain.AppConfig) objects.next();
      // An object already present in the cache is skipped, so repeated objects in one batch are
      // inserted once.
      if(cache.containsKey(object)) {
        continue;
      }
      // A live object from this Realm file is recorded with its own key and not written again.
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Cached and skipped, so later duplicates of the same instance are also skipped.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      String primaryKeyValue = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // As in the single insert, a missing id creates a row and an existing id throws, which stops
      // the batch at that object.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      // Recorded before the columns are filled, mirroring the single-object insert.
      cache.put(object, rowIndex);
      Boolean realmGet$isPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$isPlayer();
      if (realmGet$isPlayer != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, realmGet$isPlayer, false);
      }
      Long realmGet$projectId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$projectId();
      if (realmGet$projectId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.projectIdColKey, rowIndex, realmGet$projectId, false);
      }
      Long realmGet$appId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$appId();
      if (realmGet$appId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.appIdColKey, rowIndex, realmGet$appId, false);
      }
      String realmGet$secret = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$secret();
      if (realmGet$secret != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
      }
      String realmGet$basePath = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$basePath();
      if (realmGet$basePath != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.basePathColKey, rowIndex, realmGet$basePath, false);
      }
      String realmGet$loginPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$loginPlayer();
      if (realmGet$loginPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, realmGet$loginPlayer, false);
      }
      String realmGet$tokenPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenPlayer();
      if (realmGet$tokenPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, realmGet$tokenPlayer, false);
      }
      String realmGet$sessionIDPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionIDPlayer();
      if (realmGet$sessionIDPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, realmGet$sessionIDPlayer, false);
      }
      Long realmGet$userId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$userId();
      if (realmGet$userId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
      }
      String realmGet$login = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$login();
      if (realmGet$login != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
      }
      String realmGet$sessionID = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionID();
      if (realmGet$sessionID != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, realmGet$sessionID, false);
      }
      Long realmGet$spaceId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$spaceId();
      if (realmGet$spaceId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, realmGet$spaceId, false);
      }
      String realmGet$token = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$token();
      if (realmGet$token != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenColKey, rowIndex, realmGet$token, false);
      }
      String realmGet$lang = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$lang();
      if (realmGet$lang != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.langColKey, rowIndex, realmGet$lang, false);
      }
      // The required column is written for every object, null-checked properties only when
      // present.
      Table.nativeSetBoolean(tableNativePtr, columnInfo.useColKey, rowIndex, ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$use(), false);
      String realmGet$refreshToken = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$refreshToken();
      if (realmGet$refreshToken != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
      }
      String realmGet$tokenWs = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenWs();
      if (realmGet$tokenWs != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, realmGet$tokenWs, false);
      }
      String realmGet$settings = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$settings();
      if (realmGet$settings != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.settingsColKey, rowIndex, realmGet$settings, false);
      }
    }
  }

  /**
   * Inserts or overwrites one object by id through direct native writes and returns its object
   * key. Unlike insert, an existing id reuses the row, and null properties are written as nulls so
   * the row ends up matching the object exactly.
   */
  public static long insertOrUpdate(Realm realm, io.galnovio.domain.AppConfig object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy)object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    long tableNativePtr = table.getNativePtr();
    AppConfigColumnInfo columnInfo = (AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class);
    long pkColumnKey = columnInfo.idColKey;
    String primaryKeyValue = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing id creates a row; a found row is kept and its columns are overwritten below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    // The source is mapped to the reused or new row key before any column write.
    cache.put(object, rowIndex);
    Boolean realmGet$isPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$isPlayer();
    if (realmGet$isPlayer != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, realmGet$isPlayer, false);
    } else {
      // Null is written explicitly so a value left from an earlier version of the row is cleared;
      // for example, a stored projectId of 7 becomes null when the object's projectId is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, false);
    }
    Long realmGet$projectId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$projectId();
    if (realmGet$projectId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.projectIdColKey, rowIndex, realmGet$projectId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.projectIdColKey, rowIndex, false);
    }
    Long realmGet$appId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$appId();
    if (realmGet$appId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.appIdColKey, rowIndex, realmGet$appId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.appIdColKey, rowIndex, false);
    }
    String realmGet$secret = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$secret();
    if (realmGet$secret != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
    }
    String realmGet$basePath = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$basePath();
    if (realmGet$basePath != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.basePathColKey, rowIndex, realmGet$basePath, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.basePathColKey, rowIndex, false);
    }
    String realmGet$loginPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$loginPlayer();
    if (realmGet$loginPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, realmGet$loginPlayer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, false);
    }
    String realmGet$tokenPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenPlayer();
    if (realmGet$tokenPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, realmGet$tokenPlayer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, false);
    }
    String realmGet$sessionIDPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionIDPlayer();
    if (realmGet$sessionIDPlayer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, realmGet$sessionIDPlayer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, false);
    }
    Long realmGet$userId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
    }
    String realmGet$login = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$login();
    if (realmGet$login != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.loginColKey, rowIndex, false);
    }
    String realmGet$sessionID = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionID();
    if (realmGet$sessionID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, realmGet$sessionID, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, false);
    }
    Long realmGet$spaceId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$spaceId();
    if (realmGet$spaceId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, realmGet$spaceId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, false);
    }
    String realmGet$token = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$token();
    if (realmGet$token != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenColKey, rowIndex, realmGet$token, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tokenColKey, rowIndex, false);
    }
    String realmGet$lang = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$lang();
    if (realmGet$lang != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.langColKey, rowIndex, realmGet$lang, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.langColKey, rowIndex, false);
    }
    // The required column is always overwritten with the object's primitive value.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.useColKey, rowIndex, ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$use(), false);
    String realmGet$refreshToken = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$refreshToken();
    if (realmGet$refreshToken != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, false);
    }
    String realmGet$tokenWs = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenWs();
    if (realmGet$tokenWs != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, realmGet$tokenWs, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, false);
    }
    String realmGet$settings = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$settings();
    if (realmGet$settings != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.settingsColKey, rowIndex, realmGet$settings, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.settingsColKey, rowIndex, false);
    }
    // The returned key is that of the reused row when the id matched, else that of the new row.
    return rowIndex;
  }

  /**
   * Batch form of the single-object insertOrUpdate: table, pointer and column info are resolved
   * once, cached and same-Realm objects are skipped, and every other object's row is reused by id
   * or created.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    long tableNativePtr = table.getNativePtr();
    AppConfigColumnInfo columnInfo = (AppConfigColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.AppConfig.class);
    long pkColumnKey = columnInfo.idColKey;
    io.galnovio.domain.AppConfig object = null;
    while (objects.hasNext()) {
      object = (io.galnovio.domain.AppConfig) objects.next();
      // Skips objects already handled in this call, including earlier occurrences in this same
      // iterator.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy)object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A live object from this Realm file is already stored, so only its key is recorded.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      String primaryKeyValue = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        // A found row is reused, so two different objects with the same id in one batch end with
        // the later one's values.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Boolean realmGet$isPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$isPlayer();
      if (realmGet$isPlayer != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, realmGet$isPlayer, false);
      } else {
        // Explicit null writes clear earlier values, as in the single-object version.
        Table.nativeSetNull(tableNativePtr, columnInfo.isPlayerColKey, rowIndex, false);
      }
      Long realmGet$projectId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$projectId();
      if (realmGet$projectId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.projectIdColKey, rowIndex, realmGet$projectId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.projectIdColKey, rowIndex, false);
      }
      Long realmGet$appId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$appId();
      if (realmGet$appId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.appIdColKey, rowIndex, realmGet$appId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.appIdColKey, rowIndex, false);
      }
      String realmGet$secret = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$secret();
      if (realmGet$secret != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
      }
      String realmGet$basePath = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$basePath();
      if (realmGet$basePath != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.basePathColKey, rowIndex, realmGet$basePath, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.basePathColKey, rowIndex, false);
      }
      String realmGet$loginPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$loginPlayer();
      if (realmGet$loginPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, realmGet$loginPlayer, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.loginPlayerColKey, rowIndex, false);
      }
      String realmGet$tokenPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenPlayer();
      if (realmGet$tokenPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, realmGet$tokenPlayer, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.tokenPlayerColKey, rowIndex, false);
      }
      String realmGet$sessionIDPlayer = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionIDPlayer();
      if (realmGet$sessionIDPlayer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, realmGet$sessionIDPlayer, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.sessionIDPlayerColKey, rowIndex, false);
      }
      Long realmGet$userId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$userId();
      if (realmGet$userId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
      }
      String realmGet$login = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$login();
      if (realmGet$login != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.loginColKey, rowIndex, false);
      }
      String realmGet$sessionID = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$sessionID();
      if (realmGet$sessionID != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, realmGet$sessionID, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.sessionIDColKey, rowIndex, false);
      }
      Long realmGet$spaceId = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$spaceId();
      if (realmGet$spaceId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, realmGet$spaceId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.spaceIdColKey, rowIndex, false);
      }
      String realmGet$token = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$token();
      if (realmGet$token != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenColKey, rowIndex, realmGet$token, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.tokenColKey, rowIndex, false);
      }
      String realmGet$lang = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$lang();
      if (realmGet$lang != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.langColKey, rowIndex, realmGet$lang, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.langColKey, rowIndex, false);
      }
      // Required column written for every object from its primitive getter.
      Table.nativeSetBoolean(tableNativePtr, columnInfo.useColKey, rowIndex, ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$use(), false);
      String realmGet$refreshToken = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$refreshToken();
      if (realmGet$refreshToken != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, false);
      }
      String realmGet$tokenWs = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$tokenWs();
      if (realmGet$tokenWs != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, realmGet$tokenWs, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.tokenWsColKey, rowIndex, false);
      }
      String realmGet$settings = ((io_galnovio_domain_AppConfigRealmProxyInterface) object).realmGet$settings();
      if (realmGet$settings != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.settingsColKey, rowIndex, realmGet$settings, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.settingsColKey, rowIndex, false);
      }
    }
  }

  /**
   * Copies a managed row into a new unmanaged AppConfig, using the cache so an object reached more
   * than once becomes a single copy. Depth arguments follow the shared detached-copy scheme; this
   * model has no link fields, so depth only decides whether a cached copy is reused or refilled.
   */
  public static io.galnovio.domain.AppConfig createDetachedCopy(io.galnovio.domain.AppConfig realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Past the allowed depth or with no object, nothing is copied and null is returned.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache records for each source the copy and the smallest depth at which it was filled.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    io.galnovio.domain.AppConfig unmanagedObject;
    // First visit: a new plain model instance is created and cached at the current depth before
    // its fields are filled.
    if (cachedObject == null) {
      unmanagedObject = new io.galnovio.domain.AppConfig();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (io.galnovio.domain.AppConfig)cachedObject.object;
      }
      // Reached only when the object is now seen at a smaller depth than before; for example,
      // cached at minDepth 2 and now met at depth 1, the same copy is refilled and minDepth
      // becomes 1.
      unmanagedObject = (io.galnovio.domain.AppConfig) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // The copy is driven through the proxy interface, so reads come from the managed row and
    // writes go to the plain object's own fields.
    io_galnovio_domain_AppConfigRealmProxyInterface unmanagedCopy = (io_galnovio_domain_AppConfigRealmProxyInterface) unmanagedObject;
    io_galnovio_domain_AppConfigRealmProxyInterface realmSource = (io_galnovio_domain_AppConfigRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // The id can be set on the copy because it is an unmanaged instance, not a proxy.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$isPlayer(realmSource.realmGet$isPlayer());
    unmanagedCopy.realmSet$projectId(realmSource.realmGet$projectId());
    unmanagedCopy.realmSet$appId(realmSource.realmGet$appId());
    unmanagedCopy.realmSet$secret(realmSource.realmGet$secret());
    unmanagedCopy.realmSet$basePath(realmSource.realmGet$basePath());
    unmanagedCopy.realmSet$loginPlayer(realmSource.realmGet$loginPlayer());
    unmanagedCopy.realmSet$tokenPlayer(realmSource.realmGet$tokenPlayer());
    unmanagedCopy.realmSet$sessionIDPlayer(realmSource.realmGet$sessionIDPlayer());
    unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
    unmanagedCopy.realmSet$login(realmSource.realmGet$login());
    unmanagedCopy.realmSet$sessionID(realmSource.realmGet$sessionID());
    unmanagedCopy.realmSet$spaceId(realmSource.realmGet$spaceId());
    unmanagedCopy.realmSet$token(realmSource.realmGet$token());
    unmanagedCopy.realmSet$lang(realmSource.realmGet$lang());
    // The required value is copied as a primitive; all other values keep their nulls.
    unmanagedCopy.realmSet$use(realmSource.realmGet$use());
    unmanagedCopy.realmSet$refreshToken(realmSource.realmGet$refreshToken());
    unmanagedCopy.realmSet$tokenWs(realmSource.realmGet$tokenWs());
    unmanagedCopy.realmSet$settings(realmSource.realmGet$settings());

    // Returns the same instance that is stored in the cache.
    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every property of newObject and returns
   * realmObject. The values are collected in an OsObjectBuilder and applied in one native update,
   * so null source values clear their columns.
   */
  static io.galnovio.domain.AppConfig update(Realm realm, AppConfigColumnInfo columnInfo,
      io.galnovio.domain.AppConfig realmObject, io.galnovio.domain.AppConfig newObject,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    io_galnovio_domain_AppConfigRealmProxyInterface realmObjectTarget = (io_galnovio_domain_AppConfigRealmProxyInterface) realmObject;
    io_galnovio_domain_AppConfigRealmProxyInterface realmObjectSource = (io_galnovio_domain_AppConfigRealmProxyInterface) newObject;
    Table table = realm.getTable(io.galnovio.domain.AppConfig.class);
    // The builder uses the caller's import flags, which control how the top-level update is
    // carried out.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The id is included even though the row was found by this same value, so the key column is
    // rewritten with an equal value.
    builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addBoolean(columnInfo.isPlayerColKey, realmObjectSource.realmGet$isPlayer());
    builder.addInteger(columnInfo.projectIdColKey, realmObjectSource.realmGet$projectId());
    builder.addInteger(columnInfo.appIdColKey, realmObjectSource.realmGet$appId());
    builder.addString(columnInfo.secretColKey, realmObjectSource.realmGet$secret());
    builder.addString(columnInfo.basePathColKey, realmObjectSource.realmGet$basePath());
    builder.addString(columnInfo.loginPlayerColKey, realmObjectSource.realmGet$loginPlayer());
    builder.addString(columnInfo.tokenPlayerColKey, realmObjectSource.realmGet$tokenPlayer());
    builder.addString(columnInfo.sessionIDPlayerColKey, realmObjectSource.realmGet$sessionIDPlayer());
    builder.addInteger(columnInfo.userIdColKey, realmObjectSource.realmGet$userId());
    builder.addString(columnInfo.loginColKey, realmObjectSource.realmGet$login());
    builder.addString(columnInfo.sessionIDColKey, realmObjectSource.realmGet$sessionID());
    builder.addInteger(columnInfo.spaceIdColKey, realmObjectSource.realmGet$spaceId());
    builder.addString(columnInfo.tokenColKey, realmObjectSource.realmGet$token());
    builder.addString(columnInfo.langColKey, realmObjectSource.realmGet$lang());
    // The required column receives the source's primitive value like every other column.
    builder.addBoolean(columnInfo.useColKey, realmObjectSource.realmGet$use());
    builder.addString(columnInfo.refreshTokenColKey, realmObjectSource.realmGet$refreshToken());
    builder.addString(columnInfo.tokenWsColKey, realmObjectSource.realmGet$tokenWs());
    builder.addString(columnInfo.settingsColKey, realmObjectSource.realmGet$settings());
    // Applies all collected values to the row that already holds this primary key, instead of
    // creating a row.
    builder.updateExistingTopLevelObject();
    // Returns the proxy passed in, not a new one, since the row it is bound to was updated in
    // place.
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    // For example, with key 5 the last step adds (int)(5 ^ (5 >>> 32)), which is 5, to 31 times
    // the running result.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int by XOR of its high and low halves, so keys that differ only
    // in the high bits still change the hash.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Demanding the exact same class means an unmanaged AppConfig is never equal to a proxy, even
    // one with identical values.
    if (o == null || getClass() != o.getClass()) return false;

    io_galnovio_domain_AppConfigRealmProxy aAppConfig = (io_galnovio_domain_AppConfigRealmProxy)o;

    @SuppressWarnings("cast")
    io.realm.BaseRealm otherRealm = (io.realm.BaseRealm) aAppConfig.proxyState.getRealm$realm();

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared with null handling on both sides; different files mean different objects.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen proxy and a live proxy of the same row are unequal.
    if (proxyState.getRealm$realm().isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies from Realms at different versions are unequal even when they share path, table and
    // key.
    if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aAppConfig.proxyState.getRow$realm().getTable().getName();
    // Table names are compared with the same null handling as the paths.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The last check is the row identity itself; only matching object keys make the proxies equal.
    if (proxyState.getRow$realm().getObjectKey() != aAppConfig.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

}
