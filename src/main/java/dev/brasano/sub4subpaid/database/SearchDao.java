/*
 * Declares the search-history operations that Room implements. getHistoryBefore pages backwards by
 * id: a first page passes an id above every row, and each next page passes the smallest id of the
 * previous page.
 */
package dev.brasano.sub4subpaid.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * The search history: pages of ten rows, newest first, older than a given id.
 */
@Dao
public interface SearchDao {
    /**
     * The strict < together with LIMIT 10 means a page of fewer than ten rows is the last.
     */
    @Query("SELECT * FROM SearchHistory WHERE searchId < :lastId ORDER BY searchId DESC LIMIT 10")
    List<SearchHistory> getHistoryBefore(int lastId);

    @Insert
    void insert(SearchHistory history);

    @Delete
    void delete(SearchHistory history);
}
