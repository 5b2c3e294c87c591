package com.solletor.dictionary.model;

import java.io.Serializable;

/**
 * Row of the phrases table. MyDao_Impl builds it with the no-argument constructor and setters.
 */
public class Phrases implements Serializable {
    long id;
    String engWord;
    String hinWord;

    public Phrases() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
