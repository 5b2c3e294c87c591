/*
 * Drives the bookmarks screen end to end under Robolectric. setUp clears bookmarks and history,
 * then from MainActivity opens and bookmarks the first two words and the first phrase and quote
 * through each screen's toolbar toggle. It records each entry's kind by its English text, opens
 * the screen through menu item screen, and reads its rows into all. The tests check the list
 * against the bookmark DAO's order and each row's target screen, every combination of kind
 * filters, both name sorts, and single and full deletion.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.WordScreenTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.model.MyDao;
import com.solletor.dictionary.utils.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Bookmarks screen; HistoryActivityTest runs the same tests on History. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookmarkActivityTest {
    /**
     * Id 3 is Bookmarks in MainActivity's TITLES, which starts SCREENS[1].
     */
    int screen = 3; // MainActivity's menu item
    String removed = "Removed from bookmark";
    /** English text of each entry made -> its kind: 0 word, 1 phrase, 2 quote. */
    Map<String, Integer> kinds = new HashMap<>();
    Activity activity;
    List<String> all;

    /** From MainActivity: views and bookmarks two words, a phrase and a quote, then opens the screen. */
    @Before
    public void setUp() throws Exception {
        // Clearing both tables first leaves exactly the four bookmarks made below, whatever
        // earlier tests stored.
        ListView words = MainActivityTest.startWordList();
        Activity main = (Activity) words.getContext();
        DatabaseUtils.appDatabase.bookmarkDao().deleteAllBookMark();
        DatabaseUtils.appDatabase.historyDao().deleteAllHistory();
        for (int i = 0; i < 2; i++) {
            kinds.put(((Dicword) words.getAdapter().getItem(i)).getEngWord(), 0);
            // Clicking the row starts the word screen; start runs it, and its toggle click adds
            // the bookmark.
            words.performItemClick(null, i, 0);
            ((ToggleButton) menu(start(main)).findItem(R.id.bookmark).getActionView()).performClick();
        }
        for (int kind = 1; kind <= 2; kind++) {
            // Kind 1 uses menu id 0, Phrases, and kind 2 uses id 1, Quotes. Each opens
            // MainActivity's pick dialog, whose first label is the entry's English text.
            menu(main).performIdentifierAction(kind - 1, 0);
            ListView pick = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            kinds.put(pick.getAdapter().getItem(0).toString(), kind);
            pick.performItemClick(null, 0, 0);
            ((ToggleButton) menu(start(main)).findItem(R.id.bookmark).getActionView()).performClick();
        }
        menu(main).performIdentifierAction(screen, 0);
        activity = start(main);
        all = shown();
    }

    /**
     * Takes the intent that from's shadow last recorded as started and fully sets up that activity
     * class with it, so the new screen gets the same extras.
     */
    static Activity start(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the list to load, then reads its rows' English text (none when the empty text shows). */
    List<String> shown() throws Exception {
        TextView empty = activity.findViewById(R.id.empty_view);
        // Loading counts as done when no dialog is showing and either the list is visible or the
        // empty text reads "no content found".
        MainActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        MainActivityTest.waitFor(() -> empty.getVisibility() == View.GONE
                || empty.getText().toString().equals("no content found"));
        List<String> texts = new ArrayList<>();
        if (empty.getVisibility() == View.GONE) {
            for (int i = 0; i < rows().getChildCount(); i++) {
                // Each row's number is its 1-based position, for example "1." for the first.
                assertEquals(i + 1 + ".", text(i, R.id.number));
                texts.add(text(i, R.id.eng_word));
            }
        }
        return texts;
    }

    RecyclerView rows() {
        return activity.findViewById(R.id.my_recycler_view);
    }

    String text(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsEntriesInDaoOrderAndOpensEachInItsScreen() throws Exception {
        assertEquals(daoOrder(), all);
        // Four rows: two words, one phrase and one quote.
        assertEquals(4, all.size());
        for (int i = 0; i < all.size(); i++) {
            int kind = kinds.get(all.get(i));
            rows().getChildAt(i).performClick();
            Activity opened = start(activity);
            // kind picks the expected screen. Words open ContentViewActivity and show their text
            // in eng_word; phrases and quotes open their own screens with eng_quote.
            assertEquals(new Class<?>[]{ContentViewActivity.class, PhrasesViewActivity.class,
                    QuotesViewActivity.class}[kind], opened.getClass());
            assertEquals(all.get(i), ((TextView) opened.findViewById(kind == 0 ? R.id.eng_word : R.id.eng_quote)).getText().toString());
        }
    }

    @Test
    public void filtersShowOnlyCheckedKindsInEveryCombination() throws Exception {
        boolean[] on = {true, true, true};
        int[] ids = {R.id.m_words, R.id.m_phrases, R.id.m_quotes};
        // Toggles quotes, phrases, quotes, words, quotes, phrases, quotes, words: all eight combinations, back to all.
        for (int kind : new int[]{2, 1, 2, 0, 2, 1, 2, 0}) {
            on[kind] = !on[kind];
            menu(activity).performIdentifierAction(ids[kind], 0);
            // The expected list keeps the original order and drops the kinds that are turned off.
            assertEquals(all.stream().filter(t -> on[kinds.get(t)]).collect(Collectors.toList()), shown());
        }
    }

    @Test
    public void sortsByEnglishTextBothWays() throws Exception {
        // m_byname must give case-insensitive ascending order, and m_byname1 its reverse.
        List<String> sorted = all.stream().sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
        menu(activity).performIdentifierAction(R.id.m_byname, 0);
        assertEquals(sorted, shown());
        menu(activity).performIdentifierAction(R.id.m_byname1, 0);
        java.util.Collections.reverse(sorted);
        assertEquals(sorted, shown());
    }

    @Test
    public void deletesOneKeepingTheFilterThenAllAfterConfirmation() throws Exception {
        // Turning words off leaves the phrase and the quote; the first row is deleted, so the
        // second is the one expected to stay.
        menu(activity).performIdentifierAction(R.id.m_words, 0);
        List<String> kept = shown().subList(1, 2);
        rows().getChildAt(0).findViewById(R.id.ic_delete).performClick();
        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        MainActivityTest.waitFor(() -> rows().getAdapter().getItemCount() == 1);
        assertEquals(kept, shown());
        // The first delete-all is cancelled with the negative button and must leave the list
        // unchanged.
        menu(activity).performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(kept, shown());
        menu(activity).performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(), shown());
        // An empty DAO shows that deleting all also removed the word bookmarks hidden by the
        // filter, and turning words back on confirms it.
        assertEquals(List.of(), daoOrder());
        menu(activity).performIdentifierAction(R.id.m_words, 0);
        assertEquals(List.of(), shown());
    }

    List<String> daoOrder() {
        return DatabaseUtils.appDatabase.bookmarkDao().getAllBookMark().stream()
                .map(b -> text(b.getDicWordId(), b.getPhraseId(), b.getQuoteId())).collect(Collectors.toList());
    }

    /**
     * A bookmark row holds 0 for the ids it does not use. A word id above 0 wins, then a phrase
     * id, and otherwise the quote id is used.
     */
    static String text(long word, long phrase, long quote) {
        MyDao dao = DatabaseUtils.appDatabase.taskDao();
        return word > 0 ? dao.getDicWordById(word).getEngWord()
                : phrase > 0 ? dao.getPhrasesById(phrase).getEngWord() : dao.getQuoteById(quote).getEngQuote();
    }
}
