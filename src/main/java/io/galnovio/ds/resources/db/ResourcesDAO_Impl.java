/*
 * Stores and reads four Room entities (ResourceAuth, ResourceManager, Reachability and
 * ResourceType) in their SQLite tables, all through the one RoomDatabase given to the constructor.
 * Writes go through insertion adapters that issue INSERT OR REPLACE and bind each field by
 * position. Booleans become 1 or 0, and list or object fields become strings through the converter
 * fields. Reads run SELECT statements, find columns by name and rebuild objects, passing stored
 * strings back through the same converters' toList methods. Every write and delete runs in its own
 * transaction that ends in a finally block, and every read closes its cursor and releases its
 * pooled query in finally.
 */
package io.galnovio.ds.resources.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galnovio.ds.resources.db.bean.Reachability;
import io.galnovio.ds.resources.db.bean.ResourceAuth;
import io.galnovio.ds.resources.db.bean.ResourceManager;
import io.galnovio.ds.resources.db.bean.ResourceType;
import io.galnovio.ds.resources.db.bean.converter.DataAttachmentConverter;
import io.galnovio.ds.resources.db.bean.converter.DataListDataProfilesConverter;
import io.galnovio.ds.resources.db.bean.converter.DataListMediasConverter;
import io.galnovio.ds.resources.db.bean.converter.DataListResourceManagerConverter;
import io.galnovio.ds.resources.db.bean.converter.DataListSearchElementsConverter;
import io.galnovio.ds.resources.db.bean.converter.DataListStringConverter;
import io.galnovio.ds.resources.db.bean.converter.DataPropertiesConverter;
import io.galnovio.ds.resources.db.bean.converter.DataResourceTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract ResourcesDAO against one database. The constructor builds every adapter
 * and shared statement once, so a single instance serves all later calls, and the methods share
 * those objects rather than rebuilding SQL on each call.
 */
@SuppressWarnings("unchecked")
public final class ResourcesDAO_Impl extends ResourcesDAO {
  /**
   * Every query, insert, delete and transaction in this class goes through this instance, and the
   * constructor passes the same one to each adapter and shared statement, so they all share its
   * transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Used only by storeAuth; its SQL and bind order are defined in the constructor.
   */
  private final EntityInsertionAdapter<ResourceAuth> __insertionAdapterOfResourceAuth;

  /**
   * Shared by saveResources and saveResource, so the single and list paths write exactly the same
   * 24 columns in the same order.
   */
  private final EntityInsertionAdapter<ResourceManager> __insertionAdapterOfResourceManager;

  /**
   * Used only by saveReachabilities.
   */
  private final EntityInsertionAdapter<Reachability> __insertionAdapterOfReachability;

  /**
   * Used only by saveTypes.
   */
  private final EntityInsertionAdapter<ResourceType> __insertionAdapterOfResourceType;

  /**
   * Held for the life of the DAO so clearReachabilities can reuse one compiled DELETE across calls
   * instead of compiling it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearReachabilities;

  /**
   * Reused by clearResourceForSpace; its single placeholder is bound again on every call before it
   * runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearResourceForSpace;

  /**
   * Converts the ResourceManager type field in both directions: toJson when binding column 16 and
   * toList when reading the type column.
   */
  private final DataResourceTypeConverter __dataResourceTypeConverter = new DataResourceTypeConverter();

  /**
   * Handles the childrens column (bind index 17) on write and read.
   */
  private final DataListResourceManagerConverter __dataListResourceManagerConverter = new DataListResourceManagerConverter();

  /**
   * One instance serves four columns: flag, parents and analytics of ResourceManager (indexes 18
   * to 20) and types of Reachability (index 7). A change to its format therefore affects both
   * tables.
   */
  private final DataListStringConverter __dataListStringConverter = new DataListStringConverter();

  /**
   * Handles the dataProfiles column, bind index 21.
   */
  private final DataListDataProfilesConverter __dataListDataProfilesConverter = new DataListDataProfilesConverter();

  /**
   * Handles the properties column, bind index 22.
   */
  private final DataPropertiesConverter __dataPropertiesConverter = new DataPropertiesConverter();

  /**
   * Handles the medias column, bind index 23.
   */
  private final DataListMediasConverter __dataListMediasConverter = new DataListMediasConverter();

  /**
   * Handles the attachment column, bind index 24, which is the last placeholder of the
   * ResourceManager insert.
   */
  private final DataAttachmentConverter __dataAttachmentConverter = new DataAttachmentConverter();

  /**
   * Handles only the elements column of Reachability, bind index 6.
   */
  private final DataListSearchElementsConverter __dataListSearchElementsConverter = new DataListSearchElementsConverter();

  /**
   * Builds the four insertion adapters and two shared statements, each tied to the given database.
   * Nothing runs against the database here; the SQL is only supplied through createQuery for later
   * use.
   */
  public ResourcesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceAuth = new EntityInsertionAdapter<ResourceAuth>(__db) {
      @Override
      public String createQuery() {
        // The column list, the five placeholders and the bind indexes must stay aligned. configId
        // is first, so it binds at 1, and secretKey is fifth, so it binds at 5. On a conflict with
        // a unique or primary key, OR REPLACE removes the existing row and writes this one.
        return "INSERT OR REPLACE INTO `ResourceAuth` (`configId`,`token`,`refreshToken`,`apiKey`,`secretKey`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceAuth value) {
        // configId is bound straight away with no null branch, unlike the four string columns
        // after it.
        stmt.bindLong(1, value.getConfigId());
        // Each nullable string is checked first because bindString is not given null. An absent
        // token is stored as SQL NULL, and getDirectAuth turns it back into a Java null.
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        if (value.getApiKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApiKey());
        }
        if (value.getSecretKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecretKey());
        }
      }
    };
    this.__insertionAdapterOfResourceManager = new EntityInsertionAdapter<ResourceManager>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four columns map to 24 placeholders, and position n in the list is bind index n.
        // For example, spaceId is seventh and binds at 7, and attachment is last and binds at 24.
        // Adding a field means editing this list, the placeholder count and every later index
        // together.
        return "INSERT OR REPLACE INTO `ResourceManager` (`id`,`applicationId`,`title`,`description`,`subtitle`,`externalId`,`spaceId`,`srn`,`prop1`,`prop2`,`prop3`,`content`,`searchable`,`bookable`,`genericAction`,`type`,`childrens`,`flag`,`parents`,`analytics`,`dataProfiles`,`properties`,`medias`,`attachment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceManager value) {
        // id gets the same null check as every other text column, so a null id is written as SQL
        // NULL rather than failing in bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getApplicationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApplicationId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExternalId());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpaceId());
        }
        if (value.getSrn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSrn());
        }
        if (value.getProp1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProp1());
        }
        if (value.getProp2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProp2());
        }
        if (value.getProp3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProp3());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        // SQLite has no boolean type, so searchable, bookable and genericAction are stored as
        // integers. true becomes 1 and false becomes 0, and the read methods turn any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.getSearchable() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBookable() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getGenericAction() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        // From here on, each non-primitive field goes through a converter first. Whatever string
        // the converter returns is bound, and a null result is stored as SQL NULL instead of being
        // passed to bindString.
        final String _tmp_3;
        _tmp_3 = __dataResourceTypeConverter.toJson(value.getType());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __dataListResourceManagerConverter.toJson(value.getChildrens());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        // The same string-list converter is used for flag (18), parents (19) and analytics (20),
        // so all three columns share one stored format.
        _tmp_5 = __dataListStringConverter.toJson(value.getFlag());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dataListStringConverter.toJson(value.getParents());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __dataListStringConverter.toJson(value.getAnalytics());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8;
        // dataProfiles is converted by its own converter and bound at 21.
        _tmp_8 = __dataListDataProfilesConverter.toJson(value.getDataProfiles());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final String _tmp_9;
        // properties goes through the properties converter and is bound at 22.
        _tmp_9 = __dataPropertiesConverter.toJson(value.getProperties());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_9);
        }
        final String _tmp_10;
        // medias goes through the media-list converter and is bound at 23.
        _tmp_10 = __dataListMediasConverter.toJson(value.getMedias());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        final String _tmp_11;
        // attachment is the last column. Its converted string, or NULL, fills placeholder 24.
        _tmp_11 = __dataAttachmentConverter.toJson(value.getAttachment());
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_11);
        }
      }
    };
    this.__insertionAdapterOfReachability = new EntityInsertionAdapter<Reachability>(__db) {
      @Override
      public String createQuery() {
        // Seven columns map to seven placeholders. The first five are plain strings, elements at 6
        // is converted by the search-elements converter, and types at 7 by the shared string-list
        // converter.
        return "INSERT OR REPLACE INTO `Reachability` (`id`,`title`,`spaceId`,`applicationId`,`addCriteriaTitle`,`elements`,`types`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reachability value) {
        // The four leading text fields (id, title, spaceId and applicationId) are the same four
        // that the read methods pass to the Reachability constructor.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSpaceId());
        }
        if (value.getApplicationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplicationId());
        }
        if (value.getAddCriteriaTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddCriteriaTitle());
        }
        final String _tmp;
        // elements is turned into a string before binding. A null converter result leaves column 6
        // as SQL NULL.
        _tmp = __dataListSearchElementsConverter.toJson(value.getElements());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // types uses the same converter as the ResourceManager list columns, so its stored text
        // has the same form.
        _tmp_1 = __dataListStringConverter.toJson(value.getTypes());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfResourceType = new EntityInsertionAdapter<ResourceType>(__db) {
      @Override
      public String createQuery() {
        // All five ResourceType columns are plain strings with no converters. The bind order
        // matches the five-argument constructor call used in getTypes.
        return "INSERT OR REPLACE INTO `ResourceType` (`id`,`typeCode`,`title`,`description`,`code`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceType value) {
        // Every ResourceType field, the id included, gets a null check, so any of them can be
        // written as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
      }
    };
    // With no WHERE clause, this DELETE removes every Reachability row whatever its spaceId.
    this.__preparedStmtOfClearReachabilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reachability";
        return _query;
      }
    };
    this.__preparedStmtOfClearResourceForSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose spaceId equals the bound value as well as all rows with a null
        // spaceId. Bound to "s1", it deletes rows with "s1" or NULL and keeps "s2". Bound to NULL,
        // `spaceId = NULL` is never true in SQL, so only the null-spaceId rows go.
        final String _query = "DELETE FROM ResourceManager WHERE (spaceId = ? OR spaceId is null)";
        return _query;
      }
    };
  }

  @Override
  public void storeAuth(final ResourceAuth auth) {
    // The insert runs in its own transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached, so an exception during bind or insert rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a key conflict, OR REPLACE makes this overwrite the stored credentials rather than
      // fail.
      __insertionAdapterOfResourceAuth.insert(auth);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveResources(final List<ResourceManager> resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its single compiled statement once per element, in list order.
      // An empty list runs nothing but still opens and commits a transaction.
      __insertionAdapterOfResourceManager.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveResource(final ResourceManager resource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceManager.insert(resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveReachabilities(final List<Reachability> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReachability.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveTypes(final List<ResourceType> resources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceType.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearReachabilities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearReachabilities.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearReachabilities.release(_stmt);
    }
  }

  @Override
  public void clearResourceForSpace(final String spaceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResourceForSpace.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. With the OR clause, that deletes only the rows whose
    // spaceId is null.
    if (spaceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, spaceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next call reuse the compiled DELETE. Binding
      // happens afresh on each call, so no argument carries over.
      __preparedStmtOfClearResourceForSpace.release(_stmt);
    }
  }

  @Override
  public ResourceAuth getDirectAuth(final long configId) {
    final String _sql = "SELECT * from ResourceAuth WHERE configId = ? LIMIT 1";
    // The pooled query is sized for one argument and must be released, which the finally block
    // below does. Once released, it must not be used again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound directly. There is no null case because the parameter is a primitive.
    _statement.bindLong(_argIndex, configId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. If a column is
      // missing from the table, getColumnIndexOrThrow throws here instead of returning bad data.
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "secretKey");
      final ResourceAuth _result;
      // moveToFirst is false for an empty result, and that is the only path that yields null.
      if(_cursor.moveToFirst()) {
        // ResourceAuth is built with its no-argument constructor, and every column, configId
        // included, is applied through a setter.
        _result = new ResourceAuth();
        final long _tmpConfigId;
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        _result.setConfigId(_tmpConfigId);
        final String _tmpToken;
        // isNull is checked before getString so a stored NULL comes back as a Java null, mirroring
        // the bindNull branches on the write side.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpApiKey;
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _tmpApiKey = null;
        } else {
          _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        _result.setApiKey(_tmpApiKey);
        final String _tmpSecretKey;
        if (_cursor.isNull(_cursorIndexOfSecretKey)) {
          _tmpSecretKey = null;
        } else {
          _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        }
        _result.setSecretKey(_tmpSecretKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query both happen in finally, so neither
      // leaks when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResourceManager getResourcesWithId(final String id) {
    final String _sql = "SELECT * from ResourceManager WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 24 column indexes are resolved before moving the cursor. The names must match the
      // column names used by the ResourceManager insert adapter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSrn = CursorUtil.getColumnIndexOrThrow(_cursor, "srn");
      final int _cursorIndexOfProp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop1");
      final int _cursorIndexOfProp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop2");
      final int _cursorIndexOfProp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop3");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchable = CursorUtil.getColumnIndexOrThrow(_cursor, "searchable");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfGenericAction = CursorUtil.getColumnIndexOrThrow(_cursor, "genericAction");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChildrens = CursorUtil.getColumnIndexOrThrow(_cursor, "childrens");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfParents = CursorUtil.getColumnIndexOrThrow(_cursor, "parents");
      final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
      final int _cursorIndexOfDataProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProfiles");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final ResourceManager _result;
      // Only the first row is read, and no loop follows.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        // id and applicationId are read first because the ResourceManager constructor takes them.
        // Every other field is applied afterwards through setters.
        _result = new ResourceManager(_tmpId,_tmpApplicationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        _result.setExternalId(_tmpExternalId);
        final String _tmpSpaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        }
        _result.setSpaceId(_tmpSpaceId);
        final String _tmpSrn;
        if (_cursor.isNull(_cursorIndexOfSrn)) {
          _tmpSrn = null;
        } else {
          _tmpSrn = _cursor.getString(_cursorIndexOfSrn);
        }
        _result.setSrn(_tmpSrn);
        final String _tmpProp1;
        if (_cursor.isNull(_cursorIndexOfProp1)) {
          _tmpProp1 = null;
        } else {
          _tmpProp1 = _cursor.getString(_cursorIndexOfProp1);
        }
        _result.setProp1(_tmpProp1);
        final String _tmpProp2;
        if (_cursor.isNull(_cursorIndexOfProp2)) {
          _tmpProp2 = null;
        } else {
          _tmpProp2 = _cursor.getString(_cursorIndexOfProp2);
        }
        _result.setProp2(_tmpProp2);
        final String _tmpProp3;
        if (_cursor.isNull(_cursorIndexOfProp3)) {
          _tmpProp3 = null;
        } else {
          _tmpProp3 = _cursor.getString(_cursorIndexOfProp3);
        }
        _result.setProp3(_tmpProp3);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        // Booleans are rebuilt as "not zero": a stored 1 gives true, 0 gives false, and any other
        // integer such as 2 also gives true.
        final boolean _tmpSearchable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSearchable);
        _tmpSearchable = _tmp != 0;
        _result.setSearchable(_tmpSearchable);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _result.setBookable(_tmpBookable);
        final boolean _tmpGenericAction;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGenericAction);
        _tmpGenericAction = _tmp_2 != 0;
        _result.setGenericAction(_tmpGenericAction);
        // The raw text of the type column is passed to the converter's toList, null included. What
        // a null column turns into is up to that converter.
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(__dataResourceTypeConverter.toList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChildrens)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChildrens);
        }
        _result.setChildrens(__dataListResourceManagerConverter.toList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFlag);
        }
        // flag, parents and analytics all go through the shared string-list converter, the reverse
        // of indexes 18 to 20 on write.
        _result.setFlag(__dataListStringConverter.toList(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfParents)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfParents);
        }
        _result.setParents(__dataListStringConverter.toList(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAnalytics)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfAnalytics);
        }
        _result.setAnalytics(__dataListStringConverter.toList(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataProfiles)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDataProfiles);
        }
        // dataProfiles, properties, medias and attachment each pass through the same converter
        // that wrote them, so the stored formats must stay compatible between toJson and toList.
        _result.setDataProfiles(__dataListDataProfilesConverter.toList(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfProperties);
        }
        _result.setProperties(__dataPropertiesConverter.toList(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMedias);
        }
        _result.setMedias(__dataListMediasConverter.toList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _result.setAttachment(__dataAttachmentConverter.toList(_tmp_11));
      } else {
        _result = null;
      }
      // The result is null or one fully populated ResourceManager. No partially filled object
      // escapes, because an exception goes straight to the finally block.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceManager> getResourcesWithSpaceId(final String spaceId) {
    final String _sql = "SELECT * from ResourceManager WHERE (spaceId = ? OR spaceId is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    __db.assertNotSuspendingTransaction();
    // Every row is mapped inside one try block, and the finally closes the cursor even if a
    // converter throws partway through the list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSrn = CursorUtil.getColumnIndexOrThrow(_cursor, "srn");
      final int _cursorIndexOfProp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop1");
      final int _cursorIndexOfProp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop2");
      final int _cursorIndexOfProp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop3");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchable = CursorUtil.getColumnIndexOrThrow(_cursor, "searchable");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfGenericAction = CursorUtil.getColumnIndexOrThrow(_cursor, "genericAction");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChildrens = CursorUtil.getColumnIndexOrThrow(_cursor, "childrens");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfParents = CursorUtil.getColumnIndexOrThrow(_cursor, "parents");
      final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
      final int _cursorIndexOfDataProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProfiles");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      // The list is pre-sized to the cursor's row count. An empty result gives an empty list,
      // never null.
      final List<ResourceManager> _result = new ArrayList<ResourceManager>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final ResourceManager _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        // Each row gets a fresh ResourceManager built from id and applicationId, the same way
        // getResourcesWithId builds its single result.
        _item = new ResourceManager(_tmpId,_tmpApplicationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        _item.setExternalId(_tmpExternalId);
        final String _tmpSpaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        }
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpSrn;
        if (_cursor.isNull(_cursorIndexOfSrn)) {
          _tmpSrn = null;
        } else {
          _tmpSrn = _cursor.getString(_cursorIndexOfSrn);
        }
        _item.setSrn(_tmpSrn);
        final String _tmpProp1;
        if (_cursor.isNull(_cursorIndexOfProp1)) {
          _tmpProp1 = null;
        } else {
          _tmpProp1 = _cursor.getString(_cursorIndexOfProp1);
        }
        _item.setProp1(_tmpProp1);
        final String _tmpProp2;
        if (_cursor.isNull(_cursorIndexOfProp2)) {
          _tmpProp2 = null;
        } else {
          _tmpProp2 = _cursor.getString(_cursorIndexOfProp2);
        }
        _item.setProp2(_tmpProp2);
        final String _tmpProp3;
        if (_cursor.isNull(_cursorIndexOfProp3)) {
          _tmpProp3 = null;
        } else {
          _tmpProp3 = _cursor.getString(_cursorIndexOfProp3);
        }
        _item.setProp3(_tmpProp3);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        // Same integer-to-boolean rule as the single-row read: any nonzero value means true.
        final boolean _tmpSearchable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSearchable);
        _tmpSearchable = _tmp != 0;
        _item.setSearchable(_tmpSearchable);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _item.setBookable(_tmpBookable);
        final boolean _tmpGenericAction;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGenericAction);
        _tmpGenericAction = _tmp_2 != 0;
        _item.setGenericAction(_tmpGenericAction);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        // Each converted column passes its text, or null, to the matching converter's toList.
        // Every row parses its own strings, so items share no converted objects.
        _item.setType(__dataResourceTypeConverter.toList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChildrens)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChildrens);
        }
        _item.setChildrens(__dataListResourceManagerConverter.toList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(__dataListStringConverter.toList(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfParents)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfParents);
        }
        _item.setParents(__dataListStringConverter.toList(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAnalytics)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfAnalytics);
        }
        _item.setAnalytics(__dataListStringConverter.toList(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataProfiles)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDataProfiles);
        }
        _item.setDataProfiles(__dataListDataProfilesConverter.toList(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfProperties);
        }
        _item.setProperties(__dataPropertiesConverter.toList(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMedias);
        }
        _item.setMedias(__dataListMediasConverter.toList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(__dataAttachmentConverter.toList(_tmp_11));
        // Items are appended in cursor order. With no ORDER BY, that order is whatever SQLite
        // returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceManager> getResourcesAll() {
    final String _sql = "SELECT * from ResourceManager";
    // Zero argument slots are reserved because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSrn = CursorUtil.getColumnIndexOrThrow(_cursor, "srn");
      final int _cursorIndexOfProp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop1");
      final int _cursorIndexOfProp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop2");
      final int _cursorIndexOfProp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "prop3");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSearchable = CursorUtil.getColumnIndexOrThrow(_cursor, "searchable");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfGenericAction = CursorUtil.getColumnIndexOrThrow(_cursor, "genericAction");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChildrens = CursorUtil.getColumnIndexOrThrow(_cursor, "childrens");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfParents = CursorUtil.getColumnIndexOrThrow(_cursor, "parents");
      final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
      final int _cursorIndexOfDataProfiles = CursorUtil.getColumnIndexOrThrow(_cursor, "dataProfiles");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final List<ResourceManager> _result = new ArrayList<ResourceManager>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceManager _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        // Row mapping is the same as in getResourcesWithSpaceId. A change to one mapping has to be
        // repeated in all three ResourceManager read methods.
        _item = new ResourceManager(_tmpId,_tmpApplicationId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        }
        _item.setExternalId(_tmpExternalId);
        final String _tmpSpaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        }
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpSrn;
        if (_cursor.isNull(_cursorIndexOfSrn)) {
          _tmpSrn = null;
        } else {
          _tmpSrn = _cursor.getString(_cursorIndexOfSrn);
        }
        _item.setSrn(_tmpSrn);
        final String _tmpProp1;
        if (_cursor.isNull(_cursorIndexOfProp1)) {
          _tmpProp1 = null;
        } else {
          _tmpProp1 = _cursor.getString(_cursorIndexOfProp1);
        }
        _item.setProp1(_tmpProp1);
        final String _tmpProp2;
        if (_cursor.isNull(_cursorIndexOfProp2)) {
          _tmpProp2 = null;
        } else {
          _tmpProp2 = _cursor.getString(_cursorIndexOfProp2);
        }
        _item.setProp2(_tmpProp2);
        final String _tmpProp3;
        if (_cursor.isNull(_cursorIndexOfProp3)) {
          _tmpProp3 = null;
        } else {
          _tmpProp3 = _cursor.getString(_cursorIndexOfProp3);
        }
        _item.setProp3(_tmpProp3);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final boolean _tmpSearchable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSearchable);
        _tmpSearchable = _tmp != 0;
        _item.setSearchable(_tmpSearchable);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _item.setBookable(_tmpBookable);
        final boolean _tmpGenericAction;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGenericAction);
        _tmpGenericAction = _tmp_2 != 0;
        _item.setGenericAction(_tmpGenericAction);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(__dataResourceTypeConverter.toList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfChildrens)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfChildrens);
        }
        _item.setChildrens(__dataListResourceManagerConverter.toList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(__dataListStringConverter.toList(_tmp_5));
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfParents)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfParents);
        }
        _item.setParents(__dataListStringConverter.toList(_tmp_6));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAnalytics)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfAnalytics);
        }
        _item.setAnalytics(__dataListStringConverter.toList(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDataProfiles)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDataProfiles);
        }
        _item.setDataProfiles(__dataListDataProfilesConverter.toList(_tmp_8));
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfProperties);
        }
        _item.setProperties(__dataPropertiesConverter.toList(_tmp_9));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMedias)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMedias);
        }
        _item.setMedias(__dataListMediasConverter.toList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(__dataAttachmentConverter.toList(_tmp_11));
        // Each mapped item is added in cursor order, and the list is returned after the loop ends.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Reachability> getReachabilitiesWithSpaceId(final String spaceId) {
    final String _sql = "SELECT * from Reachability WHERE (spaceId = ? OR spaceId is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (spaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The seven column names here match the column list in the Reachability insert adapter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfAddCriteriaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "addCriteriaTitle");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      // The list is sized to the row count, and no matching rows gives an empty list.
      final List<Reachability> _result = new ArrayList<Reachability>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reachability _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSpaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        // The constructor takes id, title, spaceId and applicationId, so those four are read
        // first. addCriteriaTitle, elements and types are applied afterwards through setters.
        _item = new Reachability(_tmpId,_tmpTitle,_tmpSpaceId,_tmpApplicationId);
        final String _tmpAddCriteriaTitle;
        if (_cursor.isNull(_cursorIndexOfAddCriteriaTitle)) {
          _tmpAddCriteriaTitle = null;
        } else {
          _tmpAddCriteriaTitle = _cursor.getString(_cursorIndexOfAddCriteriaTitle);
        }
        _item.setAddCriteriaTitle(_tmpAddCriteriaTitle);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfElements);
        }
        // elements is rebuilt by the search-elements converter, the reverse of bind index 6.
        _item.setElements(__dataListSearchElementsConverter.toList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
        }
        // types goes through the shared string-list converter, the reverse of bind index 7.
        _item.setTypes(__dataListStringConverter.toList(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Reachability> getReachabilities() {
    final String _sql = "SELECT * from Reachability";
    // No placeholders, so the pooled query reserves no argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      final int _cursorIndexOfAddCriteriaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "addCriteriaTitle");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
      final List<Reachability> _result = new ArrayList<Reachability>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reachability _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSpaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        }
        final String _tmpApplicationId;
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _tmpApplicationId = null;
        } else {
          _tmpApplicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        // Built the same way as in getReachabilitiesWithSpaceId: four constructor arguments, then
        // setters for the rest.
        _item = new Reachability(_tmpId,_tmpTitle,_tmpSpaceId,_tmpApplicationId);
        final String _tmpAddCriteriaTitle;
        if (_cursor.isNull(_cursorIndexOfAddCriteriaTitle)) {
          _tmpAddCriteriaTitle = null;
        } else {
          _tmpAddCriteriaTitle = _cursor.getString(_cursorIndexOfAddCriteriaTitle);
        }
        _item.setAddCriteriaTitle(_tmpAddCriteriaTitle);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfElements);
        }
        _item.setElements(__dataListSearchElementsConverter.toList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTypes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTypes);
        }
        _item.setTypes(__dataListStringConverter.toList(_tmp_1));
        // Rows are added in the order the cursor returns them. No ORDER BY applies.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceType> getTypes() {
    final String _sql = "SELECT * from ResourceType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // The list is pre-sized to the row count, and an empty table yields an empty list.
      final List<ResourceType> _result = new ArrayList<ResourceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTypeCode;
        if (_cursor.isNull(_cursorIndexOfTypeCode)) {
          _tmpTypeCode = null;
        } else {
          _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        // All five values go into the constructor, and no setters are called. The argument order
        // matches the column order used by the ResourceType insert adapter.
        final ResourceType _item = new ResourceType(_tmpId,_tmpTypeCode,_tmpTitle,_tmpDescription,_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter class is listed, so none has to be supplied from outside; every converter used
   * here is created in this class's own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
