/*
 * Stores, deletes and reads Block rows in a SQLite table through Room, mapping eight string
 * columns to and from Block objects. Writes use the insertion, deletion and clear statements built
 * once in the constructor, and each write runs inside a transaction that commits only if its
 * statement finishes. Reads bind one or two identifiers to a query and turn each cursor row into a
 * Block the same way: the id goes through the constructor, the other seven columns through
 * setters, and SQL NULL is kept as null. Queries come as blocking calls, LiveData, coroutine Flows
 * and a paging data-source factory, and the three observable forms rerun whenever the blocks table
 * changes. The LiveData and Flow forms keep their bound statement until their callable is
 * garbage-collected.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.Block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the blocks table. Rows are keyed by id. Column names follow the DAO queries:
 * targetId is stored as target.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockDao_Impl implements BlockDao {
  // The database handle that every write, query and observer in this class runs against; both
  // adapters and the clear statement are created against it in the constructor.
  private final RoomDatabase __db;

  // Writes whole Block rows with INSERT OR REPLACE; it is built once and reused by both insert
  // overloads, which differ only in taking an array or a list.
  private final EntityInsertionAdapter<Block> __insertionAdapterOfBlock;

  // Deletes rows by matching only the id of each Block given; the other seven fields of the passed
  // objects play no part.
  private final EntityDeletionOrUpdateAdapter<Block> __deletionAdapterOfBlock;

  // Holds the parameterless statement that empties the table; SharedSQLiteStatement lends out a
  // compiled statement, so clear hands it back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the statement objects; no SQL runs here, and the statements are compiled when
  // first acquired.
  public BlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass supplying the insert SQL and how one Block fills its eight parameters.
    this.__insertionAdapterOfBlock = new EntityInsertionAdapter<Block>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions below: id is 1, uid 2, user 3, target 4,
        // targetNickname 5, targetUsername 6, createAt 7, updateAt 8. With OR REPLACE, a new row
        // that breaks a uniqueness constraint deletes the old row and is written instead of
        // failing; if id is the table's key, inserting a Block with id b1 twice leaves one row
        // holding the second copy's fields.
        return "INSERT OR REPLACE INTO `blocks` (`id`,`uid`,`user`,`target`,`targetNickname`,`targetUsername`,`createAt`,`updateAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Block value) {
        // Every field gets the same null check: bindString rejects a null, so a null field is
        // written as SQL NULL, and the reads below turn NULL back into null, so null survives a
        // round trip.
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
        if (value.getUser() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUser());
        }
        // The Block field targetId goes to position 4, the target column, which is the column name
        // every query in this class filters on.
        if (value.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTargetId());
        }
        if (value.getTargetNickname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTargetNickname());
        }
        if (value.getTargetUsername() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTargetUsername());
        }
        // Timestamps are bound as plain strings, so the table holds them as text and any
        // comparison on them would be textual, not by date.
        if (value.getCreateAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUpdateAt());
        }
      }
    };
    // Anonymous subclass supplying the delete SQL and its single id parameter.
    this.__deletionAdapterOfBlock = new EntityDeletionOrUpdateAdapter<Block>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched, so a Block whose other fields differ from the stored row still
        // deletes it, and one whose id is not stored deletes nothing, without error.
        return "DELETE FROM `blocks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Block value) {
        // A null id binds NULL, and in SQL id = NULL is never true, so deleting a Block with a
        // null id removes no row.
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
        // No WHERE clause: this removes every row in the table, whatever its user or target.
        final String _query = "DELETE FROM blocks";
        return _query;
      }
    };
  }

  // Inserts all given Blocks in one transaction; an empty array commits with nothing written.
  @Override
  public void insert(final Block... data) {
    // Room throws here if this blocking call is made from within a suspending (coroutine)
    // transaction, which blocking DAO calls may not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one compiled statement once per element.
      __insertionAdapterOfBlock.insert(data);
      // Reached only if every insert above returned, so if the third of five rows fails,
      // endTransaction rolls back and none of the five are stored.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, committing or rolling back, and the connection
      // is not left in an open transaction after an exception.
      __db.endTransaction();
    }
  }

  // Same as the array overload, for a list; the wildcard lets a list typed on any Block subtype be
  // passed.
  @Override
  public void insert(final List<? extends Block> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlock.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given Block by id inside one transaction, so either all the deletes apply or, on
  // an exception, none do.
  @Override
  public void delete(final Block... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were removed; that count is dropped here, so the
      // caller cannot tell whether any row matched.
      __deletionAdapterOfBlock.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Observes up to 300 rows of the whole table, across all users, as LiveData.
  @Override
  public LiveData<List<Block>> get() {
    // LIMIT 300 with no ORDER BY lets SQLite choose which rows come back and in what order; with
    // 500 rows stored, only 300 are delivered.
    final String _sql = "SELECT * FROM blocks LIMIT 300";
    // The query has no placeholders, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time the blocks table changes while the LiveData is active; false
    // means the query is not wrapped in a transaction. The same callable and statement serve every
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"blocks"}, false, new Callable<List<Block>>() {
      @Override
      public List<Block> call() throws Exception {
        // A fresh cursor per run; the statement is only read here, not released, because later
        // reruns need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run; if a column such as target were
          // missing from the result, this throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          // Sized from the row count so the list need not grow; an empty table gives an empty
          // list, never null.
          final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row once and does
          // nothing for an empty result.
          while(_cursor.moveToNext()) {
            final Block _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // id goes to the constructor; every other column is applied through a setter
            // afterwards.
            _item = new Block(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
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
            final String _tmpTargetUsername;
            if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
              _tmpTargetUsername = null;
            } else {
              _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
            }
            _item.setTargetUsername(_tmpTargetUsername);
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
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws; the statement
          // stays open for the next rerun.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, since it has to
      // survive every rerun of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads on the calling thread, once, up to 300 Blocks in which mineId appears in the user column
  // or in the target column.
  @Override
  public List<Block> findList(final String mineId) {
    // One mineId fills both placeholders, so rows where it is user and rows where it is target
    // both match; a row with the same value in both columns still comes back once.
    final String _sql = "SELECT * FROM blocks WHERE user = ? OR target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1, and both get the same value.
    int _argIndex = 1;
    // A null mineId binds NULL to both, and since = NULL is never true, the result is then an
    // empty list.
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // The blocking-call guard runs just before the query, since this method does its work on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by name, as in get, so the mapping does not depend on the order of the table's
      // columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Block _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new Block(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmpUser);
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
        final String _tmpTargetUsername;
        if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
          _tmpTargetUsername = null;
        } else {
          _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
        }
        _item.setTargetUsername(_tmpTargetUsername);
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
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observable queries, this one runs once, so the statement goes back to Room's
      // pool right after the cursor closes.
      _statement.release();
    }
  }

  // LiveData form of findList: same filter and 300-row cap, recomputed whenever the blocks table
  // changes.
  @Override
  public LiveData<List<Block>> findListLiveData(final String mineId) {
    // The same filter text is written out in findList, find and getFlow; changing one string
    // leaves the others as they are.
    final String _sql = "SELECT * FROM blocks WHERE user = ? OR target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // The arguments were bound once above, so every rerun queries the same mineId; observing
    // another id needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"blocks"}, false, new Callable<List<Block>>() {
      @Override
      public List<Block> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Block _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Block(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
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
            final String _tmpTargetUsername;
            if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
              _tmpTargetUsername = null;
            } else {
              _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
            }
            _item.setTargetUsername(_tmpTargetUsername);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-collection rule as in get, for this method's bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes how many rows have mineId in user or target.
  @Override
  public LiveData<Integer> findCount(final String mineId) {
    // LIMIT caps result rows, and COUNT yields a single row, so the count itself is not capped:
    // 450 matching rows report 450, while findList for the same id returns at most 300. COUNT(id)
    // skips rows whose id is NULL.
    final String _sql = "SELECT COUNT(id) FROM blocks WHERE user = ? OR target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // Recomputed on each change to blocks, so the value follows inserts, deletes and clear.
    return __db.getInvalidationTracker().createLiveData(new String[] {"blocks"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row holding a non-null integer, so the value is the count, 0 when
          // nothing matches, including for a null mineId; the null branches cover a cursor with no
          // row or a NULL first column.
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

      // Released with the callable, as in the other LiveData queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds a paging factory over the same user-or-target filter; each data source it creates reads
  // the result a page at a time instead of loading every row at once.
  @Override
  public DataSource.Factory<Integer, Block> find(final String mineId) {
    // The paging source wraps this whole query and adds its own LIMIT and OFFSET outside it, so
    // paging stays within the 300-row cap: with a page size of 50 there are at most six full
    // pages.
    final String _sql = "SELECT * FROM blocks WHERE user = ? OR target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // Every create() returns a new data source sharing the one statement bound above, so every
    // source, including ones made after invalidation, pages through the same mineId.
    return new DataSource.Factory<Integer, Block>() {
      @Override
      public LimitOffsetDataSource<Block> create() {
        // Passing the table name makes the source invalidate itself when blocks changes, after
        // which the paging library asks this factory for a new source.
        return new LimitOffsetDataSource<Block>(__db, _statement, false, true, "blocks") {
          @Override
          protected List<Block> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(cursor, "user");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "target");
            final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(cursor, "targetNickname");
            final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(cursor, "targetUsername");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            // Sized to this page's row count, not to the full result.
            final List<Block> _result = new ArrayList<Block>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Block _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item = new Block(_tmpId);
              final String _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getString(_cursorIndexOfUid);
              }
              _item.setUid(_tmpUid);
              final String _tmpUser;
              if (cursor.isNull(_cursorIndexOfUser)) {
                _tmpUser = null;
              } else {
                _tmpUser = cursor.getString(_cursorIndexOfUser);
              }
              _item.setUser(_tmpUser);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpTargetNickname;
              if (cursor.isNull(_cursorIndexOfTargetNickname)) {
                _tmpTargetNickname = null;
              } else {
                _tmpTargetNickname = cursor.getString(_cursorIndexOfTargetNickname);
              }
              _item.setTargetNickname(_tmpTargetNickname);
              final String _tmpTargetUsername;
              if (cursor.isNull(_cursorIndexOfTargetUsername)) {
                _tmpTargetUsername = null;
              } else {
                _tmpTargetUsername = cursor.getString(_cursorIndexOfTargetUsername);
              }
              _item.setTargetUsername(_tmpTargetUsername);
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Empties the table inside a transaction, for all users at once.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Flow form of findList: emits once on collection and again after each change to blocks.
  @Override
  public Flow<List<Block>> getFlow(final String mineId) {
    final String _sql = "SELECT * FROM blocks WHERE user = ? OR target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // false means each run happens outside a transaction; the table array lists which changes
    // retrigger the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"blocks"}, new Callable<List<Block>>() {
      @Override
      public List<Block> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Block _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Block(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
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
            final String _tmpTargetUsername;
            if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
              _tmpTargetUsername = null;
            } else {
              _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
            }
            _item.setTargetUsername(_tmpTargetUsername);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is garbage-collected, because the Flow reruns it for as
      // long as it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up the row where mineId is in user and targetId in target, returning null when there is
  // none.
  @Override
  public Block findSingle(final String mineId, final String targetId) {
    // Direction matters here, unlike in findList: with one row for user a and target b,
    // findSingle(a, b) finds it and findSingle(b, a) returns null. LIMIT 1 returns one row even if
    // several share the pair, and without ORDER BY SQLite picks which.
    final String _sql = "SELECT * FROM blocks WHERE user = ? AND target = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    _argIndex = 2;
    // Each argument is bound separately; a null in either makes its = NULL test false, so the
    // result is null.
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
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
      final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final Block _result;
      // moveToFirst is false on an empty result, which leads to the null return below rather than
      // an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new Block(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _result.setUser(_tmpUser);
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
        final String _tmpTargetUsername;
        if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
          _tmpTargetUsername = null;
        } else {
          _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
        }
        _result.setTargetUsername(_tmpTargetUsername);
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
      _cursor.close();
      // Cursor and statement are both freed here, on success or failure, because this query runs
      // only once.
      _statement.release();
    }
  }

  // Flow of up to 300 Blocks whose target column equals targetId, whatever their user.
  @Override
  public Flow<List<Block>> getFlowTarget(final String targetId) {
    final String _sql = "SELECT * FROM blocks WHERE  target = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    // Bound once above, so every emission is for the same targetId.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"blocks"}, new Callable<List<Block>>() {
      @Override
      public List<Block> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Block _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Block(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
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
            final String _tmpTargetUsername;
            if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
              _tmpTargetUsername = null;
            } else {
              _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
            }
            _item.setTargetUsername(_tmpTargetUsername);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept with the callable for as long as the Flow is collected, then released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of up to 300 Blocks with mineId in the user column only; rows where it appears only
  // in target, which findListLiveData would include, are left out.
  @Override
  public LiveData<List<Block>> findListLiveDataOnlyMe(final String mineId) {
    final String _sql = "SELECT * FROM blocks WHERE user = ? LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // As in the other LiveData queries, only a change to blocks triggers a rerun; changes to other
    // tables do not.
    return __db.getInvalidationTracker().createLiveData(new String[] {"blocks"}, false, new Callable<List<Block>>() {
      @Override
      public List<Block> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "targetNickname");
          final int _cursorIndexOfTargetUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUsername");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final List<Block> _result = new ArrayList<Block>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Block _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Block(_tmpId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmpUser);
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
            final String _tmpTargetUsername;
            if (_cursor.isNull(_cursorIndexOfTargetUsername)) {
              _tmpTargetUsername = null;
            } else {
              _tmpTargetUsername = _cursor.getString(_cursorIndexOfTargetUsername);
            }
            _item.setTargetUsername(_tmpTargetUsername);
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-collection rule as the other observable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every column here is read and written as a plain string, so this DAO declares no type
  // converters and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
