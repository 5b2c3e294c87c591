/*
 * Plays the letter-tile game through Robolectric and holds static helpers that the other game
 * tests import. open starts MainActivity, runs its queued main-looper work and fires a toolbar
 * item by id, then builds the game from the intent that item started. wordShown finds the answer
 * by matching the shown meaning against the bundled words of the same length. tap clicks tiles by
 * letter, and help runs the help dialog. The tests read the masked word, the tiles, the slots and
 * the result views after each step, so they depend on these view ids and on the "Show answer"
 * text.
 */
package com.solletor.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.utils.DatabaseClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameScrabbleActivityTest {

    /** Opens a game from MainActivity's menu (its item id) as the user does. */
    static <T extends Activity> T open(int item, Class<T> game) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued on the main looper during setup before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity hands over the intent the toolbar item fired, and the game
        // activity is built from it.
        return Robolectric.buildActivity(game, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The bundled word of this length whose first meaning the game shows. */
    static String wordShown(Activity game, int length) {
        String meaning = ((TextView) game.findViewById(R.id.hindi_word)).getText().toString();
        // The stored meaning is compared with commas turned into slashes before the contains
        // check. If two words of that length match, the first in getAllWord order wins. If none
        // match, findFirst().get() throws NoSuchElementException.
        return DatabaseClient.getInstance(game).getAppDatabase().taskDao().getAllWord().stream()
                .filter(w -> w.getEngWord().length() == length && w.getHinWord().replace(",", "/").contains(meaning))
                .findFirst().get().getEngWord();
    }

    /** Clicks the view showing this text. */
    static void click(Activity game, String text) {
        ArrayList<View> views = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the text, get(0) throws IndexOutOfBoundsException. If several match,
        // the first one found in the view tree is clicked.
        views.get(0).performClick();
    }

    /** Need help, OK in its dialog; the ad stand-in answers no fill, whose error path gives the help. */
    static void help(Activity game) {
        game.findViewById(R.id.needHelp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        // Idling after OK lets callbacks posted by the dialog run before the caller asserts on the
        // masked word.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tiles that spell these letters, in order. */
    static void tap(GameScrabbleActivity game, String letters) {
        ViewGroup tiles = game.findViewById(R.id.randomWordLinearLayout);
        // Tiles are compared with upper-case letters. Each letter clicks the first tile whose text
        // matches it. A letter with no matching tile is skipped without failing.
        for (char c : letters.toUpperCase().toCharArray()) {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                TextView tile = (TextView) tiles.getChildAt(i);
                if (tile.getText().toString().equals("" + c)) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheShownWordFromTheMenu() {
        // 5 is the toolbar item id that opens this game.
        GameScrabbleActivity game = open(5, GameScrabbleActivity.class);
        String masked = text(game, R.id.secret_word);
        String word = wordShown(game, masked.length());
        // For "apple" the mask must read "a****": the first letter followed by one star per
        // remaining letter. There must also be one tile per letter.
        assertEquals(word.charAt(0) + "*".repeat(word.length() - 1), masked);
        assertEquals(word.length(), ((ViewGroup) game.findViewById(R.id.randomWordLinearLayout)).getChildCount());

        help(game);
        // One help reveals the second letter, so "apple" becomes "ap***". A second press of
        // needHelp only raises the "Please Wait" toast.
        assertEquals(word.substring(0, 2) + "*".repeat(word.length() - 2), text(game, R.id.secret_word));
        game.findViewById(R.id.needHelp).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());

        // Tapping every letter in order must hide the tile row. Checking the answer must then show
        // right_ans and colour every slot with R.color.right.
        tap(game, word);
        assertEquals(View.GONE, game.findViewById(R.id.randomWordLinearLayout).getVisibility());
        game.findViewById(R.id.checkAnsLinearLayout).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.right_ans).getVisibility());
        ViewGroup slots = game.findViewById(R.id.myLinearLayout);
        for (int i = 0; i < slots.getChildCount(); i++) {
            assertEquals(word.toUpperCase().charAt(i) + "", ((TextView) slots.getChildAt(i)).getText().toString());
            assertEquals(game.getColor(R.color.right), ((ColorDrawable) slots.getChildAt(i).getBackground()).getColor());
        }

        // Showing the answer after a right answer keeps right_ans visible and wrong_ans hidden.
        click(game, "Show answer");
        assertEquals(View.VISIBLE, game.findViewById(R.id.right_ans).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.wrong_ans).getVisibility());

        // The next word clears the result views. Showing the answer without trying must show
        // wrong_ans with the word in upper case.
        game.findViewById(R.id.nextWord).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.right_ans).getVisibility());
        String next = wordShown(game, text(game, R.id.secret_word).length());
        click(game, "Show answer");
        assertEquals(View.VISIBLE, game.findViewById(R.id.wrong_ans).getVisibility());
        assertEquals(next.toUpperCase(), text(game, R.id.correct_word));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void nineLetterSlotsAndTilesFitA1080PxWideScreen() {
        // 360dp at xxhdpi (3x) gives a 1080 px wide screen. The loop skips words until one with
        // nine letters appears, so the bundled words must include a nine-letter word or the loop
        // never ends.
        GameScrabbleActivity game = Robolectric.buildActivity(GameScrabbleActivity.class).setup().get();
        while (text(game, R.id.secret_word).length() != 9) game.findViewById(R.id.nextWord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[]{R.id.myLinearLayout, R.id.randomWordLinearLayout}) {
            ViewGroup views = game.findViewById(row);
            int[] at = new int[2];
            // Child 8 is the ninth slot or tile. Its left edge plus its width must fit within 1080
            // px.
            views.getChildAt(8).getLocationOnScreen(at);
            assertTrue(at[0] + views.getChildAt(8).getWidth() <= 1080);
        }
    }

    @Test
    public void undoTakesBackTheLastLetterForOneOfSixChancesThenStops() {
        GameScrabbleActivity game = Robolectric.buildActivity(GameScrabbleActivity.class).setup().get();
        String word = wordShown(game, text(game, R.id.secret_word).length());
        // The wrong answer is the word rotated left by one letter, for example "apple" gives
        // "pplea".
        String wrong = word.substring(1) + word.charAt(0);
        ViewGroup slots = game.findViewById(R.id.myLinearLayout);
        TextView last = (TextView) slots.getChildAt(word.length() - 1);
        tap(game, wrong);
        // Six undos each clear the last slot, drop the chances count by one starting from 6, and
        // bring the tile row back. The last letter is then tapped again to refill the slot.
        for (int chances = 5; chances >= 0; chances--) {
            game.findViewById(R.id.tvUndo).performClick();
            assertEquals("", last.getText().toString());
            assertEquals("" + chances, text(game, R.id.chancesCount));
            assertEquals(View.VISIBLE, game.findViewById(R.id.randomWordLinearLayout).getVisibility());
            tap(game, wrong.substring(word.length() - 1));
        }
        // With no chances left, undo must change nothing: the last slot keeps its letter and the
        // count stays at 0.
        game.findViewById(R.id.tvUndo).performClick();
        assertEquals(wrong.toUpperCase().substring(word.length() - 1), last.getText().toString());
        assertEquals("0", text(game, R.id.chancesCount));

        // Checking the rotated word must show wrong_ans with the real word in upper case and
        // colour the last slot with R.color.wrong.
        game.findViewById(R.id.checkAnsLinearLayout).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.wrong_ans).getVisibility());
        assertEquals(word.toUpperCase(), text(game, R.id.correct_word));
        assertEquals(game.getColor(R.color.wrong), ((ColorDrawable) last.getBackground()).getColor());
    }
}
