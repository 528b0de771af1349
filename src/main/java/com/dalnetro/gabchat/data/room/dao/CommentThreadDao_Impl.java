/*
 * Stores and reads CommentThread rows in the SQLite table comment_threads through Room,
 * implementing the CommentThreadDao interface. The constructor builds three reusable write
 * statements once, all tied to the single RoomDatabase held in __db. Inserts and deletes run
 * inside a database transaction so that a batch is applied whole or not at all. The three queries
 * bind their arguments to a pooled RoomSQLiteQuery, read through a Cursor, and copy each row
 * column by column into a new CommentThread. Each DAO method checks for a suspending transaction
 * before it reads or writes, and every statement and cursor it takes is released in a finally
 * block.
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

import com.dalnetro.gabchat.data.model.CommentThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed data access for comment_threads: writes go through the adapters and shared statement
 * built in the constructor, and reads map cursor columns by name onto CommentThread objects, with
 * strings left null where the column holds NULL, integers copied as they are, and deleteCode
 * turned from 0 or non-zero into a boolean.
 */
@SuppressWarnings("unchecked")
public final class CommentThreadDao_Impl implements CommentThreadDao {
  /**
   * The single database handle that every method begins its transactions on and runs its queries
   * against; the adapters and shared statement below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for one or many CommentThread objects; OR REPLACE makes
   * SQLite delete a row that conflicts on a unique constraint and write the new one in its place,
   * so re-inserting an existing comment overwrites it instead of throwing.
   */
  private final EntityInsertionAdapter<CommentThread> __insertionAdapterOfCommentThread;

  /**
   * Deletes rows by their id column alone; every other field of the passed object is ignored when
   * matching.
   */
  private final EntityDeletionOrUpdateAdapter<CommentThread> __deletionAdapterOfCommentThread;

  /**
   * One compiled statement shared across calls to deleteComment; each call must acquire it and
   * release it again, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteComment;

  /**
   * Needs an open RoomDatabase; nothing is read or written here, the constructor only prepares the
   * statement factories that later calls use.
   */
  public CommentThreadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentThread = new EntityInsertionAdapter<CommentThread>(__db) {
      @Override
      public String createQuery() {
        // The order of the eighteen columns fixes the placeholder numbers: bind below must put id
        // at 1 and updateAt at 18, so adding or moving a column means renumbering every bind call
        // after it.
        return "INSERT OR REPLACE INTO `comment_threads` (`id`,`uid`,`nicknameId`,`nicknameName`,`profileId`,`profileName`,`post`,`stickerId`,`stickerImageId`,`stickerImage`,`user`,`message`,`replyCount`,`deleteCode`,`deleteTime`,`type`,`createAt`,`updateAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentThread value) {
        // Each nullable string is bound as SQL NULL rather than an empty string, so a null field
        // round-trips as null through the query methods.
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
        if (value.getStickerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStickerImage());
        }
        if (value.getUser() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessage());
        }
        // replyCount and type are bound with bindLong with no null check, so their getters return
        // primitive numbers that always have a value.
        stmt.bindLong(13, value.getReplyCount());
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the queries read it back as true for any
        // non-zero value, and find depends on the stored 0 to keep a row visible.
        _tmp = value.getDeleteCode() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getDeleteTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeleteTime());
        }
        // type is kept as an integer; its meaning is left to the CommentThread model.
        stmt.bindLong(16, value.getType());
        if (value.getCreateAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUpdateAt());
        }
      }
    };
    // The DELETE here is run once per object passed to delete, each time with that object's id in
    // the single placeholder.
    this.__deletionAdapterOfCommentThread = new EntityDeletionOrUpdateAdapter<CommentThread>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `comment_threads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentThread value) {
        // A null id binds NULL, and because id = NULL is never true in SQL, deleting an object
        // with a null id removes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one post in a single statement, including rows whose deleteCode is
        // already set.
        final String _query = "DELETE FROM comment_threads WHERE post = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CommentThread... data) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress on the database.
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      // Rows are written in array order, so two elements with the same conflicting key leave the
      // later one stored; for example inserting A then B with equal id keeps B.
      __insertionAdapterOfCommentThread.insert(data);
      // Marked successful only after all rows were written; endTransaction in the finally block
      // then commits, or rolls back when this line was not reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends CommentThread> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentThread.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommentThread... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per element; the count of removed rows it
      // produces is not returned to the caller.
      __deletionAdapterOfCommentThread.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComment(final String threadId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the release in the finally block must run on every path
    // so the next call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteComment.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the call deletes nothing.
    if (threadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, threadId);
    }
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of affected rows is discarded, so callers cannot tell whether
      // anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement stays bound and unshared until
      // the delete is committed or rolled back.
      __preparedStmtOfDeleteComment.release(_stmt);
    }
  }

  @Override
  public CommentThread findSingle(final String id) {
    final String _sql = "SELECT * FROM comment_threads WHERE id = ?";
    // Borrows a pooled query object sized for one argument; it goes back to the pool in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding but before the read, so the argument object is already prepared when
    // the guard runs.
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor and null passes no cancellation signal, so the query reads
    // straight from the database and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found once by name, so the mapping does not depend on column order in
      // SELECT *; a missing column throws here rather than during row reading.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final CommentThread _result;
      // Only the first row is read; if several rows shared one id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // id goes through the constructor and every other field through its setter, so each value
        // is copied in from the same cursor row.
        _result = new CommentThread(_tmpId);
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
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _result.setUser(_tmpUser);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final int _tmpReplyCount;
        // replyCount is read as a plain int with no null check, matching the way insert always
        // binds a number.
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _result.setReplyCount(_tmpReplyCount);
        final boolean _tmpDeleteCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteCode);
        // Any non-zero stored value becomes true, for example 1 reads as true and 0 as false.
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
        // No matching row gives null rather than an empty CommentThread, so callers must check
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping throws, in that
      // order.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommentThread> find(final String threadId, final int offset) {
    // Only rows with deleteCode 0 are kept, oldest first by createAt, fifteen per page; createAt
    // is stored as text, so the ordering compares strings, and offset 30 returns the 31st to 45th
    // matching rows.
    final String _sql = "SELECT * FROM comment_threads WHERE post = ? AND deleteCode = 0 ORDER BY createAt ASC LIMIT 15 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    _argIndex = 2;
    // The offset is bound as the second placeholder, after the post id; an offset past the last
    // row yields an empty list.
    _statement.bindLong(_argIndex, offset);
    // The same suspending-transaction guard as the other reads, run once both arguments are bound.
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
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // The list is sized to the cursor's row count up front, which is at most 15 here because of
      // the LIMIT.
      final List<CommentThread> _result = new ArrayList<CommentThread>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and an
      // empty result skips the loop.
      while(_cursor.moveToNext()) {
        final CommentThread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Each row gets a new CommentThread; no object is reused between rows.
        _item = new CommentThread(_tmpId);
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
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmpUser);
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
        // deleteCode is read back even though the query keeps only rows where it is 0, so every
        // item here carries false.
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
        // Appended in cursor order, which keeps the ascending createAt order of the query.
        _result.add(_item);
      }
      // Returns an empty list, never null, when the post has no visible comments.
      return _result;
    } finally {
      // Closed and released in the finally block so a failure while mapping still frees the cursor
      // and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommentThread> findAll(final String threadId) {
    // Unlike find, rows with deleteCode set are included and the order is descending, so callers
    // see deleted comments and the newest row first.
    final String _sql = "SELECT * FROM comment_threads WHERE post = ? ORDER BY createAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    // The guard runs once the post argument is bound and before the cursor opens.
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
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
      final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // The list is sized to the full row count for the post, since this query has no LIMIT.
      final List<CommentThread> _result = new ArrayList<CommentThread>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommentThread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // A fresh CommentThread per row, built from its id and then filled by setters.
        _item = new CommentThread(_tmpId);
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
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmpUser);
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
        // The stored integer becomes a boolean, so rows set by insert from true come back as true
        // here.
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
        // Appended in cursor order, keeping the descending createAt order.
        _result.add(_item);
      }
      // An empty list, not null, when no row has this post.
      return _result;
    } finally {
      // Cursor and pooled query are freed whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for the type converters this DAO needs; the list is empty because every column maps
   * straight to a String, int or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
