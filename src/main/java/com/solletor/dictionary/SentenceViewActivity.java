/*
 * Shows the daily use sentence passed in its start intent. The toolbar title comes from STR_TITLE,
 * and the sentence from STR_DATA fills the shared quote layout with its speak buttons hidden. The
 * up arrow closes the screen.
 */
package com.solletor.dictionary;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.dictionary.model.DailyUseSentence;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.SystemBarUtils;

/**
 * Shows one daily use sentence in English and Hindi.
 */
public class SentenceViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotesview);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        SystemBarUtils.setupSystemBars(this, true, getIntent().getStringExtra(Constants.STR_TITLE));

        // The extra must be a DailyUseSentence; another type fails the cast, and an absent one
        // leaves sentence null for the next line.
        DailyUseSentence sentence = (DailyUseSentence) getIntent().getSerializableExtra(Constants.STR_DATA);
        ((TextView) findViewById(R.id.eng_quote)).setText(sentence.getEngSentence());
        ((TextView) findViewById(R.id.hin_quote)).setText(sentence.getHinSentence());
        findViewById(R.id.eng_quote_mic).setVisibility(View.GONE);
        findViewById(R.id.hin_quote_mic).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
