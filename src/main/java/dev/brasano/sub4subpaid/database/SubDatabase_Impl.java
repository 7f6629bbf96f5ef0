package dev.brasano.sub4subpaid.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DBUtil;
import unnamed.DatabaseConfiguration;
import unnamed.Intrinsics;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.RoomOpenHelper;
import unnamed.SearchDao;
import unnamed.SearchDaoImpl;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

/**
 * Concrete database with a single table, SearchHistory, and one lazily created DAO.
 */
public final class SubDatabase_Impl extends SubDatabase {
    /**
     * volatile so the unlocked null check in searchDao() sees a fully built instance from another
     * thread.
     */
    public volatile SearchDaoImpl searchDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker d() {
        // Only SearchHistory is tracked, and both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "SearchHistory");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1; the identity hash lets Room detect schema changes on open
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // unnamed.RoomOpenHelper.Delegate
            public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Names and types here must match the map built in g(), or validation on open
                // fails. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
                frameworkSQLiteDatabase.j("CREATE TABLE IF NOT EXISTS `SearchHistory` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `channelThumb` TEXT, `channelTitle` TEXT, `videoId` TEXT, `videoThumb` TEXT, `videoTitle` TEXT, `videoDesc` TEXT)");
                frameworkSQLiteDatabase.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, so
                // rerunning creation overwrites the hash. It must equal the first hash passed to
                // RoomOpenHelper.
                frameworkSQLiteDatabase.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c301edddf8c7507978fcd22b37d1221')");
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Drops the table with all its rows; no data is carried over.
                frameworkSQLiteDatabase.j("DROP TABLE IF EXISTS `SearchHistory`");
                RoomDatabase roomDatabase = SubDatabase_Impl.this;
                List list = roomDatabase.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.f.get(i).getClass();
                    }
                }
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                RoomDatabase roomDatabase = SubDatabase_Impl.this;
                List list = roomDatabase.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        roomDatabase.f.get(i).getClass();
                    }
                }
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Assigned first so anything reading mDatabase during the calls below gets this
                // connection.
                SubDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                SubDatabase_Impl.this.l(frameworkSQLiteDatabase);
                List list = SubDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        SubDatabase_Impl.this.f.get(i).a(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final void e() {
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                DBUtil.e(frameworkSQLiteDatabase);
            }

            @Override // unnamed.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Expected shape of the table. Any difference from the table on disk, such as a
                // renamed column or a changed type, fails the open with the Expected/Found text.
                HashMap hashMap = new HashMap(8);
                // Only searchId has a leading 1 and a trailing true, matching its PRIMARY KEY NOT
                // NULL declaration. The other seven are nullable TEXT.
                hashMap.put("searchId", new TableInfo.Column(1, 1, "searchId", "INTEGER", null, true));
                hashMap.put("channelId", new TableInfo.Column(0, 1, "channelId", "TEXT", null, false));
                hashMap.put("channelThumb", new TableInfo.Column(0, 1, "channelThumb", "TEXT", null, false));
                hashMap.put("channelTitle", new TableInfo.Column(0, 1, "channelTitle", "TEXT", null, false));
                hashMap.put("videoId", new TableInfo.Column(0, 1, "videoId", "TEXT", null, false));
                hashMap.put("videoThumb", new TableInfo.Column(0, 1, "videoThumb", "TEXT", null, false));
                hashMap.put("videoTitle", new TableInfo.Column(0, 1, "videoTitle", "TEXT", null, false));
                hashMap.put("videoDesc", new TableInfo.Column(0, 1, "videoDesc", "TEXT", null, false));
                // Both sets are empty because the table is created without foreign keys or
                // indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("SearchHistory", hashMap, hashSet, hashSet2);
                TableInfo existing = TableInfo.a(frameworkSQLiteDatabase, "SearchHistory");
                if (!tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult("SearchHistory(dev.brasano.sub4subpaid.database.SearchHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + existing, false);
                }
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "6c301edddf8c7507978fcd22b37d1221", "ab35d6fbd3033cc438aba0ffcebfaa07");
        Context context = databaseConfiguration.a;
        Intrinsics.f(context, "context");
        return databaseConfiguration.c.b(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.b, roomOpenHelper, false));
    }

    @Override // androidx.room.RoomDatabase
    public final List f(LinkedHashMap linkedHashMap) {
        // No migrations exist. A version bump needs one here, or upgrades have no path from
        // version 1.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<Object>> h() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        hashMap.put(SearchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // dev.brasano.sub4subpaid.database.SubDatabase
    public final SearchDao searchDao() {
        // Double-checked locking: no lock once created, and the second check stops racing threads
        // from building two instances.
        if (this.searchDao != null) {
            return this.searchDao;
        }
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new SearchDaoImpl(this);
            }
            return this.searchDao;
        }
    }
}
