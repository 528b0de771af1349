/*
 * Stores `Chat` objects as rows of the SQLite table `chat` through a Room database and reads them
 * back. Writes use three reusable statements built in the constructor: an INSERT OR REPLACE of all
 * 23 columns, a delete by `id`, and a delete by `uid`. Each write runs in a transaction that
 * commits only if its statement finishes without throwing. Reads borrow a pooled query, bind their
 * string arguments (null becomes SQL NULL), look up every column index by name, and copy each row
 * into a new `Chat`: `id` goes to the constructor and the other 22 columns go to setters. One read
 * returns a LiveData that reruns its query when the `chat` table changes; the others block and
 * return a list, or one object or null.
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

import com.dalnetro.gabchat.data.model.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChatDao against a single RoomDatabase. Its only state is that database handle and
 * three statement helpers created once per instance, so repeated calls reuse the same compiled SQL
 * instead of building it again. Nothing here caches rows: every read goes back to the database,
 * and every returned `Chat` is a fresh object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // Database handle that every query, transaction and table-change notification goes through. The
  // three helpers below are bound to this same instance, so a DAO must not be shared across
  // different databases.
  private final RoomDatabase __db;

  // Writes whole `Chat` rows. Because the SQL is INSERT OR REPLACE, a row that collides with an
  // existing row on a unique key is deleted and re-inserted with the new values instead of making
  // the insert fail. The compiled statement is shared between calls.
  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  // Deletes one row per `Chat` by matching only its `id`. Every other field of the passed object
  // is ignored, so a stale or partly filled `Chat` still removes the row with that id.
  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  // Shared statement that deletes rows by `uid`. Callers must acquire it, bind argument 1, execute
  // it and release it, in that order, as deleteChat does; releasing it lets the next caller reuse
  // the compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChat;

  // Only builds the helper objects and runs no SQL. Each statement's query text is supplied
  // through createQuery when the helper first needs a compiled statement, so building a DAO costs
  // no database work.
  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind must put `id` at index 1 and
        // `unreadMessage` at index 23. Adding, removing or reordering a column means changing this
        // SQL and every bind index together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `chat` (`id`,`uid`,`createdAt`,`requestChat`,`userId`,`userNicknameId`,`userNicknameValue`,`userProfileId`,`userProfileValue`,`targetId`,`targetNickname`,`targetNicknameValue`,`targetProfileId`,`targetProfileValue`,`contentValue`,`contentId`,`contentStickerId`,`contentStickerImage`,`contentStickerImageId`,`contentAuthorId`,`contentStatus`,`contentCreatedAt`,`unreadMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Chat value) {
        // Every nullable String is checked first and bound as SQL NULL when absent, and only
        // non-null values go through bindString. The same two-branch pattern repeats for each text
        // column below.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getUid() == null) {
          statement.bindNull(2);
        } else {
          // `uid` is stored as a separate column from `id`. deleteChat and loadSingleUid match on
          // it, while the delete adapter and loadSingle match on `id`.
          statement.bindString(2, value.getUid());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreatedAt());
        }
        if (value.getRequestChat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRequestChat());
        }
        if (value.getUserId() == null) {
          statement.bindNull(5);
        } else {
          // `userId` is the column both list queries filter on. A `Chat` saved with a null userId
          // is stored, but `userId = ?` can never match NULL, so it never shows up in those lists.
          statement.bindString(5, value.getUserId());
        }
        if (value.getUserNicknameId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUserNicknameId());
        }
        if (value.getUserNicknameValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserNicknameValue());
        }
        if (value.getUserProfileId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUserProfileId());
        }
        if (value.getUserProfileValue() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUserProfileValue());
        }
        if (value.getTargetId() == null) {
          statement.bindNull(10);
        } else {
          // `targetId`, together with `userId`, is what loadSingleUserTarget looks up. Saving two
          // chats with the same pair but different ids leaves both rows for that lookup to choose
          // from.
          statement.bindString(10, value.getTargetId());
        }
        if (value.getTargetNickname() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getTargetNickname());
        }
        if (value.getTargetNicknameValue() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTargetNicknameValue());
        }
        if (value.getTargetProfileId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getTargetProfileId());
        }
        if (value.getTargetProfileValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getTargetProfileValue());
        }
        if (value.getContentValue() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getContentValue());
        }
        if (value.getContentId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getContentId());
        }
        if (value.getContentStickerId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getContentStickerId());
        }
        if (value.getContentStickerImage() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getContentStickerImage());
        }
        if (value.getContentStickerImageId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getContentStickerImageId());
        }
        if (value.getContentAuthorId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getContentAuthorId());
        }
        // `contentStatus` is bound as an integer with no null branch, unlike the text columns. The
        // int value widens to the long that bindLong takes.
        statement.bindLong(21, value.getContentStatus());
        if (value.getContentCreatedAt() == null) {
          statement.bindNull(22);
        } else {
          // `contentCreatedAt` is stored as text, so the ORDER BY in the list queries compares
          // these strings character by character and not as numbers or timestamps.
          statement.bindString(22, value.getContentCreatedAt());
        }
        // This is the last placeholder. The highest index bound here must equal the 23 question
        // marks in createQuery.
        statement.bindLong(23, value.getUnreadMessage());
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      public String createQuery() {
        // Matches by `id` alone. A `Chat` whose id is null binds NULL, and `id = NULL` is never
        // true in SQL, so deleting such an object removes no row.
        return "DELETE FROM `chat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Chat value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on `uid`, not `id`, and removes every row whose `uid` matches, however many
        // there are. The same compiled statement is reused on every call to deleteChat.
        final String _query = "DELETE FROM chat where uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Chat... data) {
    // Room's guard that throws if this blocking call is made from a suspending-transaction
    // context. It runs before the transaction is opened, so nothing has been written when it
    // fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(data);
      // Marks the transaction for commit. This line is reached only after every row has been
      // written, so an exception thrown by the adapter skips it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed. An exception
      // from the insert still reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Chat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Chat... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChat.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChat(final String uid) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be handed back after use, and the finally
    // block does so even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChat.acquire();
    // SQLite parameters are numbered from 1, so the single `?` in the delete SQL is index 1.
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // The transaction starts after binding, so it covers only the execute step.
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards. Callers cannot tell
      // whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement goes back for reuse only once its
      // transaction is closed. Skipping this would leave the shared statement held after the call.
      __preparedStmtOfDeleteChat.release(_stmt);
    }
  }

  @Override
  public List<Chat> loadChat(final String userId) {
    // Descending text order compares characters from the left. For example, "9" sorts before "10"
    // because '9' > '1' at the first character, and "b" sorts before "a". The newest-first order
    // therefore holds only when `contentCreatedAt` values share a fixed-width, sortable format.
    // Rows with a NULL `contentCreatedAt` sort last here, because SQLite treats NULL as smallest.
    final String _sql = "SELECT * FROM chat WHERE userId = ? ORDER BY contentCreatedAt DESC";
    // Borrows a query object from Room's pool sized for one argument. It goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checked after binding but before the blocking read. A failure here does not run release,
    // because it sits outside the try block.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and with no cancellation signal. Rows
    // are then read one by one from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once per query, so the order of columns in SELECT *
      // does not matter. If a column is missing, getColumnIndexOrThrow throws before any row is
      // read, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfRequestChat = CursorUtil.getColumnIndexOrThrow(_cursor, "requestChat");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameValue");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileValue");
      final int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerId");
      final int _cursorIndexOfContentStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImage");
      final int _cursorIndexOfContentStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImageId");
      final int _cursorIndexOfContentAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthorId");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStatus");
      final int _cursorIndexOfContentCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreatedAt");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      // Presized to the cursor's row count. A query with no matches therefore returns an empty
      // list.
      final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Chat _item;
        final String _tmpId;
        // A NULL column is mapped to a Java null through isNull before getString is tried. Every
        // text field below follows the same pattern.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // `id` is passed to the constructor and every other column goes through a setter. `Chat`
        // must therefore keep a single-String constructor and one setter per column. The mapping
        // follows the insert's column order, which makes a missing field easy to spot.
        _item = new Chat(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpRequestChat;
        if (_cursor.isNull(_cursorIndexOfRequestChat)) {
          _tmpRequestChat = null;
        } else {
          _tmpRequestChat = _cursor.getString(_cursorIndexOfRequestChat);
        }
        _item.setRequestChat(_tmpRequestChat);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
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
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _item.setTargetId(_tmpTargetId);
        final String _tmpTargetNickname;
        if (_cursor.isNull(_cursorIndexOfTargetNickname)) {
          _tmpTargetNickname = null;
        } else {
          _tmpTargetNickname = _cursor.getString(_cursorIndexOfTargetNickname);
        }
        _item.setTargetNickname(_tmpTargetNickname);
        final String _tmpTargetNicknameValue;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameValue)) {
          _tmpTargetNicknameValue = null;
        } else {
          _tmpTargetNicknameValue = _cursor.getString(_cursorIndexOfTargetNicknameValue);
        }
        _item.setTargetNicknameValue(_tmpTargetNicknameValue);
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        _item.setTargetProfileId(_tmpTargetProfileId);
        final String _tmpTargetProfileValue;
        if (_cursor.isNull(_cursorIndexOfTargetProfileValue)) {
          _tmpTargetProfileValue = null;
        } else {
          _tmpTargetProfileValue = _cursor.getString(_cursorIndexOfTargetProfileValue);
        }
        _item.setTargetProfileValue(_tmpTargetProfileValue);
        final String _tmpContentValue;
        if (_cursor.isNull(_cursorIndexOfContentValue)) {
          _tmpContentValue = null;
        } else {
          _tmpContentValue = _cursor.getString(_cursorIndexOfContentValue);
        }
        _item.setContentValue(_tmpContentValue);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpContentStickerId;
        if (_cursor.isNull(_cursorIndexOfContentStickerId)) {
          _tmpContentStickerId = null;
        } else {
          _tmpContentStickerId = _cursor.getString(_cursorIndexOfContentStickerId);
        }
        _item.setContentStickerId(_tmpContentStickerId);
        final String _tmpContentStickerImage;
        if (_cursor.isNull(_cursorIndexOfContentStickerImage)) {
          _tmpContentStickerImage = null;
        } else {
          _tmpContentStickerImage = _cursor.getString(_cursorIndexOfContentStickerImage);
        }
        _item.setContentStickerImage(_tmpContentStickerImage);
        final String _tmpContentStickerImageId;
        if (_cursor.isNull(_cursorIndexOfContentStickerImageId)) {
          _tmpContentStickerImageId = null;
        } else {
          _tmpContentStickerImageId = _cursor.getString(_cursorIndexOfContentStickerImageId);
        }
        _item.setContentStickerImageId(_tmpContentStickerImageId);
        final String _tmpContentAuthorId;
        if (_cursor.isNull(_cursorIndexOfContentAuthorId)) {
          _tmpContentAuthorId = null;
        } else {
          _tmpContentAuthorId = _cursor.getString(_cursorIndexOfContentAuthorId);
        }
        _item.setContentAuthorId(_tmpContentAuthorId);
        // `contentStatus` is read with getInt and has no isNull branch, unlike the text columns,
        // so the field always receives a plain int.
        _item.setContentStatus(_cursor.getInt(_cursorIndexOfContentStatus));
        final String _tmpContentCreatedAt;
        if (_cursor.isNull(_cursorIndexOfContentCreatedAt)) {
          _tmpContentCreatedAt = null;
        } else {
          _tmpContentCreatedAt = _cursor.getString(_cursorIndexOfContentCreatedAt);
        }
        _item.setContentCreatedAt(_tmpContentCreatedAt);
        // `unreadMessage` is likewise read as a plain int with no null check. It is the last
        // column mapped before the object is added to the result.
        _item.setUnreadMessage(_cursor.getInt(_cursorIndexOfUnreadMessage));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both happen even if a
      // column lookup or a row mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Chat>> loadChatLiveData(final String userId) {
    // Uses the same filter and order as loadChat, so for the same userId both return the same rows
    // in the same order.
    final String _sql = "SELECT * FROM chat WHERE userId = ? ORDER BY contentCreatedAt DESC";
    // Bound once, at call time. Every later refresh reuses this binding, so a different userId
    // needs a new LiveData from a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watching the table name `chat` means any insert, replace or delete in that table, including
    // those made through this class, schedules a rerun. The `false` argument marks the read as
    // running outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        // The same pooled statement is queried on every refresh, with its original argument still
        // bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up again on every refresh, because each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfRequestChat = CursorUtil.getColumnIndexOrThrow(_cursor, "requestChat");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
          final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
          final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
          final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameValue");
          final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
          final int _cursorIndexOfTargetProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileValue");
          final int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfContentStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerId");
          final int _cursorIndexOfContentStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImage");
          final int _cursorIndexOfContentStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImageId");
          final int _cursorIndexOfContentAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthorId");
          final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStatus");
          final int _cursorIndexOfContentCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreatedAt");
          final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
          // A new list is created on each run. A list already delivered to observers is never
          // changed by a later refresh.
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chat _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // Each refreshed row becomes a new `Chat`. Objects handed out earlier are not updated
            // in place, so observers must use the latest list.
            _item = new Chat(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpRequestChat;
            if (_cursor.isNull(_cursorIndexOfRequestChat)) {
              _tmpRequestChat = null;
            } else {
              _tmpRequestChat = _cursor.getString(_cursorIndexOfRequestChat);
            }
            _item.setRequestChat(_tmpRequestChat);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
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
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item.setTargetId(_tmpTargetId);
            final String _tmpTargetNickname;
            if (_cursor.isNull(_cursorIndexOfTargetNickname)) {
              _tmpTargetNickname = null;
            } else {
              _tmpTargetNickname = _cursor.getString(_cursorIndexOfTargetNickname);
            }
            _item.setTargetNickname(_tmpTargetNickname);
            final String _tmpTargetNicknameValue;
            if (_cursor.isNull(_cursorIndexOfTargetNicknameValue)) {
              _tmpTargetNicknameValue = null;
            } else {
              _tmpTargetNicknameValue = _cursor.getString(_cursorIndexOfTargetNicknameValue);
            }
            _item.setTargetNicknameValue(_tmpTargetNicknameValue);
            final String _tmpTargetProfileId;
            if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
              _tmpTargetProfileId = null;
            } else {
              _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
            }
            _item.setTargetProfileId(_tmpTargetProfileId);
            final String _tmpTargetProfileValue;
            if (_cursor.isNull(_cursorIndexOfTargetProfileValue)) {
              _tmpTargetProfileValue = null;
            } else {
              _tmpTargetProfileValue = _cursor.getString(_cursorIndexOfTargetProfileValue);
            }
            _item.setTargetProfileValue(_tmpTargetProfileValue);
            final String _tmpContentValue;
            if (_cursor.isNull(_cursorIndexOfContentValue)) {
              _tmpContentValue = null;
            } else {
              _tmpContentValue = _cursor.getString(_cursorIndexOfContentValue);
            }
            _item.setContentValue(_tmpContentValue);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item.setContentId(_tmpContentId);
            final String _tmpContentStickerId;
            if (_cursor.isNull(_cursorIndexOfContentStickerId)) {
              _tmpContentStickerId = null;
            } else {
              _tmpContentStickerId = _cursor.getString(_cursorIndexOfContentStickerId);
            }
            _item.setContentStickerId(_tmpContentStickerId);
            final String _tmpContentStickerImage;
            if (_cursor.isNull(_cursorIndexOfContentStickerImage)) {
              _tmpContentStickerImage = null;
            } else {
              _tmpContentStickerImage = _cursor.getString(_cursorIndexOfContentStickerImage);
            }
            _item.setContentStickerImage(_tmpContentStickerImage);
            final String _tmpContentStickerImageId;
            if (_cursor.isNull(_cursorIndexOfContentStickerImageId)) {
              _tmpContentStickerImageId = null;
            } else {
              _tmpContentStickerImageId = _cursor.getString(_cursorIndexOfContentStickerImageId);
            }
            _item.setContentStickerImageId(_tmpContentStickerImageId);
            final String _tmpContentAuthorId;
            if (_cursor.isNull(_cursorIndexOfContentAuthorId)) {
              _tmpContentAuthorId = null;
            } else {
              _tmpContentAuthorId = _cursor.getString(_cursorIndexOfContentAuthorId);
            }
            _item.setContentAuthorId(_tmpContentAuthorId);
            // Read with getInt and no isNull branch, exactly as loadChat does, so both reads give
            // `contentStatus` the same value for a given row.
            _item.setContentStatus(_cursor.getInt(_cursorIndexOfContentStatus));
            final String _tmpContentCreatedAt;
            if (_cursor.isNull(_cursorIndexOfContentCreatedAt)) {
              _tmpContentCreatedAt = null;
            } else {
              _tmpContentCreatedAt = _cursor.getString(_cursorIndexOfContentCreatedAt);
            }
            _item.setContentCreatedAt(_tmpContentCreatedAt);
            _item.setUnreadMessage(_cursor.getInt(_cursorIndexOfUnreadMessage));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must outlive this run because later
          // refreshes query it again.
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
  public Chat loadSingle(final String id) {
    final String _sql = "SELECT * FROM chat WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This guard runs after binding and outside the try block. If it throws, release is not
    // reached for this statement.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is fetched even though only one row is read. This keeps the row mapping
      // identical to the list queries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfRequestChat = CursorUtil.getColumnIndexOrThrow(_cursor, "requestChat");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameValue");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileValue");
      final int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerId");
      final int _cursorIndexOfContentStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImage");
      final int _cursorIndexOfContentStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImageId");
      final int _cursorIndexOfContentAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthorId");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStatus");
      final int _cursorIndexOfContentCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreatedAt");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final Chat _result;
      // moveToFirst returns false on an empty cursor. That sends the method to the null result
      // instead of reading columns from a row that does not exist.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The single row is mapped with the same constructor-then-setters steps used for each list
        // element.
        _result = new Chat(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpRequestChat;
        if (_cursor.isNull(_cursorIndexOfRequestChat)) {
          _tmpRequestChat = null;
        } else {
          _tmpRequestChat = _cursor.getString(_cursorIndexOfRequestChat);
        }
        _result.setRequestChat(_tmpRequestChat);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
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
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmpTargetNickname;
        if (_cursor.isNull(_cursorIndexOfTargetNickname)) {
          _tmpTargetNickname = null;
        } else {
          _tmpTargetNickname = _cursor.getString(_cursorIndexOfTargetNickname);
        }
        _result.setTargetNickname(_tmpTargetNickname);
        final String _tmpTargetNicknameValue;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameValue)) {
          _tmpTargetNicknameValue = null;
        } else {
          _tmpTargetNicknameValue = _cursor.getString(_cursorIndexOfTargetNicknameValue);
        }
        _result.setTargetNicknameValue(_tmpTargetNicknameValue);
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        _result.setTargetProfileId(_tmpTargetProfileId);
        final String _tmpTargetProfileValue;
        if (_cursor.isNull(_cursorIndexOfTargetProfileValue)) {
          _tmpTargetProfileValue = null;
        } else {
          _tmpTargetProfileValue = _cursor.getString(_cursorIndexOfTargetProfileValue);
        }
        _result.setTargetProfileValue(_tmpTargetProfileValue);
        final String _tmpContentValue;
        if (_cursor.isNull(_cursorIndexOfContentValue)) {
          _tmpContentValue = null;
        } else {
          _tmpContentValue = _cursor.getString(_cursorIndexOfContentValue);
        }
        _result.setContentValue(_tmpContentValue);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpContentStickerId;
        if (_cursor.isNull(_cursorIndexOfContentStickerId)) {
          _tmpContentStickerId = null;
        } else {
          _tmpContentStickerId = _cursor.getString(_cursorIndexOfContentStickerId);
        }
        _result.setContentStickerId(_tmpContentStickerId);
        final String _tmpContentStickerImage;
        if (_cursor.isNull(_cursorIndexOfContentStickerImage)) {
          _tmpContentStickerImage = null;
        } else {
          _tmpContentStickerImage = _cursor.getString(_cursorIndexOfContentStickerImage);
        }
        _result.setContentStickerImage(_tmpContentStickerImage);
        final String _tmpContentStickerImageId;
        if (_cursor.isNull(_cursorIndexOfContentStickerImageId)) {
          _tmpContentStickerImageId = null;
        } else {
          _tmpContentStickerImageId = _cursor.getString(_cursorIndexOfContentStickerImageId);
        }
        _result.setContentStickerImageId(_tmpContentStickerImageId);
        final String _tmpContentAuthorId;
        if (_cursor.isNull(_cursorIndexOfContentAuthorId)) {
          _tmpContentAuthorId = null;
        } else {
          _tmpContentAuthorId = _cursor.getString(_cursorIndexOfContentAuthorId);
        }
        _result.setContentAuthorId(_tmpContentAuthorId);
        // `contentStatus` and `unreadMessage` are read without null checks, the same as in the
        // list queries.
        _result.setContentStatus(_cursor.getInt(_cursorIndexOfContentStatus));
        final String _tmpContentCreatedAt;
        if (_cursor.isNull(_cursorIndexOfContentCreatedAt)) {
          _tmpContentCreatedAt = null;
        } else {
          _tmpContentCreatedAt = _cursor.getString(_cursorIndexOfContentCreatedAt);
        }
        _result.setContentCreatedAt(_tmpContentCreatedAt);
        _result.setUnreadMessage(_cursor.getInt(_cursorIndexOfUnreadMessage));
      } else {
        // A missing row is reported as null, not as an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs on both the found and not-found paths, so the pooled statement goes back however the
      // lookup ends.
      _statement.release();
    }
  }

  @Override
  public Chat loadSingleUid(final String uid) {
    final String _sql = "SELECT * FROM chat WHERE uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfRequestChat = CursorUtil.getColumnIndexOrThrow(_cursor, "requestChat");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameValue");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileValue");
      final int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerId");
      final int _cursorIndexOfContentStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImage");
      final int _cursorIndexOfContentStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImageId");
      final int _cursorIndexOfContentAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthorId");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStatus");
      final int _cursorIndexOfContentCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreatedAt");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final Chat _result;
      // With LIMIT 1 the cursor holds zero or one row, so moveToFirst alone decides between a
      // mapped `Chat` and null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new Chat(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpRequestChat;
        if (_cursor.isNull(_cursorIndexOfRequestChat)) {
          _tmpRequestChat = null;
        } else {
          _tmpRequestChat = _cursor.getString(_cursorIndexOfRequestChat);
        }
        _result.setRequestChat(_tmpRequestChat);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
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
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmpTargetNickname;
        if (_cursor.isNull(_cursorIndexOfTargetNickname)) {
          _tmpTargetNickname = null;
        } else {
          _tmpTargetNickname = _cursor.getString(_cursorIndexOfTargetNickname);
        }
        _result.setTargetNickname(_tmpTargetNickname);
        final String _tmpTargetNicknameValue;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameValue)) {
          _tmpTargetNicknameValue = null;
        } else {
          _tmpTargetNicknameValue = _cursor.getString(_cursorIndexOfTargetNicknameValue);
        }
        _result.setTargetNicknameValue(_tmpTargetNicknameValue);
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        _result.setTargetProfileId(_tmpTargetProfileId);
        final String _tmpTargetProfileValue;
        if (_cursor.isNull(_cursorIndexOfTargetProfileValue)) {
          _tmpTargetProfileValue = null;
        } else {
          _tmpTargetProfileValue = _cursor.getString(_cursorIndexOfTargetProfileValue);
        }
        _result.setTargetProfileValue(_tmpTargetProfileValue);
        final String _tmpContentValue;
        if (_cursor.isNull(_cursorIndexOfContentValue)) {
          _tmpContentValue = null;
        } else {
          _tmpContentValue = _cursor.getString(_cursorIndexOfContentValue);
        }
        _result.setContentValue(_tmpContentValue);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpContentStickerId;
        if (_cursor.isNull(_cursorIndexOfContentStickerId)) {
          _tmpContentStickerId = null;
        } else {
          _tmpContentStickerId = _cursor.getString(_cursorIndexOfContentStickerId);
        }
        _result.setContentStickerId(_tmpContentStickerId);
        final String _tmpContentStickerImage;
        if (_cursor.isNull(_cursorIndexOfContentStickerImage)) {
          _tmpContentStickerImage = null;
        } else {
          _tmpContentStickerImage = _cursor.getString(_cursorIndexOfContentStickerImage);
        }
        _result.setContentStickerImage(_tmpContentStickerImage);
        final String _tmpContentStickerImageId;
        if (_cursor.isNull(_cursorIndexOfContentStickerImageId)) {
          _tmpContentStickerImageId = null;
        } else {
          _tmpContentStickerImageId = _cursor.getString(_cursorIndexOfContentStickerImageId);
        }
        _result.setContentStickerImageId(_tmpContentStickerImageId);
        final String _tmpContentAuthorId;
        if (_cursor.isNull(_cursorIndexOfContentAuthorId)) {
          _tmpContentAuthorId = null;
        } else {
          _tmpContentAuthorId = _cursor.getString(_cursorIndexOfContentAuthorId);
        }
        _result.setContentAuthorId(_tmpContentAuthorId);
        _result.setContentStatus(_cursor.getInt(_cursorIndexOfContentStatus));
        final String _tmpContentCreatedAt;
        if (_cursor.isNull(_cursorIndexOfContentCreatedAt)) {
          _tmpContentCreatedAt = null;
        } else {
          _tmpContentCreatedAt = _cursor.getString(_cursorIndexOfContentCreatedAt);
        }
        _result.setContentCreatedAt(_tmpContentCreatedAt);
        _result.setUnreadMessage(_cursor.getInt(_cursorIndexOfUnreadMessage));
      } else {
        // Returns null for an unknown uid as well as for a null argument, so the two cases look
        // the same to the caller.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Chat loadSingleUserTarget(final String userId, final String targetId) {
    // This SQL has no LIMIT. All matching rows are fetched, but only the first is mapped, and with
    // no ORDER BY SQLite decides which row comes first.
    final String _sql = "SELECT * FROM chat WHERE userId = ? AND targetId = ?";
    // Pooled query sized for two arguments, which are bound at positions 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The second placeholder takes targetId. Positions follow the order of the `?` marks in the
    // SQL, so swapping the two conditions in the query means swapping these indices too.
    _argIndex = 2;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfRequestChat = CursorUtil.getColumnIndexOrThrow(_cursor, "requestChat");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameId");
      final int _cursorIndexOfUserNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userNicknameValue");
      final int _cursorIndexOfUserProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileId");
      final int _cursorIndexOfUserProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfileValue");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetNicknameValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNicknameValue");
      final int _cursorIndexOfTargetProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileId");
      final int _cursorIndexOfTargetProfileValue = CursorUtil.getColumnIndexOrThrow(_cursor, "targetProfileValue");
      final int _cursorIndexOfContentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "contentValue");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerId");
      final int _cursorIndexOfContentStickerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImage");
      final int _cursorIndexOfContentStickerImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStickerImageId");
      final int _cursorIndexOfContentAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthorId");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStatus");
      final int _cursorIndexOfContentCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCreatedAt");
      final int _cursorIndexOfUnreadMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessage");
      final Chat _result;
      // Only the first row is read. Any further matching rows are never read and are dropped when
      // the cursor closes.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new Chat(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpRequestChat;
        if (_cursor.isNull(_cursorIndexOfRequestChat)) {
          _tmpRequestChat = null;
        } else {
          _tmpRequestChat = _cursor.getString(_cursorIndexOfRequestChat);
        }
        _result.setRequestChat(_tmpRequestChat);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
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
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmpTargetNickname;
        if (_cursor.isNull(_cursorIndexOfTargetNickname)) {
          _tmpTargetNickname = null;
        } else {
          _tmpTargetNickname = _cursor.getString(_cursorIndexOfTargetNickname);
        }
        _result.setTargetNickname(_tmpTargetNickname);
        final String _tmpTargetNicknameValue;
        if (_cursor.isNull(_cursorIndexOfTargetNicknameValue)) {
          _tmpTargetNicknameValue = null;
        } else {
          _tmpTargetNicknameValue = _cursor.getString(_cursorIndexOfTargetNicknameValue);
        }
        _result.setTargetNicknameValue(_tmpTargetNicknameValue);
        final String _tmpTargetProfileId;
        if (_cursor.isNull(_cursorIndexOfTargetProfileId)) {
          _tmpTargetProfileId = null;
        } else {
          _tmpTargetProfileId = _cursor.getString(_cursorIndexOfTargetProfileId);
        }
        _result.setTargetProfileId(_tmpTargetProfileId);
        final String _tmpTargetProfileValue;
        if (_cursor.isNull(_cursorIndexOfTargetProfileValue)) {
          _tmpTargetProfileValue = null;
        } else {
          _tmpTargetProfileValue = _cursor.getString(_cursorIndexOfTargetProfileValue);
        }
        _result.setTargetProfileValue(_tmpTargetProfileValue);
        final String _tmpContentValue;
        if (_cursor.isNull(_cursorIndexOfContentValue)) {
          _tmpContentValue = null;
        } else {
          _tmpContentValue = _cursor.getString(_cursorIndexOfContentValue);
        }
        _result.setContentValue(_tmpContentValue);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpContentStickerId;
        if (_cursor.isNull(_cursorIndexOfContentStickerId)) {
          _tmpContentStickerId = null;
        } else {
          _tmpContentStickerId = _cursor.getString(_cursorIndexOfContentStickerId);
        }
        _result.setContentStickerId(_tmpContentStickerId);
        final String _tmpContentStickerImage;
        if (_cursor.isNull(_cursorIndexOfContentStickerImage)) {
          _tmpContentStickerImage = null;
        } else {
          _tmpContentStickerImage = _cursor.getString(_cursorIndexOfContentStickerImage);
        }
        _result.setContentStickerImage(_tmpContentStickerImage);
        final String _tmpContentStickerImageId;
        if (_cursor.isNull(_cursorIndexOfContentStickerImageId)) {
          _tmpContentStickerImageId = null;
        } else {
          _tmpContentStickerImageId = _cursor.getString(_cursorIndexOfContentStickerImageId);
        }
        _result.setContentStickerImageId(_tmpContentStickerImageId);
        final String _tmpContentAuthorId;
        if (_cursor.isNull(_cursorIndexOfContentAuthorId)) {
          _tmpContentAuthorId = null;
        } else {
          _tmpContentAuthorId = _cursor.getString(_cursorIndexOfContentAuthorId);
        }
        _result.setContentAuthorId(_tmpContentAuthorId);
        _result.setContentStatus(_cursor.getInt(_cursorIndexOfContentStatus));
        final String _tmpContentCreatedAt;
        if (_cursor.isNull(_cursorIndexOfContentCreatedAt)) {
          _tmpContentCreatedAt = null;
        } else {
          _tmpContentCreatedAt = _cursor.getString(_cursorIndexOfContentCreatedAt);
        }
        _result.setContentCreatedAt(_tmpContentCreatedAt);
        _result.setUnreadMessage(_cursor.getInt(_cursorIndexOfUnreadMessage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup matches the other lookups. The cursor is closed first and then the statement is
      // released, whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO needs. The list is empty because every column maps
  // directly to a String or an int, so no custom conversion runs while reading or writing rows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
