/*
 * Tests the daily use sentences screen, which is opened from menu item 2 of MainActivity. Its
 * RecyclerView is filled and filtered asynchronously, so every step waits with waitFor until the
 * row count, the laid-out children or the list visibility settle. The expected full count comes
 * from the DAO. The search is fed Latin-letter Hindi, Devanagari and mixed-case English, then a
 * query with no match, and finally a row is opened on SentenceViewActivity.
 */
package com.solletor.dictionary;

import static com.solletor.dictionary.MainActivityTest.startWordList;
import static com.solletor.dictionary.MainActivityTest.waitFor;
import static com.solletor.dictionary.WordScreenTest.menu;
import static com.solletor.dictionary.WordScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.utils.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: daily use sentences, opened from MainActivity's menu (item 2). */
@RunWith(RobolectricTestRunner.class)
public class SentencesTest {

    @Test
    public void sentencesListSearchAndOpen() throws Exception {
        Activity main = (Activity) startWordList().getContext();
        // The menu item id 2 has to start DailyUseSentenceActivity; the intent is caught and then
        // built by hand.
        menu(main).performIdentifierAction(2, 0);
        DailyUseSentenceActivity screen = Robolectric.buildActivity(DailyUseSentenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // The DAO's full conversation count is the row count that an empty query must restore.
        int all = DatabaseUtils.appDatabase.taskDao().getAllConversation().size();
        waitFor(() -> list.getAdapter().getItemCount() == all);
        SearchView search = (SearchView) menu(screen).findItem(R.id.action_search).getActionView();
        // Hindi typed in Latin letters, Hindi, English in any case
        for (String query : new String[]{"naam", "नाम", "Your Name"}) {
            // Clears the query and waits for the full list before each new query, so every filter
            // starts from all rows.
            search.setQuery("", false);
            waitFor(() -> list.getAdapter().getItemCount() == all);
            search.setQuery(query, false);
            // Waits for both the adapter count and one laid-out child, because the row is read
            // through getChildAt(0), which exists only after layout.
            waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            assertEquals("What is your name?", text(list.getChildAt(0), R.id.eng_sentence));
        }
        search.setQuery("zzz", false);
        // A query with no match hides the list and shows the empty view instead.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals("no content found", text(screen, R.id.empty_view));
        search.setQuery("", false);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == all);
        search.setQuery("kaise", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // Tapping the only remaining row starts SentenceViewActivity for "kaise", and it is
        // expected to show that sentence in English and Hindi.
        list.getChildAt(0).performClick();
        SentenceViewActivity sentence = Robolectric.buildActivity(SentenceViewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("How are you?", text(sentence, R.id.eng_quote));
        assertEquals("आप कैसे हैं?", text(sentence, R.id.hin_quote));
    }
}
