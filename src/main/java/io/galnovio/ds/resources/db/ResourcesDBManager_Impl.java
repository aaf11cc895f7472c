/*
 * Creates, checks and opens the SQLite schema of a Room database with four tables:
 * ResourceManager, Reachability, ResourceAuth and ResourceType, at schema version 2.
 * createOpenHelper gives a RoomOpenHelper a delegate that creates, drops, validates and opens
 * those tables, and passes it to the configuration's open-helper factory.
 * createInvalidationTracker watches the same four tables so observers hear of writes.
 * clearAllTables empties them in one transaction. resourcesModel builds the DAO once per database
 * object and returns that instance on every later call.
 */
package io.galnovio.ds.resources.db;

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
 * Room database "ResourceDatabase<id>" at schema version 2: the ResourceManager, Reachability,
 * ResourceAuth and ResourceType tables.
 */
public final class ResourcesDBManager_Impl extends ResourcesDBManager {
  /**
   * Cached DAO, set on the first call to resourcesModel; volatile so a thread that reads it
   * outside the lock sees a fully built instance.
   */
  private volatile ResourcesDAO _resourcesDAO;

  /**
   * RoomOpenHelper drives the delegate below. It calls createAllTables for a new file, and
   * migrations or dropAllTables plus createAllTables for an older version. It calls
   * onValidateSchema to compare the tables and onOpen once the file is ready.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 2 given to Delegate is the schema version that stored files are compared against; a file
    // at a lower version must go through a migration or the destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags here must match the ResourceManager TableInfo built in
        // onValidateSchema, or validation fails. Besides id and applicationId, only searchable,
        // bookable and genericAction are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceManager` (`id` TEXT NOT NULL, `applicationId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `subtitle` TEXT, `externalId` TEXT, `spaceId` TEXT, `srn` TEXT, `prop1` TEXT, `prop2` TEXT, `prop3` TEXT, `content` TEXT, `searchable` INTEGER NOT NULL, `bookable` INTEGER NOT NULL, `genericAction` INTEGER NOT NULL, `type` TEXT, `childrens` TEXT, `flag` TEXT, `parents` TEXT, `analytics` TEXT, `dataProfiles` TEXT, `properties` TEXT, `medias` TEXT, `attachment` TEXT, PRIMARY KEY(`id`))");
        // Reachability requires id, title, spaceId and applicationId; addCriteriaTitle, elements
        // and types accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reachability` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `spaceId` TEXT NOT NULL, `applicationId` TEXT NOT NULL, `addCriteriaTitle` TEXT, `elements` TEXT, `types` TEXT, PRIMARY KEY(`id`))");
        // Keyed by an integer configId, so the table holds at most one row of credentials per
        // configId; all four credential columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceAuth` (`configId` INTEGER NOT NULL, `token` TEXT, `refreshToken` TEXT, `apiKey` TEXT, `secretKey` TEXT, PRIMARY KEY(`configId`))");
        // Only id is required in ResourceType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceType` (`id` TEXT NOT NULL, `typeCode` TEXT, `title` TEXT, `description` TEXT, `code` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row, id 42, with the schema identity string. IF NOT EXISTS
        // and INSERT OR REPLACE let this run again after dropAllTables, which leaves this table in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity written here is the same string passed first to RoomOpenHelper below; when
        // opening, Room refuses a file whose stored identity matches neither of the two strings
        // passed there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '778d26c3a64ebe9a19a55a2b055afd03')");
      }

      // Drops the four entity tables but not room_master_table; createAllTables then rewrites that
      // table's row.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ResourceManager`");
        _db.execSQL("DROP TABLE IF EXISTS `Reachability`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceAuth`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceType`");
        // Registered callbacks hear of the destructive rebuild only after all four tables are
        // gone; the null check covers a database built with no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once a brand-new file has its tables, forwarding the event to each registered
      // callback in order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker prepared on this connection before user
      // callbacks run, so those callbacks see a usable database.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears the sync triggers Room keeps for FTS tables before any migration step runs.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Compares each table read from the file with its expected shape, in the order
      // ResourceManager, Reachability, ResourceAuth, ResourceType. It returns at the first
      // mismatch, with the expected and found descriptions in the message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Capacity 24 equals the column count. Each Column gives the name, type affinity, notNull
        // flag and primary-key position (1 for id, 0 otherwise). Changing the CREATE statement
        // without the same change here fails validation.
        final HashMap<String, TableInfo.Column> _columnsResourceManager = new HashMap<String, TableInfo.Column>(24);
        _columnsResourceManager.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("srn", new TableInfo.Column("srn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("prop1", new TableInfo.Column("prop1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("prop2", new TableInfo.Column("prop2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("prop3", new TableInfo.Column("prop3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three INTEGER columns are notNull, matching their NOT NULL in the CREATE
        // statement.
        _columnsResourceManager.put("searchable", new TableInfo.Column("searchable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("bookable", new TableInfo.Column("bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("genericAction", new TableInfo.Column("genericAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("childrens", new TableInfo.Column("childrens", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("parents", new TableInfo.Column("parents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("analytics", new TableInfo.Column("analytics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("dataProfiles", new TableInfo.Column("dataProfiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceManager.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the table declares no foreign keys or indices; TableInfo.equals compares
        // these sets too, so an index added to the table must also appear here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceManager = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceManager = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceManager = new TableInfo("ResourceManager", _columnsResourceManager, _foreignKeysResourceManager, _indicesResourceManager);
        // TableInfo.read takes the file's actual columns, keys and indices; a missing table reads
        // as empty and fails the equals check.
        final TableInfo _existingResourceManager = TableInfo.read(_db, "ResourceManager");
        if (!_infoResourceManager.equals(_existingResourceManager)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceManager(io.galnovio.ds.resources.db.bean.ResourceManager).\n"
                  + " Expected:\n" + _infoResourceManager + "\n"
                  + " Found:\n" + _existingResourceManager);
        }
        // Reachability: capacity 7 for seven columns, four of them notNull.
        final HashMap<String, TableInfo.Column> _columnsReachability = new HashMap<String, TableInfo.Column>(7);
        _columnsReachability.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("spaceId", new TableInfo.Column("spaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("addCriteriaTitle", new TableInfo.Column("addCriteriaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("elements", new TableInfo.Column("elements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReachability.put("types", new TableInfo.Column("types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReachability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReachability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReachability = new TableInfo("Reachability", _columnsReachability, _foreignKeysReachability, _indicesReachability);
        final TableInfo _existingReachability = TableInfo.read(_db, "Reachability");
        if (!_infoReachability.equals(_existingReachability)) {
          return new RoomOpenHelper.ValidationResult(false, "Reachability(io.galnovio.ds.resources.db.bean.Reachability).\n"
                  + " Expected:\n" + _infoReachability + "\n"
                  + " Found:\n" + _existingReachability);
        }
        // ResourceAuth's primary key is the INTEGER column configId at position 1.
        final HashMap<String, TableInfo.Column> _columnsResourceAuth = new HashMap<String, TableInfo.Column>(5);
        _columnsResourceAuth.put("configId", new TableInfo.Column("configId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceAuth.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceAuth.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceAuth.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceAuth.put("secretKey", new TableInfo.Column("secretKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceAuth = new TableInfo("ResourceAuth", _columnsResourceAuth, _foreignKeysResourceAuth, _indicesResourceAuth);
        final TableInfo _existingResourceAuth = TableInfo.read(_db, "ResourceAuth");
        if (!_infoResourceAuth.equals(_existingResourceAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceAuth(io.galnovio.ds.resources.db.bean.ResourceAuth).\n"
                  + " Expected:\n" + _infoResourceAuth + "\n"
                  + " Found:\n" + _existingResourceAuth);
        }
        // ResourceType: five columns, only id notNull.
        final HashMap<String, TableInfo.Column> _columnsResourceType = new HashMap<String, TableInfo.Column>(5);
        _columnsResourceType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceType.put("typeCode", new TableInfo.Column("typeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceType.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceType.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceType.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceType = new TableInfo("ResourceType", _columnsResourceType, _foreignKeysResourceType, _indicesResourceType);
        final TableInfo _existingResourceType = TableInfo.read(_db, "ResourceType");
        if (!_infoResourceType.equals(_existingResourceType)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceType(io.galnovio.ds.resources.db.bean.ResourceType).\n"
                  + " Expected:\n" + _infoResourceType + "\n"
                  + " Found:\n" + _existingResourceType);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "778d26c3a64ebe9a19a55a2b055afd03", "47840fa4e0af048a6989ba94ff80b7f6");
    // Keeps the database name from the Room configuration; that configuration's factory picks the
    // SQLite open helper actually used.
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
    // Empty maps: the schema has no FTS shadow tables and no views to map onto tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ResourceManager","Reachability","ResourceAuth","ResourceType");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries, since
    // the deletes, checkpoint and VACUUM block until done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all; an exception before
      // setTransactionSuccessful rolls them all back in endTransaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ResourceManager`");
      _db.execSQL("DELETE FROM `Reachability`");
      _db.execSQL("DELETE FROM `ResourceAuth`");
      _db.execSQL("DELETE FROM `ResourceType`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. A full WAL checkpoint moves pending pages into the main
      // file, then VACUUM shrinks it, but only when no outer transaction is open, since SQLite
      // rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Tells Room which type converters the DAO needs so it can check that they were supplied; the
    // list comes from ResourcesDAO_Impl.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ResourcesDAO.class, ResourcesDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ResourcesDAO resourcesModel() {
    // Double-checked locking: the unlocked read serves calls after the first, and the second check
    // under the lock stops two threads from each building a DAO.
    if (_resourcesDAO != null) {
      return _resourcesDAO;
    } else {
      synchronized(this) {
        if(_resourcesDAO == null) {
          _resourcesDAO = new ResourcesDAO_Impl(this);
        }
        return _resourcesDAO;
      }
    }
  }
}
