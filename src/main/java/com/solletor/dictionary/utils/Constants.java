/*
 * Shared constants: a 30-second interval in milliseconds, request codes, database file names and
 * version, section titles, intent extra keys, language codes, numbering markers and a table of
 * part-of-speech abbreviations.
 */
package com.solletor.dictionary.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {
    /**
     * 30 × 1000 gives 30 000 ms; the L suffix makes the result a long.
     */
    public static final long MIN_AD_REQUEST_INTERVAL = 30 * 1000L;
    public static final int REQUEST_PERMISSION = 11;
    public static String DB_NAME="dic_new.db";
    public static String OLD_DB_NAME="dic_new1.db";

    public static final int DB_VERSION = 3;
    public static String WORD = "Word";
    public static String PHRASE = "Phrase";
    public static String SENTENCE = "Sentence";
    public static String QUOTES = "Quotes";
    public static String GAMES = "Games";
    public static String BROWSE = "BRE";
    /**
     * Used with STR_DATA as the intent extra keys when opening ContentViewActivity.
     */
    public static String STR_TITLE="title";
    public static String STR_DATA="data";
    public static String HISTORY="HST";
    public static final int TTS_CHECK_CODE = 500;
    public static String LANG_ENG="eng";
    public static String LANG_HIN="hin";

    public static String SPLIT_REG="१.|२.|३.|४.";

    /**
     * The same four markers as literal strings, in order.
     */
    public static final List<String> WORD_NUMBER = Arrays.asList("१.", "२.", "३.", "४.");

    /**
     * Maps abbreviations to display names; keys are case-sensitive and several map to one name, so
     * "A" and "a" both give Adjective and "V", "VI" and "VT" all give Verb. A key missing from the
     * map makes HashMap.get return null.
     */
    public static Map<String, String> descWordMap = new HashMap<>();

    static {
        descWordMap.put("@", "@");
        descWordMap.put("A", "Adjective");
        descWordMap.put("Ad", "Adverb");
        descWordMap.put("Adv", "Adverb");
        descWordMap.put("Comp", "Conjunction");
        descWordMap.put("Conj", "Conjunction");
        descWordMap.put("Conj.", "Conjunction");
        descWordMap.put("Conj\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD", "Conjunction");
        descWordMap.put("Det", "Det");
        descWordMap.put("I", "Interjection");
        descWordMap.put("LWG", "Adjective/Noun");
        descWordMap.put("N", "Noun");
        descWordMap.put("N,AD", "Adjective");
        descWordMap.put("Part", "Adverb/Adjective");
        descWordMap.put("Prep", "Preposition");
        descWordMap.put("Pron", "Pronoun");
        descWordMap.put("TVI", "Verb");
        descWordMap.put("V", "Verb");
        descWordMap.put("VI", "Verb");
        descWordMap.put("VT", "Verb");
        descWordMap.put("VTI", "Verb");
        descWordMap.put("VVTa", "Verb");
        descWordMap.put("Vl", "Verb");
        descWordMap.put("a", "Adjective");
        descWordMap.put("n", "Noun");
    }
}
