/*
 * Room data access for the history table. It has two insert forms, a delete and an update by
 * entity, and a delete by ID. It also gives a newest-first listing by date text, plus lookups and
 * deletes by referenced item.
 */
package com.solletor.dictionary.model;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface HistoryDao {


    /**
     * REPLACE overwrites the row when the ID already exists instead of failing. An ID of 0 inserts
     * a new row.
     */
    @Insert(onConflict = REPLACE)
    void setHistory(History history);

    /**
     * Returns the new row's ID. With no conflict strategy set, an existing ID aborts the insert.
     */
    @Insert
    long insert(History history);

    @Delete
    void deleteHistory(History history);

    @Query("DELETE FROM history WHERE ID = :id")
    int deleteHistoryById(long id);

    /**
     * Matches on the primary key and returns the number of rows updated: 0 when the ID is absent.
     */
    @Update
    int updateHistory(History history);

    @Query("Select * FROM history ORDER BY date DESC")
    List<History> getAllHistory();

    /**
     * Takes a boxed Long. A null argument binds NULL, and dicWordId = NULL matches no row, so the
     * list comes back empty.
     */
    @Query("SELECT * FROM history WHERE dicWordId = :dicWordId")
    List<History> getHistoryByDicWordId(Long dicWordId);

    @Query("SELECT * FROM history WHERE phraseId = :phraseId")
    List<History> getHistoryByPhraseId(long phraseId);

    @Query("SELECT * FROM history WHERE quoteId = :quoteId")
    List<History> getHistoryByQuoteId(long quoteId);

    /**
     * Removes every history row for this word. No count is returned.
     */
    @Query("DELETE FROM history WHERE dicWordId = :dicWordId")
    void deleteHistoryByDicWordId(long dicWordId);

    @Query("DELETE FROM history")
    void deleteAllHistory();

}
