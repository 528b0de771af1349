/*
 * Stores and queries chat messages with Room. Writes go to the messages table through two insert
 * adapters that differ only in their conflict clause, a delete adapter matched on uid, and one
 * shared UPDATE statement that blanks a chat's text; each write runs in its own transaction. Reads
 * select from vw_message or messages, copy sixteen named columns onto a new Message through
 * setters, and return the pooled query in a finally block. Paged chat history and one unread count
 * are observable: the first through a DataSource.Factory that Paging asks for a fresh source on
 * invalidation, the second through LiveData that re-runs when messages changes.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the messages table. Rows are keyed by uid. Column names follow the DAO queries:
 * text is stored as message, chat is stored as chatId, createdAt is stored as date. The recipient
 * column has no field in Message, so rows written here leave it NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  // REPLACE adapter used by insert(Message...). On a conflict SQLite deletes the stored row and
  // writes a new one from the sixteen bound columns. Any column outside that list, recipient
  // included, therefore falls back to its default on replace, even if it held a value before.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // IGNORE adapter used by insert(List). When a new row conflicts with a stored one, the stored
  // row is left exactly as it was and the new one is dropped without an exception.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage_1;

  // Matches on uid only, so getUid is the only part of the Message passed in that affects the
  // delete.
  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  // One compiled UPDATE shared by all clearChat calls; acquire hands it out and release takes it
  // back, so calls must always pair the two.
  private final SharedSQLiteStatement __preparedStmtOfClearChat;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are bound by position in bind below. For example, index 7
        // carries getText into the message column, index 14 carries getChat into chatId, and index
        // 15 carries getCreatedAt into date, so reordering the column list requires renumbering
        // every bind call.
        return "INSERT OR REPLACE INTO `messages` (`status`,`uid`,`id`,`stickerId`,`stickerValue`,`stickerImageId`,`message`,`type`,`userId`,`userProfileId`,`userProfileValue`,`userNicknameId`,`userNicknameValue`,`chatId`,`date`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Message value) {
        // status and type are primitive ints and are always bound with bindLong. Every other field
        // is a String that becomes SQL NULL when the getter returns null.
        statement.bindLong(1, value.getStatus());
        if (value.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUid());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getStickerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStickerId());
        }
        if (value.getStickerValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStickerValue());
        }
        if (value.getStickerImageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStickerImageId());
        }
        if (value.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getText());
        }
        statement.bindLong(8, value.getType());
        if (value.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUserId());
        }
        if (value.getUserProfileId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUserProfileId());
        }
        if (value.getUserProfileValue() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUserProfileValue());
        }
        if (value.getUserNicknameId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUserNicknameId());
        }
        if (value.getUserNicknameValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUserNicknameValue());
        }
        // getChat fills chatId, the column that loadData, clearChat and the unread counts filter
        // on, so a message saved with a null chat is never matched by those chat filters.
        if (value.getChat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getChat());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getUpdatedAt());
        }
      }
    };
    this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The column list and bindings are identical to the REPLACE adapter and only the conflict
        // clause differs, so a column added to one adapter has to be added to the other as well.
        return "INSERT OR IGNORE INTO `messages` (`status`,`uid`,`id`,`stickerId`,`stickerValue`,`stickerImageId`,`message`,`type`,`userId`,`userProfileId`,`userProfileValue`,`userNicknameId`,`userNicknameValue`,`chatId`,`date`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Message value) {
        statement.bindLong(1, value.getStatus());
        if (value.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUid());
        }
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getStickerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStickerId());
        }
        if (value.getStickerValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStickerValue());
        }
        if (value.getStickerImageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStickerImageId());
        }
        if (value.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getText());
        }
        statement.bindLong(8, value.getType());
        if (value.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUserId());
        }
        if (value.getUserProfileId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUserProfileId());
        }
        if (value.getUserProfileValue() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUserProfileValue());
        }
        if (value.getUserNicknameId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUserNicknameId());
        }
        if (value.getUserNicknameValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUserNicknameValue());
        }
        if (value.getChat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getChat());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getUpdatedAt());
        }
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // A Message whose uid is null binds NULL here, and `uid = NULL` is never true in SQL, so
        // such a message deletes nothing.
        return "DELETE FROM `messages` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Message value) {
        if (value.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUid());
        }
      }
    };
    this.__preparedStmtOfClearChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the message column is overwritten; the rows, their ids, stickers, status and
        // timestamps stay. After clearChat, findSingle on one of those rows returns a Message
        // whose text is empty rather than null.
        final String _query = "UPDATE messages SET message = '' WHERE chatId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Message... data) {
    // Throws when called from inside a suspending transaction, which would otherwise risk blocking
    // the thread that transaction needs.
    __db.assertNotSuspendingTransaction();
    // The transaction makes a multi-message insert atomic: an exception from any row skips
    // setTransactionSuccessful, and endTransaction then rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // MessageDao redeclares this as insert(List<Message>) while BaseDao has insert(List<? extends
  // Message>); only the raw List parameter overrides both.
  @Override
  public void insert(final List items) {
    // Uses the same transaction pattern as the varargs insert, but through the IGNORE adapter.
    // Passing a message whose row already exists therefore behaves differently by call form: an
    // array overwrites the stored row, while a list keeps it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Message... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of deleted rows, which is discarded here. A message with
      // no matching uid is skipped without error, and the whole batch commits or rolls back
      // together.
      __deletionAdapterOfMessage.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, Message> loadData(final String chatUid) {
    // Reads from the view vw_message, not the table, and puts rows with the greatest date value
    // first; date is the column that holds createdAt.
    final String _sql = "SELECT * FROM vw_message WHERE chatId = ? ORDER BY date DESC";
    // The query is bound once here and reused by every data source the factory creates. A null
    // chatUid binds NULL, which `chatId = NULL` never matches, so every page comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUid);
    }
    // The factory holds no state besides the bound query, so each create call returns an
    // independent LimitOffsetDataSource over the same SQL.
    return new DataSource.Factory<Integer, Message>() {
      @Override
      public LimitOffsetDataSource<Message> create() {
        // The arguments disable transactions for page queries, register the invalidation observer
        // immediately, and name vw_message as the watched name. Invalidation is therefore driven
        // by changes that the invalidation tracker reports for that view.
        return new LimitOffsetDataSource<Message>(__db, _statement, false, true, "vw_message") {
          @Override
          protected List<Message> convertRows(Cursor cursor) {
            // convertRows runs once per loaded page, on a cursor already limited to that page, so
            // column indexes are looked up again for each page and the work grows with page size
            // rather than chat size.
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(cursor, "stickerValue");
            final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImageId");
            // getColumnIndexOrThrow throws if the view lacks any of these sixteen columns, so
            // every column the adapters write also has to be exposed by vw_message under the same
            // name.
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileId");
            final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(cursor, "userProfileValue");
            final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(cursor, "userNicknameId");
            final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(cursor, "userNicknameValue");
            final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is presized to the page cursor's row count, so adding the rows never has to
            // grow it.
            final List<Message> _result = new ArrayList<Message>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Message _item;
              _item = new Message();
              final int _tmpStatus;
              // status and type are read with getInt without a NULL check, unlike the String
              // columns, where a NULL becomes a null field.
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpStickerId;
              if (cursor.isNull(_cursorIndexOfStickerId)) {
                _tmpStickerId = null;
              } else {
                _tmpStickerId = cursor.getString(_cursorIndexOfStickerId);
              }
              _item.setStickerId(_tmpStickerId);
              final String _tmpStickerValue;
              if (cursor.isNull(_cursorIndexOfStickerValue)) {
                _tmpStickerValue = null;
              } else {
                _tmpStickerValue = cursor.getString(_cursorIndexOfStickerValue);
              }
              _item.setStickerValue(_tmpStickerValue);
              final String _tmpStickerImageId;
              if (cursor.isNull(_cursorIndexOfStickerImageId)) {
                _tmpStickerImageId = null;
              } else {
                _tmpStickerImageId = cursor.getString(_cursorIndexOfStickerImageId);
              }
              _item.setStickerImageId(_tmpStickerImageId);
              final String _tmpText;
              if (cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = cursor.getString(_cursorIndexOfText);
              }
              // Text comes from the message column, so after clearChat these rows map to an empty
              // string here, not to null.
              _item.setText(_tmpText);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpUserProfileId;
              if (cursor.isNull(_cursorIndexOfUserProfileId)) {
                _tmpUserProfileId = null;
              } else {
                _tmpUserProfileId = cursor.getString(_cursorIndexOfUserProfileId);
              }
              _item.setUserProfileId(_tmpUserProfileId);
              final String _tmpUserProfileValue;
              if (cursor.isNull(_cursorIndexOfUserProfileValue)) {
                _tmpUserProfileValue = null;
              } else {
                _tmpUserProfileValue = cursor.getString(_cursorIndexOfUserProfileValue);
              }
              _item.setUserProfileValue(_tmpUserProfileValue);
              final String _tmpUserNicknameId;
              if (cursor.isNull(_cursorIndexOfUserNicknameId)) {
                _tmpUserNicknameId = null;
              } else {
                _tmpUserNicknameId = cursor.getString(_cursorIndexOfUserNicknameId);
              }
              _item.setUserNicknameId(_tmpUserNicknameId);
              final String _tmpUserNicknameValue;
              if (cursor.isNull(_cursorIndexOfUserNicknameValue)) {
                _tmpUserNicknameValue = null;
              } else {
                _tmpUserNicknameValue = cursor.getString(_cursorIndexOfUserNicknameValue);
              }
              _item.setUserNicknameValue(_tmpUserNicknameValue);
              final String _tmpChat;
              if (cursor.isNull(_cursorIndexOfChat)) {
                _tmpChat = null;
              } else {
                _tmpChat = cursor.getString(_cursorIndexOfChat);
              }
              _item.setChat(_tmpChat);
              final String _tmpCreatedAt;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
              }
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmpUpdatedAt;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _item.setUpdatedAt(_tmpUpdatedAt);
              // Rows are added in cursor order, so within a page the list keeps the
              // date-descending order of the SQL.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Message findSingle(final String uid) {
    // LIMIT 1 stops after the first match. If several rows in the view shared a uid, the query has
    // no ORDER BY, so which one is returned is up to SQLite.
    final String _sql = "SELECT * FROM vw_message WHERE uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, and the cursor is fully read before return, so no
    // open cursor escapes this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerValue");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final Message _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of
      // throwing. For example, a null uid binds NULL, `uid = NULL` matches nothing, and the call
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _result.setStickerId(_tmpStickerId);
        final String _tmpStickerValue;
        if (_cursor.isNull(_cursorIndexOfStickerValue)) {
          _tmpStickerValue = null;
        } else {
          _tmpStickerValue = _cursor.getString(_cursorIndexOfStickerValue);
        }
        _result.setStickerValue(_tmpStickerValue);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _result.setStickerImageId(_tmpStickerImageId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        _result.setUserProfileId(_tmpUserProfileId);
        final String _tmpUserProfileValue;
        if (_cursor.isNull(_cursorIndexOfUserProfileValue)) {
          _tmpUserProfileValue = null;
        } else {
          _tmpUserProfileValue = _cursor.getString(_cursorIndexOfUserProfileValue);
        }
        _result.setUserProfileValue(_tmpUserProfileValue);
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        _result.setUserNicknameId(_tmpUserNicknameId);
        final String _tmpUserNicknameValue;
        if (_cursor.isNull(_cursorIndexOfUserNicknameValue)) {
          _tmpUserNicknameValue = null;
        } else {
          _tmpUserNicknameValue = _cursor.getString(_cursorIndexOfUserNicknameValue);
        }
        _result.setUserNicknameValue(_tmpUserNicknameValue);
        final String _tmpChat;
        if (_cursor.isNull(_cursorIndexOfChat)) {
          _tmpChat = null;
        } else {
          _tmpChat = _cursor.getString(_cursorIndexOfChat);
        }
        _result.setChat(_tmpChat);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so an
      // exception while mapping, such as a missing column, still returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Message findSingleId(final String id) {
    // Looks up by the id column rather than uid; otherwise it maps rows and returns null on no
    // match exactly as findSingle does.
    final String _sql = "SELECT * FROM vw_message WHERE id = ? LIMIT 1";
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
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerValue");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final Message _result;
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _result.setStickerId(_tmpStickerId);
        final String _tmpStickerValue;
        if (_cursor.isNull(_cursorIndexOfStickerValue)) {
          _tmpStickerValue = null;
        } else {
          _tmpStickerValue = _cursor.getString(_cursorIndexOfStickerValue);
        }
        _result.setStickerValue(_tmpStickerValue);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _result.setStickerImageId(_tmpStickerImageId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        _result.setUserProfileId(_tmpUserProfileId);
        final String _tmpUserProfileValue;
        if (_cursor.isNull(_cursorIndexOfUserProfileValue)) {
          _tmpUserProfileValue = null;
        } else {
          _tmpUserProfileValue = _cursor.getString(_cursorIndexOfUserProfileValue);
        }
        _result.setUserProfileValue(_tmpUserProfileValue);
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        _result.setUserNicknameId(_tmpUserNicknameId);
        final String _tmpUserNicknameValue;
        if (_cursor.isNull(_cursorIndexOfUserNicknameValue)) {
          _tmpUserNicknameValue = null;
        } else {
          _tmpUserNicknameValue = _cursor.getString(_cursorIndexOfUserNicknameValue);
        }
        _result.setUserNicknameValue(_tmpUserNicknameValue);
        final String _tmpChat;
        if (_cursor.isNull(_cursorIndexOfChat)) {
          _tmpChat = null;
        } else {
          _tmpChat = _cursor.getString(_cursorIndexOfChat);
        }
        _result.setChat(_tmpChat);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(_tmpUpdatedAt);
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
  public List<Message> loadPendingMessage(final String user, final String chat) {
    // Filters on the view columns stateMessage, user and chatUid. None of these are among the
    // sixteen columns the mapping below reads, so they never appear in the returned Message
    // objects. Placeholders are bound by position: user first, chat second.
    final String _sql = "SELECT * FROM vw_message WHERE stateMessage = 0 AND user = ? AND chatUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and a comparison with NULL is never true, so either argument
    // being null gives an empty list rather than null.
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (chat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chat);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerValue");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Unlike the single-row finders, list queries never return null: when no rows match, the
      // result is an empty ArrayList.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final String _tmpStickerValue;
        if (_cursor.isNull(_cursorIndexOfStickerValue)) {
          _tmpStickerValue = null;
        } else {
          _tmpStickerValue = _cursor.getString(_cursorIndexOfStickerValue);
        }
        _item.setStickerValue(_tmpStickerValue);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _item.setStickerImageId(_tmpStickerImageId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        _item.setUserProfileId(_tmpUserProfileId);
        final String _tmpUserProfileValue;
        if (_cursor.isNull(_cursorIndexOfUserProfileValue)) {
          _tmpUserProfileValue = null;
        } else {
          _tmpUserProfileValue = _cursor.getString(_cursorIndexOfUserProfileValue);
        }
        _item.setUserProfileValue(_tmpUserProfileValue);
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        _item.setUserNicknameId(_tmpUserNicknameId);
        final String _tmpUserNicknameValue;
        if (_cursor.isNull(_cursorIndexOfUserNicknameValue)) {
          _tmpUserNicknameValue = null;
        } else {
          _tmpUserNicknameValue = _cursor.getString(_cursorIndexOfUserNicknameValue);
        }
        _item.setUserNicknameValue(_tmpUserNicknameValue);
        final String _tmpChat;
        if (_cursor.isNull(_cursorIndexOfChat)) {
          _tmpChat = null;
        } else {
          _tmpChat = _cursor.getString(_cursorIndexOfChat);
        }
        _item.setChat(_tmpChat);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> pendingMessage() {
    // Uses the same stateMessage = 0 filter as loadPendingMessage, but across all users and chats.
    // There is no ORDER BY, so the list comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM vw_message WHERE stateMessage = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerValue");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The result list is sized from the cursor count, so the whole match set is loaded into
      // memory at once. This differs from loadData, which reads page by page.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final String _tmpStickerValue;
        if (_cursor.isNull(_cursorIndexOfStickerValue)) {
          _tmpStickerValue = null;
        } else {
          _tmpStickerValue = _cursor.getString(_cursorIndexOfStickerValue);
        }
        _item.setStickerValue(_tmpStickerValue);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _item.setStickerImageId(_tmpStickerImageId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        _item.setUserProfileId(_tmpUserProfileId);
        final String _tmpUserProfileValue;
        if (_cursor.isNull(_cursorIndexOfUserProfileValue)) {
          _tmpUserProfileValue = null;
        } else {
          _tmpUserProfileValue = _cursor.getString(_cursorIndexOfUserProfileValue);
        }
        _item.setUserProfileValue(_tmpUserProfileValue);
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        _item.setUserNicknameId(_tmpUserNicknameId);
        final String _tmpUserNicknameValue;
        if (_cursor.isNull(_cursorIndexOfUserNicknameValue)) {
          _tmpUserNicknameValue = null;
        } else {
          _tmpUserNicknameValue = _cursor.getString(_cursorIndexOfUserNicknameValue);
        }
        _item.setUserNicknameValue(_tmpUserNicknameValue);
        final String _tmpChat;
        if (_cursor.isNull(_cursorIndexOfChat)) {
          _tmpChat = null;
        } else {
          _tmpChat = _cursor.getString(_cursorIndexOfChat);
        }
        _item.setChat(_tmpChat);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int loadUnreadMessage(final String user, final String chatUid) {
    // Counts rows in the base table rather than the view. COUNT(id) skips rows whose id is NULL:
    // with three matching rows, one of them with a NULL id, the result is 2.
    final String _sql = "SELECT COUNT(id) FROM messages WHERE recipient = ? AND status = 0 AND chatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (chatUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY always yields exactly one row, so when no rows match the
      // count itself is 0. The else branch is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Message loadLastMessage(final String chatUid) {
    // Unlike the other single-row finders, this reads the messages table directly. It returns the
    // row with the greatest date value, or null when the chat has no rows or chatUid is null.
    final String _sql = "SELECT * FROM messages WHERE chatId = ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query uses SELECT *, these lookups need the table's own column names to match
      // the ones the adapters write. The table's recipient column is present in the cursor but
      // never read.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerValue");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final Message _result;
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _result.setStickerId(_tmpStickerId);
        final String _tmpStickerValue;
        if (_cursor.isNull(_cursorIndexOfStickerValue)) {
          _tmpStickerValue = null;
        } else {
          _tmpStickerValue = _cursor.getString(_cursorIndexOfStickerValue);
        }
        _result.setStickerValue(_tmpStickerValue);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _result.setStickerImageId(_tmpStickerImageId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        _result.setUserProfileId(_tmpUserProfileId);
        final String _tmpUserProfileValue;
        if (_cursor.isNull(_cursorIndexOfUserProfileValue)) {
          _tmpUserProfileValue = null;
        } else {
          _tmpUserProfileValue = _cursor.getString(_cursorIndexOfUserProfileValue);
        }
        _result.setUserProfileValue(_tmpUserProfileValue);
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        _result.setUserNicknameId(_tmpUserNicknameId);
        final String _tmpUserNicknameValue;
        if (_cursor.isNull(_cursorIndexOfUserNicknameValue)) {
          _tmpUserNicknameValue = null;
        } else {
          _tmpUserNicknameValue = _cursor.getString(_cursorIndexOfUserNicknameValue);
        }
        _result.setUserNicknameValue(_tmpUserNicknameValue);
        final String _tmpChat;
        if (_cursor.isNull(_cursorIndexOfChat)) {
          _tmpChat = null;
        } else {
          _tmpChat = _cursor.getString(_cursorIndexOfChat);
        }
        _result.setChat(_tmpChat);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(_tmpUpdatedAt);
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
  public int loadAllUnreadMessage(final String user) {
    // Same count as loadUnreadMessage without the chat filter, so it totals unread rows for the
    // user across all chats. loadAllUnreadMessageLiveData runs the identical SQL as an observable.
    final String _sql = "SELECT COUNT(id) FROM messages WHERE recipient = ? AND status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The single aggregate row is read by index 0 because the result has no named column to look
      // up.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearChat(final String chatUid) {
    // The shared statement is acquired and bound before the transaction opens. It is released in
    // finally after endTransaction, so it goes back to the pool even when the update throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChat.acquire();
    int _argIndex = 1;
    if (chatUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatUid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is dropped. A chatUid that
      // matches nothing still commits a transaction that changes no rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearChat.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> loadAllUnreadMessageLiveData(final String user) {
    final String _sql = "SELECT COUNT(id) FROM messages WHERE recipient = ? AND status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    // Watches only the messages table, with no transaction, and runs the callable when the
    // LiveData becomes active and again after each change the invalidation tracker reports for
    // that table while observers remain.
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // There is no assertNotSuspendingTransaction here because the query runs inside the
        // callable on Room's query executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The boxed path would map a NULL cell or an empty cursor to null. A COUNT query still
            // always produces one non-NULL row, so observers normally receive a number, 0 when
            // nothing is unread.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // The pooled query is released only when this callable is finalized, because every re-run
        // of call needs the same bound query for as long as the LiveData lives.
        _statement.release();
      }
    });
  }

  // Returns no converter classes because every column read or written here maps to a String or an
  // int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
