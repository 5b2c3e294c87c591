package com.solletor.dictionary.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes Devanagari text in Latin letters as Hindi is typed, e.g. "आप कैसे हैं?" gives
 * "aap kaise hain?". Any character not in the tables passes through unchanged.
 */
public class ConversionTable {
    // Pairs of letter and Latin text. The nukta letters come both as consonant plus nukta and
    // precomposed (\u0958 to \u095F, \u0929, \u0931, \u0934).
    private static final String CONSONANTS = "क k ख kh ग g घ gh ङ n च ch छ chh ज j झ jh ञ n ट t ठ th ड d ढ dh ण n "
            + "त t थ th द d ध dh न n प p फ ph ब b भ bh म m य y र r ल l ळ l व v श sh ष sh स s ह h "
            + "क़ q ख़ kh ग़ gh ज़ z ड़ r ढ़ rh फ़ f य़ y "
            + "\u0958 q \u0959 kh \u095A gh \u095B z \u095C r \u095D rh \u095E f \u095F y \u0929 n \u0931 r \u0934 l";
    // Independent vowels, vowel signs, anusvara, chandrabindu, visarga, virama and nukta ("-" is
    // nothing) and the danda.
    private static final String SIGNS = "अ a आ aa इ i ई ee उ u ऊ oo ऋ ri ए e ऐ ai ओ o औ au ऑ o "
            + "ा aa ि i ी ee ु u ू oo ृ ri े e ै ai ो o ौ au ॉ o ं n ँ n ः h ् - ़ - । .";

    private final Map<String, String> consonants = new HashMap<>();
    private final Map<String, String> signs = new HashMap<>();

    public ConversionTable() {
        String[] c = CONSONANTS.split(" ");
        for (int i = 0; i < c.length; i += 2) {
            consonants.put(c[i], c[i + 1]);
        }
        String[] s = SIGNS.split(" ");
        for (int i = 0; i < s.length; i += 2) {
            signs.put(s[i], s[i + 1].equals("-") ? "" : s[i + 1]);
        }
    }

    /**
     * A consonant carries "a" unless a vowel sign (\u093E to \u094C) or the virama (\u094D)
     * follows, or it ends a word of more than one letter (Devanagari letters and signs are \u0900
     * to \u0963).
     */
    public String transform(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char prev = i > 0 ? text.charAt(i - 1) : ' ';
            String ch = text.substring(i, i + 1);
            // A consonant followed by a nukta is looked up as one pair
            if (i + 1 < text.length() && text.charAt(i + 1) == '\u093C' && consonants.containsKey(ch + '\u093C')) {
                ch = ch + '\u093C';
                i++;
            }
            if (consonants.containsKey(ch)) {
                builder.append(consonants.get(ch));
                char next = i + 1 < text.length() ? text.charAt(i + 1) : ' ';
                boolean wordEnd = (next < '\u0900' || next > '\u0963') && prev >= '\u0900' && prev <= '\u0963';
                if (!wordEnd && (next < '\u093E' || next > '\u094D')) {
                    builder.append('a');
                }
            } else {
                builder.append(signs.containsKey(ch) ? signs.get(ch) : ch);
            }
        }
        return builder.toString();
    }
}
