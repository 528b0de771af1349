/*
 * Stores and reads Nickname rows through one RoomDatabase. The constructor builds two reusable
 * statements: an INSERT OR REPLACE adapter and a DELETE adapter that matches on id. Both insert
 * overloads and delete run those statements inside a transaction of their own. randomNickname lets
 * SQLite shuffle the table and maps the single row it gets back into a Nickname, or returns null
 * when the table is empty. Every column is text, and a null field is written and read back as SQL
 * NULL.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.Nickname;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the nicknames table. Rows are keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NicknameDao_Impl implements NicknameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Nickname> __insertionAdapterOfNickname;

  private final EntityDeletionOrUpdateAdapter<Nickname> __deletionAdapterOfNickname;

  public NicknameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNickname = new EntityInsertionAdapter<Nickname>(__db) {
      @Override
      public String createQuery() {
        // When a row with the same key already exists, OR REPLACE overwrites it instead of
        // failing. Inserting a Nickname whose id is already stored therefore acts as an update of
        // uid and nickname.
        return "INSERT OR REPLACE INTO `nicknames` (`id`,`uid`,`nickname`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Nickname value) {
        // Placeholders are 1-based and follow the column list: 1 is id, 2 is uid, 3 is nickname. A
        // null field is bound as SQL NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUid());
        }
        if (value.getNickname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getNickname());
        }
      }
    };
    this.__deletionAdapterOfNickname = new EntityDeletionOrUpdateAdapter<Nickname>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so the uid and nickname of the object passed to delete play no part.
        // An id with no matching row deletes nothing.
        return "DELETE FROM `nicknames` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Nickname value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Nickname... data) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If any row throws, endTransaction runs without
    // setTransactionSuccessful and rolls back, so either all Nicknames are written or none. With
    // three arguments the prepared statement is rebound and run three times.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNickname.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Nickname> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNickname.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Nickname... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element, all inside the surrounding transaction.
      __deletionAdapterOfNickname.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Nickname randomNickname() {
    // RANDOM() gives each row a random sort key and LIMIT 1 keeps the first, so each call reads
    // the whole table. The 0 passed to acquire is the number of placeholders.
    final String _sql = "SELECT * FROM nicknames ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * fixes no order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final Nickname _result;
      // An empty table has no first row, so the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new Nickname(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are freed even when mapping throws. After release the statement
      // goes back to Room's pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
