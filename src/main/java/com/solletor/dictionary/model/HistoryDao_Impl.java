/*
 * Stores and reads rows of the history table for the Room database handed to the constructor,
 * mapping each row to a History with a dicWordId, phraseId, quoteId, nullable date text and an ID.
 * The constructor builds four statement adapters once; the insert, delete and update methods pass
 * an entity to one of them, while the query and bulk-delete methods prepare their own SQL. Every
 * method hands a lambda to DBUtil.performBlocking, which runs it on a connection from __db and
 * blocks the caller until it finishes; its flags choose read-only access and whether the work runs
 * in a transaction. Statements prepared here are closed in finally blocks so a failed bind or step
 * does not leave them open.
 */
package com.solletor.dictionary.model;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HistoryDao_Impl implements HistoryDao {
  /**
   * Database every method runs against; the adapters below hold only SQL and binding logic and
   * receive a connection on each call.
   */
  private final RoomDatabase __db;

  /**
   * Used by setHistory: INSERT OR REPLACE, so a row that clashes on a unique key such as an
   * existing ID is removed and the new values are written in its place.
   */
  private final EntityInsertAdapter<History> __insertAdapterOfHistory;

  /**
   * Used by insert: INSERT OR ABORT, so a clash stops the statement with an exception instead of
   * overwriting the existing row.
   */
  private final EntityInsertAdapter<History> __insertAdapterOfHistory_1;

  /**
   * Deletes by ID only; the other fields of the passed entity play no part.
   */
  private final EntityDeleteOrUpdateAdapter<History> __deleteAdapterOfHistory;

  /**
   * Rewrites every column of the row whose ID matches the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<History> __updateAdapterOfHistory;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHistory = new EntityInsertAdapter<History>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a History whose id is still 0 leaves
        // the ID to the table, while any other id targets that exact row; for example, id 7
        // replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `history` (`ID`,`dicWordId`,`phraseId`,`quoteId`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final History entity) {
        // Binding order follows the column list: 1 ID, 2 dicWordId, 3 phraseId, 4 quoteId, 5 date.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDicWordId());
        statement.bindLong(3, entity.getPhraseId());
        statement.bindLong(4, entity.getQuoteId());
        // A null date is bound as SQL NULL rather than as text; a non-null date is stored as a
        // string.
        if (entity.getDateTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDateTime());
        }
      }
    };
    this.__insertAdapterOfHistory_1 = new EntityInsertAdapter<History>() {
      @Override
      protected String createQuery() {
        // Same column list and id-0 handling as the replacing insert; only the conflict rule
        // differs.
        return "INSERT OR ABORT INTO `history` (`ID`,`dicWordId`,`phraseId`,`quoteId`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final History entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDicWordId());
        statement.bindLong(3, entity.getPhraseId());
        statement.bindLong(4, entity.getQuoteId());
        if (entity.getDateTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDateTime());
        }
      }
    };
    this.__deleteAdapterOfHistory = new EntityDeleteOrUpdateAdapter<History>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `history` WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final History entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfHistory = new EntityDeleteOrUpdateAdapter<History>() {
      @Override
      protected String createQuery() {
        // ID is set to the value it already has, because the same entity id fills parameter 1 and
        // the WHERE parameter 6.
        return "UPDATE OR ABORT `history` SET `ID` = ?,`dicWordId` = ?,`phraseId` = ?,`quoteId` = ?,`date` = ? WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final History entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDicWordId());
        statement.bindLong(3, entity.getPhraseId());
        statement.bindLong(4, entity.getQuoteId());
        if (entity.getDateTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDateTime());
        }
        // Parameter 6 selects the row, so an entity whose id matches no stored row updates nothing
        // and raises no error.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  /**
   * Writes inside a transaction; the ID given to the row is not returned, unlike insert.
   */
  @Override
  public void setHistory(final History history) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfHistory.insert(_connection, history);
      return null;
    });
  }

  /**
   * Returns the row ID the database assigns to the new row; a clash on a unique key throws instead
   * of returning.
   */
  @Override
  public long insert(final History history) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfHistory_1.insertAndReturnId(_connection, history);
    });
  }

  /**
   * Completes without error when no row has the entity's ID.
   */
  @Override
  public void deleteHistory(final History history) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfHistory.handle(_connection, history);
      return null;
    });
  }

  /**
   * Returns the number of rows changed: 1 when a row with the entity's ID exists, 0 when none
   * does.
   */
  @Override
  public int updateHistory(final History history) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _total = 0;
      // handle returns the affected row count for this one entity, which becomes the method's
      // result.
      _total +=__updateAdapterOfHistory.handle(_connection, history);
      return _total;
    });
  }

  @Override
  public List<History> getAllHistory() {
    // Read-only but run in a transaction, unlike the filtered queries below, which pass false for
    // the transaction flag.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // date is text, so DESC compares strings: rows sort chronologically only if the stored
      // format sorts that way, and rows with a NULL date come last.
      final String _sql = "SELECT * FROM history ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop; a missing column throws
        // rather than letting a wrong field be read.
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<History> _result = new ArrayList<History>();
        // step advances one row per call and returns false after the last, so an empty table
        // yields an empty list, never null.
        while (_stmt.step()) {
          final long _tmpDicWordId;
          _tmpDicWordId = _stmt.getLong(_columnIndexOfDicWordId);
          final long _tmpPhraseId;
          _tmpPhraseId = _stmt.getLong(_columnIndexOfPhraseId);
          final long _tmpQuoteId;
          _tmpQuoteId = _stmt.getLong(_columnIndexOfQuoteId);
          final String _tmpDateTime;
          // isNull is checked first so a NULL date stays null in the entity instead of being read
          // as text.
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          // The constructor takes no id, so it is set afterwards from the ID column.
          final History _item = new History(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpID;
          _tmpID = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpID);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same row mapping and date order as getAllHistory, restricted to one dicWordId.
   */
  @Override
  public List<History> getHistoryByDicWordId(final Long dicWordId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * from history WHERE dicWordId = ? ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // A null argument binds NULL, and dicWordId = NULL is never true in SQL, so null yields an
        // empty list, not the rows whose dicWordId is NULL.
        if (dicWordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, dicWordId);
        }
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<History> _result = new ArrayList<History>();
        while (_stmt.step()) {
          final long _tmpDicWordId;
          _tmpDicWordId = _stmt.getLong(_columnIndexOfDicWordId);
          final long _tmpPhraseId;
          _tmpPhraseId = _stmt.getLong(_columnIndexOfPhraseId);
          final long _tmpQuoteId;
          _tmpQuoteId = _stmt.getLong(_columnIndexOfQuoteId);
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          final History _item = new History(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpID;
          _tmpID = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpID);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Filters on phraseId with the same row mapping and date order; the primitive parameter cannot
   * be null.
   */
  @Override
  public List<History> getHistoryByPhraseId(final long phraseId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * from history WHERE phraseId = ? ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, phraseId);
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<History> _result = new ArrayList<History>();
        while (_stmt.step()) {
          final long _tmpDicWordId;
          _tmpDicWordId = _stmt.getLong(_columnIndexOfDicWordId);
          final long _tmpPhraseId;
          _tmpPhraseId = _stmt.getLong(_columnIndexOfPhraseId);
          final long _tmpQuoteId;
          _tmpQuoteId = _stmt.getLong(_columnIndexOfQuoteId);
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          final History _item = new History(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpID;
          _tmpID = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpID);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Filters on quoteId with the same row mapping and date order as the other lookups.
   */
  @Override
  public List<History> getHistoryByQuoteId(final long quoteId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * from history WHERE quoteId = ? ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quoteId);
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<History> _result = new ArrayList<History>();
        while (_stmt.step()) {
          final long _tmpDicWordId;
          _tmpDicWordId = _stmt.getLong(_columnIndexOfDicWordId);
          final long _tmpPhraseId;
          _tmpPhraseId = _stmt.getLong(_columnIndexOfPhraseId);
          final long _tmpQuoteId;
          _tmpQuoteId = _stmt.getLong(_columnIndexOfQuoteId);
          final String _tmpDateTime;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          final History _item = new History(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpID;
          _tmpID = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpID);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns how many rows the DELETE removed, 0 when no row has that ID.
   */
  @Override
  public int deleteHistoryById(final long ID) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM history WHERE ID = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ID);
        _stmt.step();
        // Reads the change count of the statement just stepped on this same connection, so it must
        // run here, before the block returns.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes every history row for the word; how many were removed is not reported.
   */
  @Override
  public void deleteHistoryByDicWordId(final long dicWordId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM history WHERE dicWordId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dicWordId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * No WHERE clause, so every row is removed while the table itself remains.
   */
  @Override
  public void deleteAllHistory() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM history";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Empty because every column maps to a long or a String that the statements bind directly, so no
   * type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
