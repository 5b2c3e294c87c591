/*
 * Shows the user's lookup history as a filterable, sortable list with a banner ad. On create, on
 * each pull-to-refresh and after a single delete, ProgressTask reads all history rows off the main
 * thread and resolves their text into CommonDTO entries. Its result replaces tempHistoryList, the
 * unfiltered copy. AsyncTaskFilter then picks a subset of that copy using the three menu flags,
 * and loadData copies the subset into historyList, which is the list the adapter holds, or shows
 * the empty view instead. Sorting reorders only historyList, and tapping a row opens a viewer for
 * its word, phrase or quote.
 */
package com.solletor.dictionary;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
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

import com.solletor.dictionary.adapter.HistoryListAdapter;
import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.AppController;
import com.solletor.dictionary.interfaces.RecyclerViewItemClickListener;
import com.solletor.dictionary.model.CommonDTO;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.model.Phrases;
import com.solletor.dictionary.model.Quotes;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.MyComparator;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Menu filter flags for words, phrases and quotes. All three start true, so the first load
     * shows every kind, and onPrepareOptionsMenu copies them into the menu checks.
     */
    boolean mWords = true, mPhrases = true, mQuotes = true;
    AdView adView;
    LinearLayout adContainer;
    RecyclerView mRecyclerView;
    HistoryListAdapter historyListAdapter;
    /**
     * The adapter was built with this list, so it is changed in place with clear and addAll rather
     * than reassigned. Being static, it and empty_view are shared by every instance of this
     * activity.
     */
    static List<CommonDTO> historyList;
    static TextView empty_view;
    /**
     * Holds the unfiltered result of the last ProgressTask in database order. Every filter starts
     * from it, and each load replaces it with the task's result rather than copying into it.
     */
    List<CommonDTO> tempHistoryList;
    SwipeRefreshLayout pullToRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        toolbar.setPadding(0,0,0,0);
        toolbar.setContentInsetsAbsolute(0,0);

        SystemBarUtils.setupSystemBars(this,true,"History");

        empty_view = findViewById(R.id.empty_view);
        empty_view.setText(getResources().getString(R.string.loading));
        historyList = new ArrayList<>();
        tempHistoryList = new ArrayList<>();
        mRecyclerView =  findViewById(R.id.my_recycler_view);
        // The listener receives the adapter position and the clicked view. The position indexes
        // historyList, the shown list after filtering and any sort, not tempHistoryList.
        historyListAdapter = new HistoryListAdapter(getApplicationContext(), historyList, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position, View v) {
                CommonDTO history = historyList.get(position);
                if(v.getId() == R.id.ic_delete){

                    // Only a return value of exactly 1 counts as success. On success the whole
                    // history is reloaded through ProgressTask, so the current filter is applied
                    // again.
                    if (DatabaseUtils.appDatabase.historyDao().deleteHistoryById(history.getId()) == 1) {
                        Toast.makeText(getApplicationContext(), "Removed from history", Toast.LENGTH_LONG).show();
                        new ProgressTask().execute();
                    } else
                        Toast.makeText(getApplicationContext(), "Something went wong", Toast.LENGTH_LONG).show();
                }else{

                    // Each branch requires exactly one of the three ids to be positive and the
                    // other two zero, so a row with more than one id set, or with none, opens
                    // nothing. For example, dicWordId 5 with phraseId 0 and quoteId 0 loads word 5
                    // and opens ContentViewActivity with it.
                    if (history.getDicWordId() > 0 && history.getPhraseId() == 0 && history.getQuoteId() == 0) {
                        Dicword dicword = DatabaseUtils.appDatabase.taskDao().getDicWordById(history.getDicWordId());
                        Intent intent = new Intent(getApplicationContext(), ContentViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.WORD);
                        intent.putExtra(Constants.STR_DATA, dicword);
                        startActivity(intent);
                    } else if (history.getPhraseId() > 0 && history.getDicWordId() == 0 && history.getQuoteId() == 0) {
                        Phrases phrase = DatabaseUtils.appDatabase.taskDao().getPhrasesById(history.getPhraseId());
                        Intent intent = new Intent(getApplicationContext(), PhrasesViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.PHRASE);
                        intent.putExtra(Constants.STR_DATA, phrase);
                        startActivity(intent);
                    } else if (history.getQuoteId() > 0 && history.getDicWordId() == 0 && history.getPhraseId() == 0) {
                        Quotes quote = DatabaseUtils.appDatabase.taskDao().getQuoteById(history.getQuoteId());
                        Intent intent = new Intent(getApplicationContext(), QuotesViewActivity.class);
                        intent.putExtra(Constants.STR_TITLE, Constants.QUOTES);
                        intent.putExtra(Constants.STR_DATA, quote);
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(historyListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Setup refresh listener which triggers new data loading
        pullToRefresh = findViewById(R.id.pullToRefresh);
        // A pull reloads from the database; loadData turns the spinner off once the filtered
        // result arrives.
        pullToRefresh.setOnRefreshListener(() -> {
            new ProgressTask().execute();
        });
        // The spinner is shown for the first load, which is started just below.
        pullToRefresh.setRefreshing(true);

        new ProgressTask().execute();
        loadAd();

    }

    /**
     * Reads every history row and resolves its display text in the background. The result becomes
     * the full list, shown through the current filter.
     */
    private class ProgressTask extends AsyncTask<Void, Void, List<CommonDTO>>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected List<CommonDTO> doInBackground(Void... voids) {
            // Each history row goes through convertToCommonDTO, which runs one more lookup per
            // row, so the work grows with the size of the history. The collected list keeps the
            // order returned by getAllHistory.
            return DatabaseUtils.appDatabase.historyDao().getAllHistory().stream().map(this::convertToCommonDTO).collect(Collectors.toList());
        }

        @Override
        protected void onPostExecute(List<CommonDTO> historyList) {
            // Replaces the unfiltered list with the fresh result. applyFilter then runs its own
            // background task over it, so the list appears only after both tasks have finished.
            tempHistoryList = historyList;
            applyFilter();
        }

        private CommonDTO convertToCommonDTO(History history){
            CommonDTO commonDTO = new CommonDTO();
            commonDTO.setDateTime(history.getDateTime());
            commonDTO.setPhraseId(history.getPhraseId());
            commonDTO.setDicWordId(history.getDicWordId());
            commonDTO.setQuoteId(history.getQuoteId());
            commonDTO.setId(history.getId());

            // Priority is phrase, then word, then quote, so a row with both phraseId and dicWordId
            // positive takes the phrase text. A row with no positive id keeps both text fields
            // unset.
            if(history.getPhraseId() > 0){
                Phrases phrase = DatabaseUtils.appDatabase.taskDao().getPhrasesById(history.getPhraseId());
                commonDTO.setEngWord(phrase.getEngWord());
                commonDTO.setHinWord(phrase.getHinWord());
            }else if(history.getDicWordId() > 0){
                Dicword  dicword = DatabaseUtils.appDatabase.taskDao().getDicWordById(history.getDicWordId());
                commonDTO.setEngWord(dicword.getEngWord());
                commonDTO.setHinWord(dicword.getHinWord());

            }else if(history.getQuoteId() > 0){
                Quotes quotes = DatabaseUtils.appDatabase.taskDao().getQuoteById(history.getQuoteId());
                commonDTO.setEngWord(quotes.getEngQuote());
                commonDTO.setHinWord(quotes.getHinQuote());

            }
            return commonDTO;
        }
    }


    /**
     * The parameter shadows the static field, so HistoryActivity.historyList names the adapter's
     * list. On an empty result the adapter's list is left as it was and only hidden behind
     * empty_view. Otherwise its contents are replaced and the adapter is refreshed.
     */
    private void loadData(List<CommonDTO> historyList){
        pullToRefresh.setRefreshing(false);
        if (historyList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText(AppController.getAppContext().getResources().getString(R.string.no_content_found));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            HistoryActivity.historyList.clear();
            HistoryActivity.historyList.addAll(historyList);
            historyListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The checks are rebuilt from the flags each time the menu is prepared, so the flags, not
        // the items, hold the filter state.
        menu.findItem(R.id.m_words).setChecked(mWords);
        menu.findItem(R.id.m_phrases).setChecked(mPhrases);
        menu.findItem(R.id.m_quotes).setChecked(mQuotes);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // m_byname sorts ascending and m_byname1 sorts descending, both with the "eng" key
            // passed on to MyComparator.
            case R.id.m_byname:
                item.setChecked(true);
                sortListBy("eng", true);
                return true;


            case R.id.m_byname1:
                item.setChecked(true);
                sortListBy("eng", false);
                return true;

            // Each type item flips its check and its flag together, then filters tempHistoryList
            // again. Any earlier sort is lost, because the filter result comes back in database
            // order.
            case R.id.m_phrases:
                if (item.isChecked()) {
                    item.setChecked(false);
                    mPhrases = false;
                } else {
                    item.setChecked(true);
                    mPhrases = true;
                }
                applyFilter();
                return true;
            case R.id.m_words:
                if (item.isChecked()) {
                    item.setChecked(false);
                    mWords = false;
                } else {
                    item.setChecked(true);
                    mWords = true;
                }
                applyFilter();
                return true;
            case R.id.m_quotes:
                if (item.isChecked()) {
                    item.setChecked(false);
                    mQuotes = false;
                } else {
                    item.setChecked(true);
                    mQuotes = true;
                }
                applyFilter();
                return true;

            case R.id.action_delete:
                removeAll();
                return true;


            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.

                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The filter runs asynchronously, so this notifyDataSetChanged sees the list as it was before
     * filtering. The visible update comes from loadData when the result arrives.
     */
    protected void applyFilter() {
        new AsyncTaskFilter().execute();
        historyListAdapter.notifyDataSetChanged();
    }

    public void sortListBy(String sortByStr, boolean ascending) {
        // params[0] carries the sort key string and params[1] the Boolean ascending flag, matching
        // the casts in doInBackground.
        new AsyncTaskRunner().execute(sortByStr, ascending);
        historyListAdapter.notifyDataSetChanged();
    }

    public void removeAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
        builder.setMessage("Do you want to remove all entries?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The database is cleared first, then both in-memory lists, so a later filter or
                // refresh has nothing to bring back. loadData with the now empty list shows the
                // no-content message.
                DatabaseUtils.appDatabase.historyDao().deleteAllHistory();
                Toast.makeText(getApplicationContext(), "Removed all entries from history", Toast.LENGTH_LONG).show();

                historyList.clear();
                tempHistoryList.clear();
                loadData(historyList);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in loadAd, so it is checked before being released.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private class AsyncTaskRunner extends AsyncTask<Object, Object, Object> {

        ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] params) {

            // Sorts a copy of the shown list, which onPostExecute shows on the main thread, so a sort
            // applies only to the current filtered view. tempHistoryList keeps the database order,
            // so the next filter or reload drops the sort.
            List<CommonDTO> sorted = new ArrayList<>(historyList);
            Collections.sort(sorted, new MyComparator(getApplicationContext(), params[0].toString(), (Boolean) params[1]));

            return sorted;
        }


        @Override
        protected void onPostExecute(Object result) {

            // The dialog opened in onPreExecute is closed before the list is replaced.
            progressDialog.dismiss();
            // Show the list in its new order once sorting has finished
            historyList.clear();
            // The result is the sorted copy built in doInBackground. Its contents are copied into
            // historyList, so the adapter keeps pointing at the same list object.
            historyList.addAll((List<CommonDTO>) result);
            historyListAdapter.notifyDataSetChanged();
        }


        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(HistoryActivity.this, "Loading", "Please Wait...");
        }
    }

    public void loadAd() {
        // Builds a banner of the 50-high size, using the placement id from a string resource.
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        // The container starts hidden and is passed to the listener from AdListenerUtils, which
        // receives the load result.
        adContainer.setVisibility(View.GONE);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(AdListenerUtils.getInstance().viewListener(adContainer))
                .build());


    }

    private class AsyncTaskFilter extends AsyncTask<Void, Void, List<CommonDTO>>{

        ProgressDialog progressDialog;

        @Override
        protected List<CommonDTO> doInBackground(Void... voids) {
            List<CommonDTO> filteredList = new ArrayList<>();
            // The eight branches cover every combination of the three flags. With all flags on,
            // rows with any positive id are kept, and with all off, only rows whose three ids are
            // all zero are kept. In a mixed case a row is kept if the id of any selected kind is
            // positive. For example, with words and quotes on and phrases off, both a row with
            // dicWordId 3 and a row with quoteId 7 are kept.
            if(mWords && mQuotes && mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getDicWordId() > 0 || c.getPhraseId() > 0 || c.getQuoteId() > 0).collect(Collectors.toList());
            }else if(!mWords && !mQuotes && !mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getDicWordId() == 0 && c.getPhraseId() == 0 && c.getQuoteId()== 0).collect(Collectors.toList());
            }else if (mWords && !mQuotes && !mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getDicWordId() > 0).collect(Collectors.toList());
            }else if (!mWords && mQuotes && !mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getQuoteId()> 0).collect(Collectors.toList());
            }else if (!mWords && !mQuotes && mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getPhraseId() > 0).collect(Collectors.toList());
            }else if (mWords && mQuotes && !mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getDicWordId() > 0 || c.getQuoteId() > 0).collect(Collectors.toList());
            }else if (mWords && !mQuotes && mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getDicWordId() > 0 || c.getPhraseId() > 0).collect(Collectors.toList());
            }else if (!mWords && mQuotes && mPhrases){
                filteredList = tempHistoryList.stream().filter(c-> c.getPhraseId() > 0 || c.getQuoteId()> 0).collect(Collectors.toList());
            }

            return filteredList;
        }

        @Override
        protected void onPreExecute() {
            // A modal progress dialog stays up while filtering and is dismissed in onPostExecute
            // before loadData runs.
            progressDialog = ProgressDialog.show(HistoryActivity.this, "Loading", "Please Wait...");
        }

        @Override
        protected void onPostExecute(List<CommonDTO> filteredList) {
            progressDialog.dismiss();
            // loadData also stops the pull-to-refresh spinner, so both the refresh and the filter
            // paths end here.
            loadData(filteredList);
        }
    }


}
