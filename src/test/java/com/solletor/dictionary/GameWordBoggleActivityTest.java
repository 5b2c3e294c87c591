/*
 * Plays the word-search game through Robolectric on a 49-cell letter grid held in a RecyclerView.
 * Positions run 0 to 48 row by row, seven to a row. words waits until the word list and the last
 * grid cell are laid out, then reads the listed words. find locates each word along a row or down
 * a column, and trace sends down, move and up touch events at the cell centres. The tests check
 * cell colours, the list entry turning into the word's first Hindi meaning, the completion dialog,
 * replay, new game, and the SELECTED tag on a scrolled list.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.GameScrabbleActivityTest.open;
import static com.solletor.dictionary.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.utils.DatabaseClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameWordBoggleActivityTest {

    static View cell(GameWordBoggleActivity game, int position) {
        RecyclerView grid = game.findViewById(R.id.char_grid_recycler_view);
        return grid.getLayoutManager().findViewByPosition(position);
    }

    static int colour(View cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    /** The words below the grid, in lower case, once the grid and the list are shown. */
    static List<String> words(GameWordBoggleActivity game) throws InterruptedException {
        GridView list = game.findViewById(R.id.wordList);
        // findViewByPosition returns null for a position that is not laid out, so waiting for cell
        // 48 waits for the whole grid.
        waitFor(() -> list.getChildCount() > 0 && cell(game, 48) != null);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The words are lower-cased so the first test can compare them with getEngWord, and
            // find compares letters ignoring case.
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString().toLowerCase());
        }
        return words;
    }

    /** The cells holding the word along a row or down a column. */
    static int[] find(GameWordBoggleActivity game, String word) {
        // Tries every start cell with step 1 (right along a row) and step 7 (down a column).
        // Diagonal and reversed words are never found.
        for (int start = 0; start < 49; start++) {
            for (int step : new int[]{1, 7}) {
                int[] cells = new int[word.length()];
                for (int i = 0; i < word.length(); i++) {
                    cells[i] = start + i * step;
                    // A row word must stay on its start row. From start 5, a three-letter word
                    // would use cells 5, 6 and 7, but 7/7 is 1 while 5/7 is 0, so it is rejected.
                    // Any cell past 48 would run off the bottom of the grid.
                    if (cells[i] > 48 || (step == 1 && cells[i] / 7 != start / 7)
                            || !((TextView) cell(game, cells[i])).getText().toString().equalsIgnoreCase("" + word.charAt(i))) {
                        cells = null;
                        break;
                    }
                }
                // Returns the first placement in start order, trying a row before a column.
                if (cells != null) return cells;
            }
        }
        // Returns null when the word is not on the grid. trace then throws NullPointerException,
        // and assertNotNull fails.
        return null;
    }

    static void touch(GameWordBoggleActivity game, int action, int position) {
        View cell = cell(game, position);
        // downTime and eventTime are 0. The coordinates are the cell's centre, taken from getLeft,
        // getRight, getTop and getBottom, which are measured within the RecyclerView.
        game.findViewById(R.id.char_grid_recycler_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f, 0));
    }

    /** Traces the cells with a finger: down on the first, over the rest, up on the last. */
    static void trace(GameWordBoggleActivity game, int... cells) {
        touch(game, MotionEvent.ACTION_DOWN, cells[0]);
        for (int i = 1; i < cells.length; i++) touch(game, MotionEvent.ACTION_MOVE, cells[i]);
        // The up event repeats the last cell, so the gesture ends where the trace ended.
        touch(game, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    static TextView listed(GameWordBoggleActivity game, int index) {
        // index counts the list's child views, not adapter positions, which is why the scrolled
        // test subtracts getFirstVisiblePosition.
        return ((GridView) game.findViewById(R.id.wordList)).getChildAt(index).findViewById(R.id.text);
    }

    @Test
    public void findingEveryWordShowsItsMeaningThenCongratulatesAndReplays() throws InterruptedException {
        // 6 is the toolbar item id that opens this game.
        GameWordBoggleActivity game = open(6, GameWordBoggleActivity.class);
        List<String> words = words(game);
        int white = game.getColor(R.color.white);
        // The test expects cells 0 and 1 not to spell a listed word, so both stay white after the
        // trace.
        trace(game, 0, 1);
        assertEquals(white, colour(cell(game, 0)));
        assertEquals(white, colour(cell(game, 1)));

        for (int w = 0; w < words.size(); w++) {
            // No dialog may appear until the last word is found.
            assertNull(ShadowDialog.getLatestDialog());
            int[] cells = find(game, words.get(w));
            trace(game, cells);
            int found = colour(cell(game, cells[0]));
            assertNotEquals(white, found);
            // Every cell of a found word takes the same colour, and that colour is not white.
            for (int c : cells) assertEquals(found, colour(cell(game, c)));
            String word = words.get(w);
            String meaning = listed(game, w).getText().toString();
            // The list entry now shows the meaning. It must be the text between "१." and the first
            // comma of that word's stored Hindi.
            assertTrue(DatabaseClient.getInstance(game).getAppDatabase().taskDao().getAllWord().stream()
                    .anyMatch(d -> d.getEngWord().equals(word) && d.getHinWord().startsWith("१." + meaning + ",")));
            // Tracing an already found word again must leave its colour unchanged.
            trace(game, cells);
            assertEquals(found, colour(cell(game, cells[0])));
        }
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());

        done.findViewById(R.id.tvReplay).performClick();
        assertTrue(!done.isShowing());
        // Replay shows the upper-case words again, keeps the same list, and places each word on
        // the grid again.
        waitFor(() -> listed(game, 0).getText().toString().equals(words.get(0).toUpperCase()));
        assertEquals(words, words(game));
        for (String word : words) assertNotNull(find(game, word));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void aWordFoundWhileTheShortWordListIsScrolledMarksItsOwnCell() throws InterruptedException {
        GameWordBoggleActivity game = Robolectric.buildActivity(GameWordBoggleActivity.class).setup().get();
        GridView list = game.findViewById(R.id.wordList);
        words(game);
        // wordList is read straight from the activity field.
        int last = game.wordList.size() - 1;
        list.setSelection(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        trace(game, find(game, game.wordList.get(last)));
        // The SELECTED tag must land on the entry's own visible child, found by subtracting the
        // first visible position from its adapter position.
        assertEquals("SELECTED", listed(game, last - list.getFirstVisiblePosition()).getTag());
    }

    @Test
    public void aFoundWordFlipsAndNewGameLoadsWordsAgain() throws InterruptedException {
        GameWordBoggleActivity game = Robolectric.buildActivity(GameWordBoggleActivity.class).setup().get();
        List<String> words = words(game);
        trace(game, find(game, words.get(0)));
        String meaning = listed(game, 0).getText().toString();
        // Clicking a found entry switches it to the word in upper case, and a second click
        // switches it back to the meaning.
        listed(game, 0).performClick();
        assertEquals(words.get(0).toUpperCase(), listed(game, 0).getText().toString());
        listed(game, 0).performClick();
        assertEquals(meaning, listed(game, 0).getText().toString());

        // New game must install a new adapter. waitFor compares by identity, then the test checks
        // that every listed word is placed on the grid again.
        Object adapter = ((GridView) game.findViewById(R.id.wordList)).getAdapter();
        ((Toolbar) game.findViewById(R.id.my_toolbar)).getMenu().performIdentifierAction(R.id.newGame, 0);
        waitFor(() -> ((GridView) game.findViewById(R.id.wordList)).getAdapter() != adapter);
        for (String word : words(game)) assertNotNull(find(game, word));
    }
}
