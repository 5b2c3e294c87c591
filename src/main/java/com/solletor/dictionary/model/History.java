/*
 * Room entity for the history table, built the same way as Bookmark. It has an auto-assigned ID,
 * three reference IDs for a dicword, phrase or quote, and a date string in the date column.
 * HistoryDao looks rows up and deletes them by these reference columns.
 */
package com.solletor.dictionary.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "history")
public class History implements Serializable {
    /**
     * Left at 0 by both constructors, which Room treats as unset, so an insert assigns a new ID.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    long id;
    long dicWordId;
    long phraseId;
    long quoteId;

    /**
     * This is a text column. getAllHistory sorts it with ORDER BY date DESC, which compares
     * strings.
     */
    @ColumnInfo(name = "date")
    String dateTime;

    /**
     * Sets the three reference IDs to 0, the value a long field already defaults to. A History
     * built this way carries 0 in each until a setter runs.
     */
    public History() {
        this.dicWordId = 0;
        this.phraseId = 0;
        this.quoteId = 0;
    }

    public History(long dicWordId, long phraseId, long quoteId, String dateTime) {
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

    public void setPhraseId(long phraseId) {
        this.phraseId = phraseId;
    }

    public long getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

}
