/*
 * Keeps reply records in SQLite through Room, grouped by the comment value each one carries.
 * Inserts and deletes bind a Reply's 19 fields, or just its key, inside one transaction per call.
 * find pages through one comment's replies newest first, findSingle looks one up by key, and
 * deleteReply removes every reply of a comment. All methods block the calling thread and refuse to
 * run from a coroutine context inherited from a suspending transaction. Reads rebuild each Reply
 * by passing its key to the constructor and filling the remaining 18 fields with setters.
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

import com.dalnetro.gabchat.data.model.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the replies table. Rows are keyed by _id. Column names follow the DAO queries: id
 * is stored as _id, comment is stored as commentId, createAt is stored as date.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplyDao_Impl implements ReplyDao {
  // Database handle that every adapter, the shared delete statement and both queries run against.
  private final RoomDatabase __db;

  // Reused INSERT statement; each Reply in a batch is bound and executed in turn within the
  // caller's transaction.
  private final EntityInsertionAdapter<Reply> __insertionAdapterOfReply;

  // Deletes by key; only the id is bound, so the object's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<Reply> __deletionAdapterOfReply;

  // Shared compiled statement for deleteReply; acquire and release must be called in pairs so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReply;

  public ReplyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReply = new EntityInsertionAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // The 19 placeholders match the bind positions below by index, so any change to the column
        // list must be mirrored there. A row with an existing _id is replaced rather than
        // rejected.
        return "INSERT OR REPLACE INTO `replies` (`_id`,`uid`,`nicknameId`,`nicknameName`,`profileId`,`profileName`,`post`,`commentId`,`stickerId`,`stickerImageId`,`stickerImage`,`author`,`message`,`replyCount`,`deleteCode`,`deleteTime`,`type`,`date`,`updateAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reply value) {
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
        if (value.getNicknameId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getNicknameId());
        }
        if (value.getNicknameName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNicknameName());
        }
        if (value.getProfileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProfileName());
        }
        if (value.getPost() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPost());
        }
        // find and deleteReply later filter on the value bound here.
        if (value.getComment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getComment());
        }
        if (value.getStickerId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getStickerImage());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAuthor());
        }
        if (value.getMessage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getMessage());
        }
        statement.bindLong(14, value.getReplyCount());
        // Stored as 1 or 0; reads treat any non-zero value as true.
        final int _tmp = value.getDeleteCode() ? 1 : 0;
        statement.bindLong(15, _tmp);
        if (value.getDeleteTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getDeleteTime());
        }
        statement.bindLong(17, value.getType());
        if (value.getCreateAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getUpdateAt());
        }
      }
    };
    this.__deletionAdapterOfReply = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // The key column is the only condition, so exactly zero or one row is removed per element.
        return "DELETE FROM `replies` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Reply value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteReply = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by parent comment, so one call can remove many rows; a comment with no stored
        // replies deletes nothing.
        final String _query = "DELETE FROM replies WHERE commentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Reply... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All rows of the batch share one transaction. An exception skips setTransactionSuccessful, so
    // endTransaction rolls everything back.
    try {
      __insertionAdapterOfReply.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Reply> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReply.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Reply... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed delete once per element; elements whose id is not in the table are passed
      // over without error.
      __deletionAdapterOfReply.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Reply> find(final String commentId, final int offset) {
    // Returns pages of at most 100 replies, latest date first. offset is the number of rows
    // skipped: 0 gives rows 1 to 100, 100 gives rows 101 to 200, and an offset past the end yields
    // an empty list.
    final String _sql = "SELECT * FROM replies WHERE commentId = ? ORDER BY date DESC LIMIT 100 OFFSET ?";
    // Two bind arguments, filled by position: commentId at 1 and offset at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null commentId binds NULL, and commentId = NULL never matches in SQL, so the result is
    // empty rather than the replies that have no comment.
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // The read is not wrapped in a transaction; the cursor is closed and the pooled query released
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // The list is preallocated to the row count; when no rows match, the result is an empty
      // list.
      final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reply _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Only the key goes through the constructor. Every other field is set afterwards, so
        // whatever the constructor put there is replaced by the stored value.
        _item = new Reply(_tmpId);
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
        // Any non-zero stored value reads as true.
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
        // Rows are appended in cursor order, which keeps the query's date-descending order within
        // the page.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Reply findSingle(final String id) {
    // Looks up by key; LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM replies WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final Reply _result;
      // moveToFirst is false when no row has this key, so the result is null and callers must
      // handle that case.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Built the same way as in find: the key goes into the constructor, then setters fill the
        // other 18 fields.
        _result = new Reply(_tmpId);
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
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _result.setReplyCount(_tmpReplyCount);
        final boolean _tmpDeleteCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteCode);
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
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on both the found and the not-found
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteReply(final String commentId) {
    // The context check runs before the statement is acquired, so a call from the wrong context
    // fails without holding it.
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens, and the statement is released in finally
    // only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReply.acquire();
    int _argIndex = 1;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    __db.beginTransaction();
    try {
      // Removes every reply whose commentId equals the argument; a null argument matches nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReply.release(_stmt);
    }
  }

  // No converters are needed because every column is a string, int or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
