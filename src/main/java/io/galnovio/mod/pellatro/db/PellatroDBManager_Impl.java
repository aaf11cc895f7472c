/*
 * Opens and describes the Room database behind PellatroDAO. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the HistoryElement table, checks an existing file against
 * the expected columns and relays lifecycle events to registered callbacks; the helper itself
 * comes from the configured SQLite open-helper factory. The invalidation tracker watches that one
 * table, and resourcesModel hands out a single lazily created PellatroDAO_Impl bound to this
 * database.
 */
package io.galnovio.mod.pellatro.db;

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
 * Room database "PellatroDatabase" at schema version 1: the historyelement table.
 */
public final class PellatroDBManager_Impl extends PellatroDBManager {
  /**
   * volatile so the unlocked null check in resourcesModel sees a DAO fully published by another
   * thread.
   */
  private volatile PellatroDAO _pellatroDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate's version and the identity hash strings passed after it are what RoomOpenHelper
    // compares with an existing file to decide between opening, migrating and recreating it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryElement` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `pellatroAlias` TEXT NOT NULL, `applicationId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here equals the first hash passed to RoomOpenHelper below,
        // which is how a later open recognizes this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1f0e6c2a7d4e3f9c8b7a6d5e4f3a2b')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // After the table is dropped, every registered callback's onDestructiveMigration runs in
        // list order; with no callbacks nothing else happens.
        _db.execSQL("DROP TABLE IF EXISTS `HistoryElement`");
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
        // The open database is stored before the invalidation tracker is set up and before
        // callbacks run, so callbacks already see a usable database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // The expected shape: five NOT NULL columns with id as the only primary-key column, no
        // foreign keys and no indices; TableInfo.read describes the table on disk and the two must
        // be equal.
        final HashMap<String, TableInfo.Column> _columnsHistoryElement = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryElement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryElement.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryElement.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryElement.put("pellatroAlias", new TableInfo.Column("pellatroAlias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryElement.put("applicationId", new TableInfo.Column("applicationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryElement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryElement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryElement = new TableInfo("HistoryElement", _columnsHistoryElement, _foreignKeysHistoryElement, _indicesHistoryElement);
        final TableInfo _existingHistoryElement = TableInfo.read(_db, "HistoryElement");
        // A mismatch, for example applicationId stored as TEXT, fails validation with both
        // descriptions in the message instead of opening the file.
        if (!_infoHistoryElement.equals(_existingHistoryElement)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryElement(io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement).\n"
                  + " Expected:\n" + _infoHistoryElement + "\n"
                  + " Found:\n" + _existingHistoryElement);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1f0e6c2a7d4e3f9c8b7a6d5e4f3a2b", "a3c9e1d7b5f2048c6e9d1b3a7f5c2e8d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so HistoryElement is the only table whose changes the tracker
    // reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryElement");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when this is called from the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HistoryElement`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends the write-ahead log is checkpointed, and VACUUM runs only when
      // no outer transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PellatroDAO.class, PellatroDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PellatroDAO resourcesModel() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two racing threads from building two DAOs.
    if (_pellatroDAO != null) {
      return _pellatroDAO;
    } else {
      synchronized(this) {
        if(_pellatroDAO == null) {
          _pellatroDAO = new PellatroDAO_Impl(this);
        }
        return _pellatroDAO;
      }
    }
  }
}
