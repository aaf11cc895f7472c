/*
 * Builds and opens the SQLite database behind EventDatabase through Room at schema version 5,
 * holding the LOGS, EVENTS and PUSHS tables. createOpenHelper wires a RoomOpenHelper delegate
 * whose callbacks create, drop and validate the schema: Room runs createAllTables when the
 * database is first made, dropAllTables on a destructive migration, and onValidateSchema after
 * creating or migrating, to compare the live tables with the expected columns. onOpen stores the
 * opened database and starts the invalidation tracker, which watches the three tables.
 * clearAllTables empties all three in one transaction, and eventModel hands out one shared
 * EventDao_Impl, created on first use.
 */
package io.galnovio.dataprovider.event.dao;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database "DebugDatabase" at schema version 5: the LOGS, EVENTS and PUSHS tables.
 */
public final class EventDatabase_Impl extends EventDatabase {
  /**
   * Volatile so that a DAO published by one thread in eventModel is seen fully built by others
   * reading it without the lock.
   */
  private volatile EventDao _eventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate carries schema version 5, and the first hash passed after it must equal the
    // identity_hash written into room_master_table, or Room refuses to open the database as a
    // schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; spaceId is the only id
        // column allowed to be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOGS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `spaceId` INTEGER, `dateReceived` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `message` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EVENTS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `spaceId` INTEGER, `registered` INTEGER NOT NULL, `action` TEXT, `ms` TEXT)");
        // pushId is the primary key without AUTOINCREMENT, so every insert must supply it. The
        // column `all` needs its backticks because ALL is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PUSHS` (`pushId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `spaceId` INTEGER, `dateReceived` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `pushType` TEXT, `action` TEXT, `all` TEXT, `readTag` INTEGER NOT NULL, `displayModal` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`pushId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row here, so re-creating the tables
        // overwrites the stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29334957b915dad2a639233ce64b5db3')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // These drops run before the callbacks are told of the destructive migration, so the
        // callbacks see an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `LOGS`");
        _db.execSQL("DROP TABLE IF EXISTS `EVENTS`");
        _db.execSQL("DROP TABLE IF EXISTS `PUSHS`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and the callbacks run, so both
        // can already reach the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter tables. None of these tables is
        // FTS, so this normally has nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with the one read
      // from the database. The first table that differs returns a failure with both descriptions.
      // Each Column takes name, SQL type, not-null flag, primary-key position and default value;
      // id is (INTEGER, not null, position 1), spaceId is (INTEGER, nullable, 0).
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // The initial capacity of 8 matches the eight LOGS columns.
        final HashMap<String, TableInfo.Column> _columnsLOGS = new HashMap<String, TableInfo.Column>(8);
        _columnsLOGS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOGS.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOGS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOGS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOGS = new TableInfo("LOGS", _columnsLOGS, _foreignKeysLOGS, _indicesLOGS);
        // Reads the live table's layout from SQLite. For a missing table the result does not equal
        // the expected one, so validation fails for it too.
        final TableInfo _existingLOGS = TableInfo.read(_db, "LOGS");
        if (!_infoLOGS.equals(_existingLOGS)) {
          return new RoomOpenHelper.ValidationResult(false, "LOGS(io.galnovio.dataprovider.event.model.GalnovioLog).\n"
                  + " Expected:\n" + _infoLOGS + "\n"
                  + " Found:\n" + _existingLOGS);
        }
        final HashMap<String, TableInfo.Column> _columnsEVENTS = new HashMap<String, TableInfo.Column>(7);
        _columnsEVENTS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEVENTS.put("ms", new TableInfo.Column("ms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEVENTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEVENTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEVENTS = new TableInfo("EVENTS", _columnsEVENTS, _foreignKeysEVENTS, _indicesEVENTS);
        final TableInfo _existingEVENTS = TableInfo.read(_db, "EVENTS");
        if (!_infoEVENTS.equals(_existingEVENTS)) {
          return new RoomOpenHelper.ValidationResult(false, "EVENTS(io.galnovio.dataprovider.event.model.GalnovioEvent).\n"
                  + " Expected:\n" + _infoEVENTS + "\n"
                  + " Found:\n" + _existingEVENTS);
        }
        // Fourteen columns. readTag, displayModal and type are NOT NULL INTEGER columns, while the
        // text columns may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsPUSHS = new HashMap<String, TableInfo.Column>(14);
        _columnsPUSHS.put("pushId", new TableInfo.Column("pushId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("pushType", new TableInfo.Column("pushType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("all", new TableInfo.Column("all", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("readTag", new TableInfo.Column("readTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("displayModal", new TableInfo.Column("displayModal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPUSHS.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPUSHS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPUSHS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPUSHS = new TableInfo("PUSHS", _columnsPUSHS, _foreignKeysPUSHS, _indicesPUSHS);
        final TableInfo _existingPUSHS = TableInfo.read(_db, "PUSHS");
        if (!_infoPUSHS.equals(_existingPUSHS)) {
          return new RoomOpenHelper.ValidationResult(false, "PUSHS(io.galnovio.dataprovider.event.model.GalnovioPush).\n"
                  + " Expected:\n" + _infoPUSHS + "\n"
                  + " Found:\n" + _existingPUSHS);
        }
        // Reached only when LOGS, EVENTS and PUSHS all matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "29334957b915dad2a639233ce64b5db3", "dad3757b5d2191527bf9a962b1af5ae6");
    // A null configuration.name gives an in-memory database that disappears when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the open helper implementation is chosen by the
    // builder and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tracker
    // observes only the three tables named after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOGS","EVENTS","PUSHS");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside one transaction means either all three tables are cleared or, if a
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LOGS`");
      _db.execSQL("DELETE FROM `EVENTS`");
      _db.execSQL("DELETE FROM `PUSHS`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed delete still closes the transaction. The
      // checkpoint then copies the write-ahead log into the main file before VACUUM rebuilds it to
      // reclaim space.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it needs, so Room can check that each one was
    // supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unsynchronized read serves every call after the first, and the
   * second check under the lock stops two threads from each creating a DAO.
   */
  @Override
  public EventDao eventModel() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
