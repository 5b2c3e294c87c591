/*
 * Builds one Room AppDatabase per process and hands it out. Only the Context passed on the first
 * getInstance call is kept; later Contexts are ignored. The database opens through
 * AssetSQLiteOpenHelperFactory and allows queries on the main thread. The constructor opens a
 * writable database at once to print its name, path and version, so the first getInstance call
 * does disk work on the calling thread.
 */
package com.solletor.dictionary.utils;

import android.content.Context;

import androidx.room.Room;

import com.solletor.dictionary.base.AppDatabase;
import com.fstyle.library.helper.AssetSQLiteOpenHelperFactory;

public class DatabaseClient {

    private Context mCtx;
    private static DatabaseClient mInstance;

    //our app database object
    private AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;

        //creating the app database with Room database builder
        //AppDatabase is my database class name
        appDatabase = Room.databaseBuilder(mCtx, AppDatabase.class, Constants.DB_NAME)
                .openHelperFactory(new AssetSQLiteOpenHelperFactory()).allowMainThreadQueries().build();

        System.out.println("+33+DB Name :=" + appDatabase.getOpenHelper().getDatabaseName());


        System.out.println("*222*DB Name :=" + appDatabase.getOpenHelper().getWritableDatabase().getPath());

        System.out.println("+***+DB Name :=" + appDatabase.getOpenHelper().getWritableDatabase().getVersion());
        System.out.println("--DB Name :=" + appDatabase.getOpenHelper().getDatabaseName());
    }

    /**
     * Synchronized so two threads making the first call cannot both build a database.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
