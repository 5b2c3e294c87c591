/*
 * Reads dictionary content from a Room database: dicword, phrases, quotes, conversation and test
 * rows, each as a full list, as a single row by ID, or as a random pick filtered by word length.
 * Every method prepares one SQL statement through DBUtil.performBlocking. It looks up column
 * positions by name, then steps through the result rows and builds one model object per row. It
 * closes the statement in a finally block. The only shared state is the RoomDatabase given to the
 * constructor, and no method keeps results or statements between calls, so the methods can be
 * called in any order.
 */
package com.solletor.dictionary.model;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDao_Impl implements MyDao {
  // Database that every query borrows a connection from; it is set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  // Only stores the handle; nothing is opened or checked here, so a bad database shows up only at
  // the first query.
  public MyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Dicword> getAllWord() {
    // Selects every column of every dicword row with no ORDER BY, so the list order is whatever
    // SQLite returns; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM dicword";
    // The true argument marks the work read-only and the false one asks for no transaction; the
    // caller blocks until the lambda returns the finished list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before any stepping, and reused for every
        // row; if a name such as ID is missing from the result set this throws before any row is
        // read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfDescWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final int _columnIndexOfSynonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonyms");
        final int _columnIndexOfAntonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "antonyms");
        final int _columnIndexOfUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usage");
        final int _columnIndexOfDefinition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "definition");
        // A new ArrayList is made on each call, so the caller owns the returned list and can
        // change it without affecting later queries.
        final List<Dicword> _result = new ArrayList<Dicword>();
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final Dicword _item;
          _item = new Dicword();
          final long _tmpId;
          // ID is read as a primitive long with no null test, which matches setId(long).
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpEngWord;
          // Each text column is tested for SQL NULL first, so the field gets Java null instead of
          // being read as text; the same pattern repeats for every text column below.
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
        // The lambda's return value is what performBlocking passes back as this method's result.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a step
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Phrases> getAllPhrases() {
    // Only ID, engWord and hinWord are mapped, so any other column that * brings back from phrases
    // is ignored.
    final String _sql = "SELECT * FROM phrases";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final List<Phrases> _result = new ArrayList<Phrases>();
        while (_stmt.step()) {
          final Phrases _item;
          _item = new Phrases();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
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
  public List<Quotes> getAllQuotes() {
    // Same shape as getAllPhrases, but it maps engQuote and hinQuote into Quotes objects.
    final String _sql = "SELECT * FROM quotes";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engQuote");
        final int _columnIndexOfHinQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinQuote");
        final List<Quotes> _result = new ArrayList<Quotes>();
        while (_stmt.step()) {
          final Quotes _item;
          _item = new Quotes();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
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
  public List<DailyUseSentence> getAllConversation() {
    // Column positions are found before the loop as in the other list methods, even though ID is
    // read last here.
    final String _sql = "SELECT * FROM conversation";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngSentence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engSentence");
        final int _columnIndexOfHinSentence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinSentence");
        final List<DailyUseSentence> _result = new ArrayList<DailyUseSentence>();
        while (_stmt.step()) {
          final DailyUseSentence _item;
          // Unlike the other mappers, both text values are read before the object exists, because
          // DailyUseSentence is built through its two-argument constructor; the ID is set
          // afterwards with setId.
          final String _tmpEngSentence;
          if (_stmt.isNull(_columnIndexOfEngSentence)) {
            _tmpEngSentence = null;
          } else {
            _tmpEngSentence = _stmt.getText(_columnIndexOfEngSentence);
          }
          final String _tmpHinSentence;
          if (_stmt.isNull(_columnIndexOfHinSentence)) {
            _tmpHinSentence = null;
          } else {
            _tmpHinSentence = _stmt.getText(_columnIndexOfHinSentence);
          }
          _item = new DailyUseSentence(_tmpEngSentence,_tmpHinSentence);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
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
  public List<Test> getAllTest() {
    // The test table's text column is the upper-case NAME, and it is looked up by that exact
    // spelling.
    final String _sql = "SELECT * FROM test";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final List<Test> _result = new ArrayList<Test>();
        while (_stmt.step()) {
          final Test _item;
          _item = new Test();
          // Fields of Test are written directly instead of through setters, which works because
          // Test declares them package-private in this same package.
          _item.id = _stmt.getLong(_columnIndexOfId);
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Phrases getPhrasesById(final long phraseId) {
    // SQLite matches column names without regard to case, so Id in the WHERE clause refers to the
    // ID column; LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM phrases WHERE Id= ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind positions start at 1, so the single ? receives phraseId.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, phraseId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final Phrases _result;
        // A single step() replaces the loop: true means the row exists and is mapped, and false
        // leaves the result null, so asking for an ID of 42 with no such row returns null instead
        // of throwing.
        if (_stmt.step()) {
          _result = new Phrases();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpEngWord;
          if (_stmt.isNull(_columnIndexOfEngWord)) {
            _tmpEngWord = null;
          } else {
            _tmpEngWord = _stmt.getText(_columnIndexOfEngWord);
          }
          _result.setEngWord(_tmpEngWord);
          final String _tmpHinWord;
          if (_stmt.isNull(_columnIndexOfHinWord)) {
            _tmpHinWord = null;
          } else {
            _tmpHinWord = _stmt.getText(_columnIndexOfHinWord);
          }
          _result.setHinWord(_tmpHinWord);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Dicword getDicWordById(final long dicWordId) {
    // Same lookup as getPhrasesById, run against dicword and mapping all eight Dicword columns; it
    // returns null when dicWordId matches no row.
    final String _sql = "SELECT * FROM dicword WHERE Id= ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dicWordId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfDescWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final int _columnIndexOfSynonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonyms");
        final int _columnIndexOfAntonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "antonyms");
        final int _columnIndexOfUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usage");
        final int _columnIndexOfDefinition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "definition");
        // Declared final with no initializer; each branch of the if below assigns it exactly once.
        final Dicword _result;
        if (_stmt.step()) {
          _result = new Dicword();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpEngWord;
          if (_stmt.isNull(_columnIndexOfEngWord)) {
            _tmpEngWord = null;
          } else {
            _tmpEngWord = _stmt.getText(_columnIndexOfEngWord);
          }
          _result.setEngWord(_tmpEngWord);
          final String _tmpDescWord;
          if (_stmt.isNull(_columnIndexOfDescWord)) {
            _tmpDescWord = null;
          } else {
            _tmpDescWord = _stmt.getText(_columnIndexOfDescWord);
          }
          _result.setDescWord(_tmpDescWord);
          final String _tmpHinWord;
          if (_stmt.isNull(_columnIndexOfHinWord)) {
            _tmpHinWord = null;
          } else {
            _tmpHinWord = _stmt.getText(_columnIndexOfHinWord);
          }
          _result.setHinWord(_tmpHinWord);
          final String _tmpSynonyms;
          if (_stmt.isNull(_columnIndexOfSynonyms)) {
            _tmpSynonyms = null;
          } else {
            _tmpSynonyms = _stmt.getText(_columnIndexOfSynonyms);
          }
          _result.setSynonyms(_tmpSynonyms);
          final String _tmpAntonyms;
          if (_stmt.isNull(_columnIndexOfAntonyms)) {
            _tmpAntonyms = null;
          } else {
            _tmpAntonyms = _stmt.getText(_columnIndexOfAntonyms);
          }
          _result.setAntonyms(_tmpAntonyms);
          final String _tmpUsage;
          if (_stmt.isNull(_columnIndexOfUsage)) {
            _tmpUsage = null;
          } else {
            _tmpUsage = _stmt.getText(_columnIndexOfUsage);
          }
          _result.setUsage(_tmpUsage);
          final String _tmpDefinition;
          if (_stmt.isNull(_columnIndexOfDefinition)) {
            _tmpDefinition = null;
          } else {
            _tmpDefinition = _stmt.getText(_columnIndexOfDefinition);
          }
          _result.setDefinition(_tmpDefinition);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Quotes getQuoteById(final long quoteId) {
    // Same single-row lookup on quotes, so a quoteId that is absent yields null, which callers
    // must handle.
    final String _sql = "SELECT * FROM quotes WHERE Id= ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quoteId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engQuote");
        final int _columnIndexOfHinQuote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinQuote");
        final Quotes _result;
        // This branch maps the row only when the bound quoteId found one; otherwise the else
        // branch leaves the result null.
        if (_stmt.step()) {
          _result = new Quotes();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpEngQuote;
          if (_stmt.isNull(_columnIndexOfEngQuote)) {
            _tmpEngQuote = null;
          } else {
            _tmpEngQuote = _stmt.getText(_columnIndexOfEngQuote);
          }
          _result.setEngQuote(_tmpEngQuote);
          final String _tmpHinQuote;
          if (_stmt.isNull(_columnIndexOfHinQuote)) {
            _tmpHinQuote = null;
          } else {
            _tmpHinQuote = _stmt.getText(_columnIndexOfHinQuote);
          }
          _result.setHinQuote(_tmpHinQuote);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Dicword getDicWord() {
    // LENGTH(engWord) > 3 AND < 10 keeps words of 4 to 9 characters, so house (5) qualifies while
    // cat (3) and dictionaries (12) do not; rows with a NULL engWord drop out because LENGTH(NULL)
    // is NULL. ORDER BY RANDOM() shuffles the matches and LIMIT 1 keeps one of them, so repeated
    // calls can return different rows.
    final String _sql = "SELECT * FROM dicword WHERE LENGTH(engWord) > 3 AND LENGTH(engWord) < 10 ORDER BY RANDOM() LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up before step(), so a missing column throws even when no row would
        // pass the filter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfDescWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final int _columnIndexOfSynonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonyms");
        final int _columnIndexOfAntonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "antonyms");
        final int _columnIndexOfUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usage");
        final int _columnIndexOfDefinition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "definition");
        final Dicword _result;
        // If no row passes the length filter, step() returns false and the method returns null.
        if (_stmt.step()) {
          _result = new Dicword();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpEngWord;
          if (_stmt.isNull(_columnIndexOfEngWord)) {
            _tmpEngWord = null;
          } else {
            _tmpEngWord = _stmt.getText(_columnIndexOfEngWord);
          }
          _result.setEngWord(_tmpEngWord);
          final String _tmpDescWord;
          if (_stmt.isNull(_columnIndexOfDescWord)) {
            _tmpDescWord = null;
          } else {
            _tmpDescWord = _stmt.getText(_columnIndexOfDescWord);
          }
          _result.setDescWord(_tmpDescWord);
          final String _tmpHinWord;
          if (_stmt.isNull(_columnIndexOfHinWord)) {
            _tmpHinWord = null;
          } else {
            _tmpHinWord = _stmt.getText(_columnIndexOfHinWord);
          }
          _result.setHinWord(_tmpHinWord);
          final String _tmpSynonyms;
          if (_stmt.isNull(_columnIndexOfSynonyms)) {
            _tmpSynonyms = null;
          } else {
            _tmpSynonyms = _stmt.getText(_columnIndexOfSynonyms);
          }
          _result.setSynonyms(_tmpSynonyms);
          final String _tmpAntonyms;
          if (_stmt.isNull(_columnIndexOfAntonyms)) {
            _tmpAntonyms = null;
          } else {
            _tmpAntonyms = _stmt.getText(_columnIndexOfAntonyms);
          }
          _result.setAntonyms(_tmpAntonyms);
          final String _tmpUsage;
          if (_stmt.isNull(_columnIndexOfUsage)) {
            _tmpUsage = null;
          } else {
            _tmpUsage = _stmt.getText(_columnIndexOfUsage);
          }
          _result.setUsage(_tmpUsage);
          final String _tmpDefinition;
          if (_stmt.isNull(_columnIndexOfDefinition)) {
            _tmpDefinition = null;
          } else {
            _tmpDefinition = _stmt.getText(_columnIndexOfDefinition);
          }
          _result.setDefinition(_tmpDefinition);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Dicword> getDicWordList() {
    // Picks up to 6 random dicword rows whose engWord has 4 to 6 characters; with only 4 such rows
    // the list holds 4, and with none it is empty, not null. The random order is drawn fresh on
    // each call, so both the set and its order can change between calls.
    final String _sql = "SELECT * FROM dicword WHERE LENGTH(engWord) > 3 AND LENGTH(engWord) < 7 ORDER BY RANDOM() LIMIT 6";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ID");
        final int _columnIndexOfEngWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engWord");
        final int _columnIndexOfDescWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descWord");
        final int _columnIndexOfHinWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hinWord");
        final int _columnIndexOfSynonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synonyms");
        final int _columnIndexOfAntonyms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "antonyms");
        final int _columnIndexOfUsage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usage");
        final int _columnIndexOfDefinition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "definition");
        final List<Dicword> _result = new ArrayList<Dicword>();
        // Looping over every returned row, instead of the single step() used in getDicWord, is
        // what lets this method return several words.
        while (_stmt.step()) {
          final Dicword _item;
          _item = new Dicword();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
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

  // Returns an immutable empty list because these queries map columns only to long and String
  // values and need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
