/*
 * Opens the planner SQLite database, creates, checks and empties its three tables, and hands out
 * the single PlannerDAO that reads and writes them. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates the tables on a new file, drops them on destructive migration, and on each open
 * compares the live schema with the expected columns. The identity hash written into
 * room_master_table is checked against the hashes given to RoomOpenHelper.
 * createInvalidationTracker names the tables whose changes can be observed, and plannerModel
 * lazily builds one PlannerDAO_Impl for this database instance.
 */
package io.galnovio.ds.planner.v3.local;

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

public final class PlannerDBManager_Impl extends PlannerDBManager {
  private volatile PlannerDAO _plannerDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // 2 is the schema version; RoomOpenHelper compares it with the version stored in the file to
    // choose between creating the tables and migrating them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with onValidateSchema below and with the
        // direct binds in PlannerDAO_Impl; for example tags is NOT NULL in both CalendarDB and
        // SlotDB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlannerAuth` (`configId` INTEGER NOT NULL, `token` TEXT, `refreshToken` TEXT, `apiKey` TEXT, `secretKey` TEXT, PRIMARY KEY(`configId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarDB` (`id` TEXT NOT NULL, `ownerId` TEXT, `appId` TEXT, `title` TEXT, `description` TEXT, `provider` TEXT, `tags` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SlotDB` (`id` TEXT NOT NULL, `calendarId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `title` TEXT, `startDate` INTEGER, `endDate` INTEGER, `description` TEXT, `subtitle` TEXT, `tags` TEXT NOT NULL, `properties` TEXT NOT NULL, `externalId` TEXT, `resources` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash in a fixed row. That hash must equal the one
        // passed to RoomOpenHelper below, or later opens are rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0d6e3c9a8f1e2d4c7b6a5f3e2d1c0b')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed even on a file where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `PlannerAuth`");
        _db.execSQL("DROP TABLE IF EXISTS `CalendarDB`");
        _db.execSQL("DROP TABLE IF EXISTS `SlotDB`");
        // mCallbacks holds the callbacks registered on the database builder; each is told of the
        // destructive drop after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        // Builder callbacks run in registration order once the new file has been set up.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the open database in the RoomDatabase field and starts invalidation tracking on
        // it before any builder callback's onOpen runs.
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
        // Full-text-search sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Each expected column gives its name, SQL type, NOT NULL flag, position in the primary
        // key (1 for the key, 0 otherwise) and no default value; configId is the only key column.
        final HashMap<String, TableInfo.Column> _columnsPlannerAuth = new HashMap<String, TableInfo.Column>(5);
        _columnsPlannerAuth.put("configId", new TableInfo.Column("configId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannerAuth.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannerAuth.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannerAuth.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlannerAuth.put("secretKey", new TableInfo.Column("secretKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPlannerAuth = new TableInfo("PlannerAuth", _columnsPlannerAuth, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPlannerAuth = TableInfo.read(_db, "PlannerAuth");
        // TableInfo.equals compares the expected table with what SQLite reports. The first table
        // that differs ends validation with an Expected/Found message, and the open fails.
        if (!_infoPlannerAuth.equals(_existingPlannerAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "PlannerAuth(io.galnovio.ds.planner.v3.local.bean.PlannerAuth).\n"
                  + " Expected:\n" + _infoPlannerAuth + "\n"
                  + " Found:\n" + _existingPlannerAuth);
        }
        // Nine CalendarDB columns, with only id and tags marked NOT NULL, the same as in its
        // CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsCalendarDB = new HashMap<String, TableInfo.Column>(9);
        _columnsCalendarDB.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDB.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCalendarDB = new TableInfo("CalendarDB", _columnsCalendarDB, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCalendarDB = TableInfo.read(_db, "CalendarDB");
        if (!_infoCalendarDB.equals(_existingCalendarDB)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarDB(io.galnovio.ds.planner.v3.local.bean.CalendarDB).\n"
                  + " Expected:\n" + _infoCalendarDB + "\n"
                  + " Found:\n" + _existingCalendarDB);
        }
        // The 13 SlotDB columns mirror both its CREATE TABLE and the insert adapter's column list,
        // so changing only one of them fails validation on the next open.
        final HashMap<String, TableInfo.Column> _columnsSlotDB = new HashMap<String, TableInfo.Column>(13);
        _columnsSlotDB.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("calendarId", new TableInfo.Column("calendarId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotDB.put("resources", new TableInfo.Column("resources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSlotDB = new TableInfo("SlotDB", _columnsSlotDB, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSlotDB = TableInfo.read(_db, "SlotDB");
        if (!_infoSlotDB.equals(_existingSlotDB)) {
          return new RoomOpenHelper.ValidationResult(false, "SlotDB(io.galnovio.ds.planner.v3.local.bean.SlotDB).\n"
                  + " Expected:\n" + _infoSlotDB + "\n"
                  + " Found:\n" + _existingSlotDB);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0d6e3c9a8f1e2d4c7b6a5f3e2d1c0b", "9c1e4a7d2b5f8e0a3c6d9b2e5f8a1c4d");
    // Opens the file named in the configuration through its SQLite helper factory, with the
    // callback above.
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
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be told about changes to these three tables; there are no shadow tables and no
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlannerAuth","CalendarDB","SlotDB");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. All three tables are emptied inside one transaction, so a
    // failure leaves them unchanged.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlannerAuth`");
      _db.execSQL("DELETE FROM `CalendarDB`");
      _db.execSQL("DELETE FROM `SlotDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the changes into the main file.
      // VACUUM, which cannot run inside a transaction, then shrinks the file, but only when no
      // outer transaction is still open.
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
    // Maps the DAO class to the converters it needs from outside, which is none.
    _typeConvertersMap.put(PlannerDAO.class, PlannerDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PlannerDAO plannerModel() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside synchronized makes concurrent first calls share one PlannerDAO_Impl.
    if (_plannerDAO != null) {
      return _plannerDAO;
    } else {
      synchronized(this) {
        if(_plannerDAO == null) {
          _plannerDAO = new PlannerDAO_Impl(this);
        }
        return _plannerDAO;
      }
    }
  }
}
