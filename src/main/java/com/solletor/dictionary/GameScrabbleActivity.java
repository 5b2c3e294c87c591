/*
 * Runs a word-unscrambling game in which loadWord pulls one dictionary entry from the local
 * database, shows its English word with all but the first letter masked beside its first Hindi
 * meaning, and loadShuffleTextView lays the word's letters out as shuffled tiles above an equal
 * row of empty slots. Tapping a tile appends it to myCharList and fills the next slot, and once
 * every slot is filled the check control replaces the tiles so checkAnsClicked can compare the
 * picks with secretWord case-insensitively. Undo takes back the last pick at the cost of one of
 * six chances. A throttled help button plays a rewarded ad and then reveals the next masked
 * letter, while banner and interstitial ads are created in loadAd and released in onDestroy.
 */
package com.solletor.dictionary;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solletor.dictionary.ads.AdListenerUtils;
import com.solletor.dictionary.base.UserPreferenceManager;
import com.solletor.dictionary.model.Dicword;
import com.solletor.dictionary.utils.Constants;
import com.solletor.dictionary.utils.DatabaseClient;
import com.solletor.dictionary.utils.MyObject;
import com.solletor.dictionary.utils.SystemBarUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class GameScrabbleActivity extends AppCompatActivity {

    LinearLayout adContainer;
    InterstitialAd fbInterstitialAd;


    AdView adView;
    RewardedInterstitialAd rewardedInterstitialAd;
    LinearLayout myLinearLayout;
    TextView tvSecretWord;
    LinearLayout randomWordLinearLayout, checkAnsLinearLayout;
    /**
     * Letters picked for the current word, in tap order; each key is the picked tile's tag (its
     * index in the shuffled row) and each value its lower-cased letter, and the list size is the
     * number of filled slots.
     */
    ArrayList<MyObject> myCharList;
    /**
     * Answer slots, one per shuffled letter, rebuilt by loadShuffleTextView for every word.
     */
    TextView[] myTextViews;
    String secretWord;
    LinearLayout wrongAnsLinearLayout, rightAnsLinearLayout;
    /**
     * Undos left for the current word; loadWord resets it to 6 and undoFunction stops working at
     * 0.
     */
    int chancesLeft = 6;
    ProgressDialog progressDialog;

    /**
     * Time in milliseconds of the last accepted help request; at 0 the first tap is measured
     * against the epoch.
     */
    private long lastAdRequestTime = 0;

    TextView tvUndo;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_scrabble);
        Toolbar toolbar = findViewById(R.id.my_toolbar);

        setSupportActionBar(toolbar);

        // Remove all extra space around the toolbar
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        SystemBarUtils.setupSystemBars(this, true, "Scrabble Word");

        myLinearLayout = findViewById(R.id.myLinearLayout);
        randomWordLinearLayout = findViewById(R.id.randomWordLinearLayout);
        checkAnsLinearLayout = findViewById(R.id.checkAnsLinearLayout);
        wrongAnsLinearLayout = findViewById(R.id.wrong_ans);
        rightAnsLinearLayout = findViewById(R.id.right_ans);
        checkAnsLinearLayout.setOnClickListener(view -> {
            checkAnsClicked();
        });

        findViewById(R.id.nextWord).setOnClickListener(view -> {
            loadInterstitial("NEW");
            loadWord();
        });

        tvUndo = findViewById(R.id.tvUndo);
        tvUndo.setOnClickListener(view -> {
            undoFunction();
        });


        // Must run after the layouts and tvUndo are looked up above, because loadWord sets their
        // visibility.
        loadWord();
        loadAd();
        // Shown while the rewarded ad loads and dismissed by that ad's listener on load or error.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);


        findViewById(R.id.needHelp).setOnClickListener(view -> {

            // With no masked letter left there is nothing to reveal, and giveReward needs at least
            // one '*' to find.
            if (!tvSecretWord.getText().toString().contains("*")) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // If the interval were 10000 ms, a tap 4000 ms after the last accepted one shows
            // "Please Wait" and leaves lastAdRequestTime unchanged.
            if (currentTime - lastAdRequestTime >= Constants.MIN_AD_REQUEST_INTERVAL) {
                // Stamped when the dialog opens, not when the user confirms, so cancelling it
                // still starts the wait.
                lastAdRequestTime = currentTime;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // set layout
                final View dialogView = LayoutInflater.from(GameScrabbleActivity.this).inflate(R.layout.dialog_need_help, null);
                builder.setView(dialogView);
                builder.setCancelable(false);
                // create and show the alert dialog
                alertDialog = builder.create();
                alertDialog.show();

                dialogView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
                    alertDialog.cancel();
                });

                dialogView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help dialog closes before loadRewardedInterstitial shows the
                        // progress dialog.
                        alertDialog.dismiss();
                        loadRewardedInterstitial();
                    }
                });
            } else {
                System.out.println("currentTime := " + currentTime);
                System.out.println("lastAdRequestTime :=" + lastAdRequestTime);
                Toast.makeText(getApplicationContext(), "Please Wait", Toast.LENGTH_LONG).show();
            }
        });


        // Mark the review prompt as ready
        UserPreferenceManager.preferencePutInteger("review_ready", 1);

    }

    private void loadWord() {
        myCharList = new ArrayList<>();

        // Uses the single Dicword this query returns on the calling thread; every later step reads
        // its English and Hindi fields.
        Dicword dicWord = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().taskDao().getDicWord();
        System.out.println("dicWordList := " + dicWord.getEngWord());

        // secret word
        secretWord = dicWord.getEngWord().trim();

        tvSecretWord = findViewById(R.id.secret_word);

        // Show the first letter and mask the rest
        String remainingStr = "" + secretWord.charAt(0);
        for (int i = 1; i < secretWord.length(); i++) {
            remainingStr += "*";
        }

        System.out.println("remainingStr :=" + remainingStr);
        tvSecretWord.setText(remainingStr);

        // hindi word
        String[] words = dicWord.getHinWord().split(Constants.SPLIT_REG);
        String firstMeaning = "";
        for (String str : words) {
            if (!str.trim().equals("")) {
                firstMeaning = str;
                System.out.println("---- " + Constants.WORD_NUMBER.get(0) + " ***** " + str);
                break;
            }
        }


        // Commas become slashes and a single trailing slash is then dropped, so "a, b," becomes
        // "a/ b/" and finally "a/ b"; both substring calls need hindWord to hold at least one
        // character.
        String hindWord = firstMeaning.replaceAll(",", "/").trim();
        System.out.println("End Character :=  " + hindWord.trim().substring(hindWord.trim().length() - 1));
        String lastChar = hindWord.substring(hindWord.length() - 1);
        if (lastChar.equals("/")) {

            StringBuilder sb = new StringBuilder(hindWord);
            // lastChar is the last character, so lastIndexOf finds that same trailing slash and
            // nothing else is removed.
            sb.replace(hindWord.lastIndexOf("/"), hindWord.lastIndexOf("/") + 1, "");
            hindWord = sb.toString();
        }
        System.out.println("hindWord := " + hindWord);

        // chances left & buttons visibilities
        chancesLeft = 6;
        ((TextView) findViewById(R.id.chancesCount)).setText("" + chancesLeft);
        randomWordLinearLayout.setVisibility(View.VISIBLE);
        checkAnsLinearLayout.setVisibility(View.GONE);
        tvUndo.setVisibility(View.VISIBLE);
        rightAnsLinearLayout.setVisibility(View.GONE);
        wrongAnsLinearLayout.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.hindi_word)).setText("" + hindWord);

        loadShuffleTextView(secretWord);
    }

    // View.OnClickListener for buttons (characters)
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            System.out.println("Id := " + view.getId());
            TextView textView = (TextView) view;
            System.out.println("Text View :=" + textView.getText());
            String charVal = textView.getText().toString().toLowerCase();

            // A used tile keeps its tag while its text is blank, so tapping it again fills no
            // further slot.
            boolean hasExists = myCharList.stream().anyMatch(o -> o.getKey() == (int) textView.getTag());
            System.out.println("hasExists := " + hasExists);
            if (hasExists) {
                return;
            }
            System.out.println("Tag := " + textView.getTag());
            myCharList.add(new MyObject((int) textView.getTag(), charVal));

            // After the add, size minus one is the next empty slot, so the third pick fills
            // myTextViews[2].
            TextView myTextView = myTextViews[myCharList.size() - 1];
            myTextView.setText(charVal.toUpperCase());
            System.out.println("myTextView := " + myTextView.getText());

            // Blank text and no background mark the tile as used until undoFunction restores both.
            textView.setText("");
            view.setBackground(null);
            System.out.println("myCharList := " + myCharList);

            // Once the picks fill every slot, the tiles give way to the check control.
            if (myTextViews.length == myCharList.size()) {
                System.out.println("Equal Size");
                checkAnsLinearLayout.setVisibility(View.VISIBLE);
                randomWordLinearLayout.setVisibility(View.GONE);
            }
        }

    };

    private void loadShuffleTextView(String secretWord) {

        myTextViews = new TextView[secretWord.length()];

        // split("") gives one string per char, and the length check below drops any empty element
        // it may produce.
        String[] arr = secretWord.split("");
        ArrayList<String> strList = new ArrayList<String>(Arrays.asList(arr));

        List<String> tempSecretWordList = new ArrayList<>();

        for (String s : strList) {
            System.out.println(" " + s.trim() + " " + s.length());
            if (s.length() > 0) {
                tempSecretWordList.add(s);
            }
        }

        System.out.println("tempSecretWordList:=" + tempSecretWordList.size());
        System.out.println("strList :=" + strList.size());
        System.out.println("secretWord :=" + secretWord.length());


        Collections.shuffle(tempSecretWordList, new Random());
        for (String s : tempSecretWordList) {
            System.out.println("" + s);
        }


        // my Layout's params
        LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(108, 108);
        slotParams.setMargins(2, 4, 2, 4);

        // my Buttons
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(109, 109);
        tileParams.setMargins(4, 4, 4, 4);

        //Character buttons

        randomWordLinearLayout.removeAllViews();
        myLinearLayout.removeAllViews();
        int j = 0;
        for (String s : tempSecretWordList) {

            TextView myTextView;

            myTextView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.row_char, null, true);
            System.out.println("characters.get(i) := " + s + " ");
            myTextView.setText(s.toUpperCase());
            // Tiles are added in tag order, so each tag equals the tile's child index, which
            // undoFunction relies on through getChildAt.
            myTextView.setTag(j);
            myTextView.setLayoutParams(tileParams);
            myTextView.setPadding(0, 0, 0, 0);

            // Character button click event
            myTextView.setOnClickListener(onClickListener);

            //Add button to LinearLayout
            randomWordLinearLayout.addView(myTextView);


            //Dynamic Text View
            TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_edittext_char, null, true);
            textView.setText("");
            textView.setLayoutParams(slotParams);

            textView.setPadding(0, 0, 0, 0);

            // Add TextView to LinearLayout
            myLinearLayout.addView(textView);
            // Slots match tiles one for one, so the picks fill all slots exactly when every tile
            // has been used.
            myTextViews[j] = textView;

            j++;
        }
    }

    private void undoFunction() {
        // Checked before the row swap, so with no chances left a fully filled answer stays on the
        // check control.
        if (chancesLeft == 0) {
            return;
        }
        // Undoing from a full answer brings the tile row back and hides the check control.
        if (randomWordLinearLayout.getVisibility() == View.GONE) {
            checkAnsLinearLayout.setVisibility(View.GONE);
            randomWordLinearLayout.setVisibility(View.VISIBLE);
        }
        // With nothing picked there is nothing to undo and no chance is spent.
        if (myCharList.size() < 1) {
            return;
        }
        // The pick's key is the tile's child index, so its letter and rounded background go back
        // on the same tile.
        MyObject lastMyObj = myCharList.get(myCharList.size() - 1);
        TextView currentTV = (TextView) randomWordLinearLayout.getChildAt(lastMyObj.getKey());
        currentTV.setText(lastMyObj.getValue().toUpperCase());
        currentTV.setBackgroundResource(R.drawable.rounded_corner);

        // With 6 chances and picks "a" and "p", this clears slot 1, removes "p" from the list and
        // leaves 5.
        myTextViews[myCharList.size() - 1].setText("");
        myCharList.remove(myCharList.size() - 1);
        chancesLeft = chancesLeft - 1;
        ((TextView) findViewById(R.id.chancesCount)).setText("" + chancesLeft);
    }

    private void checkAnsClicked() {
        // Joins the picks in tap order, so picks p, l, a give "pla".
        String myChar = myCharList.stream().map(MyObject::getValue)
                .collect(Collectors.joining(""));

        System.out.println("myChar :=" + myChar);
        System.out.println("secretWord :=" + secretWord);

        // After a verdict neither check nor undo is offered until the next word.
        checkAnsLinearLayout.setVisibility(View.GONE);
        tvUndo.setVisibility(View.GONE);

        // Both sides are lower-cased, and the picks are stored lower-cased already, so letter case
        // never decides the result.
        if (secretWord.toLowerCase().equals(myChar.toLowerCase())) {
            rightAnsLinearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < myTextViews.length; i++) {
                TextView textView = myTextViews[i];
                textView.setBackgroundResource(R.color.right);
                textView.setTextColor(Color.parseColor("#FFFFFF"));

            }

        } else {
            wrongAnsLinearLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.correct_word)).setText(secretWord.toUpperCase());
            for (int i = 0; i < myTextViews.length; i++) {
                TextView textView = myTextViews[i];
                textView.setBackgroundResource(R.color.wrong);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }


        }

    }


    /**
     * Public with a single View parameter, the signature Android's XML onClick attribute expects;
     * it does the same as the nextWord listener set in onCreate.
     */
    public void nextWordClicked(View view) {
        loadInterstitial("NEW");
        loadWord();
    }

    public void showAnsClicked(View view) {
        // An empty tag skips the one-in-four roll, so revealing the answer always requests an
        // interstitial.
        loadInterstitial("");
        randomWordLinearLayout.setVisibility(View.GONE);
        tvUndo.setVisibility(View.GONE);
        // A word already judged right keeps its one verdict.
        if (rightAnsLinearLayout.getVisibility() != View.VISIBLE) {
            wrongAnsLinearLayout.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.correct_word)).setText(secretWord.toUpperCase());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu is reused here with its bookmark, share and copy items hidden.
        menu.findItem(R.id.bookmark).setVisible(false);
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.copy).setVisible(false);
        // Return true to display menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes this screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad objects exist only after loadAd, hence each null check.
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null)
            fbInterstitialAd.destroy();
        if (rewardedInterstitialAd != null)
            rewardedInterstitialAd.destroy();

        super.onDestroy();
    }

    public void loadAd() {
        // The banner container starts hidden and is handed to the listener from AdListenerUtils
        // along with the load request.
        adView = new AdView(this, getString(R.string.fb_place_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        adContainer = findViewById(R.id.fb_banner);
        adContainer.setVisibility(View.GONE);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(AdListenerUtils.getInstance().viewListener(adContainer)).build();
        adView.loadAd(loadAdConfig);

        // Instantiate a RewardedInterstitialAd object.
        rewardedInterstitialAd = new RewardedInterstitialAd(this, getString(R.string.fb_rewarded_interstitial_id));

        //  Static Interstitial Ad
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));

    }

    /**
     * Shows the spinner and loads a fresh rewarded ad on each confirmed help request; a letter is
     * revealed when the ad completes or fails to load, and closing it early reveals nothing.
     */
    private void loadRewardedInterstitial() {

        progressDialog.show();
        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded interstitial ad failed to load
                Log.e("GameWord", "Rewarded interstitial ad failed to load: " + adError.getErrorMessage());


                System.out.println("@@@@@@@Rewarded Interstitial Error ");

                // A load failure still reveals a letter, so the player is not left without help.
                progressDialog.dismiss();
                giveReward();
            }


            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                Log.d("GameWord", "Rewarded interstitial ad is loaded and ready to be displayed!");

                System.out.println("$$$$$$$$$$$$$$ Rewarded Interstitial Loaded ");

                // Rewarded interstitial ad is loaded and ready to be displayed
                // Show the ad.
                rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig().withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());
            }


            @Override
            public void onAdClicked(Ad ad) {
                Log.d("GameWord", "Rewarded interstitial ad clicked!");

                System.out.println("%%%%%%%%%%%%%%%%%%%%% Rewarded Interstitial Clicked ");
            }


            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("GameWord", "Rewarded interstitial ad impression logged!");
                System.out.println("*************** Rewarded Interstitial Logging ");
            }


            @Override
            public void onRewardedInterstitialCompleted() {
                // Reward Here
                Log.d("GameWord", "Rewarded interstitial completed!");

                System.out.println("^^^^^^^^^^^^^^^^^ Rewarded Interstitial Completed ");
                // The letter is revealed only once viewing completes.
                giveReward();
            }


            @Override
            public void onRewardedInterstitialClosed() {

                // Closing alone grants nothing; the reward comes from the completion callback.
                Log.d("GameWord", "Rewarded interstitial ad closed!");

                System.out.println("######################## Rewarded Interstitial Closed ");
            }
        };


        rewardedInterstitialAd.loadAd(
                rewardedInterstitialAd.buildLoadAdConfig()
                        .withAdListener(rewardedInterstitialAdListener)
                        .build());
    }

    // Reveals the first masked letter of the secret word
    public void giveReward() {
        // Scans from index 0 to the first '*' and puts secretWord's letter at that index, so
        // "a****" for "apple" becomes "ap***"; the shown text must match secretWord in length and
        // hold at least one '*'.
        String resultWord = tvSecretWord.getText().toString();
        int i = 0;
        for (; ; i++) {
            if (Character.valueOf(resultWord.charAt(i)).toString().equals("*")) {
                break;
            }
        }
        System.out.println("stringBuilder := " + resultWord + "  " + i + " " + resultWord.length());
        StringBuilder sb = new StringBuilder(resultWord);
        sb.replace(i, i + 1, String.valueOf(secretWord.charAt(i)));
        System.out.println("stringBuilder := " + resultWord + "  " + i + " " + resultWord.length());
        System.out.println("stringBuilder :=" + sb);
        tvSecretWord.setText(sb);
    }

    /**
     * Loads an interstitial ad; for "NEW" only about one time in four.
     */
    private void loadInterstitial(String whAd) {
        // nextInt(100) gives 0 to 99, of which 25 values are divisible by 4, so a "NEW" request
        // loads exactly one time in four: 40 goes on to load, 37 returns.
        int random = new Random().nextInt(100);
        System.out.println("**************");
        System.out.println("random:= " + random);

        if (whAd.equals("NEW") && random % 4 != 0) {
            return;
        }
        // Any tag other than "NEW" always reaches this load.
        AdListenerUtils.getInstance().loadInterstitial(fbInterstitialAd, null);
        System.out.println("fbInterstitialAd :=" + fbInterstitialAd.isAdLoaded());

        // The no-argument Handler binds to the calling thread's Looper; both posted tasks only
        // print, after 250 ms and on the next main-loop turn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("gggg");
            }
        }, 250);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                System.out.println("gggg--");
            }
        });
    }


}
