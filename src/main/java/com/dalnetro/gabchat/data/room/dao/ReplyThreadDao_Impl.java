/*
 * Reads and writes ReplyThread rows in the reply_threads table through one RoomDatabase. The
 * constructor prepares two entity adapters and one shared DELETE statement, all reused across
 * calls. Each blocking write runs inside a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. Each read takes a pooled query, binds
 * its arguments and copies every cursor row field by field into a ReplyThread, then closes the
 * cursor and releases the query in finally. fresh is the only suspending method: it runs the
 * interface's default body with this object inside a coroutine transaction.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.ReplyThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ReplyThreadDao_Impl implements ReplyThreadDao {
  /**
   * Database shared by every adapter and query below; all transactions and cursors are opened on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ReplyThread objects; its statement binds 19 columns in the order listed in
   * createQuery.
   */
  private final EntityInsertionAdapter<ReplyThread> __insertionAdapterOfReplyThread;

  /**
   * Deletes by id only, so any other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ReplyThread> __deletionAdapterOfReplyThread;

  /**
   * One reusable statement for deleteReply; it must be released after each acquire so the next
   * call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReply;

  /**
   * Builds the adapters once per DAO instance, so each statement is created by its adapter and
   * reused on later calls instead of rebuilt every time.
   */
  public ReplyThreadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReplyThread = new EntityInsertionAdapter<ReplyThread>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting a row whose key matches an existing row overwrite that row
        // instead of failing, so re-inserting fetched replies refreshes them.
        return "INSERT OR REPLACE INTO `reply_threads` (`id`,`uid`,`nicknameId`,`nicknameName`,`profileId`,`profileName`,`post`,`comment`,`stickerId`,`stickerImageId`,`stickerImage`,`author`,`message`,`replyCount`,`deleteCode`,`deleteTime`,`type`,`createAt`,`updateAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplyThread value) {
        // Placeholder numbers follow the column list: id is 1, uid is 2, and so on up to updateAt
        // at 19; every nullable string is bound as SQL NULL when absent.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getNicknameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNicknameId());
        }
        if (value.getNicknameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNicknameName());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileName());
        }
        if (value.getPost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPost());
        }
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getStickerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStickerImage());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessage());
        }
        // replyCount is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(14, value.getReplyCount());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1, false
        // binds 0; find relies on this when it filters deleteCode = 0.
        _tmp = value.getDeleteCode() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getDeleteTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeleteTime());
        }
        // type is a primitive int and is bound directly as a long at position 17.
        stmt.bindLong(17, value.getType());
        if (value.getCreateAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUpdateAt());
        }
      }
    };
    this.__deletionAdapterOfReplyThread = new EntityDeletionOrUpdateAdapter<ReplyThread>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; other columns of the passed object play no part in which row is
        // removed.
        return "DELETE FROM `reply_threads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplyThread value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such an object deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteReply = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every reply whose comment column equals the argument, regardless of its
        // deleteCode flag.
        final String _query = "DELETE FROM reply_threads WHERE comment = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReplyThread... data) {
    // Checked before any work, so a blocking call in the wrong transaction context fails before a
    // statement is touched.
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: all rows are written or, if one bind or step throws,
    // none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReplyThread.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception; without setTransactionSuccessful having run, this rolls back
      // every row inserted in this call.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ReplyThread> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction rule as the varargs overload; an empty list starts and commits a
      // transaction that writes nothing.
      __insertionAdapterOfReplyThread.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReplyThread... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per object, inside this one transaction, so a failure part way
      // through undoes the earlier deletes.
      __deletionAdapterOfReplyThread.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object fresh(final String commentId, final List<ReplyThread> list,
      final Continuation<? super Unit> continuation) {
    // Delegates to the interface's default body, passing this DAO, the comment id and the list,
    // and wraps it in withTransaction so the whole body commits or rolls back as one unit; the
    // returned Object is the coroutine result or suspension marker.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReplyThreadDao.DefaultImpls.fresh(ReplyThreadDao_Impl.this, commentId, list, __cont), continuation);
  }

  @Override
  public void deleteReply(final String commentId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the argument is bound before the transaction starts, and a null
    // commentId binds NULL, which matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReply.acquire();
    if (commentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, commentId);
    }
    // The delete runs in its own transaction; when called inside an outer transaction it joins
    // that one and commits with it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned to the shared slot even if the
      // delete threw.
      __preparedStmtOfDeleteReply.release(_stmt);
    }
  }

  @Override
  public ReplyThread findSingle(final String id) {
    // Returns at most one reply, looked up by its id.
    final String _sql = "SELECT * FROM reply_threads WHERE id = ?";
    // Pooled query sized for one argument; it must be released in finally so the pool can hand it
    // out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal, so the cursor reads
    // straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are looked up once before reading; a missing column throws here
      // instead of yielding wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final ReplyThread _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // id goes through the constructor and every other field through setters, so each field
        // ends up with the stored value.
        _result = new ReplyThread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpNicknameId;
        if (_cursor.isNull(_cursorIndexOfNicknameId)) {
          _tmpNicknameId = null;
        } else {
          _tmpNicknameId = _cursor.getString(_cursorIndexOfNicknameId);
        }
        _result.setNicknameId(_tmpNicknameId);
        final String _tmpNicknameName;
        if (_cursor.isNull(_cursorIndexOfNicknameName)) {
          _tmpNicknameName = null;
        } else {
          _tmpNicknameName = _cursor.getString(_cursorIndexOfNicknameName);
        }
        _result.setNicknameName(_tmpNicknameName);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _result.setProfileId(_tmpProfileId);
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _result.setProfileName(_tmpProfileName);
        final String _tmpPost;
        if (_cursor.isNull(_cursorIndexOfPost)) {
          _tmpPost = null;
        } else {
          _tmpPost = _cursor.getString(_cursorIndexOfPost);
        }
        _result.setPost(_tmpPost);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _result.setStickerId(_tmpStickerId);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _result.setStickerImageId(_tmpStickerImageId);
        final String _tmpStickerImage;
        if (_cursor.isNull(_cursorIndexOfStickerImage)) {
          _tmpStickerImage = null;
        } else {
          _tmpStickerImage = _cursor.getString(_cursorIndexOfStickerImage);
        }
        _result.setStickerImage(_tmpStickerImage);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final int _tmpReplyCount;
        // replyCount is read as an int with no NULL check, unlike the string columns.
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _result.setReplyCount(_tmpReplyCount);
        final boolean _tmpDeleteCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteCode);
        // Any nonzero stored value reads back as true; for example 1 gives true and 0 gives false,
        // mirroring how insert stored it.
        _tmpDeleteCode = _tmp != 0;
        _result.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _result.setDeleteTime(_tmpDeleteTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _result.setCreateAt(_tmpCreateAt);
        final String _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
        }
        _result.setUpdateAt(_tmpUpdateAt);
      } else {
        // No matching row yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed first, then the query returned to the pool; both happen even if mapping a
      // row threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReplyThread> find(final String commentId, final int offset) {
    // Returns one page of up to 5 visible replies to a comment, newest createAt first, skipping
    // rows flagged deleted. For example, offset 10 skips the first 10 matching rows and returns
    // rows 11 through 15; an offset past the end gives an empty list.
    final String _sql = "SELECT * FROM reply_threads WHERE comment = ? AND deleteCode = 0 ORDER BY createAt DESC LIMIT 5 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    _argIndex = 2;
    // The offset is bound as a long, so a negative value is passed to SQLite as is.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // Sized to the row count, which is at most 5 here because of LIMIT.
      final List<ReplyThread> _result = new ArrayList<ReplyThread>(_cursor.getCount());
      // Rows arrive in the query's order, so the list keeps newest-first order.
      while (_cursor.moveToNext()) {
        final ReplyThread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new ReplyThread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpNicknameId;
        if (_cursor.isNull(_cursorIndexOfNicknameId)) {
          _tmpNicknameId = null;
        } else {
          _tmpNicknameId = _cursor.getString(_cursorIndexOfNicknameId);
        }
        _item.setNicknameId(_tmpNicknameId);
        final String _tmpNicknameName;
        if (_cursor.isNull(_cursorIndexOfNicknameName)) {
          _tmpNicknameName = null;
        } else {
          _tmpNicknameName = _cursor.getString(_cursorIndexOfNicknameName);
        }
        _item.setNicknameName(_tmpNicknameName);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _item.setProfileId(_tmpProfileId);
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _item.setProfileName(_tmpProfileName);
        final String _tmpPost;
        if (_cursor.isNull(_cursorIndexOfPost)) {
          _tmpPost = null;
        } else {
          _tmpPost = _cursor.getString(_cursorIndexOfPost);
        }
        _item.setPost(_tmpPost);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final String _tmpStickerImageId;
        if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
          _tmpStickerImageId = null;
        } else {
          _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
        }
        _item.setStickerImageId(_tmpStickerImageId);
        final String _tmpStickerImage;
        if (_cursor.isNull(_cursorIndexOfStickerImage)) {
          _tmpStickerImage = null;
        } else {
          _tmpStickerImage = _cursor.getString(_cursorIndexOfStickerImage);
        }
        _item.setStickerImage(_tmpStickerImage);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final int _tmpReplyCount;
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _item.setReplyCount(_tmpReplyCount);
        final boolean _tmpDeleteCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteCode);
        _tmpDeleteCode = _tmp != 0;
        _item.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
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
        _result.add(_item);
      }
      // Never null: a comment with no visible replies gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column maps to a string, int or boolean handled inline, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
