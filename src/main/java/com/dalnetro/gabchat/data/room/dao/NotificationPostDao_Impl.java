/*
 * Persists NotificationPost rows and serves them three ways: as plain lists, as LiveData lists,
 * and as a LiveData count of unread rows. The constructor builds three reusable statements on one
 * RoomDatabase: an INSERT OR REPLACE adapter for whole rows, a DELETE adapter matching on id, and
 * a shared UPDATE that sets one row's readNumber to 1. The blocking writes each run in their own
 * transaction, while read suspends its caller and runs through CoroutinesRoom. The LiveData
 * queries re-run when Room's invalidation tracker reports a change to notification_posts.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.NotificationPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the notification_posts table. Rows are keyed by id. Column names follow the DAO
 * queries: isRead is stored as readNumber, createdAt is stored as date.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationPostDao_Impl implements NotificationPostDao {
  // The database every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationPost> __insertionAdapterOfNotificationPost;

  private final EntityDeletionOrUpdateAdapter<NotificationPost> __deletionAdapterOfNotificationPost;

  // The UPDATE used by read. Each acquire must be matched by a release so the compiled statement
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRead;

  public NotificationPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationPost = new EntityInsertionAdapter<NotificationPost>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders fill the columns by position. A row with the same key is replaced
        // whole, so inserting a post whose isRead is false resets a row that read had already set
        // to 1.
        return "INSERT OR REPLACE INTO `notification_posts` (`id`,`readNumber`,`type`,`channel`,`preview`,`date`,`authorId`,`postId`,`nickname`,`commentId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationPost value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // true is stored as 1 and false as 0, the values the readNumber filters in load and live
        // test against.
        final int _tmp = value.isRead() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // type is a primitive int, so it is bound with no null check.
        statement.bindLong(3, value.getType());
        if (value.getChannel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getChannel());
        }
        if (value.getPreview() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPreview());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(6);
        } else {
          // createdAt is bound as text, so ORDER BY date compares strings. Newest-first order
          // holds only if the stored strings sort the same way as the times they stand for.
          statement.bindString(6, value.getCreatedAt());
        }
        if (value.getAuthorId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAuthorId());
        }
        if (value.getPostId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPostId());
        }
        if (value.getNickname() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNickname());
        }
        if (value.getCommentId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCommentId());
        }
      }
    };
    this.__deletionAdapterOfNotificationPost = new EntityDeletionOrUpdateAdapter<NotificationPost>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so the other fields of a post passed to delete do not affect which row
        // is removed.
        return "DELETE FROM `notification_posts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationPost value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the readNumber of the row whose id matches. An unknown id changes nothing,
        // and a row already at 1 stays at 1.
        final String _query = "UPDATE notification_posts SET readNumber = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationPost... data) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the batch, so a failure on any post rolls back the rows written before
    // it. The preceding assertNotSuspendingTransaction keeps this blocking write out of a
    // suspending transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationPost.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends NotificationPost> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form; an empty list commits a transaction that changes nothing.
      __insertionAdapterOfNotificationPost.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationPost... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the DELETE once per post inside the surrounding transaction.
      __deletionAdapterOfNotificationPost.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationPost> load() {
    // readNumber <= 1 matches both 0 and 1, the only values insert and read store. So this returns
    // read and unread posts alike, newest date first, and at most 100 of them.
    final String _sql = "SELECT * FROM notification_posts WHERE readNumber <= 1 ORDER BY date DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      // Presized to the row count. With no matching rows the list is empty, never null.
      final List<NotificationPost> _result = new ArrayList<NotificationPost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationPost _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // id goes in through the constructor and every other field through a setter.
        _item = new NotificationPost(_tmpId);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero readNumber maps to true, so the 1 written by read gives true and 0 gives
        // false.
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final int _tmpType;
        // type is read with getInt and no null check, matching how insert binds it.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        _item.setPreview(_tmpPreview);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _item.setAuthorId(_tmpAuthorId);
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPostId(_tmpPostId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _item.setNickname(_tmpNickname);
        final String _tmpCommentId;
        if (_cursor.isNull(_cursorIndexOfCommentId)) {
          _tmpCommentId = null;
        } else {
          _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
        }
        _item.setCommentId(_tmpCommentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are freed even if mapping throws; this one-off statement is not
      // reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NotificationPost>> loadLive() {
    // Same query as load, but the LiveData runs the Callable when it becomes active and again each
    // time the invalidation tracker sees notification_posts change. The false argument means each
    // run is not wrapped in a transaction.
    final String _sql = "SELECT * FROM notification_posts WHERE readNumber <= 1 ORDER BY date DESC LIMIT 100";
    // This statement is acquired once and shared by every re-run of call, so it is released in
    // finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification_posts"}, false, new Callable<List<NotificationPost>>() {
      @Override
      public List<NotificationPost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final List<NotificationPost> _result = new ArrayList<NotificationPost>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationPost _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new NotificationPost(_tmpId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            }
            _item.setChannel(_tmpChannel);
            final String _tmpPreview;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmpPreview = null;
            } else {
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            }
            _item.setPreview(_tmpPreview);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            _item.setPostId(_tmpPostId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            _item.setNickname(_tmpNickname);
            final String _tmpCommentId;
            if (_cursor.isNull(_cursorIndexOfCommentId)) {
              _tmpCommentId = null;
            } else {
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
            }
            _item.setCommentId(_tmpCommentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay open for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage collected and returns the shared query statement to
        // Room's pool.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> live() {
    // Counts rows whose readNumber is exactly 0. With five posts stored and two marked by read,
    // observers receive 3.
    final String _sql = "SELECT COUNT(id) FROM notification_posts WHERE readNumber = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification_posts"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate with no GROUP BY returns one row even for an empty table, where COUNT is
          // 0. Observers therefore see 0 when nothing is unread.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
        _statement.release();
      }
    });
  }

  @Override
  public Object read(final String id, final Continuation<? super Unit> $completion) {
    // CoroutinesRoom runs the Callable so the caller suspends instead of blocking, and true
    // requests a transaction context. $completion resumes the caller with Unit once the update has
    // committed, or with the exception if it failed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken here and handed back in the finally block after the
        // transaction ends, so a failed update does not leave it checked out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRead.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL. Since id = NULL is never true in SQL, no row is marked.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded, so callers cannot tell whether the id matched
          // any post.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty, since every column maps to a string, int or boolean without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
