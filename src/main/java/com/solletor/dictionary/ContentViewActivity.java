/*
 * Shows one dictionary entry passed in through the launching intent: the English word and its
 * description, optional synonym, antonym, definition and usage sections, and a numbered list of
 * Hindi meanings shown in a RecyclerView. Opening the entry also records it in history, inserting
 * a row or refreshing its timestamp, and reads whether it is bookmarked; the toolbar toggle then
 * shows and changes that state. A TextToSpeech instance created in onCreate reports back through
 * onInit, which picks an engine, and speakWord reads words in a Hindi locale while a loading
 * dialog shows until the utterance starts, ends or fails. Share and copy build the same plain-text
 * summary, and a banner ad is loaded at the end of onCreate.
 */
package com.solletor.dictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.dictionary.adapter.DataViewAdapter;
import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.UserPreferenceManager;
import com.solletor.dictionary.interfaces.ItemClickListener;
import com.solletor.dictionary.model.Bookmark;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.model.History;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseUtils;
import com.solletor.dictionary.utils.DialogUtils;
import com.solletor.dictionary.utils.MediaUtils;
import com.solletor.dictionary.utils.StringUtils;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.RewardedVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContentViewActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * The entry being shown, set from the intent only when the title extra equals Constants.WORD,
     * and read by almost every method afterward.
     */
    Dicword dicword;
    TextToSpeech textToSpeech;
    String googleTtsPackage = "com.google.android.tts";
    String picoPackage = "com.svox.pico";
    /**
     * Last status passed to onInit; speakWord compares it with SUCCESS to decide whether it must
     * choose an engine itself before speaking.
     */
    int textSpeechStatus;
    /**
     * Set once onInit has made its engine choice, so later onInit reports only set the Hindi
     * locale instead of choosing again.
     */
    boolean engineSelected;
    RecyclerView mRecyclerView;
    DataViewAdapter dataViewAdapter;
    /**
     * Rows for the Hindi list, each map holding a "number" label and a "word"; the adapter is
     * given this same list, so filling it and then calling notifyDataSetChanged shows the rows.
     */
    List<HashMap<String, String>> dataList;
    LinearLayout adContainer;
    AdView adView;
    /**
     * Loading dialog of the most recent speakWord call; the utterance callbacks dismiss whichever
     * dialog this field holds at the time they run.
     */
    AlertDialog alertDialog;
    /**
     * Bookmark state mirrored to the toolbar toggle: loaded from the database in onCreate and
     * updated by the toggle listener.
     */
    private boolean isChecked = false;

    private RewardedVideoAd rewardedVideoAd;
    String TAG = "ContentViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentview);
        // Getting Toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // Setting Toolbar
        setSupportActionBar(toolbar);

        // Removing padding and content insets lets the toolbar's contents start at its very edges.
        toolbar.setPadding(0,0,0,0);
        toolbar.setContentInsetsAbsolute(0,0);

        // Getting Toolbar Title
        Intent intent = getIntent();
        String currFragTitle = intent.getStringExtra(Constants.STR_TITLE);
        // Only a Constants.WORD title loads the Dicword extra, yet the rest of onCreate
        // dereferences dicword, so the launching intent must carry both extras.
        if (currFragTitle.equals(Constants.WORD)) {
            dicword = (Dicword) intent.getSerializableExtra(Constants.STR_DATA);
        }

        // System Bar Colour
        SystemBarUtils.setupSystemBars(this,true,currFragTitle);

        // SetVolume to Maximum
        MediaUtils.getInstance().setVolume(getApplicationContext());

        // For Text to Speech
        textToSpeech = new TextToSpeech(getApplicationContext(), this);

        // Visible Synonyms, Antonyms & Definition
        if (!dicword.getSynonyms().equals(""))
        {
            // Each optional section stays hidden unless its field is non-empty; synonyms and
            // antonyms are formatted by jsonArrToString, definition and usage by
            // getJsonFromString.
            String synonyms = StringUtils.getInstance().jsonArrToString(dicword.getSynonyms());
            LinearLayout linearLayoutSynonyms = findViewById(R.id.linearLayoutSynonyms);
            linearLayoutSynonyms.setVisibility(View.VISIBLE);
            TextView synonymsTxt = findViewById(R.id.synonyms);
            synonymsTxt.setText(synonyms);
        }

        if (!dicword.getAntonyms().equals(""))
        {
            String antonyms = StringUtils.getInstance().jsonArrToString(dicword.getAntonyms());
            LinearLayout linearLayoutAntonyms = findViewById(R.id.linearLayoutAntonyms);
            linearLayoutAntonyms.setVisibility(View.VISIBLE);
            TextView antonymsTxt = findViewById(R.id.antonyms);
            antonymsTxt.setText(antonyms);
        }

        if (!dicword.getDefinition().equals(""))
        {
            String definition = StringUtils.getInstance().getJsonFromString(dicword.getDefinition());
            LinearLayout linearLayoutDefinition = findViewById(R.id.linearLayoutDefinition);
            linearLayoutDefinition.setVisibility(View.VISIBLE);
            TextView definitionTxt = findViewById(R.id.definition);
            definitionTxt.setText(definition);
        }

        if (!dicword.getUsage().equals(""))
        {
            String usage = StringUtils.getInstance().getJsonFromString(dicword.getUsage());
            LinearLayout linearLayoutUsage = findViewById(R.id.linearLayoutUsage);
            linearLayoutUsage.setVisibility(View.VISIBLE);
            TextView usageTxt = findViewById(R.id.usage);
            usageTxt.setText(usage);
        }

        // Setting English Word & Description
        TextView engWord= findViewById(R.id.eng_word);
        engWord.setText(dicword.getEngWord());

        // getDescWord formats the description the same way shareData and setClipboard do, so the
        // screen and the shared text match.
        String engDesc = StringUtils.getInstance().getDescWord(dicword.getDescWord());
        TextView engDescription = findViewById(R.id.eng_desc);
        engDescription.setText(engDesc);

        // Creating List Object
        dataList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.my_recycler_view);

        // The row listener routes a Hindi mic tap to speakWord, so Hindi words use the same
        // engine, locale and loading dialog as the English mic.
        dataViewAdapter = new DataViewAdapter(getApplicationContext(),
                dataList, new ItemClickListener() {
            @Override
            public void onHinMicClicked(String hinMicWord) {
                speakWord(hinMicWord);
            }
        });

        // using a linear layout manager to list the elements
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(dataViewAdapter);

        // Replacing hinWord as per our requirement
        String[] hinWordArr = dicword.getHinWord().split(Constants.SPLIT_REG);
        String superscriptVar = "";
        int superIndex = 0;
        // Each piece from splitting the Hindi field by SPLIT_REG is one numbered sense; its
        // comma-separated words become separate rows, and only the first non-blank word carries
        // Constants.WORD_NUMBER.get(superIndex) while later ones get three spaces. Example: groups
        // "a, b" and "c" give rows (WORD_NUMBER entry 0, "a"), ("   ", " b"), (entry 1, "c").
        for (int i = 0; i < hinWordArr.length; i++) {
            // Empty groups are skipped before superIndex advances, so they take no number; a group
            // made only of blank words still advances it.
            if (hinWordArr[i].equals(null) || hinWordArr[i].equals("")) {
                continue;
            }
            String[] hinWords = hinWordArr[i].split(",");
            boolean isWordNumExists = false;
            for (int j = 0; j < hinWords.length; j++) {
                if (hinWords[j].trim().equals("")) {
                    continue;
                }
                // Only the first word of each group gets the number
                if (isWordNumExists) {
                    superscriptVar = "   ";
                } else {
                    superscriptVar = Constants.WORD_NUMBER.get(superIndex);
                    isWordNumExists = true;
                }

                HashMap<String, String> datum = new HashMap<>();
                datum.put("number", superscriptVar);
                datum.put("word",hinWords[j]);
                dataList.add(datum);
            }
            // Incremented once per group, not per word, so every word in a group shares one sense
            // number.
            superIndex++;
        }

        dataViewAdapter.notifyDataSetChanged();

        ImageView engMicView = findViewById(R.id.eng_word_mic);
        engMicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord(dicword.getEngWord());
            }
        });

        long wordId = dicword.getId();
        // Update  toggle flag
        List<Dicword> bookmarkList = DatabaseUtils.appDatabase.bookmarkDao().getBookMarkByDicWordId(wordId);
        // Any matching row means the word is bookmarked; onPrepareOptionsMenu later copies
        // isChecked onto the toggle.
        if (bookmarkList.size() > 0)
        {
            isChecked = true;
        }

        // Update History
        List<History> historyList = DatabaseUtils.appDatabase.historyDao().getHistoryByDicWordId(wordId);
        // A first view inserts one History row for the word; a repeat view only refreshes the
        // timestamp of the first matching row, so repeat views add no rows.
        if (historyList.isEmpty()) {
            History history = new History();
            history.setDicWordId(wordId);
            history.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.historyDao().insert(history);
        } else {
            History history = historyList.get(0);
            history.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.historyDao().updateHistory(history);
        }
        loadAd();

        // display review dialog
        UserPreferenceManager.preferencePutInteger("review_ready",1);

    }

    /**
     * Builds "Word: <english>", the formatted description, then one line per non-blank Hindi group
     * prefixed by its WORD_NUMBER label, and sends it as plain text through ACTION_SEND. Unlike
     * the on-screen list, groups are not split at commas, and whitespace-only groups are skipped
     * too. Example: groups "a, b" and "c" give lines " <entry 0> a, b" and " <entry 1> c".
     */
    public void shareData() {
        String shareStr = "Word: " + dicword.getEngWord();
        shareStr = shareStr + "\n";
        String engDesc = StringUtils.getInstance().getDescWord(dicword.getDescWord());
        shareStr = shareStr + engDesc;
        shareStr = shareStr + "\n";
        String[] hinWordArr = dicword.getHinWord().split(Constants.SPLIT_REG);
        int superIndex = 0;
        for (int i = 0; i < hinWordArr.length; i++) {
            if (hinWordArr[i].trim().equals("")) {
                continue;
            }
            shareStr = shareStr + " " + Constants.WORD_NUMBER.get(superIndex)
                    + " " + hinWordArr[i];
            shareStr = shareStr + "\n";
            superIndex++;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareStr);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Checked inserts a new Bookmark row stamped with the current time; unchecked deletes by the
     * word's id; either way a toast reports the change.
     */
    public void setBookMark(boolean isChecked) {
        if (isChecked) {
            Bookmark bookmark = new Bookmark();
            bookmark.setDicWordId(dicword.getId());
            bookmark.setDateTime(StringUtils.getInstance().getDateTime());
            DatabaseUtils.appDatabase.bookmarkDao().setBookmark(bookmark);
            Toast.makeText(getApplicationContext(),
                    "Added to bookmark", Toast.LENGTH_LONG).show();
        } else {
            DatabaseUtils.appDatabase.bookmarkDao().deleteBookmarkByDicWordId(dicword.getId());
            Toast.makeText(getApplicationContext(),
                    "Removed from bookmark", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds exactly the same text as shareData and puts it on the clipboard under the label
     * "Copied Text".
     */
    private void setClipboard() {
        String clipStr = "Word: " + dicword.getEngWord();
        clipStr = clipStr + "\n";
        String engDesc = StringUtils.getInstance().getDescWord(dicword.getDescWord());
        clipStr = clipStr + engDesc;
        clipStr = clipStr + "\n";
        String[] hinWordArr = dicword.getHinWord().split(Constants.SPLIT_REG);
        int superIndex = 0;
        for (int i = 0; i < hinWordArr.length; i++) {
            if (hinWordArr[i].trim().equals("")) {
                continue;
            }
            clipStr = clipStr + " " + Constants.WORD_NUMBER.get(superIndex)
                    + " " + hinWordArr[i];
            clipStr = clipStr + "\n";
            superIndex++;
        }

        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", clipStr);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this,
                "Word copied...", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The bookmark item's action view is cast to a ToggleButton, so the menu layout must
        // supply one.
        MenuItem item = menu.findItem(R.id.bookmark);
        // Toggle button
        ToggleButton tb = (ToggleButton) item.getActionView();
        // setChecked runs before this pass's listener is attached, and on later passes isChecked
        // already matches the toggle, so restoring the state writes nothing to the database.
        tb.setChecked(isChecked);

        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                // checked is the toggle's new state, kept in isChecked so later menu preparation
                // restores it.
                isChecked = checked;
                setBookMark(isChecked);
            }
        });

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int optionId = item.getItemId();
        // Home closes the screen; every branch still falls through to the superclass call.
        if (optionId == android.R.id.home) {
            finish();
        } else if (optionId == R.id.share) {
            shareData();
        } else if (optionId == R.id.copy) {
            setClipboard();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops any utterance in progress when the screen leaves the foreground; the engine itself
        // is kept for when the user returns.
        if (textToSpeech!=null)
        {
            textToSpeech.stop();
        }

        super.onPause();

    }

    @Override
    public void onInit(int status) {
        // Stored so speakWord can tell whether initialisation succeeded.
        textSpeechStatus = status;
        // On ERROR this only logs; because the stored status is then not SUCCESS, the next
        // speakWord call attempts engine selection itself.
        if(status != TextToSpeech.ERROR)
        {
            // First, check if Google TTS is installed.
            boolean isGoogleTtsInstalled = isPackageInstalled(getPackageManager(), googleTtsPackage);
            // An engine is selected only on the first report: selecting one starts it anew, and it
            // reports here again, when its Hindi locale is set.
            if (engineSelected) {
                textToSpeech.setLanguage(new Locale("hin"));
            } else if (!isGoogleTtsInstalled) {
                engineSelected = true;
                confirmDialog();
            } else {
                engineSelected = true;
                // Specify the default package.
                textToSpeech.setEngineByPackageName(googleTtsPackage);
            }
        }
        else
        {
            Log.e(TAG, "Initilization Failed!");
        }
    }

    /**
     * Asks PackageManager for the package's info; NameNotFoundException means not installed, and
     * any other return counts as installed. It is static and takes the PackageManager so the
     * dialog handler can pass the application context's.
     */
    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
            e.printStackTrace();
        }

        return found;
    }

    /**
     * "Yes" opens the system screen for installing TTS data; "No, later" switches to the Pico
     * engine only if that package exists, otherwise the current engine stays.
     */
    private void confirmDialog() {
        // Show confirm alert dailog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Install recommended speech engine?");
        builder.setMessage("Your device isn't using the recommended speech engine. Do you wish to install it?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent installTTSIntent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        });
        builder.setNegativeButton("No, later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Make sure the Pico library is installed.
                boolean isPicoInstalled = isPackageInstalled(getApplicationContext().getPackageManager(), picoPackage);
                if(isPicoInstalled)
                {
                    // Specify the Pico library.
                    textToSpeech.setEngineByPackageName(picoPackage);
                }
            }
        });
        builder.show();
    }

    /**
     * If init has not reported SUCCESS, selects an engine first: prompting when Google TTS is
     * missing, otherwise switching to it with the Hindi locale. A null or empty word then stops
     * here, with no dialog and no speech.
     */
    private void speakWord(String speakWord) {
        // Select default TTS
        if(textSpeechStatus != TextToSpeech.SUCCESS) {
            // First, check if Google TTS is installed.
            boolean isGoogleTtsInstalled = isPackageInstalled(getPackageManager(), googleTtsPackage);
            if (!isGoogleTtsInstalled) {
                confirmDialog();
            } else {
                // Specify the default package.
                textToSpeech.setEngineByPackageName(googleTtsPackage);
                textToSpeech.setLanguage(new Locale("hin"));
            }
        }

        if(speakWord!=null && !"".equals(speakWord)) {

            // Progress callbacks arrive off the UI thread, so each one posts the dismissal with
            // runOnUiThread; the null and isShowing checks cover a dialog that is already closed.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
                @Override
                public void onDone(String utteranceId) {
                    // Dismiss progress dialog
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
                @Override
                public void onError(String utteranceId) {
                    // Dismiss progress dialog
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            });

            // Show progress dialog
            alertDialog = DialogUtils.getInstance().customAlertDialog(
                    ContentViewActivity.this,R.layout.dialog_loading);
            // A new dialog is created per call and replaces the earlier reference in alertDialog.
            alertDialog.show();
            // Width is fixed at 450 pixels; it is set after show() so it applies to the window
            // being shown.
            alertDialog.getWindow().setLayout(450, WindowManager.LayoutParams.WRAP_CONTENT);

            // Create ImageView Object
            ImageView imageViewDialog = alertDialog.findViewById(R.id.circular_indeterminate_progress_medium);
            // Have the ImageView start the animation
            Animatable animatable = (Animatable) imageViewDialog.getDrawable();
            // The progress image in dialog_loading must hold an Animatable drawable, or this cast
            // fails.
            animatable.start();

            // The Hindi locale is set again before each utterance, whichever engine is active at
            // that point.
            textToSpeech.setLanguage(new Locale("hin"));
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

            // QUEUE_FLUSH drops anything still queued, so tapping a new mic cuts off the previous
            // word instead of waiting for it.
            textToSpeech.speak(speakWord, TextToSpeech.QUEUE_FLUSH,
                    params, "Dummy String");
        }
    }

    /**
     * Creates a 50-high banner with the placement id from resources, adds it to the fb_banner
     * container while the container is hidden, and requests an ad whose listener from
     * AdListenerUtils receives that container.
     */
    public void loadAd(){

        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        adContainer = findViewById(R.id.fb_banner);
        // Add the ad view to your activity layout
        adContainer.setVisibility(View.GONE);
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(AdListenerUtils.getInstance().viewListener(adContainer))
                        .build());
    }

    /**
     * Keeps the rewarded ad in a field so onDestroy can release it; the listener and the request
     * are left to AdListenerUtils.
     */
    public void loadRewardedVideoAd() {
        // Instantiate the Ad object
        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_PLACEMENT_ID");
        // Set the Ad Listener and request ad
        AdListenerUtils.getInstance().rewardedVideoAdListener(TAG, rewardedVideoAd);
    }

    @Override
    public void onDestroy(){
        //Destroy TTS instance
        if(textToSpeech!= null){
            // Stopping and shutting down releases the engine's connection; nulling the field makes
            // the null checks elsewhere skip it.
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }

        // Banner Ads
        if (adView != null) {
            // Both ad objects are destroyed before super.onDestroy so they do not outlive the
            // activity they were created with.
            adView.destroy();
        }

        // Rewarded Video Ads
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        super.onDestroy();
    }

}
