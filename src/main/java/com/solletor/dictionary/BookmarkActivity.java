/*
 * Shows the saved bookmarks in a list and lets the user open, delete, filter and sort them, with
 * an ad banner below. Loading runs in three steps. ProgressTask reads every bookmark row and fills
 * in its engWord and hinWord text. applyFilter then starts AsyncTaskFilter, which picks rows by
 * the three type flags. Finally loadData copies the result into bookmarkList. The adapter holds
 * bookmarkList itself, so every later change clears and refills that same list in place.
 * tempBookmarkList keeps the full unfiltered load and is the source of every filter, while sorting
 * works only on the shown list.
 */
package com.solletor.dictionary;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solletor.dictionary.adapter.BookmarkListAdapter;
import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.AppController;
import com.solletor.dictionary.interfaces.RecyclerViewItemClickListener;
import com.solletor.dictionary.model.Bookmark;
import com.solletor.dictionary.model.CommonDTO;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.model.Phrases;
import com.solletor.dictionary.model.Quotes;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.MyComparator;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BookmarkActivity extends AppCompatActivity {
    /**
     * Static, so every instance of the activity shares it. onCreate gives it a fresh list each
     * time, and the adapter built there keeps that reference. That is why later updates clear and
     * refill it instead of assigning a new list.
     */
    static List<CommonDTO> bookmarkList;
    /**
     * Full result of the latest database load, before filtering. AsyncTaskFilter reads it and
     * ProgressTask.onPostExecute replaces it.
     */
    static List<CommonDTO> tempBookmarkList;
    BookmarkListAdapter bookmarkListAdapter;
    AdView adView;
    LinearLayout adContainer;
    RecyclerView mRecyclerView;
    TextView empty_view;
    /**
     * Type filters for words, phrases and quotes. All start on, which matches the checkmarks
     * onPrepareOptionsMenu gives the menu.
     */
    boolean mWords = true, mPhrases = true, mQuotes = true;
    SwipeRefreshLayout pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        Toolbar mToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setPadding(0, 0, 0, 0);
        mToolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars(this, true, "Bookmarks");
        empty_view = findViewById(R.id.empty_view);
        // Placeholder text until the first load reaches loadData, which either hides this view or
        // swaps in the no-content text.
        empty_view.setText(getResources().getString(R.string.loading));
        tempBookmarkList = new ArrayList<>();
        bookmarkList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        bookmarkListAdapter = new BookmarkListAdapter(getApplicationContext(), bookmarkList, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position, View view) {
                // position indexes bookmarkList, the list the adapter shows, not tempBookmarkList.
                CommonDTO bookmark = bookmarkList.get(position);
                if (view.getId() == R.id.ic_delete) {
                    // The return value is taken as the number of removed rows, so 1 means this
                    // bookmark was deleted. The full reload that follows redoes both the fetch and
                    // the filter.
                    int id = DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkById(bookmark.getId());
                    if (id == 1) {
                        Toast.makeText(getApplicationContext(), "Removed from bookmark", Toast.LENGTH_LONG).show();
                        new ProgressTask().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wong", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A bookmark opens only when exactly one of its three ids is above zero, and
                    // that id picks the screen. A row with two ids set, such as phraseId 5 and
                    // dicWordId 3, or with none, matches no branch and the click does nothing,
                    // although convertToCommonDTO still gave it phrase text.
                    if (bookmark.getDicWordId() > 0 && bookmark.getPhraseId() == 0 && bookmark.getQuoteId() == 0) {
                        // The lookup and startActivity run on the main thread. The full entity
                        // goes into the intent under STR_DATA, with STR_TITLE naming its kind.
                        Dicword dicword = DatabaseUtils.appDatabase.taskDao().getDicWordById(bookmark.getDicWordId());
                        Intent intent = new Intent(getApplicationContext(), ContentViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.WORD);
                        intent.putExtra(Constants.STR_DATA, dicword);
                        startActivity(intent);
                    } else if (bookmark.getPhraseId() > 0 && bookmark.getDicWordId() == 0 && bookmark.getQuoteId() == 0) {
                        Phrases phrases = DatabaseUtils.appDatabase.taskDao().getPhrasesById(bookmark.getPhraseId());
                        Intent intent = new Intent(getApplicationContext(), PhrasesViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.PHRASE);
                        intent.putExtra(Constants.STR_DATA, phrases);
                        startActivity(intent);
                    } else if (bookmark.getQuoteId() > 0 && bookmark.getDicWordId() == 0 && bookmark.getPhraseId() == 0) {
                        Quotes quotes = DatabaseUtils.appDatabase.taskDao().getQuoteById(bookmark.getQuoteId());
                        Intent intent = new Intent(getApplicationContext(), QuotesViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.QUOTES);
                        intent.putExtra(Constants.STR_DATA, quotes);
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(bookmarkListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the database, and loadData stops the spinner once the
                // filtered result arrives.
                new ProgressTask().execute();
            }
        });
        // Shows the spinner for the first load, which starts on the next line.
        pullToRefresh.setRefreshing(true);
        new ProgressTask().execute();
        loadAd();
    }

    /**
     * Fetches every bookmark, builds a CommonDTO for each and passes the result on to applyFilter.
     * It is used for the first load, for pull to refresh and after a single delete.
     */
    private class ProgressTask extends AsyncTask<Void, Void, List<CommonDTO>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CommonDTO> doInBackground(Void... voids) {
            // Runs off the UI thread, with one extra lookup per bookmark to fill its text.
            return DatabaseUtils.appDatabase.bookmarkDao().getAllBookMark().stream().map(bookmark -> convertToCommonDTO(bookmark)).collect(Collectors.toList());
        }

        @Override
        protected void onPostExecute(List<CommonDTO> bookmarks) {
            // Each reload replaces the filter source and shows it through the current filter flags.
            tempBookmarkList = bookmarks;
            applyFilter();
        }

        /**
         * Copies the ids and time, then fetches text from the one table the ids point to, checking
         * phraseId first, then dicWordId, then quoteId. With no id above zero, the text fields
         * stay as the new CommonDTO left them.
         */
        private CommonDTO convertToCommonDTO(Bookmark bookmark) {
            CommonDTO dto = new CommonDTO();
            dto.setDateTime(bookmark.getDateTime());
            dto.setPhraseId(bookmark.getPhraseId());
            dto.setDicWordId(bookmark.getDicWordId());
            dto.setQuoteId(bookmark.getQuoteId());
            dto.setId(bookmark.getId());
            if (bookmark.getPhraseId() > 0) {
                Phrases phrases = DatabaseUtils.appDatabase.taskDao().getPhrasesById(bookmark.getPhraseId());
                dto.setEngWord(phrases.getEngWord());
                dto.setHinWord(phrases.getHinWord());
            } else if (bookmark.getDicWordId() > 0) {
                Dicword dicword = DatabaseUtils.appDatabase.taskDao().getDicWordById(bookmark.getDicWordId());
                dto.setEngWord(dicword.getEngWord());
                dto.setHinWord(dicword.getHinWord());
            } else if (bookmark.getQuoteId() > 0) {
                Quotes quotes = DatabaseUtils.appDatabase.taskDao().getQuoteById(bookmark.getQuoteId());
                dto.setEngWord(quotes.getEngQuote());
                dto.setHinWord(quotes.getHinQuote());
            }
            return dto;
        }
    }

    /**
     * Ends the refresh spinner in both cases. An empty result only hides the recycler and shows
     * the no-content text, leaving bookmarkList's old items in place behind it. A non-empty result
     * is copied into bookmarkList in place so the adapter sees it.
     */
    private void loadData(List<CommonDTO> bookmarks) {
        pullToRefresh.setRefreshing(false);
        if (bookmarks.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText(AppController.getAppContext().getResources().getString(R.string.no_content_found));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            bookmarkList.clear();
            bookmarkList.addAll(bookmarks);
            bookmarkListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is shown, so the checkmarks follow the flags. main_menu must
        // hold all three items, because findItem returns null for a missing id.
        MenuItem wordsItem = menu.findItem(R.id.m_words);
        wordsItem.setChecked(mWords);
        MenuItem phrasesItem = menu.findItem(R.id.m_phrases);
        phrasesItem.setChecked(mPhrases);
        MenuItem quotesItem = menu.findItem(R.id.m_quotes);
        quotesItem.setChecked(mQuotes);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each type item flips its checkmark and its flag together, then refilters from
            // tempBookmarkList, which drops any sort done since the last filter.
            case R.id.m_words: {
                if (item.isChecked()) {
                    item.setChecked(false);
                    mWords = false;
                } else {
                    item.setChecked(true);
                    mWords = true;
                }
                applyFilter();
                break;
            }
            case R.id.m_phrases: {
                if (item.isChecked()) {
                    item.setChecked(false);
                    mPhrases = false;
                } else {
                    item.setChecked(true);
                    mPhrases = true;
                }
                applyFilter();
                break;
            }
            case R.id.m_quotes: {
                if (item.isChecked()) {
                    item.setChecked(false);
                    mQuotes = false;
                } else {
                    item.setChecked(true);
                    mQuotes = true;
                }
                applyFilter();
                break;
            }
            // Both name sorts pass the key eng: m_byname sorts ascending and m_byname1 descending.
            // Only the chosen item is set checked here.
            case R.id.m_byname: {
                item.setChecked(true);
                sortListBy("eng", true);
                break;
            }
            case android.R.id.home: {
                finish();
                break;
            }
            case R.id.action_delete: {
                removeAll();
                break;
            }
            case R.id.m_byname1: {
                item.setChecked(true);
                sortListBy("eng", false);
                break;
            }
            default:
                // Unhandled ids go to the superclass, and every handled case reaches return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds the shown list from tempBookmarkList according to the three flags and hands it to
     * loadData.
     */
    private class AsyncTaskFilter extends AsyncTask<Void, Void, List<CommonDTO>> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // The modal dialog blocks input while the filter runs and is dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(BookmarkActivity.this,
                    "Loading", "Please Wait...");
        }

        @Override
        protected List<CommonDTO> doInBackground(Void... voids) {
            List<CommonDTO> tempList = new ArrayList<>();
            // The eight branches cover each on/off mix of the flags, tested in the order mWords,
            // mQuotes, mPhrases. With all on, rows with no id above zero are dropped, and with all
            // off, only those rows are kept. Otherwise a row passes if any id of an enabled type
            // is above zero, so a row with dicWordId 4 and quoteId 2 passes a words-only filter.
            if (mWords && mQuotes && mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getDicWordId() > 0
                        || k.getPhraseId() > 0 || k.getQuoteId() > 0).collect(Collectors.toList());
            } else if (!(mWords && mQuotes && mPhrases) && !(mWords || mQuotes || mPhrases)) {
                tempList = tempBookmarkList.stream().filter(k -> k.getDicWordId() == 0
                        && k.getPhraseId() == 0
                        && k.getQuoteId() == 0).collect(Collectors.toList());
            } else if (mWords && !mQuotes && !mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getDicWordId() > 0).collect(Collectors.toList());
            } else if (!mWords && mQuotes && !mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getQuoteId() > 0).collect(Collectors.toList());
            } else if (!mWords && !mQuotes && mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getPhraseId() > 0).collect(Collectors.toList());
            } else if (mWords && mQuotes && !mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getDicWordId() > 0 || k.getQuoteId() > 0).collect(Collectors.toList());
            } else if (mWords && !mQuotes && mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getDicWordId() > 0 || k.getPhraseId() > 0).collect(Collectors.toList());
            } else if (!mWords && mQuotes && mPhrases) {
                tempList = tempBookmarkList.stream().filter(k -> k.getPhraseId() > 0 || k.getQuoteId() > 0).collect(Collectors.toList());
            }
            return tempList;
        }

        @Override
        protected void onPostExecute(List<CommonDTO> tempList) {
            progressDialog.dismiss();
            // Hands the filtered rows to loadData, which also stops the pull-to-refresh spinner.
            loadData(tempList);
        }
    }

    /**
     * Sorts the shown rows behind a modal progress dialog.
     */
    private class AsyncTaskRunner extends AsyncTask<Object, Object, Object> {
        ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] objects) {
            // objects[0] is the sort key and objects[1] must be a Boolean, in the order sortListBy
            // passes them. This sorts a copy of the shown list, which onPostExecute shows on the
            // main thread, and leaves tempBookmarkList in load order, so applying a filter again
            // drops the sort.
            List<CommonDTO> sorted = new ArrayList<>(bookmarkList);
            // The key string and the direction go to MyComparator unchanged. The cast relies on
            // the Boolean that autoboxing made from sortListBy's boolean.
            sorted.sort(new MyComparator(BookmarkActivity.this.getApplicationContext(), objects[0].toString(), (Boolean) objects[1]));
            return sorted;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(BookmarkActivity.this,
                    "Loading", "Please Wait...");
        }

        @Override
        protected void onPostExecute(Object result) {
            progressDialog.dismiss();
            // Clears and refills the list the adapter holds instead of replacing it, so the
            // adapter's reference stays current.
            bookmarkList.clear();
            bookmarkList.addAll((List<CommonDTO>) result);
            bookmarkListAdapter.notifyDataSetChanged();
        }
    }

    protected void applyFilter() {
        new AsyncTaskFilter().execute();
        // execute returns at once, so this notification sees bookmarkList as it was before
        // filtering. The filtered rows are announced later by loadData.
        bookmarkListAdapter.notifyDataSetChanged();
    }

    public void sortListBy(String sortByStr, boolean ascending) {
        // Argument order matters: the key comes first, then the direction, boxed to Boolean by the
        // varargs call.
        new AsyncTaskRunner().execute(sortByStr, ascending);
        // Like applyFilter, this notifies before the sort finishes. The sorted rows are announced
        // in AsyncTaskRunner.onPostExecute.
        bookmarkListAdapter.notifyDataSetChanged();
    }

    public void removeAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
        builder.setMessage("Do you want to remove all entries?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The database delete runs on the main thread inside the click. Both lists are
                // then emptied, so a later filter or sort has nothing left to show.
                DatabaseUtils.appDatabase.bookmarkDao().deleteAllBookMark();
                Toast.makeText(BookmarkActivity.this.getApplicationContext(), "Removed all entries from bookmark", Toast.LENGTH_LONG)
                        .show();
                bookmarkList.clear();
                tempBookmarkList.clear();
                // Passing the now empty list makes loadData hide the recycler and show the
                // no-content text.
                loadData(bookmarkList);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            // The negative button needs no action because the dialog closes itself.
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in loadAd, so it is checked before the ad is released ahead of
        // the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void loadAd() {
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        // The container starts hidden and receives the ad view before loading. The listener from
        // AdListenerUtils is handed the container, and nothing in this activity makes it visible
        // again.
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());
    }

}
