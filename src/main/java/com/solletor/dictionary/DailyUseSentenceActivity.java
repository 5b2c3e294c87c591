/*
 * Lists daily-use sentences read from the app database, filters them as the user types in the
 * toolbar search, and opens a tapped sentence in SentenceViewActivity. ProgressTask fetches every
 * sentence in the background and stores the result in tempDailyUseSentenceList before passing it
 * to loadData. loadData copies it into dailyUseSentenceList, the list the adapter was given.
 * SearchProgressTask filters the saved tempDailyUseSentenceList in memory and shows its matches
 * through the same loadData, so searching does not query the database again. Pull-to-refresh
 * reruns the fetch; a banner ad loads on every creation and an interstitial on about one creation
 * in four.
 */
package com.solletor.dictionary;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solletor.dictionary.adapter.DailyUseSentenceAdapter;
import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.AppController;
import com.solletor.dictionary.base.UserPreferenceManager;
import com.solletor.dictionary.interfaces.RecyclerViewItemClickListener;
import com.solletor.dictionary.model.DailyUseSentence;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.ConversionTable;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class DailyUseSentenceActivity extends AppCompatActivity {
    RecyclerView mRecyclerView;
    TextView empty_view;
    /**
     * The list instance handed to the adapter; loadData refills it in place and then notifies the
     * adapter, and the click handler indexes into it.
     */
    List<DailyUseSentence> dailyUseSentenceList;
    /**
     * Full result of the last database fetch, kept so that every search filters all sentences
     * rather than the matches already on screen; it is empty until the first fetch completes.
     */
    List<DailyUseSentence> tempDailyUseSentenceList;
    DailyUseSentenceAdapter dailyUseSentenceAdapter;
    SwipeRefreshLayout pullToRefresh;
    SearchView searchView = null;
    AdView adView;
    LinearLayout adContainer;
    InterstitialAd fbInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_use_sentence);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setPadding(0, 0, 0, 0);
        myToolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars (this, true, "Daily Use Sentences");

        empty_view = findViewById(R.id.empty_view);
        // The loading text stays until the first fetch reaches loadData, which either hides this
        // view or replaces the text with the no-content message.
        empty_view.setText(getResources().getString(R.string.loading));
        tempDailyUseSentenceList = new ArrayList<>();
        dailyUseSentenceList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dailyUseSentenceAdapter = new DailyUseSentenceAdapter(getApplicationContext(), dailyUseSentenceList, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(int position, View view) {
                // After a search, dailyUseSentenceList holds only the matches, so the tapped
                // position maps to the filtered sentence shown in that row.
                DailyUseSentence myDailyUseSentenceData = dailyUseSentenceList.get(position);
                Intent intent = new Intent(getApplicationContext(), SentenceViewActivity.class);
                intent.putExtra(Constants.STR_TITLE, Constants.SENTENCE);
                // The whole sentence object travels as an extra, so DailyUseSentence has to be
                // Parcelable or Serializable for this putExtra call to compile.
                intent.putExtra(Constants.STR_DATA, myDailyUseSentenceData);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(dailyUseSentenceAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new ProgressTask().execute();
            }
        });
        // This first load isn't started by a swipe, so the spinner is switched on by hand;
        // loadData switches it off when the fetch or any search result arrives.
        pullToRefresh.setRefreshing(true);
        new ProgressTask().execute();
        loadAd();
        loadInterstitial();
        UserPreferenceManager.preferencePutInteger("review_ready", 1);

    }

    /**
     * Reads all sentences off the main thread and delivers them on the main thread, where the
     * views can be updated.
     */
    private class ProgressTask extends AsyncTask<Void, Void, List<DailyUseSentence>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DailyUseSentence> doInBackground(final Void... params) {
            return DatabaseUtils.appDatabase.taskDao().getAllConversation();
        }

        @Override
        protected void onPostExecute(final List<DailyUseSentence> sentences) {
            // The full list is saved before display so later searches have something to filter; a
            // refresh overwrites it with the fresh fetch.
            tempDailyUseSentenceList=sentences;
            loadData(sentences);
        }
    }

    /**
     * Shared by fetch and search. An empty list hides the RecyclerView and shows the no-content
     * text but leaves dailyUseSentenceList holding its previous rows; a non-empty list replaces
     * all rows and shows the RecyclerView again.
     */
    private void loadData(final List<DailyUseSentence> sentences) {
        pullToRefresh.setRefreshing(false);
        if (sentences.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText(AppController.getAppContext().getResources().getString(R.string.no_content_found));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            dailyUseSentenceList.clear();
            dailyUseSentenceList.addAll(sentences);
            dailyUseSentenceAdapter.notifyDataSetChanged();
        }
    }

    private class SearchProgressTask extends AsyncTask<String, Void, List<DailyUseSentence>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DailyUseSentence> doInBackground(final String... searchQueries) {
            // Only the first argument is used; onQueryTextChange always passes exactly one string.
            String searchQuery = searchQueries[0];
            Predicates predicates = new Predicates(searchQuery);
            // An empty query is contained in every string, so clearing the search box matches
            // every sentence and restores the full list.
            return tempDailyUseSentenceList.stream().filter(predicates::containsPattern).collect(Collectors.toList());
        }

        @Override
        protected void onPostExecute(final List<DailyUseSentence> myTempList) {
            loadData(myTempList);
        }

        public class Predicates {
            ConversionTable conversionTable = new ConversionTable();
            private String searchQuery;

            public Predicates(String searchQuery) {
                // sentences are compared in lower case, so the query is too
                this.searchQuery = searchQuery == null ? null : searchQuery.toLowerCase();
            }

            /**
             * A sentence matches when the lower-cased query appears in any of three texts: the
             * ConversionTable.transform output of getHinSentence, getEngSentence, or
             * getHinSentence itself. For example, typing "Good" becomes "good" and matches an
             * English sentence "Good morning", which lower-cases to "good morning".
             */
            public boolean containsPattern(DailyUseSentence dailyUseSentence) {
                return conversionTable.transform(dailyUseSentence.getHinSentence()).toLowerCase().contains(searchQuery) || dailyUseSentence.getEngSentence().toLowerCase().contains(searchQuery) || dailyUseSentence.getHinSentence().toLowerCase().contains(searchQuery);
            }
        }
    }

    /**
     * Inflates the search menu and attaches the activity's searchable configuration so a submitted
     * search comes back through onNewIntent.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setOnQueryTextListener (new SearchView.OnQueryTextListener () {

            @Override
            public boolean onQueryTextChange(String searchquery) {
                // A new task starts on every text change; AsyncTask.execute runs tasks one after
                // another, so results reach loadData in keystroke order and the last query's
                // matches end up on screen.
                new SearchProgressTask ().execute(searchquery);// here you pass your query text to asynctask
                return false;

            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit action, which sends the
                // search intent handled in onNewIntent.
                return false;
            }

        });
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // Putting the query back into the search box without submitting still fires
            // onQueryTextChange, which runs the filter.
            searchView.setQuery(String.valueOf(query), false);
        }
    }

    @Override
    public boolean onSearchRequested() {
        Bundle appData = new Bundle();
        // Opens the platform search UI with an empty app-data bundle; returning true reports the
        // request as handled.
        startSearch(null, false, appData, false);
        return true;
    }


    @Override
    protected void onDestroy() {
        // The banner is created in loadAd and released here before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad container starts hidden and is passed to the listener from AdListenerUtils together
     * with the load request.
     */
    public void loadAd() {
        // Instantiate an AdView view
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());
    }

    private void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        int low=0;
        int high=100;
        Random r = new Random();
        // nextInt(100) yields 0 to 99.
        int random = r.nextInt(high-low);
        System.out.println("**************");
        System.out.println("random:= "+random);

        // Only multiples of 4 get past this check, which is 25 of the 100 possible values: 12
        // loads the interstitial, 13 returns.
        if (random % 4 != 0)
            return;
        AdListenerUtils.getInstance().loadInterstitial(fbInterstitialAd, null);
    }

}
