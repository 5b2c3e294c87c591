/*
 * Plays the jumble game through Robolectric. The four views option1 to option4 each show an
 * arrangement of the answer's letters, and one of them is the answer. option returns the first
 * option whose text equals the word when right is true, or the first that differs when right is
 * false. rowColour reads the background of the option's parent row. The tests cover the hint
 * dialog's first and last letters, a wrong pick then a right pick, row colours, the next word, and
 * two hundred rounds of checks on the options.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.GameScrabbleActivityTest.help;
import static com.solletor.dictionary.GameScrabbleActivityTest.open;
import static com.solletor.dictionary.GameScrabbleActivityTest.text;
import static com.solletor.dictionary.GameScrabbleActivityTest.wordShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GameWordJumbleActivityTest {

    static TextView option(GameWordJumbleActivity game, String word, boolean right) {
        for (int i = 1; i <= 4; i++) {
            TextView option = game.findViewById(game.getResources().getIdentifier("option" + i, "id", game.getPackageName()));
            // Comparing equals(word) with right picks the answer or a decoy with one test. If
            // nothing matches, option returns null.
            if (option.getText().toString().equals(word) == right) return option;
        }
        return null;
    }

    static int rowColour(TextView option) {
        return ((ColorDrawable) ((View) option.getParent()).getBackground()).getColor();
    }

    @Test
    public void helpThenWrongThenRightOptionAndNextWord() {
        // 8 is the toolbar item id that opens this game.
        GameWordJumbleActivity game = open(8, GameWordJumbleActivity.class);
        // Every option is a rearrangement of the word, so option1's length is the word's length.
        String word = wordShown(game, text(game, R.id.option1).length());

        help(game);
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint dialog shows the word's first and last letters in upper case.
        assertEquals(word.substring(0, 1).toUpperCase(), ((TextView) hint.findViewById(R.id.start_with_char)).getText().toString());
        assertEquals(word.substring(word.length() - 1).toUpperCase(), ((TextView) hint.findViewById(R.id.end_with_char)).getText().toString());
        hint.findViewById(R.id.tvOk).performClick();
        game.findViewById(R.id.needHelp).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());

        option(game, word, false).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.wrong_ans).getVisibility());
        option(game, word, true).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.wrong_ans).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.right_ans).getVisibility());
        assertEquals(game.getColor(R.color.green), rowColour(option(game, word, true)));
        // After the right pick, choosing a wrong option must not bring wrong_ans back.
        option(game, word, false).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.wrong_ans).getVisibility());

        game.findViewById(R.id.nextWord).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.right_ans).getVisibility());
        // The next word hides right_ans and returns the rows to grey.
        assertEquals(game.getColor(R.color.grey), rowColour(game.findViewById(R.id.option1)));
    }

    @Test
    public void oneOptionHoldsTheWordThreeDistinctShufflesAndShowAnswerMarksIt() {
        GameWordJumbleActivity game = Robolectric.buildActivity(GameWordJumbleActivity.class).setup().get();
        // Each round draws a new word. Sorting the letters shows that each option is an anagram of
        // it; for example "tea" and "eat" both sort to "aet".
        for (int round = 0; round < 200; round++) {
            game.findViewById(R.id.nextWord).performClick();
            String word = wordShown(game, text(game, R.id.option1).length());
            char[] letters = word.toCharArray();
            Arrays.sort(letters);
            HashSet<String> options = new HashSet<>();
            for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
                char[] shuffled = text(game, id).toCharArray();
                Arrays.sort(shuffled);
                assertEquals(new String(letters), new String(shuffled));
                options.add(text(game, id));
            }
            // Four distinct texts means no two options repeat. So every word shown needs at least
            // four distinct arrangements of its letters.
            assertEquals(4, options.size());
            assertTrue(options.contains(word));
        }
        String word = wordShown(game, text(game, R.id.option1).length());
        option(game, word, false).performClick();
        GameScrabbleActivityTest.click(game, "Show answer");
        // After a wrong pick, Show answer must colour the answer's row green. Clicking that option
        // afterwards must not show right_ans.
        assertEquals(game.getColor(R.color.green), rowColour(option(game, word, true)));
        option(game, word, true).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.right_ans).getVisibility());
    }
}
