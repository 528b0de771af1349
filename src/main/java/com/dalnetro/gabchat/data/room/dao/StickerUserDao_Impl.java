/*
 * Records which stickers and prangko entries belong to each user in one sticker_user table, where
 * the prangko flag splits the two kinds. Inserts replace rows that share a key, deletes match on
 * the key only, and two bulk deletes each clear one kind for one user through a reusable compiled
 * statement. loadSticker and loadPrangko run the same SELECT except for the flag value, and each
 * maps every row into a new StickerUser with identical steps, returning that user's rows sorted by
 * date descending. Every write runs in its own transaction, and every method is a blocking call
 * that must not run inside a suspending Room transaction.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.StickerUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the sticker_user table. Rows are keyed by id. Column names follow the DAO queries:
 * userId is stored as uidUser, createAt is stored as date, isSticker is stored inverted as
 * prangko.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerUserDao_Impl implements StickerUserDao {
  // Database shared by both adapters, both shared statements and both load queries.
  private final RoomDatabase __db;

  // Binds thirteen placeholders in the order of its INSERT column list.
  private final EntityInsertionAdapter<StickerUser> __insertionAdapterOfStickerUser;

  // Deletes by key only; the other fields of the passed object are not read.
  private final EntityDeletionOrUpdateAdapter<StickerUser> __deletionAdapterOfStickerUser;

  // Compiled once and reused across calls through acquire and release; its only argument is the
  // user id.
  private final SharedSQLiteStatement __preparedStmtOfClearMineSticker;

  // Same reuse pattern as the sticker statement, but its query removes only rows whose prangko
  // flag is 1.
  private final SharedSQLiteStatement __preparedStmtOfClearMinePrangko;

  public StickerUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerUser = new EntityInsertionAdapter<StickerUser>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a StickerUser whose id is already stored replaces the
        // whole row, prangko flag included, so rewriting an entry can move it between the sticker
        // and prangko lists.
        return "INSERT OR REPLACE INTO `sticker_user` (`id`,`uid`,`uidUser`,`transactionId`,`authorId`,`stickerId`,`stickerUid`,`name`,`description`,`preview`,`date`,`updateAt`,`prangko`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickerUser value) {
        // Nullable strings are bound as SQL NULL; position n matches the n-th name in the column
        // list, so getUserId goes to position 3, the uidUser column.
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
        if (value.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserId());
        }
        if (value.getTransactionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTransactionId());
        }
        if (value.getAuthorId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthorId());
        }
        if (value.getStickerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStickerId());
        }
        if (value.getStickerUid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStickerUid());
        }
        if (value.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDescription());
        }
        if (value.getPreview() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPreview());
        }
        // createAt is written as text into the date column, which both load queries sort on.
        if (value.getCreateAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUpdateAt());
        }
        // prangko is stored as the inverse of isSticker: 0 for a sticker, 1 for a prangko.
        final int _tmp = value.isSticker() ? 0 : 1;
        statement.bindLong(13, _tmp);
      }
    };
    this.__deletionAdapterOfStickerUser = new EntityDeletionOrUpdateAdapter<StickerUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker_user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickerUser value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          // Only the id is bound, so any stored row with that id is removed.
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearMineSticker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every sticker row (prangko = 0) of one user; that user's prangko rows and all
        // other users' rows stay.
        final String _query = "DELETE FROM sticker_user WHERE prangko = 0 AND uidUser = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearMinePrangko = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every prangko row (prangko = 1) of one user; that user's sticker rows and all
        // other users' rows stay.
        final String _query = "DELETE FROM sticker_user WHERE prangko = 1 AND uidUser = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StickerUser... data) {
    // Throws if called inside a suspending Room transaction on this thread. If any row fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerUser.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends StickerUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert but takes a list; an empty list opens and commits a transaction
      // that writes nothing.
      __insertionAdapterOfStickerUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StickerUser... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes once per object, all inside one transaction, so either every deletion in this call
      // is kept or none is.
      __deletionAdapterOfStickerUser.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerUser> loadSticker(final String userId) {
    // prangko = 0 keeps only sticker rows, so every item returned has isSticker true. date holds
    // text and is compared as text, so for example "9" ranks above "10" in this descending order.
    final String _sql = "SELECT * FROM sticker_user WHERE uidUser = ? AND prangko = 0 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and uidUser = NULL matches nothing, so the result is then an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by stored column name: createAt is read from date and isSticker from prangko, so
      // renaming a column means changing these strings.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uidUser");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerUid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "prangko");
      // Presized to the row count so adding rows never grows the list.
      final List<StickerUser> _result = new ArrayList<StickerUser>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once in query order; with no
      // rows the loop is skipped and an empty list is returned, never null.
      while(_cursor.moveToNext()) {
        final StickerUser _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id goes through the constructor and every other field through its setter.
        _item = new StickerUser(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        _item.setTransactionId(_tmpTransactionId);
        final String _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final String _tmpStickerUid;
        if (_cursor.isNull(_cursorIndexOfStickerUid)) {
          _tmpStickerUid = null;
        } else {
          _tmpStickerUid = _cursor.getString(_cursorIndexOfStickerUid);
        }
        _item.setStickerUid(_tmpStickerUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        _item.setPreview(_tmpPreview);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsSticker;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSticker);
        // prangko holds the inverse of isSticker: 0 for a sticker, 1 for a prangko.
        _tmpIsSticker = _tmp == 0;
        _item.setSticker(_tmpIsSticker);
        // Rows are appended in cursor order, so the list keeps the date-descending sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StickerUser> loadPrangko(final String userId) {
    // prangko = 1 keeps only prangko rows, so every item returned has isSticker false; the date
    // ordering is the same text comparison as in loadSticker.
    final String _sql = "SELECT * FROM sticker_user WHERE uidUser = ? AND prangko = 1 ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row, so an empty list comes back.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uidUser");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerUid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsSticker = CursorUtil.getColumnIndexOrThrow(_cursor, "prangko");
      // Presized to the row count; zero rows gives an empty list.
      final List<StickerUser> _result = new ArrayList<StickerUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StickerUser _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new StickerUser(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        _item.setTransactionId(_tmpTransactionId);
        final String _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final String _tmpStickerUid;
        if (_cursor.isNull(_cursorIndexOfStickerUid)) {
          _tmpStickerUid = null;
        } else {
          _tmpStickerUid = _cursor.getString(_cursorIndexOfStickerUid);
        }
        _item.setStickerUid(_tmpStickerUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        _item.setPreview(_tmpPreview);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _item.setCreateAt(_tmpCreateAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _item.setUpdateAt(_tmpUpdateAt);
        final boolean _tmpIsSticker;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSticker);
        // prangko holds the inverse of isSticker: 0 for a sticker, 1 for a prangko.
        _tmpIsSticker = _tmp == 0;
        _item.setSticker(_tmpIsSticker);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearMineSticker(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins; only the delete itself runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMineSticker.acquire();
    int _argIndex = 1;
    // With a null userId the WHERE clause matches no row, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, but the count is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction and even when the delete throws, so a
      // later call can reuse it.
      __preparedStmtOfClearMineSticker.release(_stmt);
    }
  }

  @Override
  public void clearMinePrangko(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Same order as clearMineSticker: bind first, then delete in a transaction, then release in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMinePrangko.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Deletes all of the user's prangko rows in one statement; zero matching rows is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally keeps the shared statement available to the next call even after a
      // failure.
      __preparedStmtOfClearMinePrangko.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because this DAO needs no outside converters; the prangko flag is converted inline in
    // bind and in both load methods.
    return Collections.emptyList();
  }
}
