/*
 * Stores Thread rows in the threads table and reads them back as one row, as fixed-size lists, or
 * as paged data sources. Writes go through two adapters built once in the constructor. One binds
 * all 29 fields into an INSERT OR REPLACE, the other binds only the id into a DELETE, and insert
 * or delete wraps each call in a transaction. Reads bind their arguments, open a cursor on the
 * shared RoomDatabase, resolve column positions by name, then copy each row into a new Thread
 * through its id constructor and setters. Booleans travel as 0 or 1 integers, which ties the bind
 * side to the isLike = 1 filters in findLove and findLoveLegacy.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.Thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps the threads table onto com.dalnetro.gabchat.data.model.Thread. That single-type import shadows
 * java.lang.Thread, so in this file Thread never means a JVM thread. Every query selects all 29
 * columns and reads them by name. Adding or renaming a column means updating the insert text, the
 * bind indexes and every read block together.
 */
@SuppressWarnings("unchecked")
public final class ThreadDao_Impl implements ThreadDao {
  /**
   * Every method runs against this database. Both adapters and every paged data source are built
   * on this same instance, so they share its transactions, its pooled statements and its
   * table-invalidation tracking. Because it is final and set only in the constructor, all reads
   * and writes of one DAO instance always target the same database.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert call. It prepares its statement from createQuery and
   * calls bind once per entity, so the column order in the SQL text and the slot numbers used in
   * bind must stay in step. A column added to one but not the other would shift every later value
   * into the wrong column.
   */
  private final EntityInsertionAdapter<Thread> __insertionAdapterOfThread;

  /**
   * Used here only for deletion. Its statement matches rows by id alone, so no other field of the
   * Thread passed to delete has any effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Thread> __deletionAdapterOfThread;

  /**
   * Only wires up the two adapters and runs no SQL. The adapters prepare their statements when
   * they are first used, so an error in either createQuery text surfaces on the first insert or
   * delete, not when the DAO is constructed.
   */
  public ThreadDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfThread = new EntityInsertionAdapter<Thread>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the primary key or a unique constraint is removed
        // and the new row is written in full. For example, inserting a Thread whose id already
        // exists with isLike false overwrites a stored isLike of 1, and that thread then drops out
        // of findLove. The 29 placeholders map one to one, in order, onto the listed columns.
        return "INSERT OR REPLACE INTO `threads` (`id`,`uid`,`title`,`author`,`silent`,`message`,`likeCount`,`storyCount`,`replyCount`,`stickerId`,`stickerImageId`,`stickerImage`,`profileId`,`profileName`,`nicknameId`,`nicknameName`,`prangkoId`,`prangkoImageId`,`prangkoImage`,`locationId`,`locationName`,`deleteCode`,`deleteTime`,`code`,`tag`,`editorChoice`,`createAt`,`updateAt`,`isLike`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thread value) {
        // The id goes into slot 1. This is the same value the delete statement matches on, so a
        // Thread inserted with a null id cannot later be removed through delete.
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        // silent is a boolean and is stored as an integer: true binds 1 and false binds 0. For
        // example, a silent thread lands as 1 in column 5.
        final int _tmp;
        _tmp = value.getSilent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        // The three counters are primitive ints, so they bind directly with no null branch. For
        // example, a likeCount of 12 is written as the integer 12 into slot 7.
        stmt.bindLong(7, value.getLikeCount());
        stmt.bindLong(8, value.getStoryCount());
        stmt.bindLong(9, value.getReplyCount());
        // The sticker, profile, nickname, prangko and location fields that follow are all Strings
        // and use the same null check. Each slot number is one more than the one before, matching
        // the column list in createQuery.
        if (value.getStickerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStickerImage());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProfileName());
        }
        if (value.getNicknameId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNicknameId());
        }
        if (value.getNicknameName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNicknameName());
        }
        if (value.getPrangkoId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPrangkoId());
        }
        if (value.getPrangkoImageId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrangkoImageId());
        }
        if (value.getPrangkoImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPrangkoImage());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocationName());
        }
        // Although named like a code, deleteCode is a boolean here, so it binds 1 or 0 into slot
        // 22. The int field code at slot 24 is bound with its full numeric value.
        final int _tmp_1;
        _tmp_1 = value.getDeleteCode() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        // deleteTime, createAt and updateAt are Strings, not numbers. Whatever text the caller
        // sets is what the ORDER BY createAt clauses in the read queries later compare.
        if (value.getDeleteTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeleteTime());
        }
        // code is bound as a long widened from the int getter. Any int value, negative ones
        // included, is stored unchanged.
        stmt.bindLong(24, value.getCode());
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
        // editorChoice follows the same true-to-1, false-to-0 rule as silent and deleteCode.
        final int _tmp_2;
        _tmp_2 = value.getEditorChoice() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        if (value.getCreateAt() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUpdateAt());
        }
        // isLike() is the getter for the isLike column. The 1 it writes for true is exactly the
        // value that findLove and findLoveLegacy filter on with isLike = 1.
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
      }
    };
    // Its statement removes rows by id only. A Thread whose id matches no row is skipped without
    // an error, and the DELETE simply affects zero rows.
    this.__deletionAdapterOfThread = new EntityDeletionOrUpdateAdapter<Thread>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `threads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Thread value) {
        // A null id binds SQL NULL, and id = NULL is never true in SQL. Deleting a Thread with a
        // null id therefore removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * Runs every insert of the call in one transaction. If any bind or execute throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row of this call, so
   * readers never see a partial batch. Calling it with no arguments commits an empty transaction.
   */
  @Override
  public void insert(final Thread... data) {
    // Room's check that this blocking call is not made while a suspending transaction is active on
    // the database. It throws in that case before any transaction is opened.
    db.assertNotSuspendingTransaction();
    // The transaction must begin before the adapter runs, and endTransaction must sit in finally.
    // Otherwise an exception would leave the transaction open on this connection.
    db.beginTransaction();
    try {
      __insertionAdapterOfThread.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the varargs form, for callers that hold a List. The wildcard
   * lets a list typed with any subtype of Thread be passed.
   */
  @Override
  public void insert(final List<? extends Thread> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter iterates the list in order. With duplicate ids in one list, OR REPLACE leaves
      // the values of the last occurrence stored.
      __insertionAdapterOfThread.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes each passed Thread by its id inside one transaction. handleMultiple binds and executes
   * the id statement once per element, so a duplicate in the arguments just finds its row already
   * gone the second time.
   */
  @Override
  public void delete(final Thread... data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An exception partway through skips setTransactionSuccessful, so rows already deleted
      // earlier in this call are restored by the rollback in endTransaction.
      __deletionAdapterOfThread.handleMultiple(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the row with the given id, or null when none matches. A null id also yields null,
   * because id = NULL matches no row. If several rows shared an id, only the first one the cursor
   * returned would be read.
   */
  @Override
  public Thread findSingle(final String id) {
    final String _sql = "SELECT * FROM threads WHERE id = ?";
    // acquire hands out a pooled statement sized for one argument. It must be released after use,
    // which the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    // Runs the query straight on the database, without copying the cursor and without a
    // cancellation signal. Whether the mapping below succeeds or throws, finally closes the
    // cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A column missing from
      // the result throws here instead of producing a half-filled Thread. Because the lookup is by
      // name, the physical column order of the table does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "storyCount");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final Thread _result;
      // moveToFirst returns false on an empty result, which is the only path that returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id is passed to the constructor, and every other column reaches the object through a
        // setter. Thread therefore needs both that one-argument constructor and a setter for each
        // of the other 28 columns.
        _result = new Thread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false, and a stored 2
        // would also give true. Values written through bind are only ever 0 or 1.
        final boolean _tmpSilent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSilent);
        _tmpSilent = _tmp != 0;
        _result.setSilent(_tmpSilent);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        // Counters are read with getInt and no null check, unlike the String columns, which turn
        // NULL back into null.
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _result.setLikeCount(_tmpLikeCount);
        final int _tmpStoryCount;
        _tmpStoryCount = _cursor.getInt(_cursorIndexOfStoryCount);
        _result.setStoryCount(_tmpStoryCount);
        final int _tmpReplyCount;
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _result.setReplyCount(_tmpReplyCount);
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
        final String _tmpPrangkoId;
        if (_cursor.isNull(_cursorIndexOfPrangkoId)) {
          _tmpPrangkoId = null;
        } else {
          _tmpPrangkoId = _cursor.getString(_cursorIndexOfPrangkoId);
        }
        _result.setPrangkoId(_tmpPrangkoId);
        final String _tmpPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfPrangkoImageId)) {
          _tmpPrangkoImageId = null;
        } else {
          _tmpPrangkoImageId = _cursor.getString(_cursorIndexOfPrangkoImageId);
        }
        _result.setPrangkoImageId(_tmpPrangkoImageId);
        final String _tmpPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfPrangkoImage)) {
          _tmpPrangkoImage = null;
        } else {
          _tmpPrangkoImage = _cursor.getString(_cursorIndexOfPrangkoImage);
        }
        _result.setPrangkoImage(_tmpPrangkoImage);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _result.setLocationName(_tmpLocationName);
        // deleteCode comes back through the same integer-to-boolean rule as silent, reversing what
        // bind wrote into slot 22.
        final boolean _tmpDeleteCode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteCode);
        _tmpDeleteCode = _tmp_1 != 0;
        _result.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _result.setDeleteTime(_tmpDeleteTime);
        // code is read back as a plain int, the reverse of the bindLong in slot 24.
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
        final boolean _tmpEditorChoice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEditorChoice);
        _tmpEditorChoice = _tmp_2 != 0;
        _result.setEditorChoice(_tmpEditorChoice);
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
        // The isLike column feeds setLike, the setter paired with the isLike() getter used in
        // bind. Read and write therefore touch the same field.
        final boolean _tmpIsLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_3 != 0;
        _result.setLike(_tmpIsLike);
      } else {
        // No matching row, so the caller receives null and must check for it before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool. Neither may be
      // touched after this, because a released statement can be handed to another query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over liked threads, newest createAt first. Nothing is read here; the
   * statement is only prepared. Rows are loaded page by page when the paging library asks the data
   * sources this factory creates.
   */
  @Override
  public DataSource.Factory<Integer, Thread> findLove() {
    // createAt is bound as a string, so the order follows how the stored strings compare. Rows
    // with a NULL createAt sort last in this descending order.
    final String _sql = "SELECT * FROM threads WHERE isLike = 1 ORDER BY createAt DESC";
    // Zero arguments are bound, because the filter value 1 is written into the SQL text itself. It
    // matches the 1 that bind stores for a liked Thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call makes a fresh data source around the same captured statement. The
    // replacement built after an invalidation therefore reruns the identical query.
    return new DataSource.Factory<Integer, Thread>() {
      @Override
      public LimitOffsetDataSource<Thread> create() {
        // The data source adds LIMIT and OFFSET to the query for each page it loads and watches
        // the threads table. Any insert or delete through this DAO invalidates it, and the paging
        // library then asks the factory for a new one.
        return new LimitOffsetDataSource<Thread>(db, _statement, false, true, "threads") {
          @Override
          protected List<Thread> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(cursor, "silent");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(cursor, "storyCount");
            final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImageId");
            final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImage");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(cursor, "profileName");
            final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(cursor, "nicknameId");
            final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(cursor, "nicknameName");
            final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoId");
            final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoImageId");
            final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoImage");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(cursor, "deleteCode");
            final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            final int _cursorIndexOfEditorChoice = CursorUtil.getColumnIndexOrThrow(cursor, "editorChoice");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(cursor, "isLike");
            // The list is sized to the page's row count up front. For example, a cursor holding 20
            // rows allocates room for 20 items before the loop starts.
            final List<Thread> _result = new ArrayList<Thread>(cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits every row exactly once,
            // the first included. An empty page returns an empty list.
            while(cursor.moveToNext()) {
              final Thread _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              // Each row gets its own new Thread. The items in one page share no object with other
              // pages or with earlier loads.
              _item = new Thread(_tmpId);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAuthor;
              if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              }
              _item.setAuthor(_tmpAuthor);
              // silent, and later deleteCode, editorChoice and isLike, decode by the same rule:
              // any non-zero integer is true.
              final boolean _tmpSilent;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfSilent);
              _tmpSilent = _tmp != 0;
              _item.setSilent(_tmpSilent);
              final String _tmpMessage;
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              }
              _item.setMessage(_tmpMessage);
              final int _tmpLikeCount;
              _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
              _item.setLikeCount(_tmpLikeCount);
              final int _tmpStoryCount;
              _tmpStoryCount = cursor.getInt(_cursorIndexOfStoryCount);
              _item.setStoryCount(_tmpStoryCount);
              final int _tmpReplyCount;
              _tmpReplyCount = cursor.getInt(_cursorIndexOfReplyCount);
              _item.setReplyCount(_tmpReplyCount);
              final String _tmpStickerId;
              if (cursor.isNull(_cursorIndexOfStickerId)) {
                _tmpStickerId = null;
              } else {
                _tmpStickerId = cursor.getString(_cursorIndexOfStickerId);
              }
              _item.setStickerId(_tmpStickerId);
              final String _tmpStickerImageId;
              if (cursor.isNull(_cursorIndexOfStickerImageId)) {
                _tmpStickerImageId = null;
              } else {
                _tmpStickerImageId = cursor.getString(_cursorIndexOfStickerImageId);
              }
              _item.setStickerImageId(_tmpStickerImageId);
              final String _tmpStickerImage;
              if (cursor.isNull(_cursorIndexOfStickerImage)) {
                _tmpStickerImage = null;
              } else {
                _tmpStickerImage = cursor.getString(_cursorIndexOfStickerImage);
              }
              _item.setStickerImage(_tmpStickerImage);
              final String _tmpProfileId;
              if (cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = cursor.getString(_cursorIndexOfProfileId);
              }
              _item.setProfileId(_tmpProfileId);
              final String _tmpProfileName;
              if (cursor.isNull(_cursorIndexOfProfileName)) {
                _tmpProfileName = null;
              } else {
                _tmpProfileName = cursor.getString(_cursorIndexOfProfileName);
              }
              _item.setProfileName(_tmpProfileName);
              final String _tmpNicknameId;
              if (cursor.isNull(_cursorIndexOfNicknameId)) {
                _tmpNicknameId = null;
              } else {
                _tmpNicknameId = cursor.getString(_cursorIndexOfNicknameId);
              }
              _item.setNicknameId(_tmpNicknameId);
              final String _tmpNicknameName;
              if (cursor.isNull(_cursorIndexOfNicknameName)) {
                _tmpNicknameName = null;
              } else {
                _tmpNicknameName = cursor.getString(_cursorIndexOfNicknameName);
              }
              _item.setNicknameName(_tmpNicknameName);
              final String _tmpPrangkoId;
              if (cursor.isNull(_cursorIndexOfPrangkoId)) {
                _tmpPrangkoId = null;
              } else {
                _tmpPrangkoId = cursor.getString(_cursorIndexOfPrangkoId);
              }
              _item.setPrangkoId(_tmpPrangkoId);
              final String _tmpPrangkoImageId;
              if (cursor.isNull(_cursorIndexOfPrangkoImageId)) {
                _tmpPrangkoImageId = null;
              } else {
                _tmpPrangkoImageId = cursor.getString(_cursorIndexOfPrangkoImageId);
              }
              _item.setPrangkoImageId(_tmpPrangkoImageId);
              final String _tmpPrangkoImage;
              if (cursor.isNull(_cursorIndexOfPrangkoImage)) {
                _tmpPrangkoImage = null;
              } else {
                _tmpPrangkoImage = cursor.getString(_cursorIndexOfPrangkoImage);
              }
              _item.setPrangkoImage(_tmpPrangkoImage);
              final String _tmpLocationId;
              if (cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final String _tmpLocationName;
              if (cursor.isNull(_cursorIndexOfLocationName)) {
                _tmpLocationName = null;
              } else {
                _tmpLocationName = cursor.getString(_cursorIndexOfLocationName);
              }
              _item.setLocationName(_tmpLocationName);
              final boolean _tmpDeleteCode;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfDeleteCode);
              _tmpDeleteCode = _tmp_1 != 0;
              _item.setDeleteCode(_tmpDeleteCode);
              final String _tmpDeleteTime;
              if (cursor.isNull(_cursorIndexOfDeleteTime)) {
                _tmpDeleteTime = null;
              } else {
                _tmpDeleteTime = cursor.getString(_cursorIndexOfDeleteTime);
              }
              _item.setDeleteTime(_tmpDeleteTime);
              final int _tmpCode;
              _tmpCode = cursor.getInt(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpTag;
              if (cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = cursor.getString(_cursorIndexOfTag);
              }
              _item.setTag(_tmpTag);
              final boolean _tmpEditorChoice;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfEditorChoice);
              _tmpEditorChoice = _tmp_2 != 0;
              _item.setEditorChoice(_tmpEditorChoice);
              final String _tmpCreateAt;
              if (cursor.isNull(_cursorIndexOfCreateAt)) {
                _tmpCreateAt = null;
              } else {
                _tmpCreateAt = cursor.getString(_cursorIndexOfCreateAt);
              }
              _item.setCreateAt(_tmpCreateAt);
              final String _tmpUpdateAt;
              if (cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmpUpdateAt = null;
              } else {
                _tmpUpdateAt = cursor.getString(_cursorIndexOfUpdateAt);
              }
              _item.setUpdateAt(_tmpUpdateAt);
              final boolean _tmpIsLike;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsLike);
              _tmpIsLike = _tmp_3 != 0;
              // setLike receives the decoded isLike column. In this query it is always true,
              // because the filter only admits rows where isLike equals 1.
              _item.setLike(_tmpIsLike);
              // Items are appended in cursor order, so the newest-first order of the SQL is kept
              // within each page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a paging factory over threads whose author equals userId, newest first. userId is
   * bound once, here, into the statement that every data source from this factory reuses. Showing
   * a different user's threads therefore needs a new call.
   */
  @Override
  public DataSource.Factory<Integer, Thread> findMine(final String userId) {
    final String _sql = "SELECT * FROM threads WHERE author = ? ORDER BY createAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and author = NULL matches nothing, so the pages come back empty
    // rather than listing threads that have no author.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, Thread>() {
      @Override
      public LimitOffsetDataSource<Thread> create() {
        // The table watching works as in findLove. A write anywhere in threads invalidates this
        // factory's current data source, even when the changed row belongs to another author.
        return new LimitOffsetDataSource<Thread>(db, _statement, false, true, "threads") {
          @Override
          protected List<Thread> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(cursor, "silent");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(cursor, "storyCount");
            final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImageId");
            final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImage");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(cursor, "profileName");
            final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(cursor, "nicknameId");
            final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(cursor, "nicknameName");
            final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoId");
            final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoImageId");
            final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(cursor, "prangkoImage");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            final int _cursorIndexOfDeleteCode = CursorUtil.getColumnIndexOrThrow(cursor, "deleteCode");
            final int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            final int _cursorIndexOfEditorChoice = CursorUtil.getColumnIndexOrThrow(cursor, "editorChoice");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(cursor, "isLike");
            // Sized to the rows of this page, not to the total number of threads by this author.
            final List<Thread> _result = new ArrayList<Thread>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Thread _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              // A new Thread per row, built from the id first, with the remaining columns filled
              // in through setters below.
              _item = new Thread(_tmpId);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAuthor;
              if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              }
              _item.setAuthor(_tmpAuthor);
              final boolean _tmpSilent;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfSilent);
              _tmpSilent = _tmp != 0;
              _item.setSilent(_tmpSilent);
              final String _tmpMessage;
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              }
              _item.setMessage(_tmpMessage);
              final int _tmpLikeCount;
              _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
              _item.setLikeCount(_tmpLikeCount);
              final int _tmpStoryCount;
              _tmpStoryCount = cursor.getInt(_cursorIndexOfStoryCount);
              _item.setStoryCount(_tmpStoryCount);
              final int _tmpReplyCount;
              _tmpReplyCount = cursor.getInt(_cursorIndexOfReplyCount);
              _item.setReplyCount(_tmpReplyCount);
              final String _tmpStickerId;
              if (cursor.isNull(_cursorIndexOfStickerId)) {
                _tmpStickerId = null;
              } else {
                _tmpStickerId = cursor.getString(_cursorIndexOfStickerId);
              }
              _item.setStickerId(_tmpStickerId);
              final String _tmpStickerImageId;
              if (cursor.isNull(_cursorIndexOfStickerImageId)) {
                _tmpStickerImageId = null;
              } else {
                _tmpStickerImageId = cursor.getString(_cursorIndexOfStickerImageId);
              }
              _item.setStickerImageId(_tmpStickerImageId);
              final String _tmpStickerImage;
              if (cursor.isNull(_cursorIndexOfStickerImage)) {
                _tmpStickerImage = null;
              } else {
                _tmpStickerImage = cursor.getString(_cursorIndexOfStickerImage);
              }
              _item.setStickerImage(_tmpStickerImage);
              final String _tmpProfileId;
              if (cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = cursor.getString(_cursorIndexOfProfileId);
              }
              _item.setProfileId(_tmpProfileId);
              final String _tmpProfileName;
              if (cursor.isNull(_cursorIndexOfProfileName)) {
                _tmpProfileName = null;
              } else {
                _tmpProfileName = cursor.getString(_cursorIndexOfProfileName);
              }
              _item.setProfileName(_tmpProfileName);
              final String _tmpNicknameId;
              if (cursor.isNull(_cursorIndexOfNicknameId)) {
                _tmpNicknameId = null;
              } else {
                _tmpNicknameId = cursor.getString(_cursorIndexOfNicknameId);
              }
              _item.setNicknameId(_tmpNicknameId);
              final String _tmpNicknameName;
              if (cursor.isNull(_cursorIndexOfNicknameName)) {
                _tmpNicknameName = null;
              } else {
                _tmpNicknameName = cursor.getString(_cursorIndexOfNicknameName);
              }
              _item.setNicknameName(_tmpNicknameName);
              final String _tmpPrangkoId;
              if (cursor.isNull(_cursorIndexOfPrangkoId)) {
                _tmpPrangkoId = null;
              } else {
                _tmpPrangkoId = cursor.getString(_cursorIndexOfPrangkoId);
              }
              _item.setPrangkoId(_tmpPrangkoId);
              final String _tmpPrangkoImageId;
              if (cursor.isNull(_cursorIndexOfPrangkoImageId)) {
                _tmpPrangkoImageId = null;
              } else {
                _tmpPrangkoImageId = cursor.getString(_cursorIndexOfPrangkoImageId);
              }
              _item.setPrangkoImageId(_tmpPrangkoImageId);
              final String _tmpPrangkoImage;
              if (cursor.isNull(_cursorIndexOfPrangkoImage)) {
                _tmpPrangkoImage = null;
              } else {
                _tmpPrangkoImage = cursor.getString(_cursorIndexOfPrangkoImage);
              }
              _item.setPrangkoImage(_tmpPrangkoImage);
              final String _tmpLocationId;
              if (cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = cursor.getString(_cursorIndexOfLocationId);
              }
              _item.setLocationId(_tmpLocationId);
              final String _tmpLocationName;
              if (cursor.isNull(_cursorIndexOfLocationName)) {
                _tmpLocationName = null;
              } else {
                _tmpLocationName = cursor.getString(_cursorIndexOfLocationName);
              }
              _item.setLocationName(_tmpLocationName);
              final boolean _tmpDeleteCode;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfDeleteCode);
              _tmpDeleteCode = _tmp_1 != 0;
              _item.setDeleteCode(_tmpDeleteCode);
              final String _tmpDeleteTime;
              if (cursor.isNull(_cursorIndexOfDeleteTime)) {
                _tmpDeleteTime = null;
              } else {
                _tmpDeleteTime = cursor.getString(_cursorIndexOfDeleteTime);
              }
              _item.setDeleteTime(_tmpDeleteTime);
              final int _tmpCode;
              _tmpCode = cursor.getInt(_cursorIndexOfCode);
              _item.setCode(_tmpCode);
              final String _tmpTag;
              if (cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = cursor.getString(_cursorIndexOfTag);
              }
              _item.setTag(_tmpTag);
              final boolean _tmpEditorChoice;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfEditorChoice);
              _tmpEditorChoice = _tmp_2 != 0;
              _item.setEditorChoice(_tmpEditorChoice);
              final String _tmpCreateAt;
              if (cursor.isNull(_cursorIndexOfCreateAt)) {
                _tmpCreateAt = null;
              } else {
                _tmpCreateAt = cursor.getString(_cursorIndexOfCreateAt);
              }
              _item.setCreateAt(_tmpCreateAt);
              final String _tmpUpdateAt;
              if (cursor.isNull(_cursorIndexOfUpdateAt)) {
                _tmpUpdateAt = null;
              } else {
                _tmpUpdateAt = cursor.getString(_cursorIndexOfUpdateAt);
              }
              _item.setUpdateAt(_tmpUpdateAt);
              final boolean _tmpIsLike;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsLike);
              _tmpIsLike = _tmp_3 != 0;
              _item.setLike(_tmpIsLike);
              // Rows keep the descending createAt order from the query.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns one page of at most five of userId's threads, newest first. offset counts the rows to
   * skip: 0 gives rows 1 to 5, 5 gives rows 6 to 10, and an offset past the end gives an empty
   * list. The caller advances offset itself, by 5 per page.
   */
  @Override
  public List<Thread> findMineLegacy(final String userId, final int offset) {
    // LIMIT 5 is fixed in the SQL text, so callers cannot change the page size. Only the author
    // and the offset vary between calls.
    final String _sql = "SELECT * FROM threads WHERE author = ? ORDER BY createAt DESC LIMIT 5 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered in the order they appear in the SQL: 1 is the author value, and 2
    // is the OFFSET value set below.
    int _argIndex = 1;
    // A null userId binds NULL, so author = NULL matches no row and the list is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The int offset is widened to a long for binding. For example, offset 15 skips the fifteen
    // newest of this user's threads and returns the next five.
    _statement.bindLong(_argIndex, offset);
    db.assertNotSuspendingTransaction();
    // Unlike the paged variants, this runs the query at once and reads every row before returning.
    // Nothing here is re-run when the table changes later.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are resolved by name, exactly as in findSingle, so a missing column throws before
      // any Thread is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "storyCount");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // The capacity is the cursor's row count, at most 5 because of the LIMIT.
      final List<Thread> _result = new ArrayList<Thread>(_cursor.getCount());
      // Each visited row becomes one Thread, appended in cursor order.
      while(_cursor.moveToNext()) {
        final Thread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Thread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final boolean _tmpSilent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSilent);
        _tmpSilent = _tmp != 0;
        _item.setSilent(_tmpSilent);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final int _tmpStoryCount;
        _tmpStoryCount = _cursor.getInt(_cursorIndexOfStoryCount);
        _item.setStoryCount(_tmpStoryCount);
        final int _tmpReplyCount;
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _item.setReplyCount(_tmpReplyCount);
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
        final String _tmpPrangkoId;
        if (_cursor.isNull(_cursorIndexOfPrangkoId)) {
          _tmpPrangkoId = null;
        } else {
          _tmpPrangkoId = _cursor.getString(_cursorIndexOfPrangkoId);
        }
        _item.setPrangkoId(_tmpPrangkoId);
        final String _tmpPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfPrangkoImageId)) {
          _tmpPrangkoImageId = null;
        } else {
          _tmpPrangkoImageId = _cursor.getString(_cursorIndexOfPrangkoImageId);
        }
        _item.setPrangkoImageId(_tmpPrangkoImageId);
        final String _tmpPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfPrangkoImage)) {
          _tmpPrangkoImage = null;
        } else {
          _tmpPrangkoImage = _cursor.getString(_cursorIndexOfPrangkoImage);
        }
        _item.setPrangkoImage(_tmpPrangkoImage);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _item.setLocationName(_tmpLocationName);
        final boolean _tmpDeleteCode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteCode);
        _tmpDeleteCode = _tmp_1 != 0;
        _item.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final boolean _tmpEditorChoice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEditorChoice);
        _tmpEditorChoice = _tmp_2 != 0;
        _item.setEditorChoice(_tmpEditorChoice);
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
        final boolean _tmpIsLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_3 != 0;
        _item.setLike(_tmpIsLike);
        _result.add(_item);
      }
      // The list is returned only after every row has been copied. The finally block still closes
      // the cursor and releases the statement, so the caller holds no database resources.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Offset-based counterpart of findLove, returning up to five liked threads per call. A thread
   * liked or unliked between two calls moves the later rows by one, so consecutive offsets can
   * show a thread twice or pass over one.
   */
  @Override
  public List<Thread> findLoveLegacy(final int offset) {
    // The isLike = 1 filter is in the SQL text, as in findLove. Only the offset is a parameter.
    final String _sql = "SELECT * FROM threads WHERE isLike = 1 ORDER BY createAt DESC LIMIT 5 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The offset is the only bound value. For example, offset 10 skips the ten newest liked
    // threads and returns the next five.
    _statement.bindLong(_argIndex, offset);
    db.assertNotSuspendingTransaction();
    // The cursor is read in full below and closed in finally, whether the mapping completes or
    // throws.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "storyCount");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // At most five rows, because of the LIMIT in the query.
      final List<Thread> _result = new ArrayList<Thread>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Thread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Thread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final boolean _tmpSilent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSilent);
        _tmpSilent = _tmp != 0;
        _item.setSilent(_tmpSilent);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final int _tmpStoryCount;
        _tmpStoryCount = _cursor.getInt(_cursorIndexOfStoryCount);
        _item.setStoryCount(_tmpStoryCount);
        final int _tmpReplyCount;
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _item.setReplyCount(_tmpReplyCount);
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
        final String _tmpPrangkoId;
        if (_cursor.isNull(_cursorIndexOfPrangkoId)) {
          _tmpPrangkoId = null;
        } else {
          _tmpPrangkoId = _cursor.getString(_cursorIndexOfPrangkoId);
        }
        _item.setPrangkoId(_tmpPrangkoId);
        final String _tmpPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfPrangkoImageId)) {
          _tmpPrangkoImageId = null;
        } else {
          _tmpPrangkoImageId = _cursor.getString(_cursorIndexOfPrangkoImageId);
        }
        _item.setPrangkoImageId(_tmpPrangkoImageId);
        final String _tmpPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfPrangkoImage)) {
          _tmpPrangkoImage = null;
        } else {
          _tmpPrangkoImage = _cursor.getString(_cursorIndexOfPrangkoImage);
        }
        _item.setPrangkoImage(_tmpPrangkoImage);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _item.setLocationName(_tmpLocationName);
        final boolean _tmpDeleteCode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteCode);
        _tmpDeleteCode = _tmp_1 != 0;
        _item.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final boolean _tmpEditorChoice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEditorChoice);
        _tmpEditorChoice = _tmp_2 != 0;
        _item.setEditorChoice(_tmpEditorChoice);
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
        final boolean _tmpIsLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_3 != 0;
        // isLike decodes to true for every row here, since the query admits only rows stored with
        // 1.
        _item.setLike(_tmpIsLike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the 20 newest threads with no filter on author or like state. A table with fewer rows
   * gives a shorter list, and an empty table gives an empty list.
   */
  @Override
  public List<Thread> findPreload() {
    // This query has no placeholders. The count of 20 and the createAt ordering are fixed in the
    // SQL text.
    final String _sql = "SELECT * FROM threads ORDER BY createAt DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs at once, like the offset variants, and returns a snapshot that does not follow later
    // changes to the table.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "storyCount");
      final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // The capacity is at most 20, the LIMIT of the query.
      final List<Thread> _result = new ArrayList<Thread>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Thread _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Thread(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final boolean _tmpSilent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSilent);
        _tmpSilent = _tmp != 0;
        _item.setSilent(_tmpSilent);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final int _tmpStoryCount;
        _tmpStoryCount = _cursor.getInt(_cursorIndexOfStoryCount);
        _item.setStoryCount(_tmpStoryCount);
        final int _tmpReplyCount;
        _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
        _item.setReplyCount(_tmpReplyCount);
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
        final String _tmpPrangkoId;
        if (_cursor.isNull(_cursorIndexOfPrangkoId)) {
          _tmpPrangkoId = null;
        } else {
          _tmpPrangkoId = _cursor.getString(_cursorIndexOfPrangkoId);
        }
        _item.setPrangkoId(_tmpPrangkoId);
        final String _tmpPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfPrangkoImageId)) {
          _tmpPrangkoImageId = null;
        } else {
          _tmpPrangkoImageId = _cursor.getString(_cursorIndexOfPrangkoImageId);
        }
        _item.setPrangkoImageId(_tmpPrangkoImageId);
        final String _tmpPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfPrangkoImage)) {
          _tmpPrangkoImage = null;
        } else {
          _tmpPrangkoImage = _cursor.getString(_cursorIndexOfPrangkoImage);
        }
        _item.setPrangkoImage(_tmpPrangkoImage);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _item.setLocationName(_tmpLocationName);
        final boolean _tmpDeleteCode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleteCode);
        _tmpDeleteCode = _tmp_1 != 0;
        _item.setDeleteCode(_tmpDeleteCode);
        final String _tmpDeleteTime;
        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
          _tmpDeleteTime = null;
        } else {
          _tmpDeleteTime = _cursor.getString(_cursorIndexOfDeleteTime);
        }
        _item.setDeleteTime(_tmpDeleteTime);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final boolean _tmpEditorChoice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEditorChoice);
        _tmpEditorChoice = _tmp_2 != 0;
        _item.setEditorChoice(_tmpEditorChoice);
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
        final boolean _tmpIsLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_3 != 0;
        _item.setLike(_tmpIsLike);
        // Rows are appended newest first, so index 0 holds the thread with the greatest createAt
        // value.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a String, an int, or a boolean stored as an
   * integer. No type converter classes are needed by this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
