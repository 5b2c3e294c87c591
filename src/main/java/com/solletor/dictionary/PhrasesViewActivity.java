/*
 * Shows the phrase passed in its start intent and keeps its bookmark state in step with a toolbar
 * toggle. onCreate reads the Phrases extra and fills the shared quote layout. It then sets
 * isChecked from whether any bookmark row holds this phrase id, and inserts or refreshes the
 * history row before starting the banner load. onPrepareOptionsMenu copies isChecked onto the
 * toggle. Each later toggle updates isChecked and calls setBookMark, and onDestroy releases the
 * banner.
 */
package com.solletor.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.model.Bookmark;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.model.Phrases;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.StringUtils;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;

/**
 * Shows one phrase in English and Hindi, with a bookmark toggle. Each view is recorded in history.
 */
public class PhrasesViewActivity extends AppCompatActivity {

    Phrases phrases;
    AdView adView;
    /**
     * Shared between onCreate, which reads it from the database, and the toggle listener, which
     * keeps it current; onPrepareOptionsMenu restores the button from it.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotesview);

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setPadding(0, 0, 0, 0);
        myToolbar.setContentInsetsAbsolute(0, 0);

        Intent intent = getIntent();
        String title = intent.getStringExtra(Constants.STR_TITLE);
        // The starter must put a Phrases under STR_DATA, as MainActivity.pick does; if it is
        // absent, phrases is null and the first setText throws.
        phrases = (Phrases) intent.getSerializableExtra(Constants.STR_DATA);
        SystemBarUtils.setupSystemBars(this, true, title);

        ((TextView) findViewById(R.id.eng_quote)).setText(phrases.getEngWord());
        ((TextView) findViewById(R.id.hin_quote)).setText(phrases.getHinWord());
        // Phrases are not spoken.
        findViewById(R.id.eng_quote_mic).setVisibility(View.GONE);
        findViewById(R.id.hin_quote_mic).setVisibility(View.GONE);

        isChecked = !DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByPhraseId(phrases.getId()).isEmpty();

        // One history row per phrase: a repeat view refreshes its time.
        List<History> historyList = DatabaseUtils.appDatabase.historyDao().getHistoryByPhraseId(phrases.getId());
        // Reusing the fetched row keeps its id for updateHistory; only the phrase id and the time
        // are set on it.
        History history = historyList.isEmpty() ? new History() : historyList.get(0);
        history.setPhraseId(phrases.getId());
        history.setDateTime(StringUtils.getInstance().getDateTime());
        if (historyList.isEmpty()) {
            DatabaseUtils.appDatabase.historyDao().insert(history);
        } else {
            DatabaseUtils.appDatabase.historyDao().updateHistory(history);
        }
        loadAd();
    }

    /**
     * Checked adds a new bookmark row for this phrase with the current time. Unchecked deletes by
     * phrase id, so every bookmark row of the phrase goes.
     */
    public void setBookMark(boolean isChecked) {
        if (isChecked) {
            Bookmark bookmark = new Bookmark();
            bookmark.setPhraseId(phrases.getId());
            bookmark.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.bookmarkDao().setBookmark(bookmark);
            Toast.makeText(getApplicationContext(), "Added to bookmark", Toast.LENGTH_LONG).show();
        } else {
            DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByPhraseId(phrases.getId());
            Toast.makeText(getApplicationContext(), "Removed from bookmark", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.copy).setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The button gets isChecked before the listener is set. Because isChecked follows every
        // toggle, this setChecked does not change the state and writes no bookmark.
        ToggleButton toggleButton = (ToggleButton) menu.findItem(R.id.bookmark).getActionView();
        toggleButton.setChecked(isChecked);
        toggleButton.setOnCheckedChangeListener((buttonView, checked) -> {
            isChecked = checked;
            setBookMark(checked);
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAd() {
        // The container starts hidden and the AdListenerUtils listener shows it only once an ad
        // loads; adView is kept in a field so onDestroy can destroy it.
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build());
    }

    @Override
    protected void onDestroy() {
        // adView is null only if onCreate ended before loadAd ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
