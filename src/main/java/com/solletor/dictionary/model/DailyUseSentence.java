/*
 * Room entity for daily_use_sentence. Each row holds an engSentence and a hinSentence under an
 * auto-assigned ID. The two-argument constructor leaves id at 0, so inserting it gets a new key.
 * The empty constructor plus setters lets every field be filled one at a time.
 */
package com.solletor.dictionary.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "daily_use_sentence")
public class DailyUseSentence implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    long id;
    /**
     * Column names are set explicitly here, so renaming the Java field does not rename the column
     * while these annotations stay.
     */
    @ColumnInfo(name = "engSentence")
    String engSentence;
    @ColumnInfo(name = "hinSentence")
    String hinSentence;

    public DailyUseSentence() {
    }

    public DailyUseSentence(String engSentence, String hinSentence) {
        this.engSentence = engSentence;
        this.hinSentence = hinSentence;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEngSentence() {
        return engSentence;
    }

    public void setEngSentence(String engSentence) {
        this.engSentence = engSentence;
    }

    public String getHinSentence() {
        return hinSentence;
    }

    public void setHinSentence(String hinSentence) {
        this.hinSentence = hinSentence;
    }

}
