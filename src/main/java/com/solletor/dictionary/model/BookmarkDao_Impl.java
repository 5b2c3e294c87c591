/*
 * Implements BookmarkDao by running each method as one blocking unit of work on the RoomDatabase's
 * connection. The constructor builds two adapters once: one holds the insert SQL and one holds the
 * delete-by-ID SQL, and each binds a Bookmark's getters into its statement. The other methods
 * prepare their SQL inline, bind the single id argument and step the statement. For reads, they
 * map each row into a Bookmark, Dicword, Phrases or Quotes object, finding columns by name. Every
 * prepared statement is closed in a finally block, so a failed bind or read still releases it.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // The database whose connection every method borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Built once and reused by setBookmark. It writes all five Bookmark columns.
  private final EntityInsertAdapter<Bookmark> __insertAdapterOfBookmark;

  // Built once and reused by deleteBookMark. It binds only the ID, so the other fields of the
  // passed Bookmark have no effect.
  private final EntityDeleteOrUpdateAdapter<Bookmark> __deleteAdapterOfBookmark;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmark = new EntityInsertAdapter<Bookmark>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL so that SQLite assigns a new rowid. For example,
        // a fresh Bookmark with id 0 binds NULL and gets the next key. With id 7, the row is
        // written as 7, and OR ABORT fails the statement if row 7 already exists.
        return "INSERT OR ABORT INTO `bookmark` (`ID`,`dicWordId`,`phraseId`,`quoteId`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Bookmark entity) {
        // Bind positions follow the column list above: 1 is ID, 2 is dicWordId, 3 is phraseId, 4
        // is quoteId and 5 is date.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDicWordId());
        statement.bindLong(3, entity.getPhraseId());
        statement.bindLong(4, entity.getQuoteId());
        // A null date is stored as SQL NULL, not as text. The read paths turn NULL back into null.
        if (entity.getDateTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDateTime());
        }
      }
    };
    this.__deleteAdapterOfBookmark = new EntityDeleteOrUpdateAdapter<Bookmark>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `bookmark` WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Bookmark entity) {
        // The primary key alone picks the row. The Bookmark must carry the ID read back from the
        // table, not the 0 it had before insert.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void setBookmark(final Bookmark bookmark) {
    // The arguments mean a write (not read-only) inside a transaction. The block returns null
    // because the insert result is not passed back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfBookmark.insert(_connection, bookmark);
      return null;
    });
  }

  @Override
  public int deleteBookMark(final Bookmark bookmark) {
    // handle returns the number of rows the delete removed: 0 if the ID is absent, 1 if it exists.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __deleteAdapterOfBookmark.handle(_connection, bookmark);
    });
  }

  @Override
  public List<Bookmark> getBookMark() {
    // Read-only and outside a transaction. getAllBookMark runs the same query inside one, and both
    // return equal lists.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "Select * FROM bookmark ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once, before the loop. If the table lacks any of
        // these columns, the call throws instead of reading the wrong column.
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<Bookmark> _result = new ArrayList<Bookmark>();
        // Each step() moves to the next row and returns false after the last one. An empty table
        // gives an empty list, never null.
        while (_stmt.step()) {
          final Bookmark _item;
          final long _tmpDicWordId;
          _tmpDicWordId = _stmt.getLong(_columnIndexOfDicWordId);
          final long _tmpPhraseId;
          _tmpPhraseId = _stmt.getLong(_columnIndexOfPhraseId);
          final long _tmpQuoteId;
          _tmpQuoteId = _stmt.getLong(_columnIndexOfQuoteId);
          final String _tmpDateTime;
          // isNull is checked first so that a NULL date becomes null instead of being read as
          // text.
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _stmt.getText(_columnIndexOfDateTime);
          }
          // No constructor takes the ID, so the object is built from the other four values and the
          // ID is set afterwards.
          _item = new Bookmark(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Bookmark> getAllBookMark() {
    // Same mapping as getBookMark, but it runs in a read transaction.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM bookmark ORDER BY date DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfDicWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dicWordId");
        final int _columnIndexOfPhraseId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phraseId");
        final int _columnIndexOfQuoteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteId");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final List<Bookmark> _result = new ArrayList<Bookmark>();
        while (_stmt.step()) {
          final Bookmark _item;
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
          _item = new Bookmark(_tmpDicWordId,_tmpPhraseId,_tmpQuoteId,_tmpDateTime);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Dicword> getBookMarkByDicWordId(final long dicWordId) {
    // The WHERE on the bookmark side keeps only dicword rows that have a matching bookmark, and
    // returns one row per such bookmark. For example, a word bookmarked twice comes back as two
    // equal Dicword objects. If there is no match, the list is empty.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT dicword.* FROM dicword Left JOIN bookmark ON bookmark.dicWordId = dicword.ID WHERE bookmark.dicWordId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dicWordId);
        // Every dicword column copied into Dicword is located here. A missing column throws before
        // any row is read.
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfDescWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final int _columnIndexOfSynonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonyms");
        final int _columnIndexOfAntonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "antonyms");
        final int _columnIndexOfUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usage");
        final int _columnIndexOfDefinition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "definition");
        final List<Dicword> _result = new ArrayList<Dicword>();
        while (_stmt.step()) {
          final Dicword _item;
          // Dicword is built empty and filled through setters. Each text column maps NULL to null.
          _item = new Dicword();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpId);
          final String _tmpEngWord;
          if (_stmt.isNull(_columnIndexOfEngWord)) {
            _tmpEngWord = null;
          } else {
            _tmpEngWord = _stmt.getText(_columnIndexOfEngWord);
          }
          _item.setEngWord(_tmpEngWord);
          final String _tmpDescWord;
          if (_stmt.isNull(_columnIndexOfDescWord)) {
            _tmpDescWord = null;
          } else {
            _tmpDescWord = _stmt.getText(_columnIndexOfDescWord);
          }
          _item.setDescWord(_tmpDescWord);
          final String _tmpHinWord;
          if (_stmt.isNull(_columnIndexOfHinWord)) {
            _tmpHinWord = null;
          } else {
            _tmpHinWord = _stmt.getText(_columnIndexOfHinWord);
          }
          _item.setHinWord(_tmpHinWord);
          final String _tmpSynonyms;
          if (_stmt.isNull(_columnIndexOfSynonyms)) {
            _tmpSynonyms = null;
          } else {
            _tmpSynonyms = _stmt.getText(_columnIndexOfSynonyms);
          }
          _item.setSynonyms(_tmpSynonyms);
          final String _tmpAntonyms;
          if (_stmt.isNull(_columnIndexOfAntonyms)) {
            _tmpAntonyms = null;
          } else {
            _tmpAntonyms = _stmt.getText(_columnIndexOfAntonyms);
          }
          _item.setAntonyms(_tmpAntonyms);
          final String _tmpUsage;
          if (_stmt.isNull(_columnIndexOfUsage)) {
            _tmpUsage = null;
          } else {
            _tmpUsage = _stmt.getText(_columnIndexOfUsage);
          }
          _item.setUsage(_tmpUsage);
          final String _tmpDefinition;
          if (_stmt.isNull(_columnIndexOfDefinition)) {
            _tmpDefinition = null;
          } else {
            _tmpDefinition = _stmt.getText(_columnIndexOfDefinition);
          }
          _item.setDefinition(_tmpDefinition);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Phrases> getBookMarkByPhraseId(final long phraseId) {
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // Inner join: the phrase is returned once per bookmark that points at it, or the list is
      // empty when no bookmark has this phraseId.
      final String _sql = "SELECT phrases.* FROM phrases JOIN bookmark ON bookmark.phraseId = phrases.ID WHERE bookmark.phraseId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, phraseId);
        // Only ID, engWord and hinWord are read, so these three columns must exist in phrases.
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final List<Phrases> _result = new ArrayList<Phrases>();
        while (_stmt.step()) {
          final Phrases _item;
          _item = new Phrases();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpId);
          final String _tmpEngWord;
          if (_stmt.isNull(_columnIndexOfEngWord)) {
            _tmpEngWord = null;
          } else {
            _tmpEngWord = _stmt.getText(_columnIndexOfEngWord);
          }
          _item.setEngWord(_tmpEngWord);
          final String _tmpHinWord;
          if (_stmt.isNull(_columnIndexOfHinWord)) {
            _tmpHinWord = null;
          } else {
            _tmpHinWord = _stmt.getText(_columnIndexOfHinWord);
          }
          _item.setHinWord(_tmpHinWord);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Quotes> getBookMarkByQuoteId(final long quoteId) {
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // Inner join: the quote is returned once per bookmark that points at it, or the list is
      // empty when none does.
      final String _sql = "SELECT quotes.* FROM quotes JOIN bookmark ON bookmark.quoteId = quotes.ID WHERE bookmark.quoteId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quoteId);
        // Only ID, engQuote and hinQuote are read, so these three columns must exist in quotes.
        final int _columnIndexOfID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engQuote");
        final int _columnIndexOfHinQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinQuote");
        final List<Quotes> _result = new ArrayList<Quotes>();
        while (_stmt.step()) {
          final Quotes _item;
          _item = new Quotes();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfID);
          _item.setId(_tmpId);
          final String _tmpEngQuote;
          if (_stmt.isNull(_columnIndexOfEngQuote)) {
            _tmpEngQuote = null;
          } else {
            _tmpEngQuote = _stmt.getText(_columnIndexOfEngQuote);
          }
          _item.setEngQuote(_tmpEngQuote);
          final String _tmpHinQuote;
          if (_stmt.isNull(_columnIndexOfHinQuote)) {
            _tmpHinQuote = null;
          } else {
            _tmpHinQuote = _stmt.getText(_columnIndexOfHinQuote);
          }
          _item.setHinQuote(_tmpHinQuote);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteBookmarkById(final long ID) {
    // A write inside a transaction, like the other deletes.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bookmark WHERE ID = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ID);
        // A single step() runs the DELETE.
        _stmt.step();
        // The count is read on the same connection within the same transaction, right after the
        // DELETE. It is 1 when the ID existed and 0 when it did not.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteBookmarkByDicWordId(final long dicWordId) {
    // Removes every bookmark for this word, or none if no bookmark matches. No count is returned.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bookmark WHERE dicWordId = ?";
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

  @Override
  public void deleteBookmarkByPhraseId(final long phraseId) {
    // Removes every bookmark pointing at this phrase. No count is returned.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bookmark WHERE phraseId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, phraseId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteBookmarkByQuoteId(final long quoteId) {
    // Removes every bookmark pointing at this quote. No count is returned.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bookmark WHERE quoteId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quoteId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllBookMark() {
    // Empties the whole table with one statement inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM bookmark";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
