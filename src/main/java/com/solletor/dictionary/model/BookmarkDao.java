/*
 * Room data access for the bookmark table. It inserts bookmarks and deletes them by row, by
 * referenced item or all at once. It lists bookmarks newest-first by the date text and fetches the
 * phrase, dicword or quote that a bookmark points to.
 */
package com.solletor.dictionary.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BookmarkDao {

    /**
     * The insert aborts if the ID already exists. A bookmark with ID 0 gets a fresh ID.
     */
    @Insert
    void setBookmark(Bookmark bookmark);

    /**
     * Matches on the primary key only and returns the number of rows removed.
     */
    @Delete
    int deleteBookMark(Bookmark bookmark);

    /**
     * Returns the number of rows removed: 1 when a bookmark has this ID, 0 when none does.
     */
    @Query("DELETE FROM bookmark WHERE ID = :id")
    int deleteBookmarkById(long id);

    @Query("DELETE FROM bookmark WHERE dicWordId = :dicWordId")
    void deleteBookmarkByDicWordId(long dicWordId);

    @Query("DELETE FROM bookmark WHERE phraseId = :phraseId")
    void deleteBookmarkByPhraseId(long phraseId);

    @Query("DELETE FROM bookmark WHERE quoteId = :quoteId")
    void deleteBookmarkByQuoteId(long quoteId);

    /**
     * Runs the same query as getAllBookMark.
     */
    @Query("Select * FROM bookmark ORDER BY date DESC")
    List<Bookmark> getBookMark();

    @Query("SELECT * FROM bookmark ORDER BY date DESC")
    List<Bookmark> getAllBookMark();

    @Query("DELETE FROM bookmark")
    void deleteAllBookMark();

    @Query("SELECT phrases.* FROM phrases JOIN bookmark ON bookmark.phraseId = phrases.ID WHERE bookmark.phraseId = :phraseId")
    List<Phrases> getBookMarkByPhraseId(long phraseId);

    /**
     * The WHERE on bookmark.dicWordId drops dicwords that have no bookmark. A word bookmarked
     * twice is returned twice.
     */
    @Query("SELECT dicword.* FROM dicword Left JOIN bookmark ON bookmark.dicWordId = dicword.ID WHERE bookmark.dicWordId = :dicWordId")
    List<Dicword> getBookMarkByDicWordId(long dicWordId);

    @Query("SELECT quotes.* FROM quotes JOIN bookmark ON bookmark.quoteId = quotes.ID WHERE bookmark.quoteId = :quoteId")
    List<Quotes> getBookMarkByQuoteId(long quoteId);
}
