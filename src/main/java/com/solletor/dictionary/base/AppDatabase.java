/*
 * Declares the Room database with bookmark and history as entities at version
 * Constants.DB_VERSION, with no schema export. It has one accessor per DAO, and AppDatabase_Impl
 * supplies them.
 */
package com.solletor.dictionary.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solletor.dictionary.model.Bookmark;
import com.solletor.dictionary.model.BookmarkDao;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.model.HistoryDao;
import com.solletor.dictionary.model.MyDao;
import com.solletor.dictionary.utils.Constants;

/**
 * The bundled dictionary database. Room builds AppDatabase_Impl by name.
 */
@Database(entities = {Bookmark.class, History.class}, version = Constants.DB_VERSION, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // The DAO used to read words, phrases and quotes.
    public abstract MyDao taskDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract HistoryDao historyDao();
}
