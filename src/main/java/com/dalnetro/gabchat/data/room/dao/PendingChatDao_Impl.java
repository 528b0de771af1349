/*
 * Stores and reads PendingChat rows in the pending_chats table of a Room database, turning each
 * entity's thirty fields into SQL parameters on the way in and cursor columns back into
 * PendingChat objects on the way out. The constructor builds every write statement once: an insert
 * adapter for all columns, a delete adapter keyed on id, and two shared DELETE statements filtered
 * by userId or targetId. Each write method wraps its statement in a transaction. Reads either run
 * at once on the calling thread (loadSingle, loadSender, loadReceiver) or return LiveData that the
 * database's invalidation tracker re-queries whenever pending_chats changes. The list and count
 * reads only see rows whose status is 1, while the single-row lookup and every delete ignore
 * status.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.PendingChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This only affects compile-time warnings for the class; removing it changes no behaviour at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingChatDao_Impl implements PendingChatDao {
  // The one database that every statement, transaction and invalidation tracker call below goes
  // through; the adapters and shared statements are created against this same instance in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE SQL and the code that binds one PendingChat into it; both insert
  // overloads delegate to it, so a change to the column list must be made here for both.
  private final EntityInsertionAdapter<PendingChat> __insertionAdapterOfPendingChat;

  // Deletes one row per PendingChat by matching its id alone; the other twenty-nine fields of the
  // object passed in play no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<PendingChat> __deletionAdapterOfPendingChat;

  // Reusable DELETE filtered on userId; acquire and release let repeated deleteSender calls share
  // one compiled statement instead of compiling the SQL again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSender;

  // Reusable DELETE filtered on targetId, used only by deleteReceiver, with the same acquire and
  // release sharing as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReceiver;

  // The Room helper classes built here compile their SQL lazily when first acquired, so this
  // constructor only wires query text and binding code to the database; no statement runs until a
  // DAO method is called.
  public PendingChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two pieces: the SQL text and a bind method that fills the
    // placeholders for one entity; Room calls bind once per entity being inserted.
    this.__insertionAdapterOfPendingChat = new EntityInsertionAdapter<PendingChat>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the n-th column of this list, so bind below must keep the same
        // order: targetId is the 8th column and is bound at index 8, status the 28th at index 28,
        // createdAt the 30th at index 30. OR REPLACE means a row that clashes with an existing one
        // on a unique key, such as the id the delete adapter matches on, is removed and replaced,
        // so inserting a PendingChat whose id already exists overwrites that row instead of
        // throwing.
        return "INSERT OR REPLACE INTO `pending_chats` (`id`,`uid`,`userId`,`userNicknameId`,`userNicknameNick`,`userProfileId`,`userProfileLink`,`targetId`,`targetNicknameId`,`targetNicknameNick`,`targetProfileId`,`targetProfileLink`,`itemId`,`itemContent`,`itemStickerId`,`itemStickerImageId`,`itemStickerImage`,`itemPrangkoId`,`itemPrangkoImageId`,`itemPrangkoImage`,`prangkoId`,`prangkoImageId`,`prangkoImage`,`stickerId`,`stickerImageId`,`stickerImage`,`intro`,`status`,`code`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingChat value) {
        // Each String column is bound with bindNull when its getter returns null, since bindString
        // on Android's SQLite statements rejects a null value; the NULL stored here reads back as
        // null in the load methods.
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getUserNicknameId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserNicknameId());
        }
        if (value.getUserNicknameNick() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserNicknameNick());
        }
        if (value.getUserProfileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserProfileId());
        }
        if (value.getUserProfileLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserProfileLink());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargetId());
        }
        if (value.getTargetNicknameId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTargetNicknameId());
        }
        if (value.getTargetNicknameNick() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTargetNicknameNick());
        }
        if (value.getTargetProfileId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTargetProfileId());
        }
        if (value.getTargetProfileLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTargetProfileLink());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemId());
        }
        if (value.getItemContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getItemContent());
        }
        if (value.getItemStickerId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getItemStickerId());
        }
        if (value.getItemStickerImageId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItemStickerImageId());
        }
        if (value.getItemStickerImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getItemStickerImage());
        }
        if (value.getItemPrangkoId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemPrangkoId());
        }
        if (value.getItemPrangkoImageId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getItemPrangkoImageId());
        }
        if (value.getItemPrangkoImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getItemPrangkoImage());
        }
        if (value.getPrangkoId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPrangkoId());
        }
        if (value.getPrangkoImageId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrangkoImageId());
        }
        if (value.getPrangkoImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrangkoImage());
        }
        if (value.getStickerId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStickerId());
        }
        if (value.getStickerImageId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStickerImageId());
        }
        if (value.getStickerImage() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStickerImage());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIntro());
        }
        // status is a primitive int, so it has no null branch and is always stored as an integer;
        // the list and count queries later select on status = 1 against exactly this stored value.
        stmt.bindLong(28, value.getStatus());
        // code is also a primitive int; bindLong widens it to a 64-bit integer, which keeps every
        // int value unchanged.
        stmt.bindLong(29, value.getCode());
        // createdAt is stored as the exact text the entity holds; no date parsing or conversion
        // happens on the way into or out of the table.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCreatedAt());
        }
      }
    };
    // Used only by delete(); Room's handleMultiple executes this statement once for each entity
    // within the transaction opened by the caller.
    this.__deletionAdapterOfPendingChat = new EntityDeletionOrUpdateAdapter<PendingChat>(__db) {
      @Override
      public String createQuery() {
        // Only id identifies the row, so two different PendingChat objects with the same id delete
        // the same row; when both are passed, the second execution affects zero rows without any
        // error.
        return "DELETE FROM `pending_chats` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingChat value) {
        // A null id is bound as NULL, and in SQL the comparison id = NULL is never true, so
        // deleting an entity whose id is null removes no row at all.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Removes every row whose userId matches, whatever its status, unlike loadSender, which only
    // returns rows with status 1.
    this.__preparedStmtOfDeleteSender = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value bound at the single placeholder is compared against userId only; targetId is
        // not touched by this statement.
        final String _query = "DELETE FROM pending_chats WHERE userId = ?";
        return _query;
      }
    };
    // Removes every row whose targetId matches, whatever its status, unlike loadReceiver, which
    // only returns rows with status 1.
    this.__preparedStmtOfDeleteReceiver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is compared against targetId only, so rows where the same id
        // appears as userId survive this delete.
        final String _query = "DELETE FROM pending_chats WHERE targetId = ?";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction: if any row throws, endTransaction runs without
  // the success flag and every row from this call is rolled back, leaving the table as it was.
  // With zero arguments the transaction opens and commits with no change.
  @Override
  public void insert(final PendingChat... data) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // fails before the transaction opens, so nothing has been written when it throws.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter runs lets all rows share one commit; without it
    // SQLite would commit each row separately and a failure midway would leave the earlier rows
    // stored.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per array element, in array order; with
      // OR REPLACE, two elements sharing an id leave the later one in the table.
      __insertionAdapterOfPendingChat.insert(data);
      // Reached only when insert returned normally, so the success flag marks that every row was
      // written.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed: it commits when the success flag was
      // set and rolls back when an exception escaped from insert, after which that exception
      // continues to the caller.
      __db.endTransaction();
    }
  }

  // List overload with the same all-or-nothing behaviour as the array version; an empty list
  // commits an empty transaction and changes nothing.
  @Override
  public void insert(final List<? extends PendingChat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are written in the list's iteration order; with three items where the first and
      // third share an id, the table ends with two rows and the third item's values.
      __insertionAdapterOfPendingChat.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given entities by id in one transaction; an entity whose id matches no row is
  // passed over without error, since a DELETE that affects zero rows is not a failure.
  @Override
  public void delete(final PendingChat... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds the id of each array element and executes the delete once for it; if
      // one execution throws, the rows already deleted in this call are restored by the rollback
      // in finally.
      __deletionAdapterOfPendingChat.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every pending_chats row with the given userId, of any status, as one atomic statement.
  @Override
  public void deleteSender(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; release in the finally below hands it back, so the next
    // call can reuse it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSender.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL, and userId = NULL matches no row, so deleteSender(null)
    // deletes nothing rather than removing rows whose userId is null.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding is done before the transaction opens; only execution and the commit sit inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; that count is discarded, so
      // callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement to its shared holder after the transaction ends lets the next
      // deleteSender reuse it; without release, each later call would compile a fresh statement.
      __preparedStmtOfDeleteSender.release(_stmt);
    }
  }

  // Mirrors deleteSender but matches targetId; the parameter is named userId yet is compared
  // against the targetId column.
  @Override
  public void deleteReceiver(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Uses the statement holder built for targetId, not the userId one, so the two delete methods
    // never share a compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiver.acquire();
    int _argIndex = 1;
    // As with deleteSender, a null argument matches no row, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above; a failure here skips
      // setTransactionSuccessful and the finally rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction on every path, including when the delete throws, so the
      // shared statement is never left checked out.
      __preparedStmtOfDeleteReceiver.release(_stmt);
    }
  }

  // Reads one row by id on the calling thread, ignoring status; returns null when no row matches,
  // which includes every call with a null id.
  @Override
  public PendingChat loadSingle(final String id) {
    // LIMIT 1 caps the result at one row, so at most one PendingChat is ever built even if several
    // rows shared an id.
    final String _sql = "SELECT * FROM pending_chats WHERE id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; the finally below releases it back to
    // the pool once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null id makes the WHERE clause false for every row, so the cursor comes
    // back empty and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The suspending-transaction check runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the result into an in-memory cursor and null means no
    // cancellation signal; Room rejects this query on the main thread unless the database was
    // built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before reading, so the mapping does not depend on
      // the table's column order; a missing column throws IllegalArgumentException here instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameNick");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileLink");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameId");
      final int _cursorIndexOfTargetNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameNick");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileLink");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemContent = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContent");
      final int _cursorIndexOfItemStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerId");
      final int _cursorIndexOfItemStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImageId");
      final int _cursorIndexOfItemStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImage");
      final int _cursorIndexOfItemPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoId");
      final int _cursorIndexOfItemPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImageId");
      final int _cursorIndexOfItemPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImage");
      final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
      final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
      final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // Declared final without a value so that each branch below must assign it exactly once.
      final PendingChat _result;
      // With LIMIT 1 the cursor holds zero or one row; moveToFirst returning false is the
      // not-found case.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Each String column is checked with isNull first and mapped to Java null, matching the
        // bindNull used when the row was written.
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
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        final String _tmpUserNicknameNick;
        if (_cursor.isNull(_cursorIndexOfUserNicknameNick)) {
          _tmpUserNicknameNick = null;
        } else {
          _tmpUserNicknameNick = _cursor.getString(_cursorIndexOfUserNicknameNick);
        }
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        final String _tmpUserProfileLink;
        if (_cursor.isNull(_cursorIndexOfUserProfileLink)) {
          _tmpUserProfileLink = null;
        } else {
          _tmpUserProfileLink = _cursor.getString(_cursorIndexOfUserProfileLink);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final String _tmpTargetNicknameId;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameId)) {
          _tmpTargetNicknameId = null;
        } else {
          _tmpTargetNicknameId = _cursor.getString(_cursorIndexOfTargetNicknameId);
        }
        final String _tmpTargetNicknameNick;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameNick)) {
          _tmpTargetNicknameNick = null;
        } else {
          _tmpTargetNicknameNick = _cursor.getString(_cursorIndexOfTargetNicknameNick);
        }
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        final String _tmpTargetProfileLink;
        if (_cursor.isNull(_cursorIndexOfTargetProfileLink)) {
          _tmpTargetProfileLink = null;
        } else {
          _tmpTargetProfileLink = _cursor.getString(_cursorIndexOfTargetProfileLink);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpItemContent;
        if (_cursor.isNull(_cursorIndexOfItemContent)) {
          _tmpItemContent = null;
        } else {
          _tmpItemContent = _cursor.getString(_cursorIndexOfItemContent);
        }
        final String _tmpItemStickerId;
        if (_cursor.isNull(_cursorIndexOfItemStickerId)) {
          _tmpItemStickerId = null;
        } else {
          _tmpItemStickerId = _cursor.getString(_cursorIndexOfItemStickerId);
        }
        final String _tmpItemStickerImageId;
        if (_cursor.isNull(_cursorIndexOfItemStickerImageId)) {
          _tmpItemStickerImageId = null;
        } else {
          _tmpItemStickerImageId = _cursor.getString(_cursorIndexOfItemStickerImageId);
        }
        final String _tmpItemStickerImage;
        if (_cursor.isNull(_cursorIndexOfItemStickerImage)) {
          _tmpItemStickerImage = null;
        } else {
          _tmpItemStickerImage = _cursor.getString(_cursorIndexOfItemStickerImage);
        }
        final String _tmpItemPrangkoId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoId)) {
          _tmpItemPrangkoId = null;
        } else {
          _tmpItemPrangkoId = _cursor.getString(_cursorIndexOfItemPrangkoId);
        }
        final String _tmpItemPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImageId)) {
          _tmpItemPrangkoImageId = null;
        } else {
          _tmpItemPrangkoImageId = _cursor.getString(_cursorIndexOfItemPrangkoImageId);
        }
        final String _tmpItemPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImage)) {
          _tmpItemPrangkoImage = null;
        } else {
          _tmpItemPrangkoImage = _cursor.getString(_cursorIndexOfItemPrangkoImage);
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
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        // status and code are read with getInt and no null check, unlike the String columns,
        // because they feed primitive int parameters of the PendingChat constructor.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // All thirty arguments are positional and must follow the constructor's parameter order;
        // swapping two String values here, such as userId and targetId, would still compile but
        // silently mix up the fields.
        _result = new PendingChat(_tmpId,_tmpUid,_tmpUserId,_tmpUserNicknameId,_tmpUserNicknameNick,_tmpUserProfileId,_tmpUserProfileLink,_tmpTargetId,_tmpTargetNicknameId,_tmpTargetNicknameNick,_tmpTargetProfileId,_tmpTargetProfileLink,_tmpItemId,_tmpItemContent,_tmpItemStickerId,_tmpItemStickerImageId,_tmpItemStickerImage,_tmpItemPrangkoId,_tmpItemPrangkoImageId,_tmpItemPrangkoImage,_tmpPrangkoId,_tmpPrangkoImageId,_tmpPrangkoImage,_tmpStickerId,_tmpStickerImageId,_tmpStickerImage,_tmpIntro,_tmpStatus,_tmpCode,_tmpCreatedAt);
      } else {
        // No matching row gives null, never a PendingChat with empty fields.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose userId matches and whose status is 1, read synchronously; the result
  // is an empty list, never null, when nothing matches.
  @Override
  public List<PendingChat> loadSender(final String userId) {
    // status = 1 is fixed in the SQL, so rows with any other status never appear here even though
    // deleteSender would still remove them.
    final String _sql = "SELECT * FROM pending_chats WHERE userId = ? and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; like loadSingle it is rejected on the main thread unless
    // main-thread queries are allowed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-based lookups as loadSingle; they run once per call rather than once per
      // row, since column positions are the same for every row of one cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameNick");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileLink");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameId");
      final int _cursorIndexOfTargetNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameNick");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileLink");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemContent = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContent");
      final int _cursorIndexOfItemStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerId");
      final int _cursorIndexOfItemStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImageId");
      final int _cursorIndexOfItemStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImage");
      final int _cursorIndexOfItemPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoId");
      final int _cursorIndexOfItemPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImageId");
      final int _cursorIndexOfItemPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImage");
      final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
      final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
      final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // Sizing the list with the row count avoids regrowth; for 3 matching rows the list starts
      // with capacity 3 and ends with size 3.
      final List<PendingChat> _result = new ArrayList<PendingChat>(_cursor.getCount());
      // A fresh cursor sits before its first row, so moveToNext visits each row exactly once, and
      // for an empty result the loop body never runs.
      while(_cursor.moveToNext()) {
        final PendingChat _item;
        final String _tmpId;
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
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        final String _tmpUserNicknameNick;
        if (_cursor.isNull(_cursorIndexOfUserNicknameNick)) {
          _tmpUserNicknameNick = null;
        } else {
          _tmpUserNicknameNick = _cursor.getString(_cursorIndexOfUserNicknameNick);
        }
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        final String _tmpUserProfileLink;
        if (_cursor.isNull(_cursorIndexOfUserProfileLink)) {
          _tmpUserProfileLink = null;
        } else {
          _tmpUserProfileLink = _cursor.getString(_cursorIndexOfUserProfileLink);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final String _tmpTargetNicknameId;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameId)) {
          _tmpTargetNicknameId = null;
        } else {
          _tmpTargetNicknameId = _cursor.getString(_cursorIndexOfTargetNicknameId);
        }
        final String _tmpTargetNicknameNick;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameNick)) {
          _tmpTargetNicknameNick = null;
        } else {
          _tmpTargetNicknameNick = _cursor.getString(_cursorIndexOfTargetNicknameNick);
        }
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        final String _tmpTargetProfileLink;
        if (_cursor.isNull(_cursorIndexOfTargetProfileLink)) {
          _tmpTargetProfileLink = null;
        } else {
          _tmpTargetProfileLink = _cursor.getString(_cursorIndexOfTargetProfileLink);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpItemContent;
        if (_cursor.isNull(_cursorIndexOfItemContent)) {
          _tmpItemContent = null;
        } else {
          _tmpItemContent = _cursor.getString(_cursorIndexOfItemContent);
        }
        final String _tmpItemStickerId;
        if (_cursor.isNull(_cursorIndexOfItemStickerId)) {
          _tmpItemStickerId = null;
        } else {
          _tmpItemStickerId = _cursor.getString(_cursorIndexOfItemStickerId);
        }
        final String _tmpItemStickerImageId;
        if (_cursor.isNull(_cursorIndexOfItemStickerImageId)) {
          _tmpItemStickerImageId = null;
        } else {
          _tmpItemStickerImageId = _cursor.getString(_cursorIndexOfItemStickerImageId);
        }
        final String _tmpItemStickerImage;
        if (_cursor.isNull(_cursorIndexOfItemStickerImage)) {
          _tmpItemStickerImage = null;
        } else {
          _tmpItemStickerImage = _cursor.getString(_cursorIndexOfItemStickerImage);
        }
        final String _tmpItemPrangkoId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoId)) {
          _tmpItemPrangkoId = null;
        } else {
          _tmpItemPrangkoId = _cursor.getString(_cursorIndexOfItemPrangkoId);
        }
        final String _tmpItemPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImageId)) {
          _tmpItemPrangkoImageId = null;
        } else {
          _tmpItemPrangkoImageId = _cursor.getString(_cursorIndexOfItemPrangkoImageId);
        }
        final String _tmpItemPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImage)) {
          _tmpItemPrangkoImage = null;
        } else {
          _tmpItemPrangkoImage = _cursor.getString(_cursorIndexOfItemPrangkoImage);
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
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // Each row becomes a separate PendingChat, so callers can change one returned object
        // without affecting another.
        _item = new PendingChat(_tmpId,_tmpUid,_tmpUserId,_tmpUserNicknameId,_tmpUserNicknameNick,_tmpUserProfileId,_tmpUserProfileLink,_tmpTargetId,_tmpTargetNicknameId,_tmpTargetNicknameNick,_tmpTargetProfileId,_tmpTargetProfileLink,_tmpItemId,_tmpItemContent,_tmpItemStickerId,_tmpItemStickerImageId,_tmpItemStickerImage,_tmpItemPrangkoId,_tmpItemPrangkoImageId,_tmpItemPrangkoImage,_tmpPrangkoId,_tmpPrangkoImageId,_tmpPrangkoImage,_tmpStickerId,_tmpStickerImageId,_tmpStickerImage,_tmpIntro,_tmpStatus,_tmpCode,_tmpCreatedAt);
        // Rows are added in cursor order; without an ORDER BY clause SQLite does not promise any
        // particular order.
        _result.add(_item);
      }
      // The returned list is a plain ArrayList owned by the caller; later table changes do not
      // update it.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen after the return value is computed but
      // before the method exits.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as loadSender but matches targetId, returning status 1 rows where the given id appears as
  // the target; the parameter is still named userId.
  @Override
  public List<PendingChat> loadReceiver(final String userId) {
    // Uses the same filter as loadReceiverSizeLiveData, so the length of this list equals that
    // count for the same database state.
    final String _sql = "SELECT * FROM pending_chats WHERE targetId = ? and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameNick");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileLink");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameId");
      final int _cursorIndexOfTargetNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameNick");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileLink");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfItemContent = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContent");
      final int _cursorIndexOfItemStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerId");
      final int _cursorIndexOfItemStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImageId");
      final int _cursorIndexOfItemStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImage");
      final int _cursorIndexOfItemPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoId");
      final int _cursorIndexOfItemPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImageId");
      final int _cursorIndexOfItemPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImage");
      final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
      final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
      final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
      final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
      final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
      final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // Capacity again comes from getCount, so the list never regrows while the rows are copied.
      final List<PendingChat> _result = new ArrayList<PendingChat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PendingChat _item;
        final String _tmpId;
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
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUserNicknameId;
        if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
          _tmpUserNicknameId = null;
        } else {
          _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
        }
        final String _tmpUserNicknameNick;
        if (_cursor.isNull(_cursorIndexOfUserNicknameNick)) {
          _tmpUserNicknameNick = null;
        } else {
          _tmpUserNicknameNick = _cursor.getString(_cursorIndexOfUserNicknameNick);
        }
        final String _tmpUserProfileId;
        if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
          _tmpUserProfileId = null;
        } else {
          _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        }
        final String _tmpUserProfileLink;
        if (_cursor.isNull(_cursorIndexOfUserProfileLink)) {
          _tmpUserProfileLink = null;
        } else {
          _tmpUserProfileLink = _cursor.getString(_cursorIndexOfUserProfileLink);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final String _tmpTargetNicknameId;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameId)) {
          _tmpTargetNicknameId = null;
        } else {
          _tmpTargetNicknameId = _cursor.getString(_cursorIndexOfTargetNicknameId);
        }
        final String _tmpTargetNicknameNick;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameNick)) {
          _tmpTargetNicknameNick = null;
        } else {
          _tmpTargetNicknameNick = _cursor.getString(_cursorIndexOfTargetNicknameNick);
        }
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        final String _tmpTargetProfileLink;
        if (_cursor.isNull(_cursorIndexOfTargetProfileLink)) {
          _tmpTargetProfileLink = null;
        } else {
          _tmpTargetProfileLink = _cursor.getString(_cursorIndexOfTargetProfileLink);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpItemContent;
        if (_cursor.isNull(_cursorIndexOfItemContent)) {
          _tmpItemContent = null;
        } else {
          _tmpItemContent = _cursor.getString(_cursorIndexOfItemContent);
        }
        final String _tmpItemStickerId;
        if (_cursor.isNull(_cursorIndexOfItemStickerId)) {
          _tmpItemStickerId = null;
        } else {
          _tmpItemStickerId = _cursor.getString(_cursorIndexOfItemStickerId);
        }
        final String _tmpItemStickerImageId;
        if (_cursor.isNull(_cursorIndexOfItemStickerImageId)) {
          _tmpItemStickerImageId = null;
        } else {
          _tmpItemStickerImageId = _cursor.getString(_cursorIndexOfItemStickerImageId);
        }
        final String _tmpItemStickerImage;
        if (_cursor.isNull(_cursorIndexOfItemStickerImage)) {
          _tmpItemStickerImage = null;
        } else {
          _tmpItemStickerImage = _cursor.getString(_cursorIndexOfItemStickerImage);
        }
        final String _tmpItemPrangkoId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoId)) {
          _tmpItemPrangkoId = null;
        } else {
          _tmpItemPrangkoId = _cursor.getString(_cursorIndexOfItemPrangkoId);
        }
        final String _tmpItemPrangkoImageId;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImageId)) {
          _tmpItemPrangkoImageId = null;
        } else {
          _tmpItemPrangkoImageId = _cursor.getString(_cursorIndexOfItemPrangkoImageId);
        }
        final String _tmpItemPrangkoImage;
        if (_cursor.isNull(_cursorIndexOfItemPrangkoImage)) {
          _tmpItemPrangkoImage = null;
        } else {
          _tmpItemPrangkoImage = _cursor.getString(_cursorIndexOfItemPrangkoImage);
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
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item = new PendingChat(_tmpId,_tmpUid,_tmpUserId,_tmpUserNicknameId,_tmpUserNicknameNick,_tmpUserProfileId,_tmpUserProfileLink,_tmpTargetId,_tmpTargetNicknameId,_tmpTargetNicknameNick,_tmpTargetProfileId,_tmpTargetProfileLink,_tmpItemId,_tmpItemContent,_tmpItemStickerId,_tmpItemStickerImageId,_tmpItemStickerImage,_tmpItemPrangkoId,_tmpItemPrangkoImageId,_tmpItemPrangkoImage,_tmpPrangkoId,_tmpPrangkoImageId,_tmpPrangkoImage,_tmpStickerId,_tmpStickerImageId,_tmpStickerImage,_tmpIntro,_tmpStatus,_tmpCode,_tmpCreatedAt);
        _result.add(_item);
      }
      // As in loadSender, an empty result returns an empty list rather than null.
      return _result;
    } finally {
      // Runs on every path, so a mapping failure midway through the rows still frees the cursor
      // and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData holding the rows loadSender would return, kept current by re-running the
  // query whenever pending_chats changes; nothing is read when this method is called, only once
  // the LiveData becomes active.
  @Override
  public LiveData<List<PendingChat>> loadSenderLiveData(final String userId) {
    final String _sql = "SELECT * FROM pending_chats WHERE userId = ? and status = 1";
    // The statement is acquired and bound once here and reused by every re-run of the callable
    // below, so the bound userId stays fixed for the whole life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table array names what the invalidation tracker watches: any insert, delete or replace
    // on pending_chats re-runs the query, even a change to rows with another userId or status.
    // false marks the query as not needing a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_chats"}, false, new Callable<List<PendingChat>>() {
      @Override
      public List<PendingChat> call() throws Exception {
        // The callable runs on Room's query executor rather than the caller's thread, which is why
        // this path has no suspending-transaction assertion and no main-thread restriction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
          final int _cursorIndexOfUserNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameNick");
          final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
          final int _cursorIndexOfUserProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileLink");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTargetNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameId");
          final int _cursorIndexOfTargetNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameNick");
          final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
          final int _cursorIndexOfTargetProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileLink");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemContent = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContent");
          final int _cursorIndexOfItemStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerId");
          final int _cursorIndexOfItemStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImageId");
          final int _cursorIndexOfItemStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImage");
          final int _cursorIndexOfItemPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoId");
          final int _cursorIndexOfItemPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImageId");
          final int _cursorIndexOfItemPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImage");
          final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
          final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
          final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
          final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // A new list is built on every re-run, so observers get a distinct list object after
          // each change to the table.
          final List<PendingChat> _result = new ArrayList<PendingChat>(_cursor.getCount());
          // Same row-by-row mapping as loadSender; an empty result yields an empty list, which is
          // posted to observers like any other value.
          while(_cursor.moveToNext()) {
            final PendingChat _item;
            final String _tmpId;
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
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserNicknameId;
            if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
              _tmpUserNicknameId = null;
            } else {
              _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
            }
            final String _tmpUserNicknameNick;
            if (_cursor.isNull(_cursorIndexOfUserNicknameNick)) {
              _tmpUserNicknameNick = null;
            } else {
              _tmpUserNicknameNick = _cursor.getString(_cursorIndexOfUserNicknameNick);
            }
            final String _tmpUserProfileId;
            if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
              _tmpUserProfileId = null;
            } else {
              _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
            }
            final String _tmpUserProfileLink;
            if (_cursor.isNull(_cursorIndexOfUserProfileLink)) {
              _tmpUserProfileLink = null;
            } else {
              _tmpUserProfileLink = _cursor.getString(_cursorIndexOfUserProfileLink);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpTargetNicknameId;
            if (_cursor.isNull(_cursorIndexOfTargetNicknameId)) {
              _tmpTargetNicknameId = null;
            } else {
              _tmpTargetNicknameId = _cursor.getString(_cursorIndexOfTargetNicknameId);
            }
            final String _tmpTargetNicknameNick;
            if (_cursor.isNull(_cursorIndexOfTargetNicknameNick)) {
              _tmpTargetNicknameNick = null;
            } else {
              _tmpTargetNicknameNick = _cursor.getString(_cursorIndexOfTargetNicknameNick);
            }
            final String _tmpTargetProfileId;
            if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
              _tmpTargetProfileId = null;
            } else {
              _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
            }
            final String _tmpTargetProfileLink;
            if (_cursor.isNull(_cursorIndexOfTargetProfileLink)) {
              _tmpTargetProfileLink = null;
            } else {
              _tmpTargetProfileLink = _cursor.getString(_cursorIndexOfTargetProfileLink);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpItemContent;
            if (_cursor.isNull(_cursorIndexOfItemContent)) {
              _tmpItemContent = null;
            } else {
              _tmpItemContent = _cursor.getString(_cursorIndexOfItemContent);
            }
            final String _tmpItemStickerId;
            if (_cursor.isNull(_cursorIndexOfItemStickerId)) {
              _tmpItemStickerId = null;
            } else {
              _tmpItemStickerId = _cursor.getString(_cursorIndexOfItemStickerId);
            }
            final String _tmpItemStickerImageId;
            if (_cursor.isNull(_cursorIndexOfItemStickerImageId)) {
              _tmpItemStickerImageId = null;
            } else {
              _tmpItemStickerImageId = _cursor.getString(_cursorIndexOfItemStickerImageId);
            }
            final String _tmpItemStickerImage;
            if (_cursor.isNull(_cursorIndexOfItemStickerImage)) {
              _tmpItemStickerImage = null;
            } else {
              _tmpItemStickerImage = _cursor.getString(_cursorIndexOfItemStickerImage);
            }
            final String _tmpItemPrangkoId;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoId)) {
              _tmpItemPrangkoId = null;
            } else {
              _tmpItemPrangkoId = _cursor.getString(_cursorIndexOfItemPrangkoId);
            }
            final String _tmpItemPrangkoImageId;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoImageId)) {
              _tmpItemPrangkoImageId = null;
            } else {
              _tmpItemPrangkoImageId = _cursor.getString(_cursorIndexOfItemPrangkoImageId);
            }
            final String _tmpItemPrangkoImage;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoImage)) {
              _tmpItemPrangkoImage = null;
            } else {
              _tmpItemPrangkoImage = _cursor.getString(_cursorIndexOfItemPrangkoImage);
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
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item = new PendingChat(_tmpId,_tmpUid,_tmpUserId,_tmpUserNicknameId,_tmpUserNicknameNick,_tmpUserProfileId,_tmpUserProfileLink,_tmpTargetId,_tmpTargetNicknameId,_tmpTargetNicknameNick,_tmpTargetProfileId,_tmpTargetProfileLink,_tmpItemId,_tmpItemContent,_tmpItemStickerId,_tmpItemStickerImageId,_tmpItemStickerImage,_tmpItemPrangkoId,_tmpItemPrangkoImageId,_tmpItemPrangkoImage,_tmpPrangkoId,_tmpPrangkoImageId,_tmpPrangkoImage,_tmpStickerId,_tmpStickerImageId,_tmpStickerImage,_tmpIntro,_tmpStatus,_tmpCode,_tmpCreatedAt);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's next value; an exception thrown while mapping
          // reaches Room's executor instead of the code that called loadSenderLiveData.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive this call because the next
          // invalidation reuses it with the same bound argument.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since its
      // lifetime matches the LiveData's rather than any single query run.
      @Override
      protected void finalize() {
        // Returns the statement to Room's query pool; after this point it must not be bound or
        // executed again.
        _statement.release();
      }
    });
  }

  // Live version of loadReceiver: status 1 rows whose targetId equals the argument, re-read
  // whenever pending_chats changes.
  @Override
  public LiveData<List<PendingChat>> loadReceiverLiveData(final String userId) {
    final String _sql = "SELECT * FROM pending_chats WHERE targetId = ? and status = 1";
    // Bound once and kept for the LiveData's lifetime, so a different target id needs a new call
    // and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches the whole table, so a change to a row for some other target still triggers a
    // re-query, and observers then receive a new list with the same contents.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_chats"}, false, new Callable<List<PendingChat>>() {
      @Override
      public List<PendingChat> call() throws Exception {
        // Each run opens its own cursor over the shared statement; runs come one after another, so
        // no two cursors use the statement at once through this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
          final int _cursorIndexOfUserNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameNick");
          final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
          final int _cursorIndexOfUserProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileLink");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTargetNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameId");
          final int _cursorIndexOfTargetNicknameNick = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameNick");
          final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
          final int _cursorIndexOfTargetProfileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileLink");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemContent = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContent");
          final int _cursorIndexOfItemStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerId");
          final int _cursorIndexOfItemStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImageId");
          final int _cursorIndexOfItemStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemStickerImage");
          final int _cursorIndexOfItemPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoId");
          final int _cursorIndexOfItemPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImageId");
          final int _cursorIndexOfItemPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrangkoImage");
          final int _cursorIndexOfPrangkoId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoId");
          final int _cursorIndexOfPrangkoImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImageId");
          final int _cursorIndexOfPrangkoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prangkoImage");
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImageId");
          final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerImage");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<PendingChat> _result = new ArrayList<PendingChat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingChat _item;
            final String _tmpId;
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
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserNicknameId;
            if (_cursor.isNull(_cursorIndexOfUserNicknameId)) {
              _tmpUserNicknameId = null;
            } else {
              _tmpUserNicknameId = _cursor.getString(_cursorIndexOfUserNicknameId);
            }
            final String _tmpUserNicknameNick;
            if (_cursor.isNull(_cursorIndexOfUserNicknameNick)) {
              _tmpUserNicknameNick = null;
            } else {
              _tmpUserNicknameNick = _cursor.getString(_cursorIndexOfUserNicknameNick);
            }
            final String _tmpUserProfileId;
            if (_cursor.isNull(_cursorIndexOfUserProfileId)) {
              _tmpUserProfileId = null;
            } else {
              _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
            }
            final String _tmpUserProfileLink;
            if (_cursor.isNull(_cursorIndexOfUserProfileLink)) {
              _tmpUserProfileLink = null;
            } else {
              _tmpUserProfileLink = _cursor.getString(_cursorIndexOfUserProfileLink);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpTargetNicknameId;
            if (_cursor.isNull(_cursorIndexOfTargetNicknameId)) {
              _tmpTargetNicknameId = null;
            } else {
              _tmpTargetNicknameId = _cursor.getString(_cursorIndexOfTargetNicknameId);
            }
            final String _tmpTargetNicknameNick;
            if (_cursor.isNull(_cursorIndexOfTargetNicknameNick)) {
              _tmpTargetNicknameNick = null;
            } else {
              _tmpTargetNicknameNick = _cursor.getString(_cursorIndexOfTargetNicknameNick);
            }
            final String _tmpTargetProfileId;
            if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
              _tmpTargetProfileId = null;
            } else {
              _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
            }
            final String _tmpTargetProfileLink;
            if (_cursor.isNull(_cursorIndexOfTargetProfileLink)) {
              _tmpTargetProfileLink = null;
            } else {
              _tmpTargetProfileLink = _cursor.getString(_cursorIndexOfTargetProfileLink);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpItemContent;
            if (_cursor.isNull(_cursorIndexOfItemContent)) {
              _tmpItemContent = null;
            } else {
              _tmpItemContent = _cursor.getString(_cursorIndexOfItemContent);
            }
            final String _tmpItemStickerId;
            if (_cursor.isNull(_cursorIndexOfItemStickerId)) {
              _tmpItemStickerId = null;
            } else {
              _tmpItemStickerId = _cursor.getString(_cursorIndexOfItemStickerId);
            }
            final String _tmpItemStickerImageId;
            if (_cursor.isNull(_cursorIndexOfItemStickerImageId)) {
              _tmpItemStickerImageId = null;
            } else {
              _tmpItemStickerImageId = _cursor.getString(_cursorIndexOfItemStickerImageId);
            }
            final String _tmpItemStickerImage;
            if (_cursor.isNull(_cursorIndexOfItemStickerImage)) {
              _tmpItemStickerImage = null;
            } else {
              _tmpItemStickerImage = _cursor.getString(_cursorIndexOfItemStickerImage);
            }
            final String _tmpItemPrangkoId;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoId)) {
              _tmpItemPrangkoId = null;
            } else {
              _tmpItemPrangkoId = _cursor.getString(_cursorIndexOfItemPrangkoId);
            }
            final String _tmpItemPrangkoImageId;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoImageId)) {
              _tmpItemPrangkoImageId = null;
            } else {
              _tmpItemPrangkoImageId = _cursor.getString(_cursorIndexOfItemPrangkoImageId);
            }
            final String _tmpItemPrangkoImage;
            if (_cursor.isNull(_cursorIndexOfItemPrangkoImage)) {
              _tmpItemPrangkoImage = null;
            } else {
              _tmpItemPrangkoImage = _cursor.getString(_cursorIndexOfItemPrangkoImage);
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
            final String _tmpIntro;
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item = new PendingChat(_tmpId,_tmpUid,_tmpUserId,_tmpUserNicknameId,_tmpUserNicknameNick,_tmpUserProfileId,_tmpUserProfileLink,_tmpTargetId,_tmpTargetNicknameId,_tmpTargetNicknameNick,_tmpTargetProfileId,_tmpTargetProfileLink,_tmpItemId,_tmpItemContent,_tmpItemStickerId,_tmpItemStickerImageId,_tmpItemStickerImage,_tmpItemPrangkoId,_tmpItemPrangkoImageId,_tmpItemPrangkoImage,_tmpPrangkoId,_tmpPrangkoImageId,_tmpPrangkoImage,_tmpStickerId,_tmpStickerImageId,_tmpStickerImage,_tmpIntro,_tmpStatus,_tmpCode,_tmpCreatedAt);
            _result.add(_item);
          }
          // The list is handed to the LiveData as its new value; no copy is kept here.
          return _result;
        } finally {
          // The cursor belongs to this run only and is closed on every path, while the statement
          // lives on for the next run.
          _cursor.close();
        }
      }

      // As in the sender variant, the statement is released when the callable is collected, which
      // happens no earlier than the LiveData holding it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live count of status 1 rows for this userId, equal to the size of loadSenderLiveData's list
  // for the same database state.
  @Override
  public LiveData<Integer> loadSenderSizeLiveData(final String userId) {
    // count(*) without GROUP BY yields exactly one row holding a non-negative integer: two
    // matching rows give 2, and no match gives 0 rather than an empty result.
    final String _sql = "SELECT count(*) FROM pending_chats WHERE userId = ? and status = 1";
    // One argument slot for the userId; a null userId is bound as NULL, which matches no row, so
    // the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The count is recomputed after any change to pending_chats, including changes to rows for
    // other users.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_chats"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The single count row makes moveToFirst succeed, so the else branch would only be taken
          // for an empty result, which this aggregate does not produce.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The single result column is read by position 0 rather than by name; the null check
            // maps a NULL to a null Integer.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getInt is autoboxed into the Integer posted to observers.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Yields a null Integer instead of 0, so an observer that unboxes the value must be
            // ready for null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the count query when the callable is collected, matching how the list LiveData
      // methods free theirs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live count of status 1 rows whose targetId equals the argument, equal to the size of
  // loadReceiverLiveData's list for the same database state.
  @Override
  public LiveData<Integer> loadReceiverSizeLiveData(final String userId) {
    // Same single-row aggregate as the sender count, but filtered on targetId, so with three
    // status 1 rows targeting the id the value is 3.
    final String _sql = "SELECT count(*) FROM pending_chats WHERE targetId = ? and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches the whole table like the other LiveData methods, so any write to pending_chats
    // recomputes this count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_chats"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each run opens a fresh cursor on the reused statement, whose bound target id never
        // changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // The count, or null on the empty-result branch, becomes the LiveData's next value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only once the callable is garbage-collected, not after each
      // count query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters, since every column maps directly to a String
  // or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
