/*
 * Hosts the word list fragment and wires the toolbar. Each change of the search text goes to
 * WordsFragment.filterText, and ten menu items are added with ids 0 to 9 in the order of TITLES.
 * Items 0 and 1 load every phrase or quote from taskDao and offer their English text in a pick
 * list; the chosen row is sent in an intent to its screen. Items 2 to 9 start the matching entry
 * of SCREENS directly.
 */
package com.solletor.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.solletor.dictionary.model.Phrases;
import com.solletor.dictionary.model.Quotes;
import com.solletor.dictionary.ui.words.WordsFragment;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The start: the word list with its search, and a menu that opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * A title's index is both its menu item id and its order, so inserting a title here means
     * shifting SCREENS to match.
     */
    private static final String[] TITLES = {"Phrases", "Quotes", "Daily use sentences", "Bookmarks", "History",
            "Scrabble", "Word search", "Word guess", "Jumble", "Feedback"};
    // The screens of TITLES after the two pick lists, in the same order.
    private static final Class<?>[] SCREENS = {DailyUseSentenceActivity.class, BookmarkActivity.class,
            HistoryActivity.class, GameScrabbleActivity.class, GameWordBoggleActivity.class,
            GameWordGuessActivity.class, GameWordJumbleActivity.class, FeedbackActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new WordsFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the SearchView's own handling, since
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                WordsFragment.filterText(newText);
                return true;
            }
        });
        for (int i = 0; i < TITLES.length; i++) {
            menu.add(Menu.NONE, i, i, TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screens' items have the ids 0 to 9; every other item has a resource id.
        int index = item.getItemId();
        if (index >= TITLES.length) {
            return super.onOptionsItemSelected(item);
        }
        if (index == 0) {
            List<Phrases> phrases = DatabaseUtils.appDatabase.taskDao().getAllPhrases();
            pick(Constants.PHRASE, PhrasesViewActivity.class, phrases,
                    phrases.stream().map(Phrases::getEngWord).toArray(String[]::new));
        } else if (index == 1) {
            List<Quotes> quotes = DatabaseUtils.appDatabase.taskDao().getAllQuotes();
            pick(Constants.QUOTES, QuotesViewActivity.class, quotes,
                    quotes.stream().map(Quotes::getEngQuote).toArray(String[]::new));
        } else {
            // Example: index 4, History, gives SCREENS[2], HistoryActivity, because the two pick
            // lists take indexes 0 and 1.
            startActivity(new Intent(this, SCREENS[index - 2]));
        }
        return true;
    }

    /**
     * A plain list of the rows' labels; the chosen row opens in its screen.
     */
    private void pick(String title, Class<?> screen, List<? extends Serializable> rows, String[] labels) {
        // labels is built from rows in the same order, so the clicked position which picks the
        // matching row. That row travels to screen as the STR_DATA extra, with the title as
        // STR_TITLE. An empty list gives a dialog with no rows.
        new AlertDialog.Builder(this).setTitle(title).setItems(labels, (dialog, which) ->
                startActivity(new Intent(this, screen).putExtra(Constants.STR_TITLE, title)
                        .putExtra(Constants.STR_DATA, rows.get(which)))).show();
    }
}
