/*
 * Stores Post objects in the Post table and reads them back from the vw_post view, all through one
 * RoomDatabase. Writes go through two adapters built once in the constructor: an upsert that binds
 * all 25 columns in a fixed order, and a delete keyed on the id column. Each public write wraps
 * its adapter call in its own transaction. Reads come in two shapes. Blocking methods run a query,
 * map the cursor rows to Post objects and close the cursor before returning, while paging
 * factories hand out data sources that run the same kind of query one page at a time. The row
 * mapping builds each Post from its id, then sets the other 24 fields, turning stored integers
 * into booleans with a non-zero test and SQL NULL text into null.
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

import com.dalnetro.gabchat.data.model.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Post table. Rows are keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDao_Impl implements PostDao {
  // Shared by every method in this class: the two adapters are built on it, the write methods open
  // and close their transactions on it, and the blocking reads and paging data sources all query
  // through it.
  private final RoomDatabase __db;

  // Built once and reused by both insert overloads. It prepares the INSERT OR REPLACE statement
  // from createQuery and fills it per item through bind, so one prepared statement serves every
  // Post in a batch instead of one statement being compiled per row.
  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  // Removes rows by the id column alone. The other 24 fields of the Post passed in play no part in
  // choosing the row, so a Post holding only the right id is enough to delete a stored one.
  private final EntityDeletionOrUpdateAdapter<Post> __deletionAdapterOfPost;

  // Only stores the database and creates the adapter objects. No statement is executed here; the
  // adapters prepare their SQL when the first insert or delete uses them.
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a stored one on a primary-key or unique
        // constraint removes the old row and writes this one, so storing a Post that collides
        // overwrites all 25 columns instead of throwing. The 25 placeholders pair one to one with
        // the 25 listed columns.
        return "INSERT OR REPLACE INTO `Post` (`id`,`uid`,`from`,`to`,`author`,`silent`,`message`,`likeCount`,`commentCount`,`stickerId`,`stickerImageId`,`stickerImage`,`prangkoId`,`prangkoImageId`,`prangkoImage`,`locationId`,`locationName`,`deleteCode`,`deleteTime`,`code`,`tag`,`editorChoice`,`createAt`,`updateAt`,`isLike`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices are 1-based and follow the column list above by position. For example,
      // message is the seventh column, so it binds at index 7. Reordering the column list without
      // moving the matching bind calls would write values into the wrong columns with no error.
      @Override
      public void bind(SupportSQLiteStatement statement, Post value) {
        // Each text field takes an explicit null branch because the platform's bindString rejects
        // null. A null field is stored as SQL NULL, which the readers below turn back into a Java
        // null.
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
        // Booleans are stored as integers: true binds 1 and false binds 0. The read side decodes
        // them with a != 0 test, so the pair round-trips exactly.
        final int _tmp = value.getSilent() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (value.getMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMessage());
        }
        // Counts go in as integers with no null branch, widened to long for bindLong. The readers
        // fetch them with getInt, so the stored value has to fit in an int to come back unchanged.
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
        // deleteCode is the eighteenth column and is a boolean flag, encoded as 1 or 0 like silent
        // above. It is a separate column from deleteTime, which follows at index 19 as text.
        final int _tmp_1 = value.getDeleteCode() ? 1 : 0;
        statement.bindLong(18, _tmp_1);
        if (value.getDeleteTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDeleteTime());
        }
        // code is a plain integer column at index 20, bound directly like the two counts.
        statement.bindLong(20, value.getCode());
        if (value.getTag() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getTag());
        }
        // editorChoice at index 22 uses the same 1/0 encoding as the other flags.
        final int _tmp_2 = value.getEditorChoice() ? 1 : 0;
        statement.bindLong(22, _tmp_2);
        if (value.getCreateAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getUpdateAt());
        }
        // The isLike column is the last placeholder, 25. It is written from the isLike() getter,
        // and the readers restore it through setLike, so both names refer to this one column.
        final int _tmp_3 = value.isLike() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
      }
    };
    this.__deletionAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // Only the id column decides the match. If no stored row has that id, the statement
        // changes nothing and raises no error.
        return "DELETE FROM `Post` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Post value) {
        // A Post with a null id binds NULL here, and id = NULL is never true in SQL, so such a
        // Post deletes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
  }

  // Writes the whole batch in one transaction. If any row fails, the exception skips
  // setTransactionSuccessful, and endTransaction in the finally block rolls back the rows already
  // written, so the batch is stored whole or not at all.
  @Override
  public void insert(final Post... data) {
    // Room forbids blocking calls like this one from inside a suspending (coroutine) transaction.
    // This check throws at once in that case, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // beginTransaction must be paired with endTransaction. The try/finally keeps that pairing even
    // when the adapter throws part way through the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPost.insert(data);
      // Marks the transaction for commit; the commit itself happens in endTransaction. An empty
      // array reaches this line with nothing written and commits an empty transaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as the varargs form, for callers that hold a list. Each element goes
  // through the same prepared statement and the same bind as above.
  @Override
  public void insert(final List<? extends Post> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are written in list order. Because of OR REPLACE, two items that clash on a key
      // leave the later one stored: two Posts with id "a" and messages "x" then "y" end with
      // message "y" in the table.
      __insertionAdapterOfPost.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given Post by id inside one transaction. A failure on one item rolls back the
  // deletes already made for earlier items in the same call.
  @Override
  public void delete(final Post... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per Post and returns how many rows were
      // removed. That count is not passed on, since this method returns void.
      __deletionAdapterOfPost.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking read of at most 100 rows from vw_post whose owner column equals userId. The SQL has
  // no ORDER BY, so the order of the rows and which 100 are chosen are left to SQLite. The cursor
  // is closed and the statement returned to its pool before the list comes back.
  @Override
  public List<Post> findMineLegacy(final String userId) {
    final String _sql = "SELECT * FROM vw_post WHERE owner = ? LIMIT 100";
    // acquire takes a statement from Room's shared pool, sized here for one argument. The
    // statement must be released after use, which the finally block below does on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and owner = NULL matches no row, so the method returns an empty
    // list rather than failing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The same guard as in the write methods. It runs before the query opens a cursor, so a
    // misplaced call fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal. The returned cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once per query rather than per row. getColumnIndexOrThrow
      // throws IllegalArgumentException if vw_post lacks any of these 25 names, so the view must
      // expose every Post column under exactly these names.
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // getCount sizes the list before the loop. An empty result yields an empty list, never null.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final String _tmpId;
        // Each text column is checked with isNull before getString, so an SQL NULL becomes a Java
        // null in the matching Post field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The Post is built from its id alone, and every other field is then applied through a
        // setter. Post therefore needs a one-argument constructor plus a setter for each of the
        // remaining 24 columns.
        _item = new Post(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        _item.setTo(_tmpTo);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final boolean _tmpSilent;
        final int _tmp;
        // Flags come back through getInt and a != 0 test, so any non-zero stored value reads as
        // true: a stored 1 or 2 both give silent = true, and only 0 gives false.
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
        // Unlike the text columns, likeCount, commentCount and code are read with getInt and no
        // isNull check.
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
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
        // The isLike column is restored through setLike, the counterpart of the isLike() getter
        // used when writing.
        _item.setLike(_tmpIsLike);
        // Rows are appended in cursor order, so the list keeps whatever order the query produced.
        _result.add(_item);
      }
      // Returned only after the loop has consumed every row. The finally block still runs first,
      // so the cursor is closed and the statement is back in the pool before the caller receives
      // the list.
      return _result;
    } finally {
      // Both calls run even when a column lookup or setter throws, so the open cursor and the
      // pooled statement are handed back on the failure path too.
      _cursor.close();
      _statement.release();
    }
  }

  // Paged form of the owner query. It also keeps only rows whose deleted column is 0 and sorts
  // them by date descending. Nothing runs when this method returns; queries start only when the
  // paging library creates a data source and asks it for a range.
  @Override
  public DataSource.Factory<Integer, Post> findMine(final String userId) {
    final String _sql = "SELECT * FROM vw_post WHERE owner = ? AND deleted = 0 ORDER BY date DESC";
    // The statement is bound once here and captured by the factory, so every data source created
    // later, including replacements after invalidation, reuses this binding. It is not released in
    // this method because those data sources keep using it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in findMineLegacy, a null userId binds NULL, so the count is 0 and every page is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Each call to create yields a fresh LimitOffsetDataSource. The paging library calls it again
    // once the previous source is invalidated, so the same query reruns against the current data.
    return new DataSource.Factory<Integer, Post>() {
      @Override
      public LimitOffsetDataSource<Post> create() {
        // The arguments are the database, the bound query, false so the count and the first load
        // are not wrapped in one transaction, true to register an invalidation observer, and
        // vw_post as the name to observe. The source wraps the query in COUNT(*) for the total and
        // in LIMIT/OFFSET per page, so a page of 20 at position 40 reads rows 41 to 60 of the
        // date-ordered result.
        return new LimitOffsetDataSource<Post>(__db, _statement, false, true, "vw_post") {
          @Override
          protected List<Post> convertRows(Cursor cursor) {
            // Indices are resolved again on every call because each page arrives on a new cursor;
            // the lookup costs 25 name searches per page, not per row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(cursor, "to");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(cursor, "silent");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImageId");
            final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImage");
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
            // Sized to the rows in this page, not to the whole query.
            final List<Post> _result = new ArrayList<Post>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Post _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              // The row mapping matches findMineLegacy field for field. Adding or renaming a Post
              // column means updating every copy of this mapping in the class, as well as bind in
              // the insertion adapter, to keep them in step.
              _item = new Post(_tmpId);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpFrom;
              if (cursor.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = cursor.getString(_cursorIndexOfFrom);
              }
              _item.setFrom(_tmpFrom);
              final String _tmpTo;
              if (cursor.isNull(_cursorIndexOfTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = cursor.getString(_cursorIndexOfTo);
              }
              _item.setTo(_tmpTo);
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
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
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
              // deleteCode is decoded with the same non-zero test as the other flags. It is not
              // the deleted column that this query filters on, which is not mapped into Post at
              // all.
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
              _result.add(_item);
            }
            // Returns only this page's items; the paging library places them at their positions in
            // the overall list.
            return _result;
          }
        };
      }
    };
  }

  // Blocking read of at most 100 rows that pass all three filters: deleted = 0, approved = 1 and
  // isPrivate = 0. Rows are sorted by date descending before the limit is applied, so with 250
  // matching rows, the 100 with the largest date values come back.
  @Override
  public List<Post> findPreload() {
    final String _sql = "SELECT * FROM vw_post WHERE deleted = 0 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100";
    // Zero arguments: the filter values are literals in the SQL, so nothing is bound before the
    // query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it into memory. It is closed in the finally block below
    // whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 25 column names as the other readers. The filter columns deleted, approved,
      // isPrivate and date appear only in the WHERE and ORDER BY, so they must exist in vw_post
      // without being read here.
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // Presized from the cursor; an empty list comes back when no row passes the filters.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Each row becomes a new Post built from its id, then filled through the setters in the
        // same order as the columns were listed.
        _item = new Post(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        _item.setTo(_tmpTo);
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
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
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
        // code is read with getInt and stored through setCode as a plain int, with no flag
        // decoding, unlike silent, deleteCode, editorChoice and isLike.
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
        // Rows are appended in cursor order, so the list keeps the date-descending order from the
        // SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps the pool usable for later
      // calls, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row whose _id column equals id. It returns a single mapped Post, or null when
  // nothing matches.
  @Override
  public Post findSingle(final String id) {
    // LIMIT 1 makes SQLite stop after the first match. If several rows shared the _id, one of them
    // would be returned with no guarantee of which.
    final String _sql = "SELECT * FROM vw_post WHERE _id = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and _id = NULL matches nothing, so the method returns null rather than
    // throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Only one row is read, but the query still goes through the same uncopied cursor and the same
    // finally cleanup as the list readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up all 25 indices happens even when the cursor turns out empty, so a view missing
      // a column throws here even for an id that matches nothing.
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // Holds a single Post instead of a list; the moveToFirst result decides between a mapped row
      // and null.
      final Post _result;
      // moveToFirst returns false on an empty cursor, which sends control to the else branch and a
      // null result. Callers must handle that null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Built the same way as the list items, from the id and then the setters, but assigned
        // straight to _result.
        _result = new Post(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        _result.setTo(_tmpTo);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final boolean _tmpSilent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSilent);
        _tmpSilent = _tmp != 0;
        // silent is set from the same non-zero test used by the list readers, so a stored value
        // other than 0 or 1 still maps to true.
        _result.setSilent(_tmpSilent);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpMessage);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _result.setLikeCount(_tmpLikeCount);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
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
        final boolean _tmpIsLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_3 != 0;
        // isLike is the last field restored, which completes this Post before the else branch and
        // the return.
        _result.setLike(_tmpIsLike);
      } else {
        // No matching row gives a null result instead of an empty Post, so callers cannot mistake
        // a missing row for one with empty fields.
        _result = null;
      }
      // Runs after the mapping and before finally, which closes the cursor and releases the
      // statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same shape as findPreload but with deleted = 1. It returns up to 100 approved, non-private
  // rows whose deleted column is 1, sorted by date descending.
  @Override
  public List<Post> findLoveLegacy() {
    // Apart from the deleted = 1 filter, this SQL matches findPreload exactly, and it is the same
    // text that findLove pages over.
    final String _sql = "SELECT * FROM vw_post WHERE deleted = 1 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100";
    // No parameters: the three filter values are literals in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as the other blocking reads: no copy and no cancellation signal, with
    // cleanup in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // An empty list is returned when no row has deleted = 1 together with the other two filters.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // Each row is mapped into a new Post, starting from its id, then through the setters.
        _item = new Post(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getString(_cursorIndexOfTo);
        }
        _item.setTo(_tmpTo);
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
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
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
        // deleteCode is read as a flag on every returned row; this query does not filter on it.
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
        // editorChoice is stored as 1 or 0 and read back with a non-zero test, like the other
        // flags.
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
        // List order follows the cursor, which is date-descending as the SQL requests.
        _result.add(_item);
      }
      // The returned list belongs to the caller. The cursor and statement are cleaned up in
      // finally before the list is handed back.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Paged form of the findLoveLegacy query. Because the SQL already ends in LIMIT 100 and the data
  // source wraps it for counting and paging, the paged list holds at most 100 items: with 300
  // matching rows, the count reports 100 and the last page ends at position 100.
  @Override
  public DataSource.Factory<Integer, Post> findLove() {
    final String _sql = "SELECT * FROM vw_post WHERE deleted = 1 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100";
    // With no arguments to bind, the statement is complete here and is shared by every data source
    // the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each data source this factory creates runs the same fixed SQL, so a new source after
    // invalidation differs only in the data it reads.
    return new DataSource.Factory<Integer, Post>() {
      @Override
      public LimitOffsetDataSource<Post> create() {
        // Watches vw_post through Room's invalidation tracker, the same way as findMine. When the
        // tracker reports a change for that name, the current source is invalidated and the
        // factory is asked for a new one.
        return new LimitOffsetDataSource<Post>(__db, _statement, false, true, "vw_post") {
          @Override
          protected List<Post> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(cursor, "to");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(cursor, "silent");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
            final int _cursorIndexOfStickerImageId = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImageId");
            final int _cursorIndexOfStickerImage = CursorUtil.getColumnIndexOrThrow(cursor, "stickerImage");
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
            // The capacity is the number of rows on this page, at most the page size the paging
            // library asked for.
            final List<Post> _result = new ArrayList<Post>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Post _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              // Same construction as the other readers: the id first through the constructor, then
              // the remaining fields through setters.
              _item = new Post(_tmpId);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpFrom;
              if (cursor.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = cursor.getString(_cursorIndexOfFrom);
              }
              _item.setFrom(_tmpFrom);
              final String _tmpTo;
              if (cursor.isNull(_cursorIndexOfTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = cursor.getString(_cursorIndexOfTo);
              }
              _item.setTo(_tmpTo);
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
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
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
              // Items are added in cursor order, so each page keeps the date-descending order of
              // the query.
              _result.add(_item);
            }
            // Only this page's items are returned; their positions in the full list come from the
            // offset the data source used.
            return _result;
          }
        };
      }
    };
  }

  // Returns an empty list, so Room registers no type converters for this DAO. Every column is read
  // and written here directly as text, an integer or a 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
