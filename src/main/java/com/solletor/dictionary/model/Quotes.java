/*
 * Holds one quote row, a long ID with engQuote and hinQuote strings; the DAO fills it through the
 * no-argument constructor and the setters.
 */
package com.solletor.dictionary.model;

import java.io.Serializable;

public class Quotes implements Serializable {

    long id;

    String engQuote;

    String hinQuote;

    public Quotes() {
    }

    /**
     * Fills all three fields in one call, as an alternative to the empty constructor followed by
     * setters.
     */
    public Quotes(long id, String engQuote, String hinQuote) {
        this.id = id;
        this.engQuote = engQuote;
        this.hinQuote = hinQuote;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

   public String getEngQuote() {
        return engQuote;
    }

    public void setEngQuote(String engQuote) {
        this.engQuote = engQuote;
    }

    public String getHinQuote() {
        return hinQuote;
    }

    public void setHinQuote(String hinQuote) {
        this.hinQuote = hinQuote;
    }
}
