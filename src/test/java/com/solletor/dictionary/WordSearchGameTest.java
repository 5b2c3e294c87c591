/*
 * Tests WordSearchGame without Android. Grids of side 7 built from ten words must hold 49 capital
 * letters A to Z and contain each word, uppercased, along a row or a column. A word longer than
 * the side must be refused with IllegalArgumentException. Both tests time out after 60 seconds.
 */
package com.solletor.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solletor.dictionary.utils.WordSearchGame;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class WordSearchGameTest {

    /** Ten bundled words, 49 letters: they fill the 7×7 grid only where words cross on a shared letter. */
    @Test(timeout = 60000)
    public void everyWordLiesAlongARowOrColumnOfA7x7GridOfLettersAToZ() {
        List<String> words = Arrays.asList("water", "happy", "brave", "river", "child", "quick", "begin", "speak", "under", "tree");
        // Builds and checks 20 grids, and each one must pass on its own.
        for (int round = 0; round < 20; round++) {
            List<Character> grid = new WordSearchGame(7).generatePuzzle(words);
            assertEquals(49, grid.size());
            String rows = "", columns = "";
            for (int i = 0; i < 49; i++) {
                // Appends a bar after every seventh letter, so a word found in the string cannot
                // run across the end of a row or column.
                rows += grid.get(i) + (i % 7 == 6 ? "|" : "");
                // Reads the grid column by column: index i maps to cell (i % 7) * 7 + i / 7. For i
                // = 1 that is cell 7, row 1 of column 0, so column 0 is read top to bottom first.
                columns += grid.get(i % 7 * 7 + i / 7) + (i % 7 == 6 ? "|" : "");
            }
            assertTrue(rows, rows.matches("([A-Z]{7}\\|){7}"));
            for (String word : words) {
                // Words are checked only left to right or top to bottom, not reversed or diagonal.
                assertTrue(word, rows.contains(word.toUpperCase()) || columns.contains(word.toUpperCase()));
            }
        }
    }

    @Test(timeout = 60000)
    public void aWordLongerThanTheGridIsRefused() {
        // "understand" has 10 letters, more than the side of 7.
        assertThrows(IllegalArgumentException.class, () -> new WordSearchGame(7).generatePuzzle(Arrays.asList("understand")));
    }
}
