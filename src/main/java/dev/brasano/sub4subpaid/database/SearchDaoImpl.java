/*
 * Implements SearchDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * deletion adapter, each of which supplies its SQL and binds a SearchHistory's fields. insert and
 * delete each run one adapter call inside their own transaction. getHistoryBefore runs the paging
 * query directly and maps each cursor row back onto the same fields, using the entity's column
 * names, so description goes to channelThumb and campaignType to videoDesc in both directions.
 */
package dev.brasano.sub4subpaid.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SearchDao on Room, in the form Room's processor gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDaoImpl implements SearchDao {
    // Shared with both adapters, which prepare their statements against this database.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

    private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, the default for a new entity, into NULL so that
                // SQLite assigns the next rowid. A non-zero id is inserted as given, and OR ABORT
                // makes a duplicate id fail with a constraint exception.
                return "INSERT OR ABORT INTO `SearchHistory` (`searchId`,`channelId`,`channelThumb`,`channelTitle`,`videoId`,`videoThumb`,`videoTitle`,`videoDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                // Parameter order must match the column list: 1 searchId, 2 channelId, 3
                // channelThumb from description, 4 channelTitle from channelName, 5 videoId from
                // sourceId, 6 videoThumb from thumb, 7 videoTitle from title, 8 videoDesc from
                // campaignType.
                stmt.bindLong(1, value.id);
                // Every string field is bound as SQL NULL when it is null, because bindString does
                // not accept null.
                if (value.channelId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.channelId);
                }
                if (value.description == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.description);
                }
                if (value.channelName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.channelName);
                }
                if (value.sourceId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.sourceId);
                }
                if (value.thumb == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.thumb);
                }
                if (value.title == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.title);
                }
                if (value.campaignType == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.campaignType);
                }
            }
        };
        this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on searchId alone, so only the id of the passed object matters,
                // and an id with no row deletes nothing.
                return "DELETE FROM `SearchHistory` WHERE `searchId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insert(final SearchHistory history) {
        // Throws when called inside a coroutine-based transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached; an exception from
        // the insert skips that call, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final SearchHistory history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's id into the DELETE and runs it.
            __deletionAdapterOfSearchHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SearchHistory> getHistoryBefore(final int lastId) {
        final String _sql = "SELECT * FROM SearchHistory WHERE searchId < ? ORDER BY searchId DESC LIMIT 10";
        // Takes a pooled query with one bind slot; the release in the finally block returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // For example, lastId Integer.MAX_VALUE returns the ten newest rows, and passing the
        // smallest searchId of that page returns the next ten.
        _statement.bindLong(1, lastId);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal, and the false argument means the
        // cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, and a missing column throws IllegalArgumentException,
            // so a renamed column fails here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "channelThumb");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumb");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
            final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDesc");
            // Sized to the row count, which the LIMIT caps at ten; no rows gives an empty list,
            // never null.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item = new SearchHistory();
                // NULL text columns come back as null strings; searchId, the primary key, always
                // has a value.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
                _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
                _item.thumb = _cursor.getString(_cursorIndexOfThumb);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.campaignType = _cursor.getString(_cursorIndexOfCampaignType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement
            // released on every path.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column holds a plain int or string.
        return Collections.emptyList();
    }
}
