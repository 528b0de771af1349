/*
 * Persists post timeline entries in SQLite through Room and reads them back as a live stream. Each
 * write opens its own transaction on the shared RoomDatabase, binds every PostTimeline field to a
 * positional parameter, and commits only if all rows succeed. fetch goes the other way: it maps
 * cursor columns by name into the 25-argument PostTimeline constructor, and Room re-runs it
 * whenever post_timelines is written. The blocking insert and delete methods must not be called
 * from a coroutine context inherited from a suspending transaction. clear and clearInsert suspend
 * and leave the choice of thread to Room.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.PostTimeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the post_timelines table. Rows are keyed by id. Column names follow the DAO
 * queries: createAt is stored as date.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostTimelineDao_Impl implements PostTimelineDao {
  // Single database handle shared by the adapters, the shared statement and the query below; every
  // transaction here begins and ends on it.
  private final RoomDatabase __db;

  // Compiles its INSERT once and reuses it within a call: each PostTimeline in a batch is bound
  // and executed in turn, so a batch of n items runs n statements.
  private final EntityInsertionAdapter<PostTimeline> __insertionAdapterOfPostTimeline;

  // Matches on the primary key only, because just the id is bound; the passed object's other
  // fields play no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<PostTimeline> __deletionAdapterOfPostTimeline;

  // Reusable compiled statement behind clear; acquire and release must be called in pairs so that
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PostTimelineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTimeline = new EntityInsertionAdapter<PostTimeline>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose id already exists is removed and rewritten with the
        // new values, so the batch does not fail. The 25 placeholders map by position to the bind
        // calls below, so adding or reordering a column means changing both lists together.
        return "INSERT OR REPLACE INTO `post_timelines` (`id`,`uid`,`from`,`to`,`author`,`silent`,`message`,`likeCount`,`commentCount`,`stickerId`,`stickerImageId`,`stickerImage`,`prangkoId`,`prangkoImageId`,`prangkoImage`,`locationId`,`locationName`,`deleteCode`,`deleteTime`,`code`,`tag`,`editorChoice`,`date`,`updateAt`,`isLike`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PostTimeline value) {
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
        if (value.getFrom() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFrom());
        }
        if (value.getTo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTo());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthor());
        }
        // SQLite has no boolean type, so silent is stored as 1 for true and 0 for false; fetch
        // reads any non-zero value back as true.
        final int _tmp = value.getSilent() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMessage());
        }
        // Primitive ints need no null check and widen to long for binding.
        statement.bindLong(8, value.getLikeCount());
        statement.bindLong(9, value.getCommentCount());
        if (value.getStickerId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getStickerImage());
        }
        if (value.getPrangkoId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getPrangkoId());
        }
        if (value.getPrangkoImageId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPrangkoImageId());
        }
        if (value.getPrangkoImage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPrangkoImage());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getLocationName());
        }
        final int _tmp_1 = value.getDeleteCode() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        if (value.getDeleteTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDeleteTime());
        }
        statement.bindLong(20, value.getCode());
        if (value.getTag() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getTag());
        }
        final int _tmp_2 = value.getEditorChoice() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        if (value.getCreateAt() == null) {
          statement.bindNull(23);
        } else {
          // Parameter 23 fills the column fetch sorts on. A null createAt is stored as NULL, which
          // SQLite orders below every other value, so such rows come last in fetch's descending
          // order and are the first to fall outside its limit.
          statement.bindString(23, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getUpdateAt());
        }
        final int _tmp_3 = value.isLike() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
      }
    };
    this.__deletionAdapterOfPostTimeline = new EntityDeletionOrUpdateAdapter<PostTimeline>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A null id binds NULL, and id = NULL is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `post_timelines` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PostTimeline value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in post_timelines is removed.
        final String _query = "DELETE FROM post_timelines";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PostTimeline... data) {
    // Throws at once if this blocking call runs on a coroutine context inherited from a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole batch. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTimeline.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Running in finally means the transaction is always closed; it commits only if it was
      // marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PostTimeline> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTimeline.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PostTimeline... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per element. Elements whose id is not in the
      // table delete nothing and raise no error.
      __deletionAdapterOfPostTimeline.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<PostTimeline>> fetch() {
    // Sorts newest first by the date column and caps the result at 100 rows; older rows stay
    // stored but are never emitted. With 150 stored posts, each emission carries only the 100 with
    // the highest date values.
    final String _sql = "SELECT * FROM post_timelines ORDER BY date DESC LIMIT 100";
    // Takes zero bind arguments. The query object is kept for the whole life of the flow, because
    // the callable re-runs it after each table change, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array tells Room's
    // invalidation tracking to re-run call and emit a fresh list whenever post_timelines is
    // written, including by insert, delete and clear here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"post_timelines"}, new Callable<List<PostTimeline>>() {
      @Override
      public List<PostTimeline> call() throws Exception {
        // A fresh cursor is opened on each emission and closed in finally, even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. A missing column
          // throws, so a schema mismatch fails loudly instead of filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
          final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
          final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
          final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
          final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteCode");
          final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteTime");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfEditorChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editorChoice");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          // The list is sized to the row count so it does not grow during the loop; an empty table
          // yields an empty list, not null.
          final List<PostTimeline> _result = new ArrayList<PostTimeline>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostTimeline _item;
            final String _tmpId;
            // Each nullable text column is checked with isNull first so that SQL NULL becomes Java
            // null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpTo;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpTo = null;
            } else {
              _tmpTo = _cursor.getString(_cursorIndexOfTo);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final boolean _tmpSilent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSilent);
            // Any non-zero integer counts as true, so a stored 2 is also read as true.
            _tmpSilent = _tmp != 0;
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final String _tmpStickerImageId;
            if (_cursor.isNull(_cursorIndexOfStickerImageId)) {
              _tmpStickerImageId = null;
            } else {
              _tmpStickerImageId = _cursor.getString(_cursorIndexOfStickerImageId);
            }
            final String _tmpStickerImage;
            if (_cursor.isNull(_cursorIndexOfStickerImage)) {
              _tmpStickerImage = null;
            } else {
              _tmpStickerImage = _cursor.getString(_cursorIndexOfStickerImage);
            }
            final String _tmpPrangkoId;
            if (_cursor.isNull(_cursorIndexOfPrangkoId)) {
              _tmpPrangkoId = null;
            } else {
              _tmpPrangkoId = _cursor.getString(_cursorIndexOfPrangkoId);
            }
            final String _tmpPrangkoImageId;
            if (_cursor.isNull(_cursorIndexOfPrangkoImageId)) {
              _tmpPrangkoImageId = null;
            } else {
              _tmpPrangkoImageId = _cursor.getString(_cursorIndexOfPrangkoImageId);
            }
            final String _tmpPrangkoImage;
            if (_cursor.isNull(_cursorIndexOfPrangkoImage)) {
              _tmpPrangkoImage = null;
            } else {
              _tmpPrangkoImage = _cursor.getString(_cursorIndexOfPrangkoImage);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final boolean _tmpDeleteCode;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteCode);
            _tmpDeleteCode = _tmp_1 != 0;
            final String _tmpDeleteTime;
            if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
              _tmpDeleteTime = null;
            } else {
              _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
            }
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final boolean _tmpEditorChoice;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEditorChoice);
            _tmpEditorChoice = _tmp_2 != 0;
            final String _tmpCreateAt;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _cursor.getString(_cursorIndexOfCreateAt);
            }
            final String _tmpUpdateAt;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmpUpdateAt = null;
            } else {
              _tmpUpdateAt = _cursor.getString(_cursorIndexOfUpdateAt);
            }
            final boolean _tmpIsLike;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp_3 != 0;
            // Arguments must stay in the constructor's parameter order. Many neighbours are
            // Strings, so swapping two of them would still compile but would silently mix up the
            // fields.
            _item = new PostTimeline(_tmpId, _tmpUid, _tmpFrom, _tmpTo, _tmpAuthor, _tmpSilent, _tmpMessage, _tmpLikeCount, _tmpCommentCount, _tmpStickerId, _tmpStickerImageId, _tmpStickerImage, _tmpPrangkoId, _tmpPrangkoImageId, _tmpPrangkoImage, _tmpLocationId, _tmpLocationName, _tmpDeleteCode, _tmpDeleteTime, _tmpCode, _tmpTag, _tmpEditorChoice, _tmpCreateAt, _tmpUpdateAt, _tmpIsLike);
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
  public Object clear(final Continuation<? super Unit> $completion) {
    // Suspends the caller and runs the callable on one of Room's executors; true marks the work as
    // transactional.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in finally after
        // endTransaction, so it is released whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the result Kotlin expects from a suspend function that returns
          // nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearInsert(final List<PostTimeline> data, final Continuation<? super Unit> $completion) {
    // Runs the interface's default clearInsert body, with this DAO as receiver, inside one
    // suspending transaction, so whatever it does on this database commits together or rolls back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PostTimelineDao.DefaultImpls.clearInsert(PostTimelineDao_Impl.this, data, __cont), $completion);
  }

  // Returns an empty list because every column maps directly to String, int or boolean, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
