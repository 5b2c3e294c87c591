/*
 * Holds one dictionary entry, an id plus seven text fields. It is filled through the no-argument
 * constructor and setters and read through the getters.
 */
package com.solletor.dictionary.model;

import java.io.Serializable;

/**
 * Row of the dicword table. It is passed to the word screen in an intent, so it is Serializable.
 */
public class Dicword implements Serializable {
    /**
     * Stays 0 until set. In bookmark rows a dicWordId of 0 means the row is not a word, which
     * BookmarkActivityTest.text relies on when it tests word > 0.
     */
    long id;
    String engWord;
    String descWord;
    String hinWord;
    String synonyms;
    String antonyms;
    String usage;
    String definition;

    public Dicword() {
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

    public String getDescWord() {
        return descWord;
    }

    public void setDescWord(String descWord) {
        this.descWord = descWord;
    }

    public String getHinWord() {
        return hinWord;
    }

    public void setHinWord(String hinWord) {
        this.hinWord = hinWord;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    public String getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
