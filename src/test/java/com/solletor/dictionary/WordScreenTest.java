/*
 * Walks through the dictionary word flow: the MainActivity list and its search, then
 * ContentViewActivity, opened by tapping a row and building the activity from the intent that was
 * caught. It also provides helpers the other screen tests import: reading the toolbar menu and its
 * bookmark toggle, reading text from views, opening a word, faking an installed speech engine, and
 * checking history on reopen. Database state comes from the shared DatabaseUtils.appDatabase, so
 * tests that toggle bookmarks first clear the row they check. RestartingTextToSpeech makes
 * selecting an engine call onInit again.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.MainActivityTest.startWordList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/** Issue 3: the word jobs, from MainActivity's list to ContentViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WordScreenTest {

    /** The toolbar menu as the user sees it. */
    static Menu menu(Activity activity) {
        // Idles the main looper so any pending menu work is done before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
    }

    static String text(View parent, int id) {
        // The view must be a TextView, or the cast throws; the text is returned as a plain String.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the row of the word in MainActivity's list and opens the screen it starts. */
    static ContentViewActivity open(ListView list, String word) {
        // Scans from row 0 with no bound, so a word missing from the list runs past the last row
        // and fails there.
        int i = 0;
        while (!((Dicword) list.getAdapter().getItem(i)).getEngWord().equals(word)) i++;
        shadowOf(list).performItemClick(i);
        // The row tap only records the intent; the screen is then built with the full lifecycle
        // from that intent.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(ContentViewActivity.class, intent).setup().get();
    }

    static ToggleButton bookmark(Activity activity) {
        // The bookmark control is the ToggleButton set as the action view of the bookmark menu
        // item.
        return (ToggleButton) menu(activity).findItem(R.id.bookmark).getActionView();
    }

    @Test
    public void listShowsEveryWordInEnglishAndHindi() throws Exception {
        ListView list = startWordList();
        List<Dicword> words = DatabaseUtils.appDatabase.taskDao().getAllWord();
        assertEquals(words.size(), list.getAdapter().getCount());
        // Builds row 1 with a null convertView and checks it against the DAO's second word, which
        // also checks that the adapter keeps the DAO's order.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(words.get(1).getEngWord(), text(row, R.id.eng_word));
        assertEquals(words.get(1).getHinWord(), text(row, R.id.hin_word));
    }

    @Test
    public void searchFiltersByEnglishHindiOrPartOfSpeechAndClears() throws Exception {
        ListView list = startWordList();
        Activity main = (Activity) list.getContext();
        SearchView search = (SearchView) menu(main).findItem(R.id.action_search).getActionView();
        // Each pair is a query and the single word it must leave. "Rive" finds river regardless of
        // case, the Hindi "सोना" finds gold, and "prep" finds under through its part of speech.
        for (String[] q : new String[][]{{"Rive", "river"}, {"सोना", "gold"}, {"prep", "under"}}) {
            search.setQuery(q[0], false);
            // No waiting is needed here: the checks run right after setQuery, so this list filters
            // at once.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(q[1], ((Dicword) list.getAdapter().getItem(0)).getEngWord());
        }
        search.setQuery("zzz", false);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("no content found", text(main, R.id.empty_view));
        search.setQuery("", false);
        assertEquals(View.VISIBLE, list.getVisibility());
        // An empty query shows the list again with every word.
        assertEquals(DatabaseUtils.appDatabase.taskDao().getAllWord().size(), list.getAdapter().getCount());
    }

    @Test
    public void wordScreenShowsWordPartOfSpeechMeaningsAndSections() throws Exception {
        ListView list = startWordList();
        ContentViewActivity word = open(list, "happy");
        assertEquals("happy", text(word, R.id.eng_word));
        assertEquals("Adjective", text(word, R.id.eng_desc));
        RecyclerView rows = word.findViewById(R.id.my_recycler_view);
        // The five rows of "happy" are two numbered groups: rows 0 to 2 belong to १, and the ३rd
        // child, index 3, begins group २ with भाग्यशाली.
        assertEquals(5, rows.getChildCount());
        assertEquals("१. प्रसन्न", text(rows.getChildAt(0), R.id.number) + text(rows.getChildAt(0), R.id.hin_word));
        assertEquals("२. भाग्यशाली", text(rows.getChildAt(3), R.id.number) + text(rows.getChildAt(3), R.id.hin_word));
        // The synonyms text keeps a space at each end of the comma-separated list.
        assertEquals(" glad, cheerful, joyful ", text(word, R.id.synonyms));
        assertTrue(text(word, R.id.usage).contains("She was happy to see her old friends."));
        int[] sections = {R.id.linearLayoutSynonyms, R.id.linearLayoutAntonyms, R.id.linearLayoutDefinition,
                R.id.linearLayoutUsage};
        for (int id : sections) assertEquals(View.VISIBLE, word.findViewById(id).getVisibility());
        ContentViewActivity they = open(list, "they");
        // "they" has no synonyms, antonyms, definition or usage, so all four sections are hidden.
        for (int id : sections) assertEquals(View.GONE, they.findViewById(id).getVisibility());
        assertEquals("Verb", text(open(list, "understand"), R.id.eng_desc)); // code VT
    }

    @Test
    public void micsSpeakTheEnglishWordAndEachHindiMeaning() throws Exception {
        ContentViewActivity word = open(startWordList(), "happy");
        word.findViewById(R.id.eng_word_mic).performClick();
        assertEquals("happy", shadowOf(word.textToSpeech).getLastSpokenText());
        RecyclerView rows = word.findViewById(R.id.my_recycler_view);
        rows.getChildAt(3).findViewById(R.id.hin_word_mic).performClick();
        // The Hindi mic speaks the meaning text as it is stored in the row, including its leading
        // space.
        assertEquals(" भाग्यशाली", shadowOf(word.textToSpeech).getLastSpokenText());
        // Leaving the screen (e.g. to share) and coming back keeps the engine for the mics.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(word);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(word);
        word.findViewById(R.id.eng_word_mic).performClick();
        // After the pause and resume the same engine object is still running and speaks again.
        assertFalse(shadowOf(word.textToSpeech).isShutdown());
        assertEquals("happy", shadowOf(word.textToSpeech).getLastSpokenText());
    }

    /** The engine as a device runs it: one that is selected starts anew and reports to onInit again. */
    @Implements(TextToSpeech.class)
    public static class RestartingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected int setEngineByPackageName(String enginePackageName) {
            // Calls the screen's init listener again before returning, as selecting an engine does
            // on a device; code that selects the engine inside onInit is therefore entered again.
            getOnInitListener().onInit(TextToSpeech.SUCCESS);
            return TextToSpeech.SUCCESS;
        }
    }

    static void installGoogleSpeech(Activity activity) {
        // Registers a bare package with the shadow package manager, so a lookup by this name finds
        // an installed speech engine.
        PackageInfo google = new PackageInfo();
        google.packageName = "com.google.android.tts";
        shadowOf(activity.getPackageManager()).installPackage(google);
    }

    @Test
    @Config(shadows = RestartingTextToSpeech.class)
    public void theGoogleEngineIsSelectedOnceThenSetToHindi() throws Exception {
        ContentViewActivity word = open(startWordList(), "happy");
        installGoogleSpeech(word);
        word.onInit(TextToSpeech.SUCCESS);
        // After the engine is selected and onInit runs a second time, the language must be the
        // three-letter Hindi locale "hin".
        assertEquals(new Locale("hin"), shadowOf(word.textToSpeech).getCurrentLanguage());
    }

    @Test
    public void bookmarkToggleAddsAndRemovesAndIsRestored() throws Exception {
        ListView list = startWordList();
        ContentViewActivity word = open(list, "brave");
        long id = word.dicword.getId();
        // Clears this word's bookmark and then opens the word again, so the new screen reads the
        // unbookmarked state.
        DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByDicWordId(id);
        word = open(list, "brave");
        assertFalse(bookmark(word).isChecked());
        bookmark(word).performClick();
        assertEquals(1, DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByDicWordId(id).size());
        // Reopening the word shows whether the checked state comes back from the database.
        word = open(list, "brave");
        assertTrue(bookmark(word).isChecked());
        bookmark(word).performClick();
        assertEquals(0, DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByDicWordId(id).size());
    }

    @Test
    public void shareSendsAndCopyClipsTheWordText() throws Exception {
        ContentViewActivity word = open(startWordList(), "water");
        // For water the shared text is "Word: ", the word, a newline, the part of speech and a
        // newline, then each meaning line, here " १.  पानी, जल, नीर" followed by a newline.
        String expected = "Word: water\nNoun\n १.  पानी, जल, नीर\n";
        shadowOf(word).clickMenuItem(R.id.share);
        Intent sent = shadowOf(word).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(expected, sent.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(word).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) word.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens a screen again: still one history row, with a new time. */
    static void reopenKeepsOneHistoryRow(Runnable open, Supplier<List<History>> rows) {
        open.run();
        History row = rows.get().get(0);
        row.setDateTime("01/01/2000 00:00:00");
        DatabaseUtils.appDatabase.historyDao().updateHistory(row);
        open.run();
        assertEquals(1, rows.get().size());
        assertNotEquals(row.getDateTime(), rows.get().get(0).getDateTime());
    }

    @Test
    public void openingAWordAgainKeepsOneHistoryRow() throws Exception {
        ListView list = startWordList();
        // The word's id is read from the first open, which also creates the history row the helper
        // then changes.
        long id = open(list, "river").dicword.getId();
        reopenKeepsOneHistoryRow(() -> open(list, "river"),
                () -> DatabaseUtils.appDatabase.historyDao().getHistoryByDicWordId(id));
    }

    @Test
    public void meaningsAreNumberedPerGroupSkippingBlankWords() throws Exception {
        // Takes the first word only as a template; its Hindi text is changed on this object alone
        // and nothing is written back to the database.
        Dicword dicword = DatabaseUtils.appDatabase.taskDao().getAllWord().get(0);
        dicword.setHinWord("१. क, , ख २. ग");
        // Builds the intent by hand with the title and data extras, so the screen shows the
        // changed word rather than a row from the list.
        Intent intent = new Intent().putExtra(Constants.STR_TITLE, Constants.WORD).putExtra(Constants.STR_DATA, dicword);
        ContentViewActivity word = Robolectric.buildActivity(ContentViewActivity.class, intent).setup().get();
        RecyclerView rows = word.findViewById(R.id.my_recycler_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(text(rows.getChildAt(i), R.id.number) + "|" + text(rows.getChildAt(i), R.id.hin_word).trim());
        }
        // From "१. क, , ख २. ग" the empty entry between the commas is skipped. ख continues group १
        // with three spaces in place of a number, and ग starts group २.
        assertEquals(Arrays.asList("१.|क", "   |ख", "२.|ग"), shown);
    }
}
