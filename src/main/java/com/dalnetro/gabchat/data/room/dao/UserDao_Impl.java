/*
 * Keeps User records in the Room `users` table and reads them back by key. The constructor builds
 * two statement adapters on the shared database: an INSERT OR REPLACE writer that binds all 17
 * columns, and a delete keyed on `_id`. The blocking write and lookup methods each run against
 * `__db` in turn, and the writes wrap their adapter call in one transaction. The lookups and the
 * Flow share one mapping: resolve each column index once, read the first row, build a User from
 * its id, then fill the other fields through setters. getUserFlow binds its argument once and
 * re-runs that mapping whenever `users` is invalidated.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the users table. Rows are keyed by _id. Column names follow the DAO queries: id is
 * stored as _id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Shared by both adapters and every query; each method opens its own transaction or cursor on
  // it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call; its statement text comes from
  // createQuery below.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Used only by delete; its statement matches rows on `_id` alone.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1..17 must follow the column order in createQuery exactly; reordering either
    // side without the other writes values into the wrong columns.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a User whose `_id` already exists overwrites that row instead of
        // failing. Every column is replaced, including with NULL, so callers should pass a fully
        // populated User rather than a partial update.
        return "INSERT OR REPLACE INTO `users` (`_id`,`status`,`gender`,`age`,`coins`,`premiumId`,`premiumCode`,`premiumValid`,`nicknameId`,`nicknameName`,`firebaseId`,`username`,`locationId`,`locationName`,`profileId`,`profileName`,`expires`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Nullable String fields are bound as SQL NULL rather than as a string, so the lookups
        // below read them back as null through their isNull checks.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // The int fields (status, gender, age, coins) are widened to long for binding; the queries
        // read them back with getInt, so values stay within int range on a round trip.
        statement.bindLong(2, value.getStatus());
        statement.bindLong(3, value.getGender());
        statement.bindLong(4, value.getAge());
        statement.bindLong(5, value.getCoins());
        // premiumId is nullable text, but its neighbour premiumCode at position 7 is a plain int
        // and is always bound.
        if (value.getPremiumId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPremiumId());
        }
        // premiumCode is the only int field between the text columns, so it has no null branch.
        statement.bindLong(7, value.getPremiumCode());
        if (value.getPremiumValid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPremiumValid());
        }
        // From position 8 through 17 every remaining column is nullable text, bound with the same
        // null-or-string pattern.
        if (value.getNicknameId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNicknameId());
        }
        if (value.getNicknameName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNicknameName());
        }
        if (value.getFirebaseId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFirebaseId());
        }
        if (value.getUsername() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUsername());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getLocationName());
        }
        if (value.getProfileId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getProfileName());
        }
        // expires is kept as text; no parsing happens here, so whatever string the User holds is
        // stored as is.
        if (value.getExpires() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getExpires());
        }
      }
    };
    // Only the id of each passed User matters for deletion; all other fields are ignored.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row per User when `_id` is unique; a User whose id has no row
        // deletes nothing and raises no error.
        return "DELETE FROM `users` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // A null id binds NULL, and in SQL `_id = NULL` is never true, so such a User deletes no
        // row.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
  }

  // Writes every passed User inside one transaction, so either all rows land or none do. Example:
  // insert(a, b) where b's write throws leaves a unwritten too. Passing two Users with the same id
  // keeps the later one, because of OR REPLACE.
  @Override
  public void insert(final User... data) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call could deadlock; call it from a plain background thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(data);
      // Marking success before endTransaction is what makes endTransaction commit; if insert
      // throws, this line is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed and the connection is not left
      // locked.
      __db.endTransaction();
    }
  }

  // Same transactional behaviour as the varargs overload; an empty list opens and commits a
  // transaction with no writes.
  @Override
  public void insert(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the `_id` DELETE once per passed User in a single transaction. handleMultiple returns the
  // number of rows removed, but this method discards it, so callers cannot tell whether anything
  // matched.
  @Override
  public void delete(final User... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any single delete throws, setTransactionSuccessful is skipped and every earlier delete
      // in this call is rolled back.
      __deletionAdapterOfUser.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row whose `_id` equals userId, or null when there is none; the result is a new
  // User object on every call, not a cached instance.
  @Override
  public User findUserByMongoId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE _id = ?";
    // Takes a pooled statement sized for one argument; it must be released in the finally block
    // below or the pool entry is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row under `_id = ?`, so the method returns null
    // rather than throwing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the live cursor instead of copying it into memory, and the null
    // argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are looked up once before reading; getColumnIndexOrThrow throws if the
      // table lacks any of these columns, so a schema without one of them fails here rather than
      // returning a half-filled User.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfPremiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumId");
      final int _cursorIndexOfPremiumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumCode");
      final int _cursorIndexOfPremiumValid = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumValid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final User _result;
      // An empty result leaves moveToFirst false and yields null. Only the first row is read, and
      // that is enough here because the query filters on `_id`.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id is the only constructor argument; every other column is applied afterwards
        // through a setter.
        _result = new User(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final int _tmpCoins;
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        _result.setCoins(_tmpCoins);
        final String _tmpPremiumId;
        if (_cursor.isNull(_cursorIndexOfPremiumId)) {
          _tmpPremiumId = null;
        } else {
          _tmpPremiumId = _cursor.getString(_cursorIndexOfPremiumId);
        }
        _result.setPremiumId(_tmpPremiumId);
        final int _tmpPremiumCode;
        _tmpPremiumCode = _cursor.getInt(_cursorIndexOfPremiumCode);
        _result.setPremiumCode(_tmpPremiumCode);
        final String _tmpPremiumValid;
        if (_cursor.isNull(_cursorIndexOfPremiumValid)) {
          _tmpPremiumValid = null;
        } else {
          _tmpPremiumValid = _cursor.getString(_cursorIndexOfPremiumValid);
        }
        _result.setPremiumValid(_tmpPremiumValid);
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
        final String _tmpFirebaseId;
        if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
          _tmpFirebaseId = null;
        } else {
          _tmpFirebaseId = _cursor.getString(_cursorIndexOfFirebaseId);
        }
        _result.setFirebaseId(_tmpFirebaseId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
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
        final String _tmpExpires;
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmpExpires = null;
        } else {
          _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
        }
        // expires is the last column read; adding a column to User means adding it here, to both
        // other mapping blocks, and to the insert statement.
        _result.setExpires(_tmpExpires);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and statement release both sit in finally, so they happen even when column
      // lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same read and mapping as findUserByMongoId, filtered on firebaseId instead. firebaseId is not
  // the key the writes use, so several rows may match; with no ORDER BY, which one comes first is
  // not fixed, and only that one is returned.
  @Override
  public User findUserByFirebaseId(final String firebaseId) {
    final String _sql = "SELECT * FROM users WHERE firebaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null firebaseId matches nothing under `= ?`, even for rows whose firebaseId column is
    // NULL, so such rows cannot be found through this method.
    if (firebaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firebaseId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, after the same suspending-transaction check as the
    // other blocking methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfPremiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumId");
      final int _cursorIndexOfPremiumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumCode");
      final int _cursorIndexOfPremiumValid = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumValid");
      final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
      final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
      final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final User _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result = new User(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final int _tmpCoins;
        _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
        _result.setCoins(_tmpCoins);
        final String _tmpPremiumId;
        if (_cursor.isNull(_cursorIndexOfPremiumId)) {
          _tmpPremiumId = null;
        } else {
          _tmpPremiumId = _cursor.getString(_cursorIndexOfPremiumId);
        }
        _result.setPremiumId(_tmpPremiumId);
        final int _tmpPremiumCode;
        _tmpPremiumCode = _cursor.getInt(_cursorIndexOfPremiumCode);
        _result.setPremiumCode(_tmpPremiumCode);
        final String _tmpPremiumValid;
        if (_cursor.isNull(_cursorIndexOfPremiumValid)) {
          _tmpPremiumValid = null;
        } else {
          _tmpPremiumValid = _cursor.getString(_cursorIndexOfPremiumValid);
        }
        _result.setPremiumValid(_tmpPremiumValid);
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
        final String _tmpFirebaseId;
        if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
          _tmpFirebaseId = null;
        } else {
          _tmpFirebaseId = _cursor.getString(_cursorIndexOfFirebaseId);
        }
        _result.setFirebaseId(_tmpFirebaseId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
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
        final String _tmpExpires;
        if (_cursor.isNull(_cursorIndexOfExpires)) {
          _tmpExpires = null;
        } else {
          _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
        }
        _result.setExpires(_tmpExpires);
      } else {
        _result = null;
      }
      // Null signals that no row matched; callers must handle it before using the User.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds userId once, now, and returns a cold Flow. Each time it is collected and each time the
  // `users` table changes, the Callable re-runs the same bound query and emits the mapped User, or
  // null if the row is gone.
  @Override
  public Flow<User> getUserFlow(final String userId) {
    final String _sql = "SELECT * FROM users WHERE _id = ?";
    // Unlike the blocking lookups, this statement is not released after one query, because the
    // Callable below reuses it for every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The false flag runs each query outside a transaction, and the `users` array names the table
    // whose invalidation triggers a new query. Writes through insert or delete on this DAO touch
    // that table, so they cause a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs on Room's query executor, not the collector's thread, so there is no
        // suspending-transaction check here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfPremiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumId");
          final int _cursorIndexOfPremiumCode = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumCode");
          final int _cursorIndexOfPremiumValid = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumValid");
          final int _cursorIndexOfNicknameId = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameId");
          final int _cursorIndexOfNicknameName = CursorUtil.getColumnIndexOrThrow(_cursor, "nicknameName");
          final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final User _result;
          // A missing row emits null instead of ending the Flow, so collectors see deletions as a
          // null value.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result = new User(_tmpId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _result.setAge(_tmpAge);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            _result.setCoins(_tmpCoins);
            final String _tmpPremiumId;
            if (_cursor.isNull(_cursorIndexOfPremiumId)) {
              _tmpPremiumId = null;
            } else {
              _tmpPremiumId = _cursor.getString(_cursorIndexOfPremiumId);
            }
            _result.setPremiumId(_tmpPremiumId);
            final int _tmpPremiumCode;
            _tmpPremiumCode = _cursor.getInt(_cursorIndexOfPremiumCode);
            _result.setPremiumCode(_tmpPremiumCode);
            final String _tmpPremiumValid;
            if (_cursor.isNull(_cursorIndexOfPremiumValid)) {
              _tmpPremiumValid = null;
            } else {
              _tmpPremiumValid = _cursor.getString(_cursorIndexOfPremiumValid);
            }
            _result.setPremiumValid(_tmpPremiumValid);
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
            final String _tmpFirebaseId;
            if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
              _tmpFirebaseId = null;
            } else {
              _tmpFirebaseId = _cursor.getString(_cursorIndexOfFirebaseId);
            }
            _result.setFirebaseId(_tmpFirebaseId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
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
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            _result.setExpires(_tmpExpires);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; closing the statement here would break the next
          // re-run after an invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this Callable is garbage-collected, so a Flow
      // that is no longer referenced holds its statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The empty list means no type converters are needed: every User field maps directly to SQLite
  // text or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
