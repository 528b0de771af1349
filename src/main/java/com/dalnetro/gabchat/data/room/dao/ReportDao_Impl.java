/*
 * Records Report rows holding a content id in the report table and reads one back by that id.
 * insert runs in its own transaction and get returns the first matching row, or null.
 */
package com.dalnetro.gabchat.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnetro.gabchat.data.model.Report;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ReportDao_Impl implements ReportDao {
  /**
   * Database used for the insert transaction and the lookup cursor.
   */
  private final RoomDatabase __db;

  /**
   * Single-column insert reused on every call to insert.
   */
  private final EntityInsertionAdapter<Report> __insertionAdapterOfReport;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReport = new EntityInsertionAdapter<Report>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes a repeated insert with a conflicting key keep the existing
        // row instead of throwing.
        return "INSERT OR IGNORE INTO `report` (`idContent`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Report value) {
        // A null content id is stored as SQL NULL.
        if (value.getIdContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdContent());
        }
      }
    };
  }

  @Override
  public void insert(final Report data) {
    __db.assertNotSuspendingTransaction();
    // Wraps the insert so it commits only when setTransactionSuccessful is reached; endTransaction
    // in finally rolls it back otherwise.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReport.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Report get(final String idContent) {
    // A null idContent binds NULL, and idContent = NULL never matches, so get then returns null.
    final String _sql = "SELECT * FROM report WHERE idContent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idContent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idContent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdContent = CursorUtil.getColumnIndexOrThrow(_cursor, "idContent");
      final Report _result;
      // Only the first matching row is turned into a Report.
      if (_cursor.moveToFirst()) {
        final String _tmpIdContent;
        if (_cursor.isNull(_cursorIndexOfIdContent)) {
          _tmpIdContent = null;
        } else {
          _tmpIdContent = _cursor.getString(_cursorIndexOfIdContent);
        }
        _result = new Report(_tmpIdContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The single text column needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
