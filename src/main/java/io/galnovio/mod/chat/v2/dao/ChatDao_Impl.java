/*
 * Stores chat rooms, messages and users in three SQLite tables through Room, and reads them back
 * either once, blocking, or as LiveData that re-queries when the tables change. Writes use three
 * kinds of statement: prebuilt INSERT OR REPLACE adapters, three reusable single-row-style UPDATE
 * statements, and DELETE statements assembled per call for a variable number of ids. Each write
 * runs in its own transaction. The three composite writes wrap the parent class's logic in one
 * transaction so its steps commit or roll back together. Every reader maps cursor columns by name
 * onto new model objects, turning SQL NULL into Java null and stored integers into Booleans.
 */
package io.galnovio.mod.chat.v2.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galnovio.mod.chat.v2.model.ChatMessageV2;
import io.galnovio.mod.chat.v2.model.ChatRoomV2;
import io.galnovio.mod.chat.v2.model.ChatUserV2;
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser;
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement in this class runs against the single database passed to the constructor, so
 * transactions opened here and in the parent class share one connection state. The positions used
 * when binding and the names used when reading must match the column lists in the SQL strings
 * exactly. Adding a column to an entity means changing its INSERT text, its bind order and every
 * reader that maps that table.
 */
@SuppressWarnings("unchecked")
public final class ChatDao_Impl extends ChatDao {
  /**
   * Database used to compile and run all SQL and to begin, mark successful and end every
   * transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every room insert, by the list overload of updateRoomV2; it supplies the ten-column
   * INSERT text and the binding of a ChatRoomV2 onto it.
   */
  private final EntityInsertionAdapter<ChatRoomV2> __insertionAdapterOfChatRoomV2;

  /**
   * Reused for message inserts by both storeMessageV2 overloads; it covers all eight message
   * columns.
   */
  private final EntityInsertionAdapter<ChatMessageV2> __insertionAdapterOfChatMessageV2;

  /**
   * Reused for user inserts by both updateUserV2 overloads; it covers all four user columns.
   */
  private final EntityInsertionAdapter<ChatUserV2> __insertionAdapterOfChatUserV2;

  /**
   * Cached UPDATE that sets the last message id of one room; acquired and released around each
   * storeLastIdMessageV2 call.
   */
  private final SharedSQLiteStatement __preparedStmtOfStoreLastIdMessageV2;

  /**
   * Cached UPDATE that sets lastRequestRealm of one room; acquired and released around each call
   * of updateRoomV2 with a room id and a long.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomV2;

  /**
   * Cached UPDATE that sets the isUnread flag on every message of one room; acquired and released
   * around each setMessagesRead call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetMessagesRead;

  /**
   * Only stores the database and builds the adapter and statement wrappers; the SQL text of each
   * is handed to the library through its createQuery override when the library needs it.
   */
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoomV2 = new EntityInsertionAdapter<ChatRoomV2>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with an existing row on a uniqueness
        // constraint makes SQLite delete the old row and insert this one. Writing a room is
        // therefore a full overwrite of all ten columns, including the ones left null in the
        // object passed in.
        return "INSERT OR REPLACE INTO `ChatRoomV2` (`roomId`,`photoUrl`,`dialogName`,`position`,`isDisableReply`,`lastRequestRealm`,`lastReadTimestamp`,`lastTimestamp`,`unreadCount`,`lastIdMessage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRoomV2 value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        if (value.getDialogName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDialogName());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPosition());
        }
        final Integer _tmp;
        // The flag is stored as an integer: null stays NULL, true becomes 1 and false becomes 0.
        // The readers below reverse this by treating any non-zero value as true.
        _tmp = value.isDisableReply() == null ? null : (value.isDisableReply() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getLastRequestRealm() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastRequestRealm());
        }
        if (value.getLastReadTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastReadTimestamp());
        }
        if (value.getLastTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLastTimestamp());
        }
        if (value.getUnreadCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUnreadCount());
        }
        if (value.getLastIdMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastIdMessage());
        }
      }
    };
    this.__insertionAdapterOfChatMessageV2 = new EntityInsertionAdapter<ChatMessageV2>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means storing a message whose key row already exists overwrites all
        // eight columns of that row instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `ChatMessageV2` (`messId`,`text`,`timestamp`,`fromUserId`,`imagePath`,`roomId`,`imageUrl`,`isUnread`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessageV2 value) {
        if (value.getMessId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePath());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoomId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        final Integer _tmp;
        // For example, an unread message binds 1 at position 8, a read one binds 0 and an unknown
        // state binds NULL; getMessages later reads 1 back as true and NULL as null.
        _tmp = value.isUnread() == null ? null : (value.isUnread() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfChatUserV2 = new EntityInsertionAdapter<ChatUserV2>(__db) {
      @Override
      public String createQuery() {
        // Like the other two adapters, a user whose key row already exists is overwritten in full,
        // so a new displayName or photoUrl replaces the stored one, including with null.
        return "INSERT OR REPLACE INTO `ChatUserV2` (`userId`,`displayName`,`photoUrl`,`isOnline`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUserV2 value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhotoUrl());
        }
        final int _tmp;
        // Unlike the room and message flags, online status is always bound as 0 or 1 and never as
        // NULL, so every stored user row has a definite value in this column.
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // The wrapper hands out one compiled statement; each method that uses it must call acquire
    // before binding and release afterwards so the statement can be reused by the next caller.
    this.__preparedStmtOfStoreLastIdMessageV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new message id is placeholder 1 and the room id is placeholder 2, which is the
        // reverse of the method's parameter order; storeLastIdMessageV2 binds to match this text.
        final String _query = "UPDATE ChatRoomV2 SET lastIdMessage = ? WHERE roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new lastRequestRealm value and placeholder 2 the room id; rooms not
        // matching the id are left unchanged.
        final String _query = "UPDATE ChatRoomV2 SET lastRequestRealm = ? WHERE roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessagesRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no message id in the WHERE clause, so the flag is written to every message
        // stored for that room at once.
        final String _query = "UPDATE ChatMessageV2 SET isUnread = ? WHERE roomId = ? ";
        return _query;
      }
    };
  }

  @Override
  public void updateRoomV2(final List<ChatRoomV2> rooms) {
    // Room's check that this blocking call is not being run from inside a suspending transaction;
    // it throws before any work is done if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the room adapter's INSERT OR REPLACE, so two rooms in the list
      // with the same key leave only the later one stored.
      __insertionAdapterOfChatRoomV2.insert(rooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as the room list insert: the whole list of messages is stored or none
   * is.
   */
  @Override
  public void storeMessageV2(final List<ChatMessageV2> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessageV2.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single message still gets its own transaction, which makes a thrown insert end with
   * endTransaction rolling back and the exception passing to the caller.
   */
  @Override
  public void storeMessageV2(final ChatMessageV2 mess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessageV2.insert(mess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The wildcard type lets callers pass a list of any ChatUserV2 subtype; each element is written
   * with the user adapter inside one transaction.
   */
  @Override
  public void updateUserV2(final List<? extends ChatUserV2> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatUserV2.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-user form of the insert above, with the same replace-on-conflict and rollback-on-throw
   * behaviour.
   */
  @Override
  public void updateUserV2(final ChatUserV2 user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatUserV2.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parent's implementation runs between beginTransaction and endTransaction, and only a
   * normal return reaches setTransactionSuccessful, so an exception anywhere in it rolls back all
   * of its writes. Any of this class's own write methods called from within that logic begin
   * nested transactions on the same connection, and their changes are committed only when this
   * outermost transaction ends successfully.
   */
  @Override
  public void updateAll(final List<ChatRoomV2> rooms, final List<? extends ChatUserV2> users,
      final Boolean cleanAll) {
    __db.beginTransaction();
    try {
      super.updateAll(rooms,users,cleanAll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's message update logic so that the messages and their sender users are
   * written together or not at all.
   */
  @Override
  public void updateMessages(final List<ChatMessageV2> messages, final List<? extends ChatUserV2> fromUsers) {
    __db.beginTransaction();
    try {
      super.updateMessages(messages,fromUsers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as updateMessages for one message and one sender: the parent logic either
   * completes and commits, or throws and is rolled back.
   */
  @Override
  public void updateMessage(final ChatMessageV2 message, final ChatUserV2 fromUser) {
    __db.beginTransaction();
    try {
      super.updateMessage(message,fromUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void storeLastIdMessageV2(final String roomId, final String lastMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfStoreLastIdMessageV2.acquire();
    int _argIndex = 1;
    if (lastMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageId);
    }
    _argIndex = 2;
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    // Binding happens before the transaction opens; the statement is released in the finally block
    // after endTransaction, so the shared statement is handed back even when executing it throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfStoreLastIdMessageV2.release(_stmt);
    }
  }

  @Override
  public void updateRoomV2(final String roomId, final long lastRequestRealm) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomV2.acquire();
    int _argIndex = 1;
    // Placeholder 1 receives the value and placeholder 2 the room id, matching the UPDATE text
    // built in the constructor.
    _stmt.bindLong(_argIndex, lastRequestRealm);
    _argIndex = 2;
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoomV2.release(_stmt);
    }
  }

  @Override
  public void setMessagesRead(final String roomId, final Boolean isUnread) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessagesRead.acquire();
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = isUnread == null ? null : (isUnread ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (roomId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, roomId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessagesRead.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessageV2>> getMessages(final String roomId) {
    final String _sql = "SELECT * from ChatMessageV2 WHERE roomId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // The false argument means each run does not wrap the query in a transaction; a single-table
    // SELECT reads one table only.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatMessageV2"}, false, new Callable<List<ChatMessageV2>>() {
      @Override
      public List<ChatMessageV2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run rather than taken at fixed positions, so
          // the order of columns returned by SELECT * does not matter; a column that is missing
          // makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfMessId = CursorUtil.getColumnIndexOrThrow(_cursor, "messId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          // The list is presized from the row count, so an empty room yields an empty list rather
          // than null.
          final List<ChatMessageV2> _result = new ArrayList<ChatMessageV2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessageV2 _item;
            _item = new ChatMessageV2();
            if (_cursor.isNull(_cursorIndexOfMessId)) {
              _item.setMessId(null);
            } else {
              _item.setMessId(_cursor.getString(_cursorIndexOfMessId));
            }
            if (_cursor.isNull(_cursorIndexOfText)) {
              _item.setText(null);
            } else {
              _item.setText(_cursor.getString(_cursorIndexOfText));
            }
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            if (_cursor.isNull(_cursorIndexOfFromUserId)) {
              _item.setFromUserId(null);
            } else {
              _item.setFromUserId(_cursor.getString(_cursorIndexOfFromUserId));
            }
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _item.setImagePath(null);
            } else {
              _item.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
            }
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _item.setRoomId(null);
            } else {
              _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
            }
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _item.setImageUrl(null);
            } else {
              _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            }
            final Boolean _tmpUnread;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfUnread);
            }
            // Any non-zero integer reads back as true, so the 1 written by the adapter maps to
            // true, 0 to false and NULL to null.
            _tmpUnread = _tmp == null ? null : _tmp != 0;
            _item.setUnread(_tmpUnread);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if mapping a row throws, while the bound
          // statement stays alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatRoomV2>> getRooms() {
    final String _sql = "SELECT * from ChatRoomV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatRoomV2"}, false, new Callable<List<ChatRoomV2>>() {
      @Override
      public List<ChatRoomV2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogName");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsDisableReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableReply");
          final int _cursorIndexOfLastRequestRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestRealm");
          final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
          final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfLastIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIdMessage");
          final List<ChatRoomV2> _result = new ArrayList<ChatRoomV2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRoomV2 _item;
            _item = new ChatRoomV2();
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _item.setRoomId(null);
            } else {
              _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _item.setPhotoUrl(null);
            } else {
              _item.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
            }
            if (_cursor.isNull(_cursorIndexOfDialogName)) {
              _item.setDialogName(null);
            } else {
              _item.setDialogName(_cursor.getString(_cursorIndexOfDialogName));
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _item.setPosition(_tmpPosition);
            final Boolean _tmpIsDisableReply;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDisableReply)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDisableReply);
            }
            _tmpIsDisableReply = _tmp == null ? null : _tmp != 0;
            _item.setDisableReply(_tmpIsDisableReply);
            final Long _tmpLastRequestRealm;
            if (_cursor.isNull(_cursorIndexOfLastRequestRealm)) {
              _tmpLastRequestRealm = null;
            } else {
              _tmpLastRequestRealm = _cursor.getLong(_cursorIndexOfLastRequestRealm);
            }
            _item.setLastRequestRealm(_tmpLastRequestRealm);
            final Long _tmpLastReadTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
              _tmpLastReadTimestamp = null;
            } else {
              _tmpLastReadTimestamp = _cursor.getLong(_cursorIndexOfLastReadTimestamp);
            }
            _item.setLastReadTimestamp(_tmpLastReadTimestamp);
            final Long _tmpLastTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
              _tmpLastTimestamp = null;
            } else {
              _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
            }
            _item.setLastTimestamp(_tmpLastTimestamp);
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            _item.setUnreadCount(_tmpUnreadCount);
            if (_cursor.isNull(_cursorIndexOfLastIdMessage)) {
              _item.setLastIdMessage(null);
            } else {
              _item.setLastIdMessage(_cursor.getString(_cursorIndexOfLastIdMessage));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChatRoomV2> getRoomsSync() {
    final String _sql = "SELECT * from ChatRoomV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsDisableReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableReply");
      final int _cursorIndexOfLastRequestRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestRealm");
      final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
      final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIdMessage");
      final List<ChatRoomV2> _result = new ArrayList<ChatRoomV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatRoomV2 _item;
        _item = new ChatRoomV2();
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _item.setRoomId(null);
        } else {
          _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _item.setPhotoUrl(null);
        } else {
          _item.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        }
        if (_cursor.isNull(_cursorIndexOfDialogName)) {
          _item.setDialogName(null);
        } else {
          _item.setDialogName(_cursor.getString(_cursorIndexOfDialogName));
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _item.setPosition(_tmpPosition);
        final Boolean _tmpIsDisableReply;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisableReply)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisableReply);
        }
        _tmpIsDisableReply = _tmp == null ? null : _tmp != 0;
        _item.setDisableReply(_tmpIsDisableReply);
        final Long _tmpLastRequestRealm;
        if (_cursor.isNull(_cursorIndexOfLastRequestRealm)) {
          _tmpLastRequestRealm = null;
        } else {
          _tmpLastRequestRealm = _cursor.getLong(_cursorIndexOfLastRequestRealm);
        }
        _item.setLastRequestRealm(_tmpLastRequestRealm);
        final Long _tmpLastReadTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
          _tmpLastReadTimestamp = null;
        } else {
          _tmpLastReadTimestamp = _cursor.getLong(_cursorIndexOfLastReadTimestamp);
        }
        _item.setLastReadTimestamp(_tmpLastReadTimestamp);
        final Long _tmpLastTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
          _tmpLastTimestamp = null;
        } else {
          _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
        }
        _item.setLastTimestamp(_tmpLastTimestamp);
        final Integer _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        _item.setUnreadCount(_tmpUnreadCount);
        if (_cursor.isNull(_cursorIndexOfLastIdMessage)) {
          _item.setLastIdMessage(null);
        } else {
          _item.setLastIdMessage(_cursor.getString(_cursorIndexOfLastIdMessage));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement serves a single query, so it is released right after the cursor is
      // closed instead of when a callable is finalized.
      _statement.release();
    }
  }

  @Override
  public ChatRoomV2 getRoomSync(final String roomId) {
    final String _sql = "SELECT * from ChatRoomV2 WHERE roomId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsDisableReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableReply");
      final int _cursorIndexOfLastRequestRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestRealm");
      final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
      final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLastIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIdMessage");
      final ChatRoomV2 _result;
      // When moveToFirst finds no row, the else branch leaves the result null and none of the
      // column mapping runs.
      if(_cursor.moveToFirst()) {
        _result = new ChatRoomV2();
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _result.setPhotoUrl(null);
        } else {
          _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        }
        if (_cursor.isNull(_cursorIndexOfDialogName)) {
          _result.setDialogName(null);
        } else {
          _result.setDialogName(_cursor.getString(_cursorIndexOfDialogName));
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _result.setPosition(_tmpPosition);
        final Boolean _tmpIsDisableReply;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisableReply)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisableReply);
        }
        _tmpIsDisableReply = _tmp == null ? null : _tmp != 0;
        _result.setDisableReply(_tmpIsDisableReply);
        final Long _tmpLastRequestRealm;
        if (_cursor.isNull(_cursorIndexOfLastRequestRealm)) {
          _tmpLastRequestRealm = null;
        } else {
          _tmpLastRequestRealm = _cursor.getLong(_cursorIndexOfLastRequestRealm);
        }
        _result.setLastRequestRealm(_tmpLastRequestRealm);
        final Long _tmpLastReadTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
          _tmpLastReadTimestamp = null;
        } else {
          _tmpLastReadTimestamp = _cursor.getLong(_cursorIndexOfLastReadTimestamp);
        }
        _result.setLastReadTimestamp(_tmpLastReadTimestamp);
        final Long _tmpLastTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
          _tmpLastTimestamp = null;
        } else {
          _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
        }
        _result.setLastTimestamp(_tmpLastTimestamp);
        final Integer _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        _result.setUnreadCount(_tmpUnreadCount);
        if (_cursor.isNull(_cursorIndexOfLastIdMessage)) {
          _result.setLastIdMessage(null);
        } else {
          _result.setLastIdMessage(_cursor.getString(_cursorIndexOfLastIdMessage));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ChatRoomV2> getRoom(final String roomId) {
    final String _sql = "SELECT * from ChatRoomV2 WHERE roomId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatRoomV2"}, false, new Callable<ChatRoomV2>() {
      @Override
      public ChatRoomV2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogName");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsDisableReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableReply");
          final int _cursorIndexOfLastRequestRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestRealm");
          final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
          final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfLastIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIdMessage");
          final ChatRoomV2 _result;
          if(_cursor.moveToFirst()) {
            _result = new ChatRoomV2();
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _result.setRoomId(null);
            } else {
              _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
            }
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _result.setPhotoUrl(null);
            } else {
              _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
            }
            if (_cursor.isNull(_cursorIndexOfDialogName)) {
              _result.setDialogName(null);
            } else {
              _result.setDialogName(_cursor.getString(_cursorIndexOfDialogName));
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            _result.setPosition(_tmpPosition);
            final Boolean _tmpIsDisableReply;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDisableReply)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDisableReply);
            }
            _tmpIsDisableReply = _tmp == null ? null : _tmp != 0;
            _result.setDisableReply(_tmpIsDisableReply);
            final Long _tmpLastRequestRealm;
            if (_cursor.isNull(_cursorIndexOfLastRequestRealm)) {
              _tmpLastRequestRealm = null;
            } else {
              _tmpLastRequestRealm = _cursor.getLong(_cursorIndexOfLastRequestRealm);
            }
            _result.setLastRequestRealm(_tmpLastRequestRealm);
            final Long _tmpLastReadTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
              _tmpLastReadTimestamp = null;
            } else {
              _tmpLastReadTimestamp = _cursor.getLong(_cursorIndexOfLastReadTimestamp);
            }
            _result.setLastReadTimestamp(_tmpLastReadTimestamp);
            final Long _tmpLastTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
              _tmpLastTimestamp = null;
            } else {
              _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
            }
            _result.setLastTimestamp(_tmpLastTimestamp);
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            _result.setUnreadCount(_tmpUnreadCount);
            if (_cursor.isNull(_cursorIndexOfLastIdMessage)) {
              _result.setLastIdMessage(null);
            } else {
              _result.setLastIdMessage(_cursor.getString(_cursorIndexOfLastIdMessage));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ChatMessageV2 getMessage(final String messageId) {
    final String _sql = "SELECT * from ChatMessageV2 WHERE messId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessId = CursorUtil.getColumnIndexOrThrow(_cursor, "messId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
      final ChatMessageV2 _result;
      if(_cursor.moveToFirst()) {
        _result = new ChatMessageV2();
        if (_cursor.isNull(_cursorIndexOfMessId)) {
          _result.setMessId(null);
        } else {
          _result.setMessId(_cursor.getString(_cursorIndexOfMessId));
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.setText(null);
        } else {
          _result.setText(_cursor.getString(_cursorIndexOfText));
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
          _result.setFromUserId(null);
        } else {
          _result.setFromUserId(_cursor.getString(_cursorIndexOfFromUserId));
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.setImagePath(null);
        } else {
          _result.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        }
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _result.setRoomId(null);
        } else {
          _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _result.setImageUrl(null);
        } else {
          _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        }
        final Boolean _tmpUnread;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUnread);
        }
        _tmpUnread = _tmp == null ? null : _tmp != 0;
        _result.setUnread(_tmpUnread);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastId(final String roomId) {
    // Selects only messId of the message with the largest timestamp in the room. For example, with
    // timestamps 100, 250 and 180 it returns the id of the message stamped 250. In DESC order rows
    // with a NULL timestamp sort last, so they are returned only when no message of the room has a
    // timestamp.
    final String _sql = "SELECT messId FROM ChatMessageV2 WHERE roomId = ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is used directly because messId is the only column selected. A room with no
        // messages gives an empty cursor and null; a matching row whose messId is NULL also gives
        // null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RoomWithLastMess>> findAllRoomsWithLastMess() {
    // The joined message and user columns are given mess_ and from_ aliases so they do not collide
    // with the room's own columns of the same names, such as photoUrl, in the single result row.
    final String _sql = "SELECT ChatRoomV2.*, ChatMessageV2.messId as mess_messId, ChatMessageV2.text as mess_text, ChatMessageV2.timestamp as mess_timestamp, ChatMessageV2.isUnread as mess_isUnread, ChatUserV2.userId as from_userId, ChatUserV2.photoUrl as from_avatar, ChatUserV2.displayName as from_displayName From ChatRoomV2 LEFT JOIN ChatMessageV2 ON ChatMessageV2.messId = ChatRoomV2.lastIdMessage LEFT JOIN ChatUserV2 ON ChatMessageV2.fromUserId = ChatUserV2.userId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three table names are passed so a change to a room, a message or a user reruns the
    // query; the true argument marks the callable as one that runs its query inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatRoomV2","ChatMessageV2","ChatUserV2"}, true, new Callable<List<RoomWithLastMess>>() {
      @Override
      public List<RoomWithLastMess> call() throws Exception {
        // The read runs inside a transaction so every row of the result comes from one view of the
        // three tables, even if a writer commits while the cursor is being read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
            final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfIsDisableReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableReply");
            final int _cursorIndexOfLastRequestRealm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestRealm");
            final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
            final int _cursorIndexOfLastTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimestamp");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
            final int _cursorIndexOfLastIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIdMessage");
            final int _cursorIndexOfMessMessId = CursorUtil.getColumnIndexOrThrow(_cursor, "mess_messId");
            final int _cursorIndexOfMessText = CursorUtil.getColumnIndexOrThrow(_cursor, "mess_text");
            final int _cursorIndexOfMessTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "mess_timestamp");
            final int _cursorIndexOfMessIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "mess_isUnread");
            final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_userId");
            final int _cursorIndexOfFromDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_displayName");
            final List<RoomWithLastMess> _result = new ArrayList<RoomWithLastMess>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChatRoomV2 _tmpChatRoom;
              // A room object is built only if at least one of its ten columns is non-NULL; if
              // every one is NULL the row's room is null. Any single non-NULL column, even just
              // roomId, is enough to create the object and fill the rest with nulls.
              if (! (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfDialogName) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfIsDisableReply) && _cursor.isNull(_cursorIndexOfLastRequestRealm) && _cursor.isNull(_cursorIndexOfLastReadTimestamp) && _cursor.isNull(_cursorIndexOfLastTimestamp) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfLastIdMessage))) {
                _tmpChatRoom = new ChatRoomV2();
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                  _tmpChatRoom.setRoomId(null);
                } else {
                  _tmpChatRoom.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                }
                if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                  _tmpChatRoom.setPhotoUrl(null);
                } else {
                  _tmpChatRoom.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
                }
                if (_cursor.isNull(_cursorIndexOfDialogName)) {
                  _tmpChatRoom.setDialogName(null);
                } else {
                  _tmpChatRoom.setDialogName(_cursor.getString(_cursorIndexOfDialogName));
                }
                final Integer _tmpPosition;
                if (_cursor.isNull(_cursorIndexOfPosition)) {
                  _tmpPosition = null;
                } else {
                  _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                }
                _tmpChatRoom.setPosition(_tmpPosition);
                final Boolean _tmpIsDisableReply;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsDisableReply)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsDisableReply);
                }
                _tmpIsDisableReply = _tmp == null ? null : _tmp != 0;
                _tmpChatRoom.setDisableReply(_tmpIsDisableReply);
                final Long _tmpLastRequestRealm;
                if (_cursor.isNull(_cursorIndexOfLastRequestRealm)) {
                  _tmpLastRequestRealm = null;
                } else {
                  _tmpLastRequestRealm = _cursor.getLong(_cursorIndexOfLastRequestRealm);
                }
                _tmpChatRoom.setLastRequestRealm(_tmpLastRequestRealm);
                final Long _tmpLastReadTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
                  _tmpLastReadTimestamp = null;
                } else {
                  _tmpLastReadTimestamp = _cursor.getLong(_cursorIndexOfLastReadTimestamp);
                }
                _tmpChatRoom.setLastReadTimestamp(_tmpLastReadTimestamp);
                final Long _tmpLastTimestamp;
                if (_cursor.isNull(_cursorIndexOfLastTimestamp)) {
                  _tmpLastTimestamp = null;
                } else {
                  _tmpLastTimestamp = _cursor.getLong(_cursorIndexOfLastTimestamp);
                }
                _tmpChatRoom.setLastTimestamp(_tmpLastTimestamp);
                final Integer _tmpUnreadCount;
                if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
                  _tmpUnreadCount = null;
                } else {
                  _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                }
                _tmpChatRoom.setUnreadCount(_tmpUnreadCount);
                if (_cursor.isNull(_cursorIndexOfLastIdMessage)) {
                  _tmpChatRoom.setLastIdMessage(null);
                } else {
                  _tmpChatRoom.setLastIdMessage(_cursor.getString(_cursorIndexOfLastIdMessage));
                }
              }  else  {
                _tmpChatRoom = null;
              }
              final ChatMessageV2 _tmpLastMessage;
              // The last message is built from only four aliased columns, so only its id, text,
              // timestamp and unread flag are set. For example, a room whose lastIdMessage is "m9"
              // with no message "m9" stored gets NULL in all four, and its last message is null.
              if (! (_cursor.isNull(_cursorIndexOfMessMessId) && _cursor.isNull(_cursorIndexOfMessText) && _cursor.isNull(_cursorIndexOfMessTimestamp) && _cursor.isNull(_cursorIndexOfMessIsUnread))) {
                _tmpLastMessage = new ChatMessageV2();
                if (_cursor.isNull(_cursorIndexOfMessMessId)) {
                  _tmpLastMessage.setMessId(null);
                } else {
                  _tmpLastMessage.setMessId(_cursor.getString(_cursorIndexOfMessMessId));
                }
                if (_cursor.isNull(_cursorIndexOfMessText)) {
                  _tmpLastMessage.setText(null);
                } else {
                  _tmpLastMessage.setText(_cursor.getString(_cursorIndexOfMessText));
                }
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfMessTimestamp)) {
                  _tmpTimestamp = null;
                } else {
                  _tmpTimestamp = _cursor.getLong(_cursorIndexOfMessTimestamp);
                }
                _tmpLastMessage.setTimestamp(_tmpTimestamp);
                final Boolean _tmpUnread;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMessIsUnread)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfMessIsUnread);
                }
                // Uses a second temporary, since _tmp is already taken by the room's disable-reply
                // flag in the same loop body; the integer-to-Boolean rule is the same.
                _tmpUnread = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpLastMessage.setUnread(_tmpUnread);
              }  else  {
                _tmpLastMessage = null;
              }
              final ChatUserV2 _tmpFromUser;
              // The sender is null when the message has no fromUserId, has no matching user row,
              // or the last message itself is missing, since in each case both from_ columns come
              // back NULL. When present, only userId and displayName are set on it.
              if (! (_cursor.isNull(_cursorIndexOfFromUserId) && _cursor.isNull(_cursorIndexOfFromDisplayName))) {
                _tmpFromUser = new ChatUserV2();
                if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                  _tmpFromUser.setUserId(null);
                } else {
                  _tmpFromUser.setUserId(_cursor.getString(_cursorIndexOfFromUserId));
                }
                if (_cursor.isNull(_cursorIndexOfFromDisplayName)) {
                  _tmpFromUser.setDisplayName(null);
                } else {
                  _tmpFromUser.setDisplayName(_cursor.getString(_cursorIndexOfFromDisplayName));
                }
              }  else  {
                _tmpFromUser = null;
              }
              // Each row gives one item, so the list has exactly one entry per room row, and any
              // of its three parts may be null as described above.
              final RoomWithLastMess _item = new RoomWithLastMess(_tmpChatRoom,_tmpLastMessage,_tmpFromUser);
              _result.add(_item);
            }
            // Marking success before returning lets endTransaction finish normally; if mapping
            // throws first, the transaction is ended without it and the exception reaches the
            // LiveData's query runner.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MessageWithUser>> findAllMessWithUser(final String roomId) {
    final String _sql = "SELECT ChatMessageV2.*, ChatUserV2.userId as from_userId, ChatUserV2.displayName as from_displayName, ChatUserV2.photoUrl as from_avatar From ChatMessageV2 LEFT JOIN ChatUserV2 ON ChatMessageV2.fromUserId = ChatUserV2.userId WHERE ChatMessageV2.roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // Only the message and user tables are observed, since the query does not touch ChatRoomV2;
    // true again marks that the read runs inside its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChatMessageV2","ChatUserV2"}, true, new Callable<List<MessageWithUser>>() {
      @Override
      public List<MessageWithUser> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfMessId = CursorUtil.getColumnIndexOrThrow(_cursor, "messId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_userId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_displayName");
            final List<MessageWithUser> _result = new ArrayList<MessageWithUser>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChatMessageV2 _tmpMessage;
              // Every returned row matched the WHERE on roomId with a non-null bound id, so the
              // roomId column is never NULL here and the message object is always created; the
              // all-NULL branch cannot be reached by these rows.
              if (! (_cursor.isNull(_cursorIndexOfMessId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfFromUserId) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUnread))) {
                _tmpMessage = new ChatMessageV2();
                if (_cursor.isNull(_cursorIndexOfMessId)) {
                  _tmpMessage.setMessId(null);
                } else {
                  _tmpMessage.setMessId(_cursor.getString(_cursorIndexOfMessId));
                }
                if (_cursor.isNull(_cursorIndexOfText)) {
                  _tmpMessage.setText(null);
                } else {
                  _tmpMessage.setText(_cursor.getString(_cursorIndexOfText));
                }
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpTimestamp = null;
                } else {
                  _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _tmpMessage.setTimestamp(_tmpTimestamp);
                if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                  _tmpMessage.setFromUserId(null);
                } else {
                  _tmpMessage.setFromUserId(_cursor.getString(_cursorIndexOfFromUserId));
                }
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                  _tmpMessage.setImagePath(null);
                } else {
                  _tmpMessage.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
                }
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                  _tmpMessage.setRoomId(null);
                } else {
                  _tmpMessage.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpMessage.setImageUrl(null);
                } else {
                  _tmpMessage.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                }
                final Boolean _tmpUnread;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfUnread)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfUnread);
                }
                _tmpUnread = _tmp == null ? null : _tmp != 0;
                _tmpMessage.setUnread(_tmpUnread);
              }  else  {
                _tmpMessage = null;
              }
              final ChatUserV2 _tmpFromUser;
              // With the LEFT JOIN, a message whose fromUserId has no user row gets NULL in both
              // from_ columns, so its sender is null while the message itself is still listed.
              if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfDisplayName))) {
                _tmpFromUser = new ChatUserV2();
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpFromUser.setUserId(null);
                } else {
                  _tmpFromUser.setUserId(_cursor.getString(_cursorIndexOfUserId));
                }
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                  _tmpFromUser.setDisplayName(null);
                } else {
                  _tmpFromUser.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
                }
              }  else  {
                _tmpFromUser = null;
              }
              // Each row yields one pair, giving exactly one entry per message of the room.
              final MessageWithUser _item = new MessageWithUser(_tmpMessage,_tmpFromUser);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void cleanOthersRoom(final String[] roomsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ChatRoomV2 WHERE roomId NOT IN (");
    final int _inputSize = roomsIds.length;
    // Appends one comma-separated question mark per id, so the number of placeholders always
    // equals the array length. SQLite limits how many parameters one statement may have, so a very
    // large array can make compiling fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call instead of being cached like the UPDATE statements,
    // because its text changes with the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds ids in array order starting at placeholder 1; a null element binds NULL. With NOT IN,
    // a NULL anywhere in the list makes the condition never true in SQL, so no room is deleted.
    for (String _item : roomsIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction, so either all rooms outside the list are removed or,
    // if execution throws, none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanRoom(final String[] roomsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ChatRoomV2 WHERE roomId IN (");
    final int _inputSize = roomsIds.length;
    // As in cleanOthersRoom, one placeholder is written per array element, so the text differs
    // with the array length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : roomsIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs the delete in a transaction; a thrown error skips setTransactionSuccessful and
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column in this class is converted by hand: strings and
   * longs directly, and Booleans to and from 0 and 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
