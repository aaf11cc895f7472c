/*
 * Builds and opens the chat SQLite database through Room, for schema version 4 with four tables:
 * images, messages, rooms and users. createOpenHelper wires a RoomOpenHelper delegate that creates
 * or drops the tables, validates the schema on disk against the expected columns and foreign keys,
 * and runs the registered callbacks in order. On each open, foreign key enforcement is switched on
 * and the invalidation tracker is started over the same four table names. clearAllTables deletes
 * every row inside one transaction, then checkpoints and compacts the file. chatModel lazily
 * creates a single ChatDao_Impl that is shared across threads.
 */
package io.galnovio.mod.chat.v2.dao;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database; the abstract ChatDatabase supplies the chatModel contract, and the inherited
 * Room base class supplies mDatabase, mCallbacks and the transaction methods used here.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Volatile so that a ChatDao_Impl published inside the synchronized block in chatModel is seen
   * fully built by threads that read it without taking the lock.
   */
  private volatile ChatDao _chatDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 4 is the schema version; RoomOpenHelper compares it with the version stored in the file
    // to choose between creating, migrating or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite never reuse an imageId, even after the row holding the
        // highest id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatImageV2` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageV2` (`messId` TEXT NOT NULL, `text` TEXT, `timestamp` INTEGER, `fromUserId` TEXT, `imagePath` TEXT, `roomId` TEXT, `imageUrl` TEXT, `isUnread` INTEGER, PRIMARY KEY(`messId`), FOREIGN KEY(`fromUserId`) REFERENCES `ChatUserV2`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRoomV2` (`roomId` TEXT NOT NULL, `photoUrl` TEXT, `dialogName` TEXT, `position` INTEGER, `isDisableReply` INTEGER, `lastRequestRealm` INTEGER, `lastReadTimestamp` INTEGER, `lastTimestamp` INTEGER, `unreadCount` INTEGER, `lastIdMessage` TEXT, PRIMARY KEY(`roomId`))");
        // isOnline is the only non-key column declared NOT NULL, so every user row needs a value
        // for it; the validation below expects the same flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatUserV2` (`userId` TEXT NOT NULL, `displayName` TEXT, `photoUrl` TEXT, `isOnline` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single fixed row; the same string is passed as the first
        // hash to RoomOpenHelper below, and a file holding a different value is treated as having
        // another schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eac86aa980b53cdb1ac1800875fadfaa')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here, so the identity row survives and is replaced when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `ChatImageV2`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessageV2`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatRoomV2`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatUserV2`");
        // Callbacks are told about the destructive migration only after all four tables are gone,
        // so they see the empty database.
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
        // The connection is stored before any callback runs, so callbacks that use the database
        // reach this same connection.
        mDatabase = _db;
        // SQLite leaves foreign key checks off for each new connection, so without this the
        // message-to-user reference would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection before user callbacks run, so writes made in
        // onOpen callbacks are still seen by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before migrations alter tables; this schema
        // declares no such tables, so the call finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Each Column lists the name, the SQL type, whether it is NOT NULL, its position in the
        // primary key (0 when not part of it), and a default value, which is null for all columns
        // here.
        final HashMap<String, TableInfo.Column> _columnsChatImageV2 = new HashMap<String, TableInfo.Column>(2);
        _columnsChatImageV2.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageV2.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatImageV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatImageV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatImageV2 = new TableInfo("ChatImageV2", _columnsChatImageV2, _foreignKeysChatImageV2, _indicesChatImageV2);
        final TableInfo _existingChatImageV2 = TableInfo.read(_db, "ChatImageV2");
        // Checks stop at the first table that differs, and the result carries both the expected
        // and the found description so a failed open shows which columns or keys changed.
        if (!_infoChatImageV2.equals(_existingChatImageV2)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatImageV2(io.galnovio.mod.chat.v2.model.ChatImageV2).\n"
                  + " Expected:\n" + _infoChatImageV2 + "\n"
                  + " Found:\n" + _existingChatImageV2);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessageV2 = new HashMap<String, TableInfo.Column>(8);
        _columnsChatMessageV2.put("messId", new TableInfo.Column("messId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageV2.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageV2 = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the FOREIGN KEY clause in createAllTables exactly, including both NO ACTION
        // rules, or validation fails on a database that createAllTables itself built.
        _foreignKeysChatMessageV2.add(new TableInfo.ForeignKey("ChatUserV2", "NO ACTION", "NO ACTION", Arrays.asList("fromUserId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesChatMessageV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessageV2 = new TableInfo("ChatMessageV2", _columnsChatMessageV2, _foreignKeysChatMessageV2, _indicesChatMessageV2);
        final TableInfo _existingChatMessageV2 = TableInfo.read(_db, "ChatMessageV2");
        if (!_infoChatMessageV2.equals(_existingChatMessageV2)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessageV2(io.galnovio.mod.chat.v2.model.ChatMessageV2).\n"
                  + " Expected:\n" + _infoChatMessageV2 + "\n"
                  + " Found:\n" + _existingChatMessageV2);
        }
        final HashMap<String, TableInfo.Column> _columnsChatRoomV2 = new HashMap<String, TableInfo.Column>(10);
        _columnsChatRoomV2.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("dialogName", new TableInfo.Column("dialogName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("isDisableReply", new TableInfo.Column("isDisableReply", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("lastRequestRealm", new TableInfo.Column("lastRequestRealm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("lastReadTimestamp", new TableInfo.Column("lastReadTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("lastTimestamp", new TableInfo.Column("lastTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomV2.put("lastIdMessage", new TableInfo.Column("lastIdMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoomV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoomV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRoomV2 = new TableInfo("ChatRoomV2", _columnsChatRoomV2, _foreignKeysChatRoomV2, _indicesChatRoomV2);
        final TableInfo _existingChatRoomV2 = TableInfo.read(_db, "ChatRoomV2");
        if (!_infoChatRoomV2.equals(_existingChatRoomV2)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatRoomV2(io.galnovio.mod.chat.v2.model.ChatRoomV2).\n"
                  + " Expected:\n" + _infoChatRoomV2 + "\n"
                  + " Found:\n" + _existingChatRoomV2);
        }
        final HashMap<String, TableInfo.Column> _columnsChatUserV2 = new HashMap<String, TableInfo.Column>(4);
        _columnsChatUserV2.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserV2.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserV2.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUserV2.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatUserV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatUserV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatUserV2 = new TableInfo("ChatUserV2", _columnsChatUserV2, _foreignKeysChatUserV2, _indicesChatUserV2);
        final TableInfo _existingChatUserV2 = TableInfo.read(_db, "ChatUserV2");
        if (!_infoChatUserV2.equals(_existingChatUserV2)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatUserV2(io.galnovio.mod.chat.v2.model.ChatUserV2).\n"
                  + " Expected:\n" + _infoChatUserV2 + "\n"
                  + " Found:\n" + _existingChatUserV2);
        }
        // Reached only when all four tables match; the null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eac86aa980b53cdb1ac1800875fadfaa", "6cb3cb4f96646fb2b4d88789b2dbbe93");
    // The database file name and the open callback come from the Room configuration, and the
    // configured factory creates the helper itself.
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
    // Both maps are empty because the schema declares no FTS shadow tables and no views; only the
    // four table names listed are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatImageV2","ChatMessageV2","ChatRoomV2","ChatUserV2");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign key checks are used from API 21 on; older releases instead switch
    // enforcement off for the whole operation.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Runs before beginTransaction because SQLite ignores a change to foreign_keys made inside
        // a transaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers checks to commit time, so row order inside the transaction cannot cause a mid-way
        // constraint failure; all tables are empty by commit, so the check passes.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Messages are deleted before users, which matches the direction of the foreign key even on
      // the path where enforcement is off.
      _db.execSQL("DELETE FROM `ChatImageV2`");
      _db.execSQL("DELETE FROM `ChatMessageV2`");
      _db.execSQL("DELETE FROM `ChatRoomV2`");
      _db.execSQL("DELETE FROM `ChatUserV2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log back into the main file; the returned cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, and the file then keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is the only type listed, and it reports its own converter classes, which Room checks
    // against those supplied when the database is built.
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the first read skips the lock once the DAO exists, and the second read
   * inside the lock stops two threads from each creating an instance.
   */
  @Override
  public ChatDao chatModel() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
