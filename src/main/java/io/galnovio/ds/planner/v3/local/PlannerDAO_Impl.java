/*
 * Stores planner auth records, calendars and slots in a Room SQLite database and reads them back
 * for PlannerDAO. The constructor builds, on one shared RoomDatabase, an insert adapter and a
 * delete adapter for each of the three tables plus three shared delete statements. Each write
 * method runs one of them inside its own transaction. The calendar and slot reads bind a
 * RoomSQLiteQuery and pass it to __queryCalendars or __querySlots, which turn cursor rows into
 * beans. Tag lists, properties, resources and dates go through the four converter fields in both
 * directions, so the stored form of those columns depends on them. Nullable strings go through
 * __bindString and __getString.
 */
package io.galnovio.ds.planner.v3.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galnovio.ds.planner.v3.local.bean.CalendarDB;
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth;
import io.galnovio.ds.planner.v3.local.bean.SlotDB;
import io.galnovio.ds.planner.v3.local.converter.DataDateConverter;
import io.galnovio.ds.planner.v3.local.converter.DataListResourcesConverter;
import io.galnovio.ds.planner.v3.local.converter.DataListStringConverter;
import io.galnovio.ds.planner.v3.local.converter.DataPropertiesConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PlannerDAO_Impl extends PlannerDAO {
  /**
   * The database that every adapter, statement and query runs against, and that begins and ends
   * each method's transaction.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapters use INSERT OR REPLACE, so saving a row whose primary key already exists
   * overwrites the whole row instead of failing.
   */
  private final EntityInsertionAdapter<PlannerAuth> __insertionAdapterOfPlannerAuth;

  private final EntityInsertionAdapter<CalendarDB> __insertionAdapterOfCalendarDB;

  private final EntityInsertionAdapter<SlotDB> __insertionAdapterOfSlotDB;

  /**
   * The delete adapters match only on the primary key; every other field of the entity passed in
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PlannerAuth> __deletionAdapterOfPlannerAuth;

  private final EntityDeletionOrUpdateAdapter<CalendarDB> __deletionAdapterOfCalendarDB;

  private final EntityDeletionOrUpdateAdapter<SlotDB> __deletionAdapterOfSlotDB;

  /**
   * Shared statements are compiled once and can be reused between calls, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarForOwner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarWithId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotWithId;

  /**
   * Lists and objects are written as TEXT through toJson and read back through toList; the date
   * converter does the same with INTEGER values.
   */
  private final DataListStringConverter __dataListStringConverter = new DataListStringConverter();

  private final DataDateConverter __dataDateConverter = new DataDateConverter();

  private final DataPropertiesConverter __dataPropertiesConverter = new DataPropertiesConverter();

  private final DataListResourcesConverter __dataListResourcesConverter = new DataListResourcesConverter();

  public PlannerDAO_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlannerAuth = new EntityInsertionAdapter<PlannerAuth>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // configId is bound with no null check, matching its NOT NULL primary key column; the
        // other four columns go through __bindString and may be NULL.
        return "INSERT OR REPLACE INTO `PlannerAuth` (`configId`,`token`,`refreshToken`,`apiKey`,`secretKey`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PlannerAuth value) {
        stmt.bindLong(1, value.getConfigId());
        __bindString(stmt, 2, value.getToken());
        __bindString(stmt, 3, value.getRefreshToken());
        __bindString(stmt, 4, value.getApiKey());
        __bindString(stmt, 5, value.getSecretKey());
      }
    };
    this.__insertionAdapterOfCalendarDB = new EntityInsertionAdapter<CalendarDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CalendarDB` (`id`,`ownerId`,`appId`,`title`,`description`,`provider`,`tags`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CalendarDB value) {
        // id and the converted tags are bound directly because their columns are NOT NULL; the
        // remaining strings may be NULL.
        stmt.bindString(1, value.getId());
        __bindString(stmt, 2, value.getOwnerId());
        __bindString(stmt, 3, value.getAppId());
        __bindString(stmt, 4, value.getTitle());
        __bindString(stmt, 5, value.getDescription());
        __bindString(stmt, 6, value.getProvider());
        stmt.bindString(7, __dataListStringConverter.toJson(value.getTags()));
        __bindString(stmt, 8, value.getCreatedAt());
        __bindString(stmt, 9, value.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfSlotDB = new EntityInsertionAdapter<SlotDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SlotDB` (`id`,`calendarId`,`createdAt`,`updatedAt`,`title`,`startDate`,`endDate`,`description`,`subtitle`,`tags`,`properties`,`externalId`,`resources`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SlotDB value) {
        // The four key columns and tags, properties and resources are NOT NULL and are bound
        // directly. Dates are stored as the INTEGER from __dataDateConverter.toJson, or NULL. A
        // slot without an endDate therefore stores NULL, and filterSlot's endDate <= ? test is
        // never true for it once an end bound is given.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCalendarId());
        stmt.bindString(3, value.getCreatedAt());
        stmt.bindString(4, value.getUpdatedAt());
        __bindString(stmt, 5, value.getTitle());
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, __dataDateConverter.toJson(value.getStartDate()));
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, __dataDateConverter.toJson(value.getEndDate()));
        }
        __bindString(stmt, 8, value.getDescription());
        __bindString(stmt, 9, value.getSubtitle());
        stmt.bindString(10, __dataListStringConverter.toJson(value.getTags()));
        stmt.bindString(11, __dataPropertiesConverter.toJson(value.getProperties()));
        __bindString(stmt, 12, value.getExternalId());
        stmt.bindString(13, __dataListResourcesConverter.toJson(value.getResources()));
      }
    };
    this.__deletionAdapterOfPlannerAuth = new EntityDeletionOrUpdateAdapter<PlannerAuth>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `PlannerAuth` WHERE `configId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PlannerAuth value) {
        stmt.bindLong(1, value.getConfigId());
      }
    };
    this.__deletionAdapterOfCalendarDB = new EntityDeletionOrUpdateAdapter<CalendarDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CalendarDB` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CalendarDB value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__deletionAdapterOfSlotDB = new EntityDeletionOrUpdateAdapter<SlotDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SlotDB` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SlotDB value) {
        stmt.bindString(1, value.getId());
      }
    };
    // Deletes every calendar of one owner in one statement; SlotDB has no foreign key, so the
    // slots of those calendars stay in their table.
    this.__preparedStmtOfDeleteCalendarForOwner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CalendarDB WHERE ownerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCalendarWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CalendarDB WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSlotWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on both calendarId and id, so a slot id given with the wrong calendar deletes
        // nothing.
        final String _query = "DELETE FROM SlotDB WHERE calendarId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public void storeAuth(final PlannerAuth auth) {
    // Refuses to run inside a suspending Room transaction. The insert is committed only if
    // setTransactionSuccessful is reached; if insert throws, endTransaction in finally rolls it
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlannerAuth.insert(auth);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCalendar(final CalendarDB calendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarDB.insert(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCalendars(final List<CalendarDB> calendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so one failing row rolls back every row of
      // the call.
      __insertionAdapterOfCalendarDB.insert(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSlot(final SlotDB slot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlotDB.insert(slot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSlots(final List<SlotDB> slots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with calendars, the slots of one call are saved together or not at all.
      __insertionAdapterOfSlotDB.insert(slots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirectAuth(final PlannerAuth auth) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row with the entity's configId; if no such row exists nothing changes
      // and no error is raised.
      __deletionAdapterOfPlannerAuth.handle(auth);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCalendar(final CalendarDB calendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCalendarDB.handle(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSlot(final SlotDB slot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSlotDB.handle(slot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCalendarForOwner(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarForOwner.acquire();
    _stmt.bindString(1, resourceId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete removes every matching row, from none upwards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCalendarForOwner.release(_stmt);
    }
  }

  @Override
  public void deleteCalendarWithId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarWithId.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCalendarWithId.release(_stmt);
    }
  }

  @Override
  public void deleteSlotWithId(final String calendarId, final String slotId) {
    __db.assertNotSuspendingTransaction();
    // Parameter order follows the SQL: calendarId first, slot id second.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlotWithId.acquire();
    _stmt.bindString(1, calendarId);
    _stmt.bindString(2, slotId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSlotWithId.release(_stmt);
    }
  }

  @Override
  public PlannerAuth getDirectAuth(final long configId) {
    final String _sql = "SELECT * FROM PlannerAuth WHERE configId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, configId);
    __db.assertNotSuspendingTransaction();
    // The query is read without cancellation support and outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PlannerAuth _result;
      // Only the first row is read; since configId is the primary key there is at most one. No row
      // gives null.
      if(_cursor.moveToFirst()) {
        _result = new PlannerAuth();
        _result.setConfigId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "configId")));
        _result.setToken(__getString(_cursor, "token"));
        _result.setRefreshToken(__getString(_cursor, "refreshToken"));
        _result.setApiKey(__getString(_cursor, "apiKey"));
        _result.setSecretKey(__getString(_cursor, "secretKey"));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query object back to RoomSQLiteQuery's pool, so it must not be touched
      // after this.
      _statement.release();
    }
  }

  @Override
  public List<CalendarDB> getCalendarForOwner(final String resourceId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarDB WHERE ownerId = ?", 1);
    // A null resourceId binds SQL NULL, and ownerId = NULL is never true, so the result is an
    // empty list rather than the calendars that have no owner.
    if (resourceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, resourceId);
    }
    return __queryCalendars(_statement);
  }

  @Override
  public CalendarDB getCalendarWithId(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarDB WHERE id = ?", 1);
    _statement.bindString(1, id);
    // Because id is the primary key the list holds zero or one calendar; an empty list gives null.
    final List<CalendarDB> _result = __queryCalendars(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<CalendarDB> getAllCalendar() {
    // The query has no parameters, so the acquired statement needs no binding.
    return __queryCalendars(RoomSQLiteQuery.acquire("SELECT * FROM CalendarDB", 0));
  }

  @Override
  public List<SlotDB> getSlotsForCalendar(final String calendarId) {
    // Returns slots in whatever order SQLite yields them; the query has no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SlotDB WHERE calendarId = ?", 1);
    _statement.bindString(1, calendarId);
    return __querySlots(_statement);
  }

  @Override
  public SlotDB getSlot(final String calendarId, final String slotId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SlotDB WHERE calendarId = ? AND id = ?", 2);
    _statement.bindString(1, calendarId);
    _statement.bindString(2, slotId);
    final List<SlotDB> _result = __querySlots(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SlotDB> filterSlot(final String calendarId, final Long startDate, final Long endDate) {
    // Each optional filter uses two placeholders, and (? IS NULL OR col op ?) turns that test off
    // when its argument is null. For example, calendarId "c1", startDate 1000 and endDate null
    // bind c1, c1, 1000, 1000, NULL, NULL and keep the slots of c1 starting at or after 1000,
    // whatever their end. Both bounds are inclusive and are compared with the stored INTEGER form
    // of the dates.
    final String _sql = "SELECT * FROM SlotDB WHERE (? IS NULL OR calendarId = ?) AND (? IS NULL OR startDate >= ?) AND (? IS NULL OR endDate <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Binds the same value to both placeholders of a pair: indexes 1–2 for calendar, 3–4 for
    // start, 5–6 for end.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (calendarId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, calendarId);
      }
    }
    for (int _argIndex = 3; _argIndex <= 4; _argIndex++) {
      if (startDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, startDate);
      }
    }
    for (int _argIndex = 5; _argIndex <= 6; _argIndex++) {
      if (endDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, endDate);
      }
    }
    return __querySlots(_statement);
  }

  /**
   * Builds one CalendarDB per row in cursor order. It always closes the cursor and releases the
   * query, so callers must not reuse the statement they passed in.
   */
  private List<CalendarDB> __queryCalendars(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list; no matching rows gives an empty list, never null.
      final List<CalendarDB> _result = new ArrayList<CalendarDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // id is read with getString directly because its column is NOT NULL; the other strings go
        // through __getString, which looks up the column again for each row.
        final CalendarDB _item = new CalendarDB(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setOwnerId(__getString(_cursor, "ownerId"));
        _item.setAppId(__getString(_cursor, "appId"));
        _item.setTitle(__getString(_cursor, "title"));
        _item.setDescription(__getString(_cursor, "description"));
        _item.setProvider(__getString(_cursor, "provider"));
        // Tags are stored as converted text, and toList rebuilds the list from it.
        _item.setTags(__dataListStringConverter.toList(__getString(_cursor, "tags")));
        _item.setCreatedAt(__getString(_cursor, "createdAt"));
        _item.setUpdatedAt(__getString(_cursor, "updatedAt"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<SlotDB> __querySlots(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The two date column indexes are looked up once, because each row checks them with isNull
      // before getLong.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final List<SlotDB> _result = new ArrayList<SlotDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The four NOT NULL columns go to the constructor; everything else is set afterwards.
        final SlotDB _item = new SlotDB(__getString(_cursor, "id"), __getString(_cursor, "calendarId"), __getString(_cursor, "createdAt"), __getString(_cursor, "updatedAt"));
        _item.setTitle(__getString(_cursor, "title"));
        if (!_cursor.isNull(_cursorIndexOfStartDate)) {
          // toList turns the stored long back into a date, the reverse of the toJson used when the
          // slot was inserted. A NULL date skips the setter and leaves whatever the new SlotDB
          // holds.
          _item.setStartDate(__dataDateConverter.toList(_cursor.getLong(_cursorIndexOfStartDate)));
        }
        if (!_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.setEndDate(__dataDateConverter.toList(_cursor.getLong(_cursorIndexOfEndDate)));
        }
        _item.setDescription(__getString(_cursor, "description"));
        _item.setSubtitle(__getString(_cursor, "subtitle"));
        _item.setTags(__dataListStringConverter.toList(__getString(_cursor, "tags")));
        _item.setProperties(__dataPropertiesConverter.toList(__getString(_cursor, "properties")));
        _item.setExternalId(__getString(_cursor, "externalId"));
        _item.setResources(__dataListResourcesConverter.toList(__getString(_cursor, "resources")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds SQL NULL for a null value, since SupportSQLiteStatement.bindString does not accept null.
   */
  private static void __bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Looks up the column by name on every call and throws if the cursor lacks it; SQL NULL comes
   * back as null.
   */
  private static String __getString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * Read by PlannerDBManager_Impl.getRequiredTypeConverters. It is empty because all four
   * converters are built here as fields, so none has to be supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
