/*
 * Declares the Room database that stores SearchHistory rows at schema version 1 and exposes
 * SearchDao.
 */
package dev.brasano.sub4subpaid.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class SubDatabase extends RoomDatabase {
    public abstract SearchDao searchDao();
}
