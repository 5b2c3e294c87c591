/*
 * A plain holder with no Room annotations. It puts an item's engWord and hinWord together with the
 * three reference IDs and a date string in one object. Nothing here is stored by Room, and every
 * field is filled through its setter.
 */
package com.solletor.dictionary.model;

public class CommonDTO {

    /**
     * The field is named Id with a capital I, while the accessors are getId and setId.
     */
    long Id;
    String engWord;
    String hinWord;
    /**
     * These match Bookmark's and History's reference IDs in name and type. Callers copy the values
     * in; the holder keeps no link to any row.
     */
    long dicWordId;
    long phraseId;
    long quoteId;
    String dateTime;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getEngWord() {
        return engWord;
    }

    public void setEngWord(String engWord) {
        this.engWord = engWord;
    }

    public String getHinWord() {
        return hinWord;
    }

    public void setHinWord(String hinWord) {
        this.hinWord = hinWord;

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
