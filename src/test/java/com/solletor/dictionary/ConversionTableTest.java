package com.solletor.dictionary;

import static org.junit.Assert.assertEquals;

import com.solletor.dictionary.utils.ConversionTable;

import org.junit.Test;

/** utils.ConversionTable: Devanagari written in Latin letters for the sentence search. */
public class ConversionTableTest {

    private final ConversionTable table = new ConversionTable();

    @Test
    public void lettersAndVowelSigns() {
        assertEquals("aap kaise hain?", table.transform("आप कैसे हैं?"));
        assertEquals("main theek hoon, dhanyavaad.", table.transform("मैं ठीक हूँ, धन्यवाद।"));
        // nukta letters, written with the nukta sign or precomposed
        assertEquals("tez", table.transform("तेज\u093C"));
        assertEquals("tez", table.transform("ते\u095B"));
        assertEquals("Hi 5", table.transform("Hi 5"));
    }

    @Test
    public void inherentVowel() {
        // kept between consonants and in a one-letter word, dropped before a sign, a virama or at a word's end
        assertEquals("namaste", table.transform("नमस्ते"));
        assertEquals("na", table.transform("न"));
        assertEquals("kamal", table.transform("कमल"));
    }
}
