package dev.brasano.sub4subpaid.database;

import androidx.room.RoomDatabase;

import unnamed.SearchDao;

/**
 * Abstract Room database; SubDatabase_Impl provides the concrete searchDao().
 */
public abstract class SubDatabase extends RoomDatabase {
    public abstract SearchDao searchDao();
}
