/*
 * Room entity for the bookmark table. Each row holds an ID, three reference IDs and a date string.
 * The reference IDs point at a dicword, phrase or quote, and BookmarkDao joins on them and deletes
 * by them.
 */
package com.solletor.dictionary.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "bookmark")
public class Bookmark implements Serializable {
    /**
     * Both constructors leave this at 0. On insert, the DAO binds 0 as NULL so that SQLite picks
     * the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    long id;
    /**
     * No ColumnInfo, so the column takes the field name. BookmarkAndDicword and the dicword join
     * both match it against dicword.ID.
     */
    long dicWordId;
    long phraseId;
    long quoteId;

    /**
     * This is a text column. ORDER BY date DESC compares strings, so the stored format decides the
     * order.
     */
    @ColumnInfo(name = "date")
    String dateTime;

    public Bookmark() {

    }

    public Bookmark(long dicWordId, long phraseId, long quoteId, String dateTime) {
        this.dicWordId = dicWordId;
        this.phraseId = phraseId;
        this.quoteId = quoteId;
        this.dateTime = dateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDicWordId() {
        return dicWordId;
    }

    public void setDicWordId(long dicWordId) {
        this.dicWordId = dicWordId;
    }

    public long getPhraseId() {
        return phraseId;
    }

    public long getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    public void setPhraseId(long phraseId) {
        this.phraseId = phraseId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
