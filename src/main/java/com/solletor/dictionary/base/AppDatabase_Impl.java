/*
 * Implements AppDatabase for Room. The open delegate creates, drops and validates the tables named
 * in TABLES, and the invalidation tracker watches all of them. Each DAO accessor makes its _Impl
 * once and caches it. Because TABLES drives all of this, a table or column added there is created,
 * dropped, tracked and checked together. Validation only needs each listed column to exist,
 * whatever its type, so the prepackaged file may carry more columns.
 */
package com.solletor.dictionary.base;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.solletor.dictionary.model.BookmarkDao;
import com.solletor.dictionary.model.BookmarkDao_Impl;
import com.solletor.dictionary.model.HistoryDao;
import com.solletor.dictionary.model.HistoryDao_Impl;
import com.solletor.dictionary.model.MyDao;
import com.solletor.dictionary.model.MyDao_Impl;
import com.solletor.dictionary.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Written by hand in the shape room-compiler gives, since the DAO _Impl classes are kept by hand.
 * The database ships prepackaged: its tables are checked by the columns the DAOs read, then Room
 * records the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Passed to RoomOpenDelegate as both the identity hash and the legacy hash, and written into
  // room_master_table when the tables are created.
  private static final String IDENTITY_HASH = "dic_new-v3";

  // Each row: a table, then the columns the DAO code reads and writes.
  private static final String[][] TABLES = {
      {"dicword", "ID", "engWord", "descWord", "hinWord", "synonyms", "antonyms", "usage", "definition"},
      {"phrases", "ID", "engWord", "hinWord"},
      {"quotes", "ID", "engQuote", "hinQuote"},
      {"conversation", "ID", "engSentence", "hinSentence"},
      {"test", "ID", "NAME"},
      {"bookmark", "ID", "dicWordId", "phraseId", "quoteId", "date"},
      {"history", "ID", "dicWordId", "phraseId", "quoteId", "date"}};

  // Volatile so that a DAO published under the lock in taskDao is seen fully by threads that read
  // it without the lock; the same holds for the two fields below.
  private volatile MyDao _myDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(Constants.DB_VERSION, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Example: the phrases row gives CREATE TABLE IF NOT EXISTS `phrases` (`ID` INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, `engWord` TEXT, `hinWord` TEXT). For bookmark,
        // dicWordId, phraseId and quoteId become INTEGER NOT NULL DEFAULT 0, while date stays
        // TEXT.
        for (String[] table : TABLES) {
          // Only bookmark and history hold ids; every other column is text.
          final String type = table[0].equals("bookmark") || table[0].equals("history")
              ? "INTEGER NOT NULL DEFAULT 0" : "TEXT";
          final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table[0]
              + "` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
          // Starts at 2 because index 1 is the ID column, already written as the primary key.
          for (int i = 2; i < table.length; i++) {
            _sql.append(", `").append(table[i]).append("` ").append(table[i].equals("date") ? "TEXT" : type);
          }
          SQLite.execSQL(connection, _sql.append(")").toString());
        }
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        for (String[] table : TABLES) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on the opened connection, so writes to the tracked
        // tables reach observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        for (String[] table : TABLES) {
          final TableInfo _existing = TableInfo.Companion.read(connection, table[0]);
          // Starts at 1, so ID is checked too, and the first missing column ends the check.
          // Example: a quotes table without hinQuote fails with "quotes lacks column hinQuote."
          // followed by the table as found.
          for (int i = 1; i < table.length; i++) {
            if (!_existing.columns.containsKey(table[i])) {
              return new RoomOpenDelegate.ValidationResult(false, table[0] + " lacks column " + table[i]
                  + ".\n Found:\n" + _existing);
            }
          }
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<>(0);
    // The tracker watches every table in TABLES, with no shadow tables or views.
    final String[] _tableNames = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      _tableNames[i] = TABLES[i][0];
    }
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public void clearAllTables() {
    // Only bookmark and history are emptied, and the dictionary tables keep their rows; false
    // tells performClear there are no foreign keys.
    super.performClear(false, "bookmark", "history");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public MyDao taskDao() {
    // Double-checked: the unlocked read serves the usual case, and the second check under the lock
    // ensures only one MyDao_Impl is made for this database.
    if (_myDao != null) {
      return _myDao;
    }
    synchronized (this) {
      if (_myDao == null) {
        _myDao = new MyDao_Impl(this);
      }
      return _myDao;
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    }
    synchronized (this) {
      if (_bookmarkDao == null) {
        _bookmarkDao = new BookmarkDao_Impl(this);
      }
      return _bookmarkDao;
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    }
    synchronized (this) {
      if (_historyDao == null) {
        _historyDao = new HistoryDao_Impl(this);
      }
      return _historyDao;
    }
  }
}
