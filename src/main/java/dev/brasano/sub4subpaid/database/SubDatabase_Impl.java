/*
 * Builds, checks and clears the SQLite schema behind SubDatabase, and lazily supplies its one
 * SearchDao. createOpenHelper hands a RoomOpenHelper delegate to the configured open-helper
 * factory. When the file is new, the delegate creates the SearchHistory table and the master
 * table. On each open, it compares the table on disk with the expected column map, stores the
 * handle, starts invalidation tracking and runs the registered callbacks. clearAllTables deletes
 * every row and then compacts the file. The DAO is built once per database object under
 * double-checked locking.
 */
package dev.brasano.sub4subpaid.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SubDatabase_Impl extends SubDatabase {
    /**
     * Kept volatile so the unlocked null check in searchDao() never sees a half-built DAO.
     */
    public volatile SearchDaoImpl searchDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Passes no shadow tables and no views, so change notifications are tracked for the
        // SearchHistory table alone.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "SearchHistory");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the identity hash lets Room detect schema changes on open
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Names and types here must match the map built in onValidateSchema(), or validation on open
                // fails. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `channelThumb` TEXT, `channelTitle` TEXT, `videoId` TEXT, `videoThumb` TEXT, `videoTitle` TEXT, `videoDesc` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c301edddf8c7507978fcd22b37d1221')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                SubDatabase_Impl roomDatabase = SubDatabase_Impl.this;
                // The callback list can be null when none were registered, so each loop over it is
                // guarded.
                List list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                SubDatabase_Impl roomDatabase = SubDatabase_Impl.this;
                List list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before the tracker and callbacks run, because both act on
                // the open database.
                SubDatabase_Impl.this.mDatabase = db;
                SubDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = SubDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        SubDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // One entry per column of createAllTables(), eight in all.
                HashMap columns = new HashMap(8);
                // Here searchId is the only non-null column and sits at primary-key position 1.
                // Every other column uses 0, meaning it is not part of the key.
                columns.put("searchId", new TableInfo.Column("searchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channelThumb", new TableInfo.Column("channelThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("videoThumb", new TableInfo.Column("videoThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("videoDesc", new TableInfo.Column("videoDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo tableInfo = new TableInfo("SearchHistory", columns, foreignKeys, indices);
                // Reads the columns, foreign keys and indices that the on-disk table actually has.
                // These are compared with the expected TableInfo.
                TableInfo existing = TableInfo.read(db, "SearchHistory");
                if (!tableInfo.equals(existing)) {
                    // The message lists the expected and found schemas side by side. Room turns an
                    // invalid result into an exception when the database opens.
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(dev.brasano.sub4subpaid.database.SearchHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c301edddf8c7507978fcd22b37d1221", "ab35d6fbd3033cc438aba0ffcebfaa07");
        Context context = databaseConfiguration.context;
        // The database name from the configuration is passed through unchanged. A null name gives
        // an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a Room transaction, so a failure rolls back and leaves no partly
            // cleared table.
            super.beginTransaction();
            db.execSQL("DELETE FROM `SearchHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the deletion is committed before the write-ahead log is
            // folded into the main file. The cursor is closed at once because only the side effect
            // is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If an outer transaction is still open,
            // compaction is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO to an empty list because SearchDao needs no type converters.
        HashMap typeConverters = new HashMap();
        typeConverters.put(SearchDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override // dev.brasano.sub4subpaid.database.SubDatabase
    public final SearchDao searchDao() {
        // Fast path without the lock once the DAO exists.
        if (this.searchDao != null) {
            return this.searchDao;
        }
        synchronized (this) {
            // Checked again under the lock so concurrent first callers create only one
            // SearchDaoImpl.
            if (this.searchDao == null) {
                this.searchDao = new SearchDaoImpl(this);
            }
            return this.searchDao;
        }
    }
}
