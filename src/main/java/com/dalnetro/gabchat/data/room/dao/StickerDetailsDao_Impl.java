/*
 * Persists StickerDetails objects in SQLite through Room and reads one back by key. Writes go
 * through two adapters built once in the constructor: an insert-or-replace adapter that binds all
 * fourteen columns, and a delete adapter that binds only the key. Each public write wraps its
 * adapter call in its own transaction on the shared database. findSingle runs a pooled query, maps
 * the first matching row back into a StickerDetails field by field, and returns null when nothing
 * matches. The same TypeConverter instance turns the item list into one text column on write and
 * parses it back on read.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.ItemSticker;
import com.dalnetro.gabchat.data.model.StickerDetails;
import com.dalnetro.gabchat.data.room.TypeConverter;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the sticker_details table. Rows are keyed by _id. Column names follow the DAO
 * queries: id is stored as _id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerDetailsDao_Impl implements StickerDetailsDao {
  // Database that every statement, query and transaction in this DAO runs on; it is supplied by
  // the caller and shared with both adapters.
  private final RoomDatabase __db;

  // Compiled once per DAO; its bind fills the fourteen placeholders in the same order as the
  // column list in its query.
  private final EntityInsertionAdapter<StickerDetails> __insertionAdapterOfStickerDetails;

  // Turns the items list into the text stored in the items column and back; insert and findSingle
  // use this one instance for both directions.
  private final TypeConverter __typeConverter = new TypeConverter();

  private final EntityDeletionOrUpdateAdapter<StickerDetails> __deletionAdapterOfStickerDetails;

  public StickerDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerDetails = new EntityInsertionAdapter<StickerDetails>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a StickerDetails whose _id is already stored overwrites
        // that row instead of failing, so insert also serves as an update.
        return "INSERT OR REPLACE INTO `sticker_details` (`_id`,`uid`,`name`,`authorId`,`authorName`,`authorEmail`,`price`,`fakePrice`,`buyTime`,`recommend`,`description`,`preview`,`alreadyBought`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickerDetails value) {
        // Each nullable string is bound as SQL NULL rather than passed as null, since bindString
        // rejects null; the index is the 1-based position in the column list above.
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
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getAuthorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAuthorId());
        }
        if (value.getAuthorName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthorName());
        }
        if (value.getAuthorEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthorEmail());
        }
        // These fields are primitives, so there is no null branch; they are bound as 64-bit
        // integers and read back with getInt in findSingle.
        statement.bindLong(7, value.getPrice());
        statement.bindLong(8, value.getFakePrice());
        statement.bindLong(9, value.getBuyTime());
        // SQLite has no boolean type, so recommend is stored as 1 for true and 0 for false.
        final int _tmp = value.getRecommend() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (value.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDescription());
        }
        if (value.getPreview() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPreview());
        }
        final int _tmp_1 = value.getAlreadyBought() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        // The whole item list goes into one text column; a null result from the converter is
        // stored as NULL.
        final String _tmp_2 = __typeConverter.fromItemStickerList(value.getItems());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfStickerDetails = new EntityDeletionOrUpdateAdapter<StickerDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sticker_details` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickerDetails value) {
        // Only the key is bound, so a row is removed whenever its _id matches, whatever the other
        // fields of the passed object hold.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final StickerDetails... data) {
    // Throws if called inside a suspending Room transaction on this thread. The transaction makes
    // a multi-object insert all-or-nothing: if any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls every row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerDetails.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends StickerDetails> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerDetails.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StickerDetails... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per object; an object with no stored row removes nothing, and all
      // deletes commit or roll back together.
      __deletionAdapterOfStickerDetails.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StickerDetails findSingle(final String id) {
    // In SQL, _id = NULL never matches, so a null id always makes this method return null.
    final String _sql = "SELECT * FROM sticker_details WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before reading, so the column order of SELECT * does
      // not matter; a missing column throws here instead of yielding a partly filled object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorEmail");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfFakePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fakePrice");
      final int _cursorIndexOfBuyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buyTime");
      final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfAlreadyBought = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyBought");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final StickerDetails _result;
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id goes through the constructor and every other field through its setter.
        _result = new StickerDetails(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _result.setAuthorId(_tmpAuthorId);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _result.setAuthorName(_tmpAuthorName);
        final String _tmpAuthorEmail;
        if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
          _tmpAuthorEmail = null;
        } else {
          _tmpAuthorEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
        }
        _result.setAuthorEmail(_tmpAuthorEmail);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpFakePrice;
        _tmpFakePrice = _cursor.getInt(_cursorIndexOfFakePrice);
        _result.setFakePrice(_tmpFakePrice);
        final int _tmpBuyTime;
        _tmpBuyTime = _cursor.getInt(_cursorIndexOfBuyTime);
        _result.setBuyTime(_tmpBuyTime);
        final boolean _tmpRecommend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRecommend);
        // Any nonzero stored value reads back as true: 1 gives true, 0 gives false.
        _tmpRecommend = _tmp != 0;
        _result.setRecommend(_tmpRecommend);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        _result.setPreview(_tmpPreview);
        final boolean _tmpAlreadyBought;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyBought);
        _tmpAlreadyBought = _tmp_1 != 0;
        _result.setAlreadyBought(_tmpAlreadyBought);
        final List<ItemSticker> _tmpItems;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfItems);
        }
        // The raw text, or null when the column is NULL, goes to the converter, which rebuilds the
        // item list.
        _tmpItems = __typeConverter.fromString(_tmp_2);
        _result.setItems(_tmpItems);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the only converter this DAO uses is created in its own field, so none has to be
  // provided from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
