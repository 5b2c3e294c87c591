/*
 * Holds SQL for the history and bookmark tables and their indexes. Each table links dicWordId to
 * dicword(ID) and fills date with the current timestamp by default. copyDataHistory needs both
 * history and new_history to exist. The static appDatabase field is set when the class loads, so
 * the first use of DatabaseUtils builds the database through DatabaseClient.
 */
package com.solletor.dictionary.utils;

import com.solletor.dictionary.base.AppController;
import com.solletor.dictionary.base.AppDatabase;

public final class DatabaseUtils {
    public static String createTableNewHistory="CREATE TABLE IF NOT EXISTS new_history ( ID INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT, dicWordId INTEGER NOT NULL, date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, FOREIGN KEY ( dicWordId ) REFERENCES dicword ( ID ));";

    public static String dropTableNewHistory="DROP TABLE new_history;";

    public static String createIndexHistory="CREATE UNIQUE INDEX IF NOT EXISTS idx_history ON history (ID, dicWordId);";

    public static String copyDataHistory="INSERT INTO new_history (  ID,  dicWordId,  date)   SELECT ID,  dicWordId,  date   FROM history;";

    public static String createTable="CREATE TABLE IF NOT EXISTS bookmark (    ID  INTEGER NOT NULL                      PRIMARY KEY AUTOINCREMENT,    dicWordId INTEGER NOT NULL, date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP,    FOREIGN KEY ( dicWordId ) REFERENCES dicword ( ID ));";

    public static String createTableHistory="CREATE TABLE IF NOT EXISTS history ( ID INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT, dicWordId INTEGER NOT NULL, date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, FOREIGN KEY ( dicWordId ) REFERENCES dicword ( ID ));";

    /**
     * Unique on dicWordId alone, so each word can appear in bookmark at most once.
     */
    public static String createIndex="CREATE UNIQUE INDEX IF NOT EXISTS idx_bookmark ON bookmark (dicWordId);";

    /**
     * Needs AppController's application context to be ready before this class is first used.
     */
    public static AppDatabase appDatabase = DatabaseClient.getInstance(AppController.getAppContext()).getAppDatabase();

}
