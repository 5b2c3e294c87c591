/*
 * Plays the letter-guessing game through Robolectric, reusing the Scrabble test's helpers to open
 * it, find the answer and run help. cells reads the answer slots, writing "_" for an empty one.
 * key finds a keyboard key by the resource name char_ plus a lower-case letter. One test spends
 * all six chances on letters not in the word, then shows the answer and moves on. The other
 * presses the word's own letters to win and then checks that help changes nothing.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.GameScrabbleActivityTest.help;
import static com.solletor.dictionary.GameScrabbleActivityTest.open;
import static com.solletor.dictionary.GameScrabbleActivityTest.text;
import static com.solletor.dictionary.GameScrabbleActivityTest.wordShown;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameWordGuessActivityTest {

    static String cells(GameWordGuessActivity game) {
        ViewGroup cells = game.findViewById(R.id.myLinearLayout);
        String shown = "";
        for (int i = 0; i < cells.getChildCount(); i++) {
            String letter = ((TextView) cells.getChildAt(i)).getText().toString();
            // For "CAT" with only C filled, this reads "C__".
            shown += letter.isEmpty() ? "_" : letter;
        }
        return shown;
    }

    static TextView key(GameWordGuessActivity game, char letter) {
        // The id is looked up by name at run time, so each key needs an id named char_ followed by
        // its lower-case letter.
        return game.findViewById(game.getResources().getIdentifier("char_" + letter, "id", game.getPackageName()));
    }

    @Test
    public void helpThenSixWrongKeysLoseThenShowAnswerAndNextWord() {
        // 7 is the toolbar item id that opens this game.
        GameWordGuessActivity game = open(7, GameWordGuessActivity.class);
        String word = wordShown(game, ((ViewGroup) game.findViewById(R.id.myLinearLayout)).getChildCount());
        String upper = word.toUpperCase();
        // The regex "." turns every letter into "_", so "CAT" must show as "___".
        assertEquals(upper.replaceAll(".", "_"), cells(game));

        help(game);
        // Help must reveal every slot holding the first letter. For "APPLE", the class [^A] blanks
        // the rest, giving "A____".
        assertEquals(upper.replaceAll("[^" + upper.charAt(0) + "]", "_"), cells(game));
        game.findViewById(R.id.needHelp).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());

        int chances = 6;
        // Walks the alphabet from 'a', skipping the word's own letters, until six wrong keys have
        // used up the chances.
        for (char letter = 'a'; chances > 0; letter++) {
            if (word.indexOf(letter) < 0) {
                key(game, letter).performClick();
                // The second press of the same key must cost nothing, since the count drops by
                // only one for each letter.
                key(game, letter).performClick();
                assertEquals(game.getColor(R.color.red), ((ColorDrawable) key(game, letter).getBackground()).getColor());
                assertEquals("" + --chances, text(game, R.id.chancesCount));
            }
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.wrong_ans).getVisibility());
        // A loss must hide the keyboard and show wrong_ans.
        assertEquals(View.GONE, game.findViewById(R.id.layout_keyboard).getVisibility());

        // Show answer fills every slot while keeping wrong_ans shown and right_ans hidden.
        GameScrabbleActivityTest.click(game, "Show answer");
        assertEquals(upper, cells(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.wrong_ans).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.right_ans).getVisibility());

        // The next word resets the chances to 6, shows the keyboard again and hides wrong_ans.
        game.findViewById(R.id.nextWord).performClick();
        assertEquals("6", text(game, R.id.chancesCount));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_keyboard).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.wrong_ans).getVisibility());
    }

    @Test
    public void theWordsKeysWinAndHelpThenHasNothingToFill() {
        GameWordGuessActivity game = Robolectric.buildActivity(GameWordGuessActivity.class).setup().get();
        String word = wordShown(game, ((ViewGroup) game.findViewById(R.id.myLinearLayout)).getChildCount());
        // A repeated letter is pressed again and must stay green without costing a chance.
        for (char letter : word.toCharArray()) {
            key(game, letter).performClick();
            assertEquals(game.getColor(R.color.green), ((ColorDrawable) key(game, letter).getBackground()).getColor());
        }
        assertEquals(word.toUpperCase(), cells(game));
        assertEquals("6", text(game, R.id.chancesCount));
        assertEquals(View.VISIBLE, game.findViewById(R.id.right_ans).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.layout_keyboard).getVisibility());

        // After a win, help must leave the filled slots as they are.
        help(game);
        assertEquals(word.toUpperCase(), cells(game));
    }
}
